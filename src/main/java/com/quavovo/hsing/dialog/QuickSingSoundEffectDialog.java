/*
 * Shows the quick-sing sound controls in a bottom dialog: a voice offset stepper, volume and mix
 * seek bars, and an effect view. Every value lives in a QuickSingViewModel shared through the
 * activity. Each user change writes the new value into that model and then posts a (code, value)
 * Pair to its action LiveData for observers to apply. onActivityCreated fetches the model,
 * registers for EventBus code 10104 and builds the views, and onDestroyView unregisters. The
 * offset is saved in PreferenceStore under record_audio_offset and shown on a 0 to 2000 bar whose
 * midpoint 1000 means no shift.
 */
package com.quavovo.hsing.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.fragment.BasicFragment;
import com.quavovo.hsing.ui.recorded.QuickSingViewModel;
import com.quavovo.hsing.views.MVEditSoundEffectView;
import com.quavovo.hsing.views.ToastHelper;
import com.quavovo.hsing.views.ConfirmDialog;

import app.event.EventBus;

import app.databinding.QuickSingSoundEffectBinding;

import kotlin.Pair;

import app.util.PreferenceStore;
import app.util.UserManager;
import app.util.ResourceProvider;
import app.util.ViewBackgroundHelper;

import hh.ViewUtils;
import kotlin.ranges.RangesKt;

/**
 * 对话框中，显示混响和音量控制
 */
public final class QuickSingSoundEffectDialog extends BasicFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, EventBus.EventListener, MVEditSoundEffectView.SoundEffectChangeListener {

    private QuickSingSoundEffectBinding binding;

    private ConfirmDialog dialog;
    private QuickSingViewModel viewModel;

    /**
     * Lowers bar progress by 10, clamped at 0, and derives the signed offset as progress minus
     * 1000; e.g. progress 5 becomes 0 and the offset -1000. The preference is written first, then
     * the LiveData that updateOffsetLabel reads, and only after that is action code 1 posted.
     */
    private void stepBackward() {
        int progress = ViewUtils.getValueOrDefault(viewModel.getOffsetLiveData(), 0);
        progress = RangesKt.coerceAtLeast(progress - 10, 0);

        viewModel.setOffset(progress - 1000);
        PreferenceStore.getInstance().put("record_audio_offset", viewModel.getOffset());
        viewModel.getOffsetLiveData().setValue(progress);
        updateOffsetLabel();
        viewModel.getActionLiveData().setValue(new Pair<>(1, ""));
    }

    /**
     * Mirror of stepBackward: raises progress by 10, capped at 2000, so 1995 becomes 2000 and the
     * offset +1000; it then posts action code 2.
     */
    private void stepForward() {
        int mProgress = ViewUtils.getValueOrDefault(viewModel.getOffsetLiveData(), 0);
        mProgress = RangesKt.coerceAtMost(mProgress + 10, 2000);

        viewModel.setOffset(mProgress - 1000);
        PreferenceStore.getInstance().put("record_audio_offset", viewModel.getOffset());
        viewModel.getOffsetLiveData().setValue(mProgress);
        updateOffsetLabel();
        viewModel.getActionLiveData().setValue(new Pair<>(2, ""));
    }

    private void bindEffectView() {
        // Hands the effect view the current enabled flag and effect data, with this fragment as
        // listener so onEffectValueChanged receives its changes.
        binding.soundEffectView.initEffect(viewModel.isEffectEnabled(), viewModel.getEffectData(), this);
        // remove background
        binding.soundEffectView.setBackgroundDrawable(null);
    }

    private void setupSeekBars() {
        binding.setClickListener(this);

        // Restores the saved signed offset, 0 when nothing is stored; e.g. a stored -250 gives bar
        // progress 750 on the next line.
        viewModel.setOffset(PreferenceStore.getInstance().getInt("record_audio_offset", 0));
        // the offset bar is centered at 1000
        viewModel.getOffsetLiveData().setValue(viewModel.getOffset() + 1000);
        // Volume and mix ratio are fractions scaled by 1000 into seek-bar progress, and the int
        // cast truncates: 0.7555 becomes 755.
        binding.sbVolume.setProgress((int) (1000 * viewModel.getVolume()));
        binding.sbMix.setProgress((int) (1000 * viewModel.getMixRatio()));

        // Listeners are attached after the initial setProgress calls; onProgressChanged and
        // onStartTrackingTouch are empty, so a bar change counts only when the user lifts the
        // finger.
        binding.sbVolume.setOnSeekBarChangeListener(this);
        binding.sbMix.setOnSeekBarChangeListener(this);
        updateOffsetLabel();
    }

