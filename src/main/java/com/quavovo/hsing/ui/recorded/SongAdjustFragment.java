/*
 * A settings panel for a finished recording, with two optional sections: a volume panel and a
 * sound-effect panel. The volume panel has voice and accompaniment volume sliders, buttons that
 * shift the voice timing in 10 ms steps, and an entry to AI pitch repair. The effect panel holds a
 * sound-effect picker. Each section is a ViewStub that is inflated on demand, chosen by the "type"
 * argument. Every change is written to the activity-scoped QuickSingViewModel and reported through
 * its adjust event, which carries an integer code. Pitch-repair state comes from a shared
 * PitchCorrectionViewModel and is drawn onto the volume panel.
 */
package com.quavovo.hsing.ui.recorded;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.fragment.BasicFragment;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.mvvm.viewmodels.PitchCorrectionViewModel;
import com.quavovo.hsing.views.MVEditSoundEffectView;
import com.quavovo.hsing.views.ToastHelper;
import com.quavovo.hsing.views.ConfirmDialog;

import app.event.EventBus;

import app.databinding.FrSongAdjustBinding;
import app.databinding.SongAdjustEffectBinding;
import app.databinding.SongAdjustVolumeBinding;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Pair;

import app.util.PreferenceStore;
import app.util.Analytics;
import app.util.UserManager;
import app.util.ResourceProvider;

import hh.ViewUtils;

public final class SongAdjustFragment extends BasicFragment implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener, EventBus.EventListener, MVEditSoundEffectView.SoundEffectChangeListener {

    private ConfirmDialog dialog;
    /**
     * Read from the "mid" argument. A value of 0 hides the AI repair row and is passed on when
     * pitch correction is opened.
     */
    private int songMid;

    private FrSongAdjustBinding binding;

    private SongAdjustVolumeBinding volumeBinding;

    private SongAdjustEffectBinding effectBinding;

    /**
     * Shared, stateless builder created once in the static initializer at the end of the class.
     */
    public static final Factory factory;

    /**
     * Chooses the sections in initViews: 0 shows both, 1 shows volume only (centred), 2 shows
     * effects only, and any other value shows neither.
     */
    private int type;

    /**
     * Compared against 1 only to pick which analytics label the timing buttons report.
     */
    private int from;
    /**
     * Obtained from the activity's ViewModelProvider, so its values are shared with the activity
     * and outlive this fragment's view.
     */
    private QuickSingViewModel viewModel;

    private PitchCorrectionViewModel pitchCorrectionViewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Makes the dialog-capable base fragment render inline inside its container instead of
        // opening its own dialog window.
        setShowsDialog(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fr_song_adjust, container, false);
        this.binding = (FrSongAdjustBinding) binding;
        return this.binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both view models are created after the activity exists, and before initViews, because
        // inflating the stubs reads VIP state, the current effect, volumes and score from them.
        viewModel = new ViewModelProvider(requireActivity()).get(QuickSingViewModel.class);

        pitchCorrectionViewModel = new ViewModelProvider(requireActivity()).get(PitchCorrectionViewModel.class);

