/*
 * Wraps the color_tips view tree in a view binding: inflate builds the tree, bind casts the root
 * and finds the inner LinearLayout, and getRoot returns the FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hou.ev.R;

/**
 * Binds color_tips: the tips popup's rounded panel.
 */
public final class ColorTipsBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout layout;

    private ColorTipsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layout) {
        this.rootView = rootView;
        this.layout = layout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ColorTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent LayoutParams and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColorTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent with false so the inflater can build LayoutParams from parent without
        // attaching; attaching happens by hand below, and attachToParent true with a null parent
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.color_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColorTipsBinding bind(@NonNull View rootView) {
        // The cast requires the layout's root to be a FrameLayout, or bind throws
        // ClassCastException.
        return new ColorTipsBinding((FrameLayout) rootView, rootView.findViewById(R.id.layout));
    }
}
