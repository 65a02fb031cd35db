package com.quavovo.hsing.cp.models

/** A CP reminder, as the server answers it. */
class CpRemind
