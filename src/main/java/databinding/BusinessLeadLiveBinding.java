/*
 * Declares the avatar view of layout_live_lead for a subclass to fill in, and inflates that layout
 * through the data binding library with its default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/** The live-room lead bar (layout_live_lead, a merge layout): the anchor's avatar. */
public abstract class BusinessLeadLiveBinding extends ViewDataBinding {

    public final ImageView avatar;

    protected BusinessLeadLiveBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatar) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
    }

    public static BusinessLeadLiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // If the layout's root is a merge tag, LayoutInflater needs a non-null root and
        // attachToRoot set to true.
        return inflateInternal(inflater, R.layout.layout_live_lead, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
