/*
 * Wrapper whose single list property carries CommRecomParty entries.
 */
package com.quavovo.hsing.model

data class ResponseCommRecomParty(
    var list: List<CommRecomParty>
)
