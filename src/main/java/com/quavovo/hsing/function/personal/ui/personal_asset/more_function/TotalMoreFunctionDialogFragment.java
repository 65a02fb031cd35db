package com.quavovo.hsing.function.personal.ui.personal_asset.more_function;

import androidx.fragment.app.DialogFragment;

/** The dialog of all the personal page's functions; the app's component injects it (nothing to inject). */
public class TotalMoreFunctionDialogFragment extends DialogFragment {
}
