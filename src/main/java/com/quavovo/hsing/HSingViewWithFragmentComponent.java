package com.quavovo.hsing;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

/** The component of a view inside a fragment. */
public abstract class HSingViewWithFragmentComponent implements ViewWithFragmentComponent, GeneratedComponent {
}
