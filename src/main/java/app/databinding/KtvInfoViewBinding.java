/*
 * Holds five views of layout_preview_ktv_info: a music check box, a room picture and three text
 * views. A subclass constructor supplies them, and the static inflate builds the binding for that
 * layout through the library's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * The views of layout_preview_ktv_info, which LayoutPreviewKtvInfoBinding binds.
 */
public abstract class KtvInfoViewBinding extends ViewDataBinding {

    public final CheckBox cbMusic;

    public final ImageView ivRoomPic;

    public final TextView tvRoomName;

    public final TextView tvRoomTag;

    public final TextView tvUsers;

    protected KtvInfoViewBinding(Object bindingComponent, View root, int localFieldCount, CheckBox cbMusic, ImageView ivRoomPic, TextView tvRoomName, TextView tvRoomTag, TextView tvUsers) {
        super(bindingComponent, root, localFieldCount);
        this.cbMusic = cbMusic;
        this.ivRoomPic = ivRoomPic;
        this.tvRoomName = tvRoomName;
        this.tvRoomTag = tvRoomTag;
        this.tvUsers = tvUsers;
    }

    /**
     * inflateInternal creates the binding registered for layout_preview_ktv_info and returns it as
     * this type. attachToRoot decides whether the inflated view is added to root.
     */
    public static KtvInfoViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<KtvInfoViewBinding>inflateInternal(inflater, R.layout.layout_preview_ktv_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
