package com.quavovo.hsing.model

import com.google.gson.annotations.SerializedName

/*
* 说说发言内容
* */
data class QuickSpeech(
    //说说内容
    @SerializedName("text")
    val text: String?=null
)
