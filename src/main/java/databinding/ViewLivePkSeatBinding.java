/*
 * Abstract binding that keeps a seat's image and number views, set once in the constructor. It
 * inflates its layout through the base class with the default binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * The views of item_live_pk_seat, which ItemLivePkSeatBinding binds.
 */
public abstract class ViewLivePkSeatBinding extends ViewDataBinding {

    public final ImageView seatImage;

    public final TextView seatNumberView;

    protected ViewLivePkSeatBinding(Object bindingComponent, View root, int localFieldCount, ImageView seatImage, TextView seatNumberView) {
        super(bindingComponent, root, localFieldCount);
        this.seatImage = seatImage;
        this.seatNumberView = seatNumberView;
    }

    /**
     * With attachToRoot false, the inflated view is not added to root, which only lends layout
     * parameters. The returned object is the binding made for that layout.
     */
    public static ViewLivePkSeatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ViewLivePkSeatBinding>inflateInternal(inflater, R.layout.item_live_pk_seat, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
