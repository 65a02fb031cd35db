package com.quavovo.hsing.cp.models

/** The CP room of the user's couple, as the server answers it. */
class CPRoomInfo
