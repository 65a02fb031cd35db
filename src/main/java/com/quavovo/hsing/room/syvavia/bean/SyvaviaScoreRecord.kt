/*
 * Pairs an Int num with a String title; implements java.io.Serializable.
 */
package com.quavovo.hsing.room.syvavia.bean

import java.io.Serializable

data class SyvaviaScoreRecord(
    val num: Int,
    val title: String
) : Serializable
