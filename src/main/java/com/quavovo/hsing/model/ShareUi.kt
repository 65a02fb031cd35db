/*
 * Holds the text, links, thumbnail and QR code path for one share; Serializable so it can travel
 * as a serialized object.
 */
package com.quavovo.hsing.model

import java.io.Serializable

data class ShareUi(
    val type: Int,
    val title: String,
    val content: String,
    val link: String,
    val appLink: String,
    val linkDes: String,
    val thumbImage: String,
    val thumbImageURL: String,
    val qrCodePicPath: String
): Serializable
