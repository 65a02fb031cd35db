package com.quavovo.hsing.mvp.model;

/** An award given for a daily sign-in, as the award listeners receive it. */
public class SignInAward {
}
