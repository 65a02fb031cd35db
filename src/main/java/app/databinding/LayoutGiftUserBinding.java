/*
 * Abstract ViewDataBinding base that stores three views passed in by a concrete subclass, a View,
 * a RoundImageView1 and a TextView, and forwards the field count to the base class; it declares no
 * variables and no binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The views of layout_send_gift_user_info, which LayoutSendGiftUserInfoBinding binds.
 */
public abstract class LayoutGiftUserBinding extends ViewDataBinding {

    public final View giftUserLayoutInfo;

    public final com.quavovo.hsing.views.RoundImageView1 ivAvatar;

    public final TextView tvNick;

    protected LayoutGiftUserBinding(Object bindingComponent, View root, int localFieldCount, View giftUserLayoutInfo, com.quavovo.hsing.views.RoundImageView1 ivAvatar, TextView tvNick) {
        super(bindingComponent, root, localFieldCount);
        this.giftUserLayoutInfo = giftUserLayoutInfo;
        this.ivAvatar = ivAvatar;
        this.tvNick = tvNick;
    }
}
