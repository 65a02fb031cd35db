/*
 * Holds the seven views of the chorus gift success dialog as public final fields. The subclass
 * constructor sets them once, in parameter order, and callers read them directly; no factories or
 * bound variables are defined.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.WrapSVGAImageView;

/**
 * The views of dialog_chorus_get_gift_success, which GiftItemBinding binds.
 */
public abstract class GiftItemBindingBase extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final WrapSVGAImageView ivGift;

    public final HSingTextXView tvButton;

    public final HSingTextXView tvGift;

    public final HSingTextXView tvNumber;

    public final HSingTextXView tvTip;

    public final ConstraintLayout vBackground;

    /**
     * Four parameters share the HSingTextXView type, so a call that mixes up their order still
     * compiles but puts the views into the wrong fields.
     */
    protected GiftItemBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, WrapSVGAImageView ivGift, HSingTextXView tvButton, HSingTextXView tvGift, HSingTextXView tvNumber, HSingTextXView tvTip, ConstraintLayout vBackground) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.ivGift = ivGift;
        this.tvButton = tvButton;
        this.tvGift = tvGift;
        this.tvNumber = tvNumber;
        this.tvTip = tvTip;
        this.vBackground = vBackground;
    }
}
