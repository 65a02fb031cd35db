package com.quavovo.hsing.cp.models

/** The result of adding or changing an anniversary. */
class AnniversaryResult
