/*
 * Holds typed references to the views of dialog_share_gift_achievement: the gift and QR-code
 * containers, the included QR-code layout, the gift list, the share channels, an SVGA view,
 * nickname and title text and a head portrait. Callers hold this abstract type. inflate and bind
 * hand the layout to the data binding library, which builds the instance and fills these fields
 * through the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.views.HeadPortraitView;
import com.quavovo.hsing.views.WrapSVGAImageView;

import app.databinding.LayoutQrCodeBinding;
import share.ShareChannelView;

/**
 * The views of dialog_share_gift_achievement, which DialogShareGiftAchievementBinding binds.
 */
public abstract class DialogShareGiftAchievementCardBinding extends ViewDataBinding {

    public final ConstraintLayout clGift;

    public final ConstraintLayout clQrCode;

    public final LayoutQrCodeBinding includeQrCode;

    public final ImageView ivClose;

    public final RecyclerView rvGifts;

    public final ShareChannelView shareChannel;

    public final WrapSVGAImageView svgaPrint;

    public final TextView tvNick;

    public final TextView tvTitle;

    public final HeadPortraitView userInfoView;

    /**
     * Stores each view once at construction. The fields are final, so a binding keeps pointing at
     * the views of the one layout it was built from.
     */
    protected DialogShareGiftAchievementCardBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clGift, ConstraintLayout clQrCode, LayoutQrCodeBinding includeQrCode, ImageView ivClose, RecyclerView rvGifts, ShareChannelView shareChannel, WrapSVGAImageView svgaPrint, TextView tvNick, TextView tvTitle, HeadPortraitView userInfoView) {
        super(bindingComponent, root, localFieldCount);
        this.clGift = clGift;
        this.clQrCode = clQrCode;
        this.includeQrCode = includeQrCode;
        this.ivClose = ivClose;
        this.rvGifts = rvGifts;
        this.shareChannel = shareChannel;
        this.svgaPrint = svgaPrint;
        this.tvNick = tvNick;
        this.tvTitle = tvTitle;
        this.userInfoView = userInfoView;
    }

    public static DialogShareGiftAchievementCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout id selects which binding the default component creates, and attachToRoot
        // decides whether the inflated view is added to root.
        return ViewDataBinding.<DialogShareGiftAchievementCardBinding>inflateInternal(inflater, R.layout.dialog_share_gift_achievement, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogShareGiftAchievementCardBinding inflate(LayoutInflater inflater) {
        // With a null root the inflated view is not attached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static DialogShareGiftAchievementCardBinding bind(View view) {
        // Takes a view already inflated from this layout and returns its binding, cast to this
        // type.
        return (DialogShareGiftAchievementCardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_share_gift_achievement);
    }
}
