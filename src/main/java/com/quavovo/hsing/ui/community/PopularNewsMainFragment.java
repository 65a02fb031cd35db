package com.quavovo.hsing.ui.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hou.ev.R;
import com.quavovo.hsing.fragment.BasicLazyLoadFragment;

/** The popular moments page of the community tab. */
public class PopularNewsMainFragment extends BasicLazyLoadFragment {

    /** Loads the page again. */
    public void refresh() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_community_hot, container, false);
    }
}
