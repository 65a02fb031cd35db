/*
 * Keeps references to three views, ivCover, tvNameNum and viewBg, which a subclass passes in after
 * looking them up. Each field is final and set once, after ViewDataBinding's constructor records
 * the root and the local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The views of dialog_fragment_receive_fragment, which CoverItemBinding binds.
 */
public abstract class CoverItemBindingBase extends ViewDataBinding {

    public final ImageView ivCover;

    public final TextView tvNameNum;

    public final View viewBg;

    protected CoverItemBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView ivCover, TextView tvNameNum, View viewBg) {
        super(bindingComponent, root, localFieldCount);
        this.ivCover = ivCover;
        this.tvNameNum = tvNameNum;
        this.viewBg = viewBg;
    }
}
