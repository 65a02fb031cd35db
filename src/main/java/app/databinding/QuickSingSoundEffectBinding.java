/*
 * Exposes the sound-effect dialog's views as final fields, each stored as passed. These are two
 * plain View buttons, an offset progress bar with its label, mix and volume seek bars, and an
 * MVEditSoundEffectView. The click listener is kept in an untyped field that only the subclass's
 * setter fills.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.MVEditSoundEffectView;

/**
 * The views and variables of dialog_quick_sing_sound_effect, which DialogQuickSingSoundEffectBinding binds.
 */
public abstract class QuickSingSoundEffectBinding extends ViewDataBinding {

    public final View btnBackward;

    public final View btnForward;

    public final ProgressBar pbOffset;

    public final SeekBar sbMix;

    public final SeekBar sbVolume;

    public final MVEditSoundEffectView soundEffectView;

    public final TextView tvOffset;

    /**
     * Typed as Object, so getClickListener returns it uncast and callers must know its real type.
     */
    @Nullable
    protected Object mClickListener;

    protected QuickSingSoundEffectBinding(Object bindingComponent, View root, int localFieldCount, View btnBackward, View btnForward, ProgressBar pbOffset, SeekBar sbMix, SeekBar sbVolume, MVEditSoundEffectView soundEffectView, TextView tvOffset) {
        super(bindingComponent, root, localFieldCount);
        this.btnBackward = btnBackward;
        this.btnForward = btnForward;
        this.pbOffset = pbOffset;
        this.sbMix = sbMix;
        this.sbVolume = sbVolume;
        this.soundEffectView = soundEffectView;
        this.tvOffset = tvOffset;
    }

    /**
     * The subclass must store the value in mClickListener, or getClickListener keeps returning
     * null.
     */
    public abstract void setClickListener(@Nullable Object clickListener);

    @Nullable
    public Object getClickListener() {
        return mClickListener;
    }
}
