package com.quavovo.hsing.room.shared.gamematch;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.hou.ev.R;

/**
 * Asks how a room game opens: in a small window over the room, or as its match page. The choice
 * goes to the listener.
 */
public class GameMatchModeDialog extends DialogFragment {

    /** Hears the choice: true for the small window over the room. */
    public interface OnModeSelectListener {
        void onModeSelected(boolean isNeedFloatWindow);
    }

    private OnModeSelectListener onModeSelectListener;

    public void setOnModeSelectListener(OnModeSelectListener listener) {
        this.onModeSelectListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] modes = {getString(R.string.game_match_float_window), getString(R.string.game_match_full_page)};
        return new AlertDialog.Builder(requireContext())
                .setItems(modes, (dialog, which) -> {
                    if (onModeSelectListener != null) {
                        onModeSelectListener.onModeSelected(which == 0);
                    }
                })
                .create();
    }
}
