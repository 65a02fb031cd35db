package com.quavovo.hsing.model

/** An anchor's (KOL's) status: their role and the pages of their earnings and contract. */
class KolUserStatus(
    val kol_role: Int? = null,
    val kol_url: KolUrl? = null,
) {
    class KolUrl(
        val earning_url: String? = null,
        val signing_url: String? = null,
    )
}
