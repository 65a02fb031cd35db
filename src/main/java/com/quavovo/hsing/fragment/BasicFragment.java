package com.quavovo.hsing.fragment;

import androidx.fragment.app.DialogFragment;

/** The app's fragment base: a fragment that can also show as a dialog. */
public class BasicFragment extends DialogFragment {
}
