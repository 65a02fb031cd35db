package com.quavovo.hsing.model

/** The contest info of a quick-sing ring profile. */
class ContestInfo
