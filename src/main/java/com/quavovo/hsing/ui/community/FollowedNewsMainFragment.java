package com.quavovo.hsing.ui.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.fragment.BasicLazyLoadFragment;

import app.community.FollowedNewsMainViewModel;
import community.CommunityManager;

/** The followed moments page of the community tab: the main screen hands it the work just uploaded or the moment just forwarded. */
public class FollowedNewsMainFragment extends BasicLazyLoadFragment {
    private FollowedNewsMainViewModel viewModel;

    @Override
    protected void onFirstVisible() {
        refresh();
    }

    /** Loads the page again: whether the followed feed has items, and the live and party rooms it recommends. */
    public void refresh() {
        if (viewModel == null) {
            if (getActivity() == null) {
                return;
            }
            viewModel = new ViewModelProvider(this).get(FollowedNewsMainViewModel.class);
        }
        viewModel.focusHaveData(true);
        viewModel.getCommRecomLive();
        viewModel.getCommRecomParty();
    }

    /** A work was uploaded (its extras): the page loads again to show it. */
    public void uploadWork(Bundle extras) {
        refresh();
    }

    /** A moment was forwarded (its extras): the page loads again to show it. */
    public void forwardMoment(Bundle extras) {
        refresh();
    }

    public void scrollToTop() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_community_followed, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The main screen asks for a reload when the followed segment is chosen again; the last ask of
        // an earlier main screen, which the manager still holds, is not this page's (its first load is).
        boolean[] held = {CommunityManager.INSTANCE.getFollowedRefresh().getValue() != null};
        CommunityManager.INSTANCE.getFollowedRefresh().observe(getViewLifecycleOwner(), unit -> {
            if (held[0]) {
                held[0] = false;
            } else {
                refresh();
            }
        });
    }
}
