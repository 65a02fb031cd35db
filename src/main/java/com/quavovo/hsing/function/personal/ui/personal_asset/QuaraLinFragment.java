package com.quavovo.hsing.function.personal.ui.personal_asset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hou.ev.R;

/** The personal asset page, the main screen's last tab, for the user whose uid it is given. */
public class QuaraLinFragment extends Hilt_QuaraLinFragment {
    private static final String KEY_UID = "uid";

    public static QuaraLinFragment newInstance(int uid) {
        QuaraLinFragment fragment = new QuaraLinFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_UID, uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_assets, container, false);
    }
}
