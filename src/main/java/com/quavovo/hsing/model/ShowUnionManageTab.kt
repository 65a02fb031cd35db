/*
 * Holds an integer show value and a URL, with no logic of its own.
 */
package com.quavovo.hsing.model

data class ShowUnionManageTab(
    val show: Int,
    val url: String
)
