/*
 * Shows a small centered pitch-correction result dialog whose score and label come from a
 * PitchCorrectionViewModel scoped to the host activity. onCreate picks a no-title style,
 * onCreateView inflates the data-binding layout into binding, and onActivityCreated, which runs
 * after it, fetches the view model and calls initView, which needs both fields set. onStart sizes,
 * centers and dims the window, and onResume applies window and status-bar setup each time the
 * dialog resumes.
 */
package com.quavovo.hsing.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.fragment.BasicFragment;
import com.quavovo.hsing.mvvm.viewmodels.PitchCorrectionViewModel;
import com.quavovo.hsing.views.ScoreNumView;

import hh.ViewUtils;

import app.databinding.PitchNewCorrectionBinding;

import app.util.ToolbarHelper;
import app.util.StatusBarUtils;
import app.util.ViewBackgroundHelper;

public final class PitchNewCorrectionDialog extends BasicFragment {
    /**
     * Set in onCreateView; each read goes through a null check that throws
     * UninitializedPropertyAccessException naming mBinding.
     */
    private PitchNewCorrectionBinding binding;
    /**
     * Set in onActivityCreated from the activity-scoped provider.
     */
    private PitchCorrectionViewModel viewModel;

    @SensorsDataInstrumented
    private static final void dismissOnClick(final PitchNewCorrectionDialog dialog, View view) {
        dialog.dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private final void initView() {
        ViewBackgroundHelper.Builder helper = ViewBackgroundHelper.builder;
        PitchNewCorrectionBinding currentBinding = binding;
        PitchNewCorrectionBinding boundBinding = null;
        if (currentBinding == null) {
            // The throw means the following null assignment never takes effect; running initView
            // before onCreateView would fail here.
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            currentBinding = null;
        }

        LinearLayout layout = currentBinding.layout;
        Intrinsics.checkNotNullExpressionValue(layout, "mBinding.layout");
        // Gives the root layout a rounded fill through ViewBackgroundHelper, radius from
        // dpToPxPrecise(7.67).
        helper.with(layout).setRoundedColor(Color.parseColor("#31254D"), ViewUtils.dpToPxPrecise(7.67));
        currentBinding = binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            currentBinding = null;
        }

        // Each tap on the close button dismisses the dialog through dismissOnClick.
        currentBinding.closeButton.setOnClickListener((view) -> {
            dismissOnClick(this, view);
        });


        currentBinding = binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            currentBinding = null;
        }

        ScoreNumView scoreView = currentBinding.scoreView;
        PitchCorrectionViewModel model = viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mModel");
            model = null;
        }

        // The shown score is the base score plus the AI bonus, e.g. 78 + 6 shows 84.
        int baseScore = model.getScoreInfo().getScore();
        model = viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mModel");
            model = null;
        }

        scoreView.setScore(baseScore + model.getAiScoreBonus(), ViewUtils.dpToPx(21), ViewUtils.dpToPx(6));
        model = viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mModel");
            model = null;
        }

        // A positive bonus switches the label to R.string.score_after_ai; zero or a negative bonus
        // keeps R.string.sing_score2, e.g. base 78 with bonus 0 shows 78 under sing_score2.
        if (model.getAiScoreBonus() > 0) {
            currentBinding = binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                boundBinding = currentBinding;
            }

            boundBinding.scoreLabel.setText(ViewUtils.getString(R.string.score_after_ai));
        } else {
            currentBinding = binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                boundBinding = currentBinding;
            }

            boundBinding.scoreLabel.setText(ViewUtils.getString(R.string.sing_score2));
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity);
        // A provider keyed on the activity returns the instance already held for that activity, so
        // data stored in it by other users of the same activity is visible here.
        viewModel = viewModelProvider.get(PitchCorrectionViewModel.class);

        this.initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
        // Style and theme must be set in onCreate, before the dialog is created.
        this.setStyle(STYLE_NO_TITLE, R.style.RoomRedEnvelopeDialogImmersion);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflated without attaching to container, then returned as the fragment's root view.
        ViewDataBinding viewBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_pitch_new_correction, container, false);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(\n               \u2026      false\n            )");
        binding = (PitchNewCorrectionBinding) viewBinding;
        PitchNewCorrectionBinding currentBinding = binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            currentBinding = null;
        }

        View root = currentBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "mBinding.root");
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = this.getDialog();
        // checkNotNull throws a NullPointerException if there is no dialog, so this assumes the
        // fragment is showing as a dialog.
        Intrinsics.checkNotNull(dialog);
        ToolbarHelper.setupWindow(dialog.getWindow());
        dialog = this.getDialog();
        Intrinsics.checkNotNull(dialog);
        StatusBarUtils.setStatusBarMode(dialog.getWindow(), true);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        // A lighter dim than NewRemindDialog's 0.7.
        params.dimAmount = 0.4F;
        // The dim-behind flag is required for the 0.4 dim amount to show.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND | params.flags;
        DisplayMetrics display = new DisplayMetrics();
        Activity act = this.getActivity();

        // With no window or activity the method returns early, leaving size, gravity and the
        // outside-touch setting unapplied.
        if (act == null) {
            return;
        }

        act.getWindowManager().getDefaultDisplay().getMetrics(display);
        // Fixed 250dp width converted with dpToPx; height wraps the inflated layout.
        params.width = ViewUtils.dpToPx(250);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        Dialog currentDialog = this.getDialog();
        Intrinsics.checkNotNull(currentDialog);
        // Tapping outside the window cancels the dialog, alongside the close button.
        currentDialog.setCanceledOnTouchOutside(true);
    }

}
