package com.quavovo.hsing.model

import wd.c_2

/*
* 说说发言内容
* */
data class QuickSpeech(
    //说说内容
    @c_2("text")
    val text: String?=null
)