    private void updateOffsetLabel() {
        // Below 1000 the label is the voice_forward string plus the distance to 1000 and the ms
        // string, and above 1000 it is voice_backward plus the excess; exactly 1000 shows
        // move_voice. For example, progress 1250 gives voice_backward, 250, ms, and the progress
        // bar shows the same value.
        Integer curProgress = ViewUtils.getValueOrDefault(viewModel.getOffsetLiveData(), 0);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (curProgress < 1000) {
            stringBuilder.append(ResourceProvider.getInstance().getString(R.string.voice_forward));
            stringBuilder.append(String.valueOf(1000 - curProgress));
            stringBuilder.append(ResourceProvider.getInstance().getString(R.string.ms));
            binding.tvOffset.setText(stringBuilder);
        } else if (curProgress > 1000) {
            stringBuilder.append(ResourceProvider.getInstance().getString(R.string.voice_backward));
            stringBuilder.append(String.valueOf(curProgress - 1000));
            stringBuilder.append(ResourceProvider.getInstance().getString(R.string.ms));
            binding.tvOffset.setText(stringBuilder);
        } else {
            binding.tvOffset.setText(ViewUtils.getString(R.string.move_voice));
        }
        binding.pbOffset.setProgress(curProgress);
    }

    private void initViews() {
        // Only the top corners get a 15dp radius, matching a sheet that sits on the bottom edge.
        ViewBackgroundHelper.builder
                .from(binding.getRoot())
                .color(Color.parseColor("#F20B0C19"), 0)
                .corners(ViewUtils.dp(15), ViewUtils.dp(15), 0, 0);
        setupSeekBars();
        bindEffectView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so this dialog shares the model and its action LiveData with the
        // other fragments of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(QuickSingViewModel.class);

        // Registration for code 10104 is undone in onDestroyView, and onEvent filters on the same
        // code.
        EventBus.getDefault().register(this, 10104);
        initViews();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the two step buttons change state; every click, handled or not, is passed to the
        // analytics tracker.
        if (v.equals(binding.btnForward)) {
            stepForward();
        } else if (v.equals(binding.btnBackward)) {
            stepBackward();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_quick_sing_sound_effect, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides any ConfirmDialog still held and drops the reference, then unregisters so no event
        // reaches this fragment after its view is gone.
        if (dialog != null) {
            dialog.hide();
        }
        dialog = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEvent(EventBus.EventMessage message) {
        if (message.what == 10104) {
            if (binding.soundEffectView != null) {
                // Refreshes the VIP flag from the current user, then passes the model's
                // isEffectEnabled result to the effect view.
                viewModel.setVip(UserManager.getInstance().getUserInfo().isVip());
                if (binding.soundEffectView != null) {
                    binding.soundEffectView.setVip(viewModel.isEffectEnabled());
                }
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same window setup as the template dialog: full width, height from dpHeight(211),
        // transparent background, bottom gravity and no dim. Each step is skipped when there is no
        // dialog or window.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewUtils.dpHeight(211));
            }
        }

        Dialog dialog1 = getDialog();
        if (dialog1 != null) {
            Window window = dialog1.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        Dialog dialog2 = getDialog();
        WindowManager.LayoutParams params = null;
        if (dialog2 != null) {
            Window window = dialog2.getWindow();
            if (window != null) {
                params = window.getAttributes();
            }
        }
        if (params != null) {
            params.gravity = Gravity.BOTTOM;
        }
        if (params != null) {
            params.dimAmount = 0.0f;
        }
        Dialog dialog3 = getDialog();
        Window window = dialog3 != null ? dialog3.getWindow() : null;
        if (window != null) {
            window.setAttributes(params);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.equals(binding.sbVolume)) {
            // apply is 1 when the new fraction is above the stored volume, else 0, and it is
            // compared before clamping. This path never stores less than 0.2: progress 100 gives
            // 0.1, which is saved as 0.2. Dragging to 0 also shows the volume_limite toast.
            int apply = seekBar.getProgress() / 1000f > viewModel.getVolume() ? 1 : 0;
            float value = seekBar.getProgress() / 1000f;
            if (value < 0.2f) {
                value = 0.2f;
            }
            viewModel.setVolume(value);
            viewModel.getActionLiveData().setValue(new Pair<>(3, apply));
            if (seekBar.getProgress() == 0) {
                ToastHelper.show(seekBar.getContext(), HSingApplication.getResString(R.string.volume_limite));
            }
        } else if (seekBar.equals(binding.sbMix)) {
            // The mix ratio takes the raw fraction with no lower bound and posts action 4 with the
            // same increase flag.
            int apply = seekBar.getProgress() / 1000f > viewModel.getMixRatio() ? 1 : 0;
            viewModel.setMixRatio(seekBar.getProgress() / 1000f);
            viewModel.getActionLiveData().setValue(new Pair<>(4, apply));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    @Override
    public void onEffectValueChanged(int value, boolean fromUser) {
        // Stores the level in the model and echoes it to the effect view, then posts action 5 so
        // observers apply it.
        viewModel.setEffectValue(value);
        binding.soundEffectView.setLevel(value);
        viewModel.getActionLiveData().setValue(new Pair<>(5, ""));
    }
}
