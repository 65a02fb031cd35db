package com.quavovo.hsing.cp.models

/** The CP (couple) relation between the user and another: its friendship type (10 secret friend, 20 brother, 30 bestie, 40 teacher), 0 or less when none. */
class CheckCPInfo(var friendship_type: Int = 0, var status: Int = 0)
