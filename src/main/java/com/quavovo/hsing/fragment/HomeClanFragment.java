package com.quavovo.hsing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hou.ev.R;

/** The clan page of the main screen's community tab. */
public class HomeClanFragment extends BasicLazyLoadFragment {

    public static HomeClanFragment newInstance() {
        return new HomeClanFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_home_clan, container, false);
    }
}
