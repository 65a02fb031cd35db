/*
 * Groups a list of upload resource entries with a single resMd5 string.
 */
package com.quavovo.hsing.model

data class UploadRes(
        val res: List<UploadResItem>,
        val resMd5: String
)
