/*
 * Holds final references to seven child views and two nullable Object variables for a concrete
 * binding to fill. Subclasses call the constructor with the views and implement the two setters,
 * while the getters return whatever the protected fields hold.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of layout_send_gift_bottom, which LayoutSendGiftBottomBinding binds.
 */
public abstract class LayoutGiftInputBottomBinding extends ViewDataBinding {

    public final TextView bottomLayoutGiftCountDct;

    public final TextView bottomLayoutSendGiftTv;

    public final View countArrow;

    public final TextView giftInputHeadBalanceTv;

    public final TextView giftInputHeadCoinTv;

    public final ImageView giftInputHeadNextIv;

    public final FrameLayout sendContainer;

    /**
     * Null until a setter implementation or other code in the package assigns it; getIsShowBatch
     * returns it as is.
     */
    @Nullable
    protected Object mIsShowBatch;

    @Nullable
    protected Object mSpoof;

    /**
     * localFieldCount goes to ViewDataBinding for its observed-field table; the views are stored
     * as passed, with no null checks.
     */
    protected LayoutGiftInputBottomBinding(Object bindingComponent, View root, int localFieldCount, TextView bottomLayoutGiftCountDct, TextView bottomLayoutSendGiftTv, View countArrow, TextView giftInputHeadBalanceTv, TextView giftInputHeadCoinTv, ImageView giftInputHeadNextIv, FrameLayout sendContainer) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLayoutGiftCountDct = bottomLayoutGiftCountDct;
        this.bottomLayoutSendGiftTv = bottomLayoutSendGiftTv;
        this.countArrow = countArrow;
        this.giftInputHeadBalanceTv = giftInputHeadBalanceTv;
        this.giftInputHeadCoinTv = giftInputHeadCoinTv;
        this.giftInputHeadNextIv = giftInputHeadNextIv;
        this.sendContainer = sendContainer;
    }

    /**
     * No dirty flags live in this class, so any rebinding after a change is up to the implementing
     * class.
     */
    public abstract void setIsShowBatch(@Nullable Object isShowBatch);

    @Nullable
    public Object getIsShowBatch() {
        return mIsShowBatch;
    }

    public abstract void setSpoof(@Nullable Object spoof);

    @Nullable
    public Object getSpoof() {
        return mSpoof;
    }
}
