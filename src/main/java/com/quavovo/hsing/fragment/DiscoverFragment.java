package com.quavovo.hsing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hou.ev.R;

/** The discover page; the main screen refreshes it when its tab is tapped again. */
public class DiscoverFragment extends BasicLazyLoadFragment {

    /** Loads the page again. */
    public void refresh() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover2, container, false);
    }
}
