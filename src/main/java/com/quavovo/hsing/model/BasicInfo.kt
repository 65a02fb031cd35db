package com.quavovo.hsing.model

/** The base info of a quick-sing ring profile. */
class BasicInfo
