package com.quavovo.hsing.ui.harmony.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.hou.ev.R;

/** The guide shown once on a work page: how to sing a harmony over a work. A tap closes it. */
public class HarmonyGuideDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fr_harmony_guide, container, false);
        root.setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }
}
