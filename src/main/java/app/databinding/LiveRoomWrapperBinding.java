/*
 * Wraps the live_room_wrapper layout with plain view binding, without data binding. bind casts the
 * root to FrameLayout and finds the back container and its text by id, and both inflate overloads
 * funnel into bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hou.ev.R;

/**
 * Binds live_room_wrapper: the live rooms' pager screen with its bar back to the previous room.
 */
public final class LiveRoomWrapperBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flBack;

    @NonNull
    public final TextView tvBackContent;

    private LiveRoomWrapperBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBack, @NonNull TextView tvBackContent) {
        this.rootView = rootView;
        this.flBack = flBack;
        this.tvBackContent = tvBackContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveRoomWrapperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomWrapperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and then adds the view to parent by hand, so the returned root
        // is the layout's own view, never the parent. Passing attachToParent as true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.live_room_wrapper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomWrapperBinding bind(@NonNull View rootView) {
        // The @NonNull fields hold only as far as the lookups succeed. A missing id leaves flBack
        // or tvBackContent null, and a root that is not a FrameLayout throws ClassCastException.
        return new LiveRoomWrapperBinding((FrameLayout) rootView, rootView.findViewById(R.id.fl_back),
                rootView.findViewById(R.id.tv_back_content));
    }
}
