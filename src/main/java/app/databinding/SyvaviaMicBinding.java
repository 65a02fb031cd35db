/*
 * Holds final references to six views of one item layout, among them a HeadPortraitView, a
 * LyricView and a WrapSVGAImageView, with a nullable click-listener variable. The concrete binding
 * receives the views through the protected constructor and the listener through the abstract
 * setter. The getter only returns the stored field, so it reflects what that setter wrote.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.LyricView;

/**
 * The views and variables of syvavia_mic_view, which GrapsingMicViewBinding binds.
 */
public abstract class SyvaviaMicBinding extends ViewDataBinding {

    public final com.quavovo.hsing.views.HeadPortraitView hpvMic;

    public final ImageView ivMicFocus;

    public final LyricView lyricView;

    public final androidx.constraintlayout.widget.ConstraintLayout rlLyricAudience;

    public final com.quavovo.hsing.views.WrapSVGAImageView svgaMic;

    public final com.quavovo.hsing.views.UserNickTextView tvMicNick;

    @Nullable
    protected Object mClickListener;

    /**
     * Stores each resolved view once in a final field. Arguments are matched by position, so the
     * concrete binding must pass them in exactly this order.
     */
    protected SyvaviaMicBinding(Object bindingComponent, View root, int localFieldCount, com.quavovo.hsing.views.HeadPortraitView hpvMic, ImageView ivMicFocus, LyricView lyricView, androidx.constraintlayout.widget.ConstraintLayout rlLyricAudience, com.quavovo.hsing.views.WrapSVGAImageView svgaMic, com.quavovo.hsing.views.UserNickTextView tvMicNick) {
        super(bindingComponent, root, localFieldCount);
        this.hpvMic = hpvMic;
        this.ivMicFocus = ivMicFocus;
        this.lyricView = lyricView;
        this.rlLyricAudience = rlLyricAudience;
        this.svgaMic = svgaMic;
        this.tvMicNick = tvMicNick;
    }

    public abstract void setClickListener(@Nullable Object clickListener);

    @Nullable
    public Object getClickListener() {
        return mClickListener;
    }
}
