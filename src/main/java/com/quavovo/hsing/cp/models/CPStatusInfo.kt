package com.quavovo.hsing.cp.models

/** The user's CP status, as the server answers it. */
class CPStatusInfo
