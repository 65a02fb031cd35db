/*
 * Holds the ten views of the tacit gift select layout as public final fields for the binding named
 * in the class comment. The concrete subclass sets each field once from the views it finds, and
 * callers then read the button, the tip texts, the avatar and the gift list directly; nothing is
 * bound as a variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.RoundImageView1;

/**
 * The views of layout_fragment_tacit_gift_select, which GiftOpenDialogBinding binds.
 */
public abstract class GiftOpenDialogBindingBase extends ViewDataBinding {

    public final HSingTextXView btnOpenGift;

    public final ConstraintLayout clContainer;

    public final HSingTextXView htGiftOpenTips;

    public final HSingTextXView htGiftResult;

    public final HSingTextXView htGiftTips;

    public final HSingTextXView htGiftTotalValue;

    public final RoundImageView1 ivAvatar;

    public final ImageView ivAvatarBg;

    public final ImageView ivClose;

    public final RecyclerView rvGiftList;

    /**
     * Five of the parameters are HSingTextXView and two are ImageView, so the subclass must keep
     * this exact order; a swap compiles but stores each view in the wrong field.
     */
    protected GiftOpenDialogBindingBase(Object bindingComponent, View root, int localFieldCount, HSingTextXView btnOpenGift, ConstraintLayout clContainer, HSingTextXView htGiftOpenTips, HSingTextXView htGiftResult, HSingTextXView htGiftTips, HSingTextXView htGiftTotalValue, RoundImageView1 ivAvatar, ImageView ivAvatarBg, ImageView ivClose, RecyclerView rvGiftList) {
        super(bindingComponent, root, localFieldCount);
        this.btnOpenGift = btnOpenGift;
        this.clContainer = clContainer;
        this.htGiftOpenTips = htGiftOpenTips;
        this.htGiftResult = htGiftResult;
        this.htGiftTips = htGiftTips;
        this.htGiftTotalValue = htGiftTotalValue;
        this.ivAvatar = ivAvatar;
        this.ivAvatarBg = ivAvatarBg;
        this.ivClose = ivClose;
        this.rvGiftList = rvGiftList;
    }
}
