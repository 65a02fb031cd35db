package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.MVEditSoundEffectView;

/**
 * The views of the sound-effect panel of the song adjust page (layout_adjust_sound), which
 * LayoutAdjustSoundBinding binds.
 */
public abstract class SongAdjustEffectBinding extends ViewDataBinding {

    public final MVEditSoundEffectView soundEffectView;

    protected SongAdjustEffectBinding(Object bindingComponent, View root, int localFieldCount, MVEditSoundEffectView soundEffectView) {
        super(bindingComponent, root, localFieldCount);
        this.soundEffectView = soundEffectView;
    }
}
