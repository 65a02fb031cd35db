/*
 * Upload outcome, pairing a numeric join status with an accompanying message.
 */
package com.quavovo.hsing.model

import java.io.Serializable

data class ChallengerUploadResult(
    var join_status: Int,
    var msg: String
) : Serializable
