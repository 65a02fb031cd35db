package com.quavovo.hsing.cp.models

/** The result of agreeing to break a CP relation. */
class BrokenResInfo
