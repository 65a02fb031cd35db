package com.quavovo.hsing.cp.models

/** The love between the user and a friend, as the server answers it. */
class CPFriendInfo
