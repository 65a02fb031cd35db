/*
 * Holds the bottom bar's view references and an isMicChat variable. A concrete subclass supplies
 * the views through the constructor and implements the setter, which writes mIsMicChat for the
 * getter to read back.
 */
package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


/**
 * The views and variables of layout_live_bottom_view, which LayoutLiveBottomViewBinding binds.
 */
public abstract class LiveBottomViewBinding extends ViewDataBinding {

    public final RecyclerView buttonList;

    public final android.widget.ImageView dynamicConfigIcon;

    public final android.widget.ImageView ivPk;

    public final android.widget.LinearLayout lyPk;

    public final com.quavovo.hsing.ui.gift.quicklygivegift.KRoomQuicklyButtonView quickGiftButton;

    public final View sendGift;

    public final android.widget.TextView tvCancelPk;

    /**
     * Defaults to false until a subclass's setIsMicChat writes it.
     */
    protected boolean mIsMicChat;

    /**
     * localFieldCount is passed to the base class as the number of observable fields the subclass
     * watches.
     */
    protected LiveBottomViewBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView buttonList, android.widget.ImageView dynamicConfigIcon, android.widget.ImageView ivPk, android.widget.LinearLayout lyPk, com.quavovo.hsing.ui.gift.quicklygivegift.KRoomQuicklyButtonView quickGiftButton, View sendGift, android.widget.TextView tvCancelPk) {
        super(bindingComponent, root, localFieldCount);
        this.buttonList = buttonList;
        this.dynamicConfigIcon = dynamicConfigIcon;
        this.ivPk = ivPk;
        this.lyPk = lyPk;
        this.quickGiftButton = quickGiftButton;
        this.sendGift = sendGift;
        this.tvCancelPk = tvCancelPk;
    }

    /**
     * Implemented by the concrete binding. getIsMicChat returns whatever that implementation
     * stored.
     */
    public abstract void setIsMicChat(boolean isMicChat);

    public boolean getIsMicChat() {
        return mIsMicChat;
    }
}
