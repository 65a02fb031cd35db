/*
 * Stores the room-back layout's FrameLayout and its content TextView as final fields. The
 * constructor forwards the rest of its arguments to ViewDataBinding and sets nothing on either
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The views of layout_room_back, which LayoutRoomBackBinding binds.
 */
public abstract class RoomBackBinding extends ViewDataBinding {

    public final FrameLayout flRoomBack;

    public final TextView tvContent;

    protected RoomBackBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flRoomBack, TextView tvContent) {
        super(bindingComponent, root, localFieldCount);
        this.flRoomBack = flRoomBack;
        this.tvContent = tvContent;
    }
}
