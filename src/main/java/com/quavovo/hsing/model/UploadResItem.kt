/*
 * One resource entry: URL, type code, duration and an in-zip flag.
 */
package com.quavovo.hsing.model

data class UploadResItem(
        val isInZip: Boolean,
        val resDuration: Long,
        val resType: Int,
        val resUrl: String
)
