package com.quavovo.hsing.function.multilogin;

/** The multi-account login screen. */
public class MultiAccountActivity extends Hilt_MultiAccountActivity {
}
