/*
 * Pairs an integer id with a URL string, with no logic of its own.
 */
package com.quavovo.hsing.model

data class ShareFile(
    val id: Int,
    val url: String
)
