/*
 * Holds final references to each view of the send-gift dialog and to the bindings of its included
 * layouts, filled once by a subclass constructor, plus a nullable spoof-gift flag. The subclass
 * supplies the views and implements setSpoofGift; getSpoofGift reads back mSpoofGift.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.HSingTextXView;

/**
 * The views and variables of layout_dialog_live_send_gift, which SpoofGiftBinding binds.
 */
public abstract class DialogLiveSendGiftBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout clGiftNeonInput;

    public final androidx.constraintlayout.widget.ConstraintLayout clSendGiftRoot;

    public final com.quavovo.hsing.ui.treasure.TreasureGiftFlagView giftTreasureView;

    public final androidx.constraintlayout.widget.ConstraintLayout clContent;

    public final com.quavovo.hsing.views.MaxLengthEditText neonInput;

    /**
     * Typed as a binding, not a view: it is the binding of an included layout, so that layout's
     * own views are reached through it, as with giftInputBottom, giftUserLayout and tagDesc.
     */
    public final GiftConsumptionTaskBaseBinding giftConsumptionTaskLayout;

    public final LayoutGiftInputBottomBinding giftInputBottom;

    public final com.quavovo.hsing.room.kroom.GiftPollView giftNamedView;

    public final LayoutGiftUserBinding giftUserLayout;

    public final android.view.View giftWebFrame;

    public final android.widget.ImageView ivGiftNeonSend;

    public final com.quavovo.hsing.room.live.views.LiveSelectGiftView liveSelectGiftView;

    public final LayoutTagDescBinding tagDesc;

    public final com.quavovo.hsing.ui.gift.rate.RateGiftCreateGuideView rateGiftGuideView;

    public final com.quavovo.hsing.room.live.LiveMultiRadioSeatGiftView multiRadioSelectView;

    public final android.widget.LinearLayout spoofDes;

    public final android.view.View topDivider;

    public final HSingTextXView spoofDesContent;

    /**
     * A nullable Boolean has three states: null until a value is stored, then true or false.
     * Callers that unbox it must handle null.
     */
    @Nullable
    protected Boolean mSpoofGift;

    /**
     * Arguments are assigned in the same order as the fields. Several share a type (three
     * ConstraintLayouts, two plain Views), so swapping two of them compiles without error and
     * binds the wrong view.
     */
    protected DialogLiveSendGiftBinding(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clGiftNeonInput, androidx.constraintlayout.widget.ConstraintLayout clSendGiftRoot, com.quavovo.hsing.ui.treasure.TreasureGiftFlagView giftTreasureView, androidx.constraintlayout.widget.ConstraintLayout clContent, com.quavovo.hsing.views.MaxLengthEditText neonInput, GiftConsumptionTaskBaseBinding giftConsumptionTaskLayout, LayoutGiftInputBottomBinding giftInputBottom, com.quavovo.hsing.room.kroom.GiftPollView giftNamedView, LayoutGiftUserBinding giftUserLayout, android.view.View giftWebFrame, android.widget.ImageView ivGiftNeonSend, com.quavovo.hsing.room.live.views.LiveSelectGiftView liveSelectGiftView, LayoutTagDescBinding tagDesc, com.quavovo.hsing.ui.gift.rate.RateGiftCreateGuideView rateGiftGuideView, com.quavovo.hsing.room.live.LiveMultiRadioSeatGiftView multiRadioSelectView, android.widget.LinearLayout spoofDes, android.view.View topDivider, HSingTextXView spoofDesContent) {
        // localFieldCount sizes the framework's table of watched observables; the subclass chooses
        // the number.
        super(bindingComponent, root, localFieldCount);
        this.clGiftNeonInput = clGiftNeonInput;
        this.clSendGiftRoot = clSendGiftRoot;
        this.giftTreasureView = giftTreasureView;
        this.clContent = clContent;
        this.neonInput = neonInput;
        this.giftConsumptionTaskLayout = giftConsumptionTaskLayout;
        this.giftInputBottom = giftInputBottom;
        this.giftNamedView = giftNamedView;
        this.giftUserLayout = giftUserLayout;
        this.giftWebFrame = giftWebFrame;
        this.ivGiftNeonSend = ivGiftNeonSend;
        this.liveSelectGiftView = liveSelectGiftView;
        this.tagDesc = tagDesc;
        this.rateGiftGuideView = rateGiftGuideView;
        this.multiRadioSelectView = multiRadioSelectView;
        this.spoofDes = spoofDes;
        this.topDivider = topDivider;
        this.spoofDesContent = spoofDesContent;
    }

    /**
     * Implemented by the subclass, which decides how the flag reaches the views.
     */
    public abstract void setSpoofGift(@Nullable Boolean spoofGift);

    @Nullable
    public Boolean getSpoofGift() {
        return mSpoofGift;
    }
}
