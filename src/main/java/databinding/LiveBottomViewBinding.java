package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.views.NoDataView2;

/**
 * The views and variables of layout_live_bottom_view, which LayoutLiveBottomViewBinding binds.
 */
public abstract class LiveBottomViewBinding extends ViewDataBinding {

    public final RecyclerView buttonList;

    public final NoDataView2 dynamicConfigIcon;

    public final NoDataView2 ivPk;

    public final NoDataView2 lyPk;

    public final android.widget.FrameLayout quickGiftButton;

    public final View sendGift;

    public final NoDataView2 tvCancelPk;

    @Nullable
    protected Object mIsMicChat;

    protected LiveBottomViewBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView buttonList, NoDataView2 dynamicConfigIcon, NoDataView2 ivPk, NoDataView2 lyPk, android.widget.FrameLayout quickGiftButton, View sendGift, NoDataView2 tvCancelPk) {
        super(bindingComponent, root, localFieldCount);
        this.buttonList = buttonList;
        this.dynamicConfigIcon = dynamicConfigIcon;
        this.ivPk = ivPk;
        this.lyPk = lyPk;
        this.quickGiftButton = quickGiftButton;
        this.sendGift = sendGift;
        this.tvCancelPk = tvCancelPk;
    }

    public abstract void setIsMicChat(@Nullable Object isMicChat);

    @Nullable
    public Object getIsMicChat() {
        return mIsMicChat;
    }
}
