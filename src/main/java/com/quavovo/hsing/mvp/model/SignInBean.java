package com.quavovo.hsing.mvp.model;

/** The user's daily sign-in state, as the sign-in listeners receive it. */
public class SignInBean {
}
