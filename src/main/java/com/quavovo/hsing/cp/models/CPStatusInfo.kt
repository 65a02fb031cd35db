package com.quavovo.hsing.cp.models

/** The user's CP status, as the server answers it: the couple's id, 0 when there is none. */
class CPStatusInfo(var cp_id: Int = 0)
