package com.quavovo.hsing.cp.models

/** The love between the user and a friend (target_id), as the server answers it. */
class CPFriendInfo(var target_id: Int = 0, var intimacy: Int = 0)
