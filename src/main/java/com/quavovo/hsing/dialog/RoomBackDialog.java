/*
 * Shows an undimmed banner at the top of the screen whose text is the room_back_content string
 * formatted with a room name from the arguments. onCreateView inflates and binds the layout and
 * gives the banner its background. onActivityCreated reads the rname and rid arguments, fills the
 * text, wires the banner click and stretches the window to full width. onStart lets touches
 * outside the banner pass through to the window behind it.
 */
package com.quavovo.hsing.dialog;

import android.app.Dialog;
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

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.fragment.BasicFragment;

import hh.ViewUtils;

import app.databinding.RoomBackBinding;

import app.util.StringFormatter;
import app.util.ViewBackgroundHelper;

public final class RoomBackDialog extends BasicFragment {
    private RoomBackBinding binding;
    /**
     * Filled from the rname argument; with no arguments it stays null and the format call receives
     * null.
     */
    private String roomName;
    private Integer roomId;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window is null-checked at each step, so with no dialog window only the text and
        // click setup below take effect.
        Window window = null;
        Dialog dialog = getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
        }
        if (window != null) {
            window.setGravity(Gravity.TOP);
        }
        if (window != null) {
            window.setDimAmount(0.0f);
        }
        if (window != null) {
            window.setBackgroundDrawable(null);
        }
        roomName = getArguments() != null ? getArguments().getString("rname") : null;
        roomId = getArguments() != null ? getArguments().getInt("rid", 0) : null;
        binding.tvContent.setText(StringFormatter.format(ViewUtils.getString(R.string.room_back_content), roomName));
        binding.flRoomBack.setOnClickListener(v -> {
            onCloseClick(v);
        });
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, with height sized to
            // the content.
            layoutParams.width = -1;
        }
        if (layoutParams != null) {
            layoutParams.height = -2;
        }
        if (window != null) {
            window.setAttributes(layoutParams);
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_room_back, null);
        // DataBindingUtil.bind attaches the generated binding to the view already inflated with no
        // parent; the cast expects layout_room_back to be the layout RoomBackBinding was generated
        // for.
        binding = (RoomBackBinding) DataBindingUtil.bind(view);

        ViewBackgroundHelper.builder
                .from(binding.flRoomBack)
                .color(ViewUtils.getColor(R.color.black_80), ViewUtils.dp(0));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // let touches outside the dialog reach the window behind it
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            }
        }
    }
}
