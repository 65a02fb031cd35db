package com.quavovo.hsing.model

/** The special gift offer the user may be shown (Gift.specialOffer); empty special_id when none. */
data class SpecialOffer(
    val special_id: String? = null
)
