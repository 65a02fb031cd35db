/*
 * Holds final references to an ImageView and a TextView from one inflated item layout. The
 * concrete binding supplies them through the protected constructor, and this class only keeps the
 * references fixed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The views of syvavia_item_gift_record, which GrapsingItemGiftRecordBinding binds.
 */
public abstract class SyvaviaGiftItemBinding extends ViewDataBinding {

    public final ImageView ivGift;

    public final TextView tvName;

    protected SyvaviaGiftItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivGift, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.ivGift = ivGift;
        this.tvName = tvName;
    }
}
