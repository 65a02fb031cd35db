package com.quavovo.hsing.model

/** The user's daily sign-in: hasSignIned is 1 once they signed in today. */
data class SignInBean(
    val hasSignIned: Int = 0,
)
