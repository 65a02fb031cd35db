package com.quavovo.hsing.model

/** The unread counts of the profile visits. */
class UnReadInfoBean
