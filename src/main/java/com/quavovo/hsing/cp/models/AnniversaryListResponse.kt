package com.quavovo.hsing.cp.models

/** The couple's anniversaries, as the server lists them. */
class AnniversaryListResponse
