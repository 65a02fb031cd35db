package com.quavovo.hsing.ui.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hou.ev.R;
import com.quavovo.hsing.fragment.BasicLazyLoadFragment;
import com.quavovo.hsing.ui.community.model.NewsInfo;

import java.util.Collections;

import app.event.EventBus;
import community.CommunityManager;
import news.GrapsingMsgAdapter;

/** The popular moments page of the community tab: the hot moments, in the moments list. */
public class PopularNewsMainFragment extends BasicLazyLoadFragment {
    /** The page's name, which the list's refresh events carry. */
    private static final String FROM = "热门";
    private static final NewsInfo HOT_MOMENTS = new NewsInfo("FeedMoment.getHotMoments", Collections.emptyMap());

    @Override
    protected void onFirstVisible() {
        if (getChildFragmentManager().findFragmentById(R.id.container) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, FollowedNewsFragment.newInstance(HOT_MOMENTS, FROM, 0)).commitNow();
        }
    }

    /** Loads the page again. */
    public void refresh() {
        GrapsingMsgAdapter.RefreshEvent event = GrapsingMsgAdapter.buildRefreshEvent(HOT_MOMENTS);
        event.setSource(FROM);
        EventBus.getInstance().post(event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_community_hot, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The main screen asks for a reload when the popular segment is chosen again; an earlier main
        // screen's last ask, which the manager still holds, is not this page's.
        boolean[] held = {CommunityManager.INSTANCE.getPopularRefresh().getValue() != null};
        CommunityManager.INSTANCE.getPopularRefresh().observe(getViewLifecycleOwner(), unit -> {
            if (held[0]) {
                held[0] = false;
            } else {
                refresh();
            }
        });
    }
}