        // Listens for event 10104 so onEvent can refresh VIP state; the matching unregister is in
        // onDestroyView.
        EventBus.getInstance().register(this, 10104);
        type = requireArguments().getInt("type");
        from = requireArguments().getInt("from");
        songMid = requireArguments().getInt("mid");
        initViews();
        bindObservers();
    }

    private void bindObservers() {
        // PitchCorrectionViewModel observers
        pitchCorrectionViewModel.getAiRepairEnabled().observe(this, enabled -> {
            // A null value is treated the same as false, so the row shows the "off" colour, text
            // and arrow until the model reports true.
            if (enabled != null && enabled) {
                int iconSize = 12;
                Drawable drawable = requireActivity().getDrawable(R.drawable.ic_ai_arrow_red);
                if (drawable != null) {
                    // Bounds must be set by hand because setCompoundDrawablesRelative draws the
                    // drawable at its current bounds; 12 dp is converted to pixels for the current
                    // screen density.
                    drawable.setBounds(0, 0, ViewUtils.dp2px(iconSize), ViewUtils.dp2px(iconSize));
                }
                if (volumeBinding != null) {
                    volumeBinding.aiStatusTv.setTextColor(ViewUtils.getColor(R.color.color_fc3a3a));
                }
                // The views exist only if the volume stub was inflated; when type is 2,
                // volumeBinding stays null and these updates are skipped.
                if (volumeBinding == null) {
                    return;
                }
                volumeBinding.aiStatusTv.setText(ViewUtils.getString(R.string.turn_on2));
                if (volumeBinding == null) {
                    return;
                }
                volumeBinding.aiStatusTv.setCompoundDrawablesRelative(null, null, drawable, null);
            } else {
                int iconSize = 12;
                Drawable drawable = requireActivity().getDrawable(R.drawable.ic_ai_arrow);
                if (drawable != null) {
                    drawable.setBounds(0, 0, ViewUtils.dp2px(iconSize), ViewUtils.dp2px(iconSize));
                }
                if (volumeBinding != null) {
                    volumeBinding.aiStatusTv.setTextColor(ViewUtils.getColor(R.color.pure_white_40));
                }
                if (volumeBinding == null) {
                    return;
                }
                volumeBinding.aiStatusTv.setText(ViewUtils.getString(R.string.turn_off2));
                if (volumeBinding == null) {
                    return;
                }
                volumeBinding.aiStatusTv.setCompoundDrawablesRelative(null, null, drawable, null);
            }
        });

        pitchCorrectionViewModel.getCorrectState().observe(this, it -> {
            // Only the START state is handled: once correction begins, the "new" tag and the score
            // hint are hidden, and they are not shown again here.
            switch (it.getFirst()) {
                case START:
                    if (volumeBinding != null) {
                        ViewUtils.hide(volumeBinding.newTag);
                    }
                    if (volumeBinding != null) {
                        ViewUtils.hide(volumeBinding.aiScoreTv);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * The isInflated guard means a second call neither re-inflates nor re-initialises the effect
     * view.
     */
    private void inflateEffectView() {
        if (!binding.effectStub.isInflated()) {
            ViewStub viewStub = binding.effectStub.getViewStub();
            View view = viewStub.inflate();
            ViewDataBinding binding = DataBindingUtil.bind(view);
            effectBinding = (SongAdjustEffectBinding) binding;
            MVEditSoundEffectView mVEditSoundEffectView = effectBinding.soundEffectView;
            // The effect view gets the current VIP flag, the selected effect index, and this
            // fragment as its change listener (see onEffectValueChanged).
            mVEditSoundEffectView.initEffect(viewModel.isVip(), viewModel.soundEffect(), this);
            effectBinding.soundEffectView.setBackgroundDrawable(null);
        }
    }

    /**
     * Runs at most once per view, guarded by isInflated. It restores the saved timing offset,
     * turns the float volumes into slider positions, attaches the slider listeners and fills in
     * the AI repair row.
     */
    private void inflateVolumeView() {
        if (!binding.volumeStub.isInflated()) {
            ViewStub viewStub = binding.volumeStub.getViewStub();
            View view = viewStub.inflate();
            ViewDataBinding binding = DataBindingUtil.bind(view);
            volumeBinding = (SongAdjustVolumeBinding) binding;
            volumeBinding.setClick(this);

            // The saved offset is shared across recordings through "record_audio_offset"; it
            // defaults to 0, which becomes progress 1000.
            viewModel.setVoiceOffset(PreferenceStore.getInstance().getInt("record_audio_offset", 0));

            // the progress is the offset shifted by 1000, so 1000 means no offset
            viewModel.getOffsetProgress().setValue(viewModel.getVoiceOffset() + 1000);

            // Sliders work in thousandths of the volume, so a volume of 0.75 becomes progress 750.
            // The cast truncates, so 0.7505 also gives 750.
            volumeBinding.voiceVolumeSeekBar.setProgress((int) (viewModel.getHumanVolume() * 1000));

            volumeBinding.accompanyVolumeSeekBar.setProgress((int) (viewModel.getMusicVolume() * 1000));

            volumeBinding.voiceVolumeSeekBar.setOnSeekBarChangeListener(this);
            volumeBinding.accompanyVolumeSeekBar.setOnSeekBarChangeListener(this);

            updateOffsetText();

            // The AI repair row is shown only when songMid is non-zero.
            volumeBinding.aiRepairLayout.setVisibility(songMid != 0 ? View.VISIBLE : View.GONE);

            // The bonus-score hint is set only when a score exists. An AI bonus of -1 means no
            // value yet, so the default bonus is used instead, raised to at least 1. For example,
            // a default of 0 is shown as 1.
            if (viewModel.score() > 0) {
                TextView textView = volumeBinding.aiScoreTv;
                Locale locale = Locale.US;
                String string = ViewUtils.getString(R.string.ai_help_add_score2_d);
                Object[] args = new Object[1];
                args[0] = viewModel.getAiAddScore() == -1
                        ? Math.max(1, viewModel.getDefaultAddScore()) : viewModel.getAiAddScore();
                String format = String.format(locale, string, Arrays.copyOf(args, 1));
                textView.setText(format);
            }
            TextView statusView = volumeBinding != null ? volumeBinding.aiStatusTv : null;
            if (statusView == null) {
                return;
            }
            // Starts as the "off" text; the aiRepairEnabled observer replaces it when the model
            // reports true.
            statusView.setText(ViewUtils.getString(R.string.turn_off2));
        }
    }

    private void initViews() {
        int i = type;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    inflateEffectView();
                    return;
                }
                return;
            }
            // In volume-only mode, the shared content container is removed and the volume panel's
            // root is added as the first child of the root layout. It uses MATCH_PARENT width,
            // WRAP_CONTENT height and centre gravity.
            inflateVolumeView();
            binding.contentContainer.removeAllViews();
            binding.rootLayout.removeView(binding.contentContainer);
            CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(-1, -2);
            layoutParams.gravity = Gravity.CENTER;
            binding.rootLayout.addView(binding.volumeStub.getRoot(), 0, layoutParams);
            return;
        }
        // Type 0 inflates both sections in place.
        inflateVolumeView();
        inflateEffectView();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each branch checks volumeBinding first, because in effects-only mode no volume views
        // exist to compare with.
        if (volumeBinding != null && view == volumeBinding.voiceSlowerBtn) {
            if (from == 1) {
                Analytics.trackClick(view, "音频编辑页面-人声减慢");
            } else {
                Analytics.trackClick(view, "MV编辑-人声减慢");
            }
            // The "slower" button moves progress up, toward the "voice_backward" side; the
            // "faster" button moves it down.
            increaseVoiceOffset();
        } else if (volumeBinding != null && view == volumeBinding.voiceFasterBtn) {
            if (from == 1) {
                Analytics.trackClick(view, "音频编辑页面-人声加快");
            } else {
                Analytics.trackClick(view, "MV编辑-人声加快");
            }
            decreaseVoiceOffset();
        } else if (volumeBinding != null && view == volumeBinding.aiRepairLayout) {
            // Any tap on the AI row clears the "new" tag and logs the song's music id before the
            // checks below.
            ViewUtils.hide(volumeBinding.newTag);
            HashMap<String, Object> map = new HashMap<>();
            Song song = viewModel.getMSong();
            map.put("accId", String.valueOf(song.getMusicId()));
            Analytics.trackEvent("click_AISoundRepair", map);
            // Correction is refused when the recording has a score and that score maps to level
            // "e". A score of -1 skips this check.
            if (viewModel.score() != -1
                    && "e".equalsIgnoreCase(viewModel.scoreLevel(viewModel.score()))) {
                ToastHelper.show(requireActivity(), ViewUtils.getString(R.string.no_ai_for_e));
            } else if (viewModel.recordType() == 1 && viewModel.getSkipTime() != 0) {
                ToastHelper.show(requireActivity(), HSingApplication.getResString(R.string.can_not_correct_with_skip));
            } else {
                viewModel.showPitchCorrection(getChildFragmentManager(), songMid);
                // After opening correction, a hint is shown once when the pitch offset is below
                // -5. The flag is cleared first, so later taps stay silent.
                if (pitchCorrectionViewModel.getPitchOffset() < -5
                        && pitchCorrectionViewModel.shouldShowEffectTip()) {
                    pitchCorrectionViewModel.setShowEffectTip(false);
                    ToastHelper.showWithDuration(requireActivity(), ViewUtils.getString(R.string.ai_effect_not_best), 1);
                }
            }
        }
        // Runs for every click, including clicks that match none of the branches.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Moves progress 10 down, stopping at 0. For example, 1000 becomes 990: the offset is saved as
     * -10 and the label reads forward by 10 ms. Adjust event code 1 reports it.
     */
    private void decreaseVoiceOffset() {
        int wrappedNewProgress = Math.max(0,
                ViewUtils.getValueOrDefault(viewModel.getOffsetProgress(), 0) - 10);
        // The offset is written to the view model and to preferences before the LiveData progress
        // changes, so observers of the progress see an offset that already matches.
        viewModel.setVoiceOffset(wrappedNewProgress - 1000);
        PreferenceStore.getInstance().putInt("record_audio_offset", viewModel.getVoiceOffset());
        viewModel.getOffsetProgress().setValue(wrappedNewProgress);
        updateOffsetText();
        viewModel.getAdjustEvent().setValue(new Pair<>(1, ""));
    }

    /**
     * Mirror of decreaseVoiceOffset: progress rises by 10 and stops at 2000, so the offset ranges
     * from -1000 to +1000 ms. It reports adjust event code 2.
     */
    private void increaseVoiceOffset() {
        int wrappedNewProgress = Math.min(2000,
                ViewUtils.getValueOrDefault(viewModel.getOffsetProgress(), 0) + 10);
        viewModel.setVoiceOffset(wrappedNewProgress - 1000);
        PreferenceStore.getInstance().putInt("record_audio_offset", viewModel.getVoiceOffset());
        viewModel.getOffsetProgress().setValue(wrappedNewProgress);
        updateOffsetText();
        viewModel.getAdjustEvent().setValue(new Pair<>(2, ""));
    }

    /**
     * The label shows the distance from 1000 in ms, forward below 1000 and backward above it.
     * Exactly 1000 shows the plain "move voice" text. The progress bar mirrors the raw value from
     * 0 to 2000.
     */
    private void updateOffsetText() {
        // A missing progress value is read as 0, which would show as forward by 1000 ms.
        Integer curProgress = ViewUtils.getValueOrDefault(viewModel.getOffsetProgress(), 0);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (curProgress < 1000) {
            stringBuilder.append(ResourceProvider.getInstance().getString(R.string.voice_forward));
            stringBuilder.append(String.valueOf(1000 - curProgress));
            stringBuilder.append(ResourceProvider.getInstance().getString(R.string.ms));
            TextView offsetTv = volumeBinding != null ? volumeBinding.offsetTv : null;
            if (offsetTv != null) {
                offsetTv.setText(stringBuilder);
            }
        } else if (curProgress > 1000) {
            stringBuilder.append(ResourceProvider.getInstance().getString(R.string.voice_backward));
            stringBuilder.append(String.valueOf(curProgress - 1000));
            stringBuilder.append(ResourceProvider.getInstance().getString(R.string.ms));
            TextView offsetTv = volumeBinding != null ? volumeBinding.offsetTv : null;
            if (offsetTv != null) {
                offsetTv.setText(stringBuilder);
            }
        } else {
            TextView offsetTv = volumeBinding != null ? volumeBinding.offsetTv : null;
            if (offsetTv != null) {
                offsetTv.setText(ViewUtils.getText(R.string.move_voice));
            }
        }
        if (volumeBinding != null) {
            volumeBinding.moveVoiceProgress.setProgress(curProgress);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            dialog.hide();
        }
        dialog = null;
        // Unregistering here stops onEvent from touching view bindings after the view is gone.
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onEvent(EventBus.EventMessage eventMessage) {
        // Only event 10104 is handled. It rereads VIP status from the current user and pushes it
        // to the model and to the effect view, if that view was inflated.
        if (eventMessage.what == 10104
                && effectBinding != null) {
            viewModel.setVip(UserManager.getInstance().getCurrentUser().isVip());
            SongAdjustEffectBinding songAdjustEffectBinding = effectBinding;
            songAdjustEffectBinding.soundEffectView.setVip(viewModel.isVip());
        }
    }

    /**
     * Values are applied only when the drag ends (onStopTrackingTouch), so dragging itself sends
     * no events.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * On release, the slider position is divided by 1000 to give a volume. Adjust event code 3
     * (voice) or 4 (accompaniment) is sent, with 1 if the volume went up and 0 otherwise.
     */
    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == volumeBinding.voiceVolumeSeekBar) {
            float newProgress = seekBar.getProgress() / 1000.0f;
            // The direction is found before clamping. For example, dragging from 0.5 down to 0.05
            // gives "not raised", and 0.2 is stored.
            boolean isRaised = newProgress > viewModel.getHumanVolume();
            if (newProgress < 0.2f) {
                newProgress = 0.2f;
            }
            viewModel.setHumanVolume(newProgress);
            viewModel.getAdjustEvent().setValue(new Pair<>(3, isRaised ? 1 : 0));
            // The limit toast appears only when the slider is exactly at 0. The stored volume is
            // still 0.2, while the slider thumb stays at 0.
            if (seekBar.getProgress() == 0) {
                ToastHelper.show(seekBar.getContext(), HSingApplication.getResString(R.string.volume_limite));
            }
        } else if (seekBar == volumeBinding.accompanyVolumeSeekBar) {
            float newProgress = seekBar.getProgress() / 1000.0f;
            boolean isRaised = newProgress > viewModel.getMusicVolume();
            // Accompaniment has no lower limit, so 0 is stored as silence.
            viewModel.setMusicVolume(seekBar.getProgress() / 1000.0f);
            viewModel.getAdjustEvent().setValue(new Pair<>(4, isRaised ? 1 : 0));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    /**
     * Stores the chosen index, updates the picker's level display, and sends adjust event code 5.
     */
    @Override
    public void onEffectValueChanged(int effectIndex, boolean b) {
        viewModel.setSoundEffect(effectIndex);
        effectBinding.soundEffectView.setLevel(effectIndex);
        viewModel.getAdjustEvent().setValue(new Pair<>(5, ""));
    }

    public static final class Factory {
        /**
         * Only "type" and "from" are stored, so a fragment built here reads songMid as 0 from
         * Bundle.getInt's default.
         */
        public final SongAdjustFragment create(int type, int from) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putInt("from", from);
            SongAdjustFragment fragment = new SongAdjustFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        private Factory() {
        }
    }

    static {
        factory = new Factory();
    }
}
