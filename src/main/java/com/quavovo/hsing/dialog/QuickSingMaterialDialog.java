/*
 * Hosts a template list inside a dialog pinned to the bottom of the screen. The constructor
 * captures a template id and a preview flag. onCreateView inflates the layout, and
 * onActivityCreated puts a TemplateFragment built from those two values into the layout's frame
 * and rounds the root's top corners. onStart then resizes and places the hosting dialog window.
 */
package com.quavovo.hsing.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hou.ev.R;
import com.quavovo.hsing.fragment.BasicFragment;
import com.quavovo.hsing.ui.recorded.TemplateFragment;

import hh.ViewUtils;

import app.databinding.QuickSingMaterialBinding;

import app.util.ViewBackgroundHelper;

/**
 * 对话框中，显示模板列表页
 */
public final class QuickSingMaterialDialog extends BasicFragment {
    /**
     * Both values are fixed at construction and passed unchanged to TemplateFragment.newInstance
     * when the child fragment is added.
     */
    private final int templateId;
    private final boolean isPreview;
    private QuickSingMaterialBinding binding;

    public QuickSingMaterialDialog(int templateId, boolean isPreview) {
        this.templateId = templateId;
        this.isPreview = isPreview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child fragment manager ties the TemplateFragment to this fragment's lifecycle;
        // commit schedules the add rather than running it at once.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        TemplateFragment fragment = TemplateFragment.Companion.newInstance(templateId, isPreview);
        fragment.setTabIndex(0);
        transaction.add(R.id.frame_layout, fragment, "TemplateFragment");
        transaction.commit();

        // binding is already set here because the fragment lifecycle runs onCreateView before
        // onActivityCreated; only the two top corners get a 15dp radius, so the edge that meets
        // the bottom of the screen stays square.
        ViewBackgroundHelper.builder
                .from(binding.getRoot())
                .color(Color.parseColor("#F20B0C19"), 0)
                .corners(ViewUtils.dp(15), ViewUtils.dp(15), 0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_quick_sing_material, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each step fetches getDialog() again and checks it and its window for null, so onStart
        // changes nothing when there is no dialog window. Width fills the screen and height comes
        // from dpHeight(211).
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
                // getAttributes returns the window's params object; the gravity and dim changes
                // below are applied when setAttributes hands it back.
                params = window.getAttributes();
            }
        }
        if (params != null) {
            // Bottom gravity plus a zero dim amount anchors the sheet to the lower edge and leaves
            // the content behind it undimmed.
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
}
