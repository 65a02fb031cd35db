/*
 * Shows a single TextView with the get_beans_for_free string as the whole page. It keeps no state,
 * so a recreated view simply shows the text again.
 */
package com.quavovo.hsing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hou.ev.R;

/**
 * The free-beans page of the wallet: how beans are earned.
 */
public class WalletBeanFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(requireContext());
        text.setText(R.string.get_beans_for_free);
        return text;
    }
}
