package com.quavovo.hsing.ui.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.fragment.BasicLazyLoadFragment;
import com.quavovo.hsing.model.MySong;
import com.quavovo.hsing.model.UserItem;
import com.quavovo.hsing.ui.community.model.NewsInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import JNI.pack.ProtoInterface;
import app.community.FollowedNewsMainViewModel;
import app.event.EventBus;
import binding.RequestResult;
import community.CommunityManager;
import news.GrapsingMsgAdapter;
import task.PublishRequest;

/** The followed moments page of the community tab: the main screen hands it the work just uploaded or the moment just forwarded. */
public class FollowedNewsMainFragment extends BasicLazyLoadFragment {
    /** The page's name for its feed list. */
    private static final String FROM = "关注页";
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
            viewModel.getFocusResult().observe(this, this::showFeed);
        }
        viewModel.focusHaveData(true);
        viewModel.getCommRecomLive();
        viewModel.getCommRecomParty();
    }

    /** The followed users' works and moments: listed (loaded again) when the feed has items, else the empty view. */
    private void showFeed(RequestResult<Boolean> result) {
        View view = getView();
        if (view == null || !result.isSuccess()) {
            return;
        }
        boolean hasData = Boolean.TRUE.equals(result.getData());
        view.findViewById(R.id.empty).setVisibility(hasData ? View.GONE : View.VISIBLE);
        if (!hasData) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "all");
        params.put("is_friend", "0");
        NewsInfo feeds = new NewsInfo("Community.getFocusFeeds", params);
        if (getChildFragmentManager().findFragmentById(R.id.fl_followed_news) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_followed_news, FollowedNewsFragment.newInstance(feeds, FROM, 0)).commitNow();
        } else {
            GrapsingMsgAdapter.RefreshEvent event = GrapsingMsgAdapter.buildRefreshEvent(feeds);
            event.setSource(FROM);
            EventBus.getInstance().post(event);
        }
    }

    /**
     * A work was uploaded (its extras): the page loads again to show it. The friends invited to its
     * chorus ("extra_share_users") are each sent an invitation once the work is published.
     */
    public void uploadWork(Bundle extras) {
        refresh();
        ArrayList<UserItem> invited = extras == null ? null : (ArrayList<UserItem>) extras.getSerializable("extra_share_users");
        if (invited == null || invited.isEmpty()) {
            return;
        }
        EventBus.getInstance().register(new EventBus.EventListener() {
            @Override
            public void onEvent(EventBus.EventMessage message) {
                EventBus.getInstance().unregister(this);
                if (!message.success || !(message.extra instanceof MySong)) {
                    return;
                }
                String text = HSingApplication.getContext().getString(R.string.invite_chorus_message, ((MySong) message.extra).SongName);
                for (UserItem friend : invited) {
                    ProtoInterface.getInstance().getCallbackDispatcher().sendMessage(HSingApplication.getInstance().uid, 0,
                            friend.uid, 35, text, 0, null, friend.nick, new JSONObject());
                }
            }
        }, PublishRequest.EVENT_PUBLISH_END);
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
