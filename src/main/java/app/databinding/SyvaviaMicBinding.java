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

    public final View hpvMic;

    public final ImageView ivMicFocus;

    public final LyricView lyricView;

    public final RelativeLayout rlLyricAudience;

    public final View svgaMic;

    public final TextView tvMicNick;

    @Nullable
    protected Object mClickListener;

    protected SyvaviaMicBinding(Object bindingComponent, View root, int localFieldCount, View hpvMic, ImageView ivMicFocus, LyricView lyricView, RelativeLayout rlLyricAudience, View svgaMic, TextView tvMicNick) {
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
