package com.quavovo.hsing.function.login;

import androidx.fragment.app.Fragment;

/** The quick user manual page; the app's component injects it (nothing to inject). */
public class QuickUserManualFragment extends Fragment {
}
