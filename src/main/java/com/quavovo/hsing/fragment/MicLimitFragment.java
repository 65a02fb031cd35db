package com.quavovo.hsing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.hou.ev.R;

/**
 * Who can take the mic: everyone or only the room's VIPs and admins. The hosting screen asks
 * whether the choice was changed before it leaves.
 */
public class MicLimitFragment extends Fragment {
    private RadioGroup group;
    private int initialChoice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        group = new RadioGroup(requireContext());
        RadioButton all = new RadioButton(requireContext());
        all.setId(R.id.kroom_mic_all);
        all.setText(R.string.all_mic);
        RadioButton vip = new RadioButton(requireContext());
        vip.setId(R.id.kroom_mic_vip);
        vip.setText(R.string.kroom_mic_vip_only);
        group.addView(all);
        group.addView(vip);
        group.check(R.id.kroom_mic_all);
        initialChoice = group.getCheckedRadioButtonId();
        return group;
    }

    public boolean isModified() {
        return group != null && group.getCheckedRadioButtonId() != initialChoice;
    }
}
