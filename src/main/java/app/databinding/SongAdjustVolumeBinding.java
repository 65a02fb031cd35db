/*
 * Holds final references to ten views of one panel, including two SeekBars, a ProgressBar, three
 * TextViews and four plain views, plus a click-listener variable. The views arrive through the
 * protected constructor. The listener goes in only through the abstract setClick, which the
 * concrete binding implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The views of the volume panel of the song adjust page (layout_adjust_volume), which
 * LayoutAdjustVolumeBinding binds; click is the listener of its buttons.
 */
public abstract class SongAdjustVolumeBinding extends ViewDataBinding {

    public final View aiRepairLayout;

    public final TextView aiScoreTv;

    public final TextView aiStatusTv;

    public final SeekBar accompanyVolumeSeekBar;

    public final ProgressBar moveVoiceProgress;

    public final View newTag;

    public final TextView offsetTv;

    public final View voiceFasterBtn;

    public final View voiceSlowerBtn;

    public final SeekBar voiceVolumeSeekBar;

    /**
     * Protected with no getter, so outside code can set the listener through setClick but cannot
     * read it back from the binding.
     */
    protected View.OnClickListener mClick;

    protected SongAdjustVolumeBinding(Object bindingComponent, View root, int localFieldCount, View aiRepairLayout, TextView aiScoreTv, TextView aiStatusTv, SeekBar accompanyVolumeSeekBar, ProgressBar moveVoiceProgress, View newTag, TextView offsetTv, View voiceFasterBtn, View voiceSlowerBtn, SeekBar voiceVolumeSeekBar) {
        super(bindingComponent, root, localFieldCount);
        this.aiRepairLayout = aiRepairLayout;
        this.aiScoreTv = aiScoreTv;
        this.aiStatusTv = aiStatusTv;
        this.accompanyVolumeSeekBar = accompanyVolumeSeekBar;
        this.moveVoiceProgress = moveVoiceProgress;
        this.newTag = newTag;
        this.offsetTv = offsetTv;
        this.voiceFasterBtn = voiceFasterBtn;
        this.voiceSlowerBtn = voiceSlowerBtn;
        this.voiceVolumeSeekBar = voiceVolumeSeekBar;
    }

    public abstract void setClick(View.OnClickListener click);
}
