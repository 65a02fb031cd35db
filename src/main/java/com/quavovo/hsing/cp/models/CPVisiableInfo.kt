package com.quavovo.hsing.cp.models

/** The result of showing or hiding a CP relation. */
class CPVisiableInfo
