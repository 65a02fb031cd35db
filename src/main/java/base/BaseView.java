package base;

import android.content.Context;

/** A screen that a presenter reports to. */
public interface BaseView {
    Context getContext();
}
