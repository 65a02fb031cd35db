/*
 * Hosts the song-picking page of a live room: a search bar on top and an AccompanyFragment
 * embedded below as a child, opened with source type 6. A click on the search entry opens a
 * SearchSongFragment dialog, and a one-second lock blocks repeat taps. Song events 6153 and 6154
 * from EventBus are passed to a LiveSongViewModel taken from the live-room view-model store. The
 * fragment subscribes in onActivityCreated and unsubscribes in onDestroyView, so events are
 * handled only while its view exists.
 */
package com.quavovo.hsing.room.live.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.activity.SearchSongFragment;
import com.quavovo.hsing.fragment.AccompanyFragment;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.views.ToastHelper;

import app.event.EventBus;

import app.databinding.FragmentLiveRoomHotSongBinding;

import app.coroutines.ViewModelStoreHolder;

import live.entry.LiveRoomService;

import viewmodel.LiveSongViewModel;

import app.util.ViewBackgroundHelper;
import app.util.DimenUtils;

@Deprecated
public class LiveHotSongFragment extends Fragment implements View.OnClickListener, EventBus.EventListener {
    /**
     * Null when LiveRoomService exposes no view-model store; onEvent then drops the song, though
     * the toast for 6153 still shows.
     */
    private LiveSongViewModel viewModel;
    /**
     * Created on the first search click and reused afterwards, so repeated clicks show the same
     * dialog instance.
     */
    private SearchSongFragment searchFragment;
    private FragmentLiveRoomHotSongBinding binding;
    /**
     * Cleared on each handled click and set back by resetClickRunnable one second later; while
     * false, clicks are only tracked.
     */
    private boolean clickEnabled = true;

    // 防止重复点击，延时后恢复
    Runnable resetClickRunnable = () -> enableClick();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_room_hot_song, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Routes layout clicks to onClick; this needs the binding that onCreateView has already
        // inflated.
        binding.setClickListener(this);
        ViewModelStoreHolder holder = LiveRoomService.Companion.getInstance().getViewModelStoreOwner();
        if (holder != null) {
            // Asks the live-room store rather than this fragment, so every caller that asks the
            // same holder for LiveSongViewModel gets the one instance.
            viewModel = new ViewModelProvider(holder).get(LiveSongViewModel.class);
        }
        initView();
        // Matched by the unsubscribe in onDestroyView; without that, the bus would keep calling a
        // fragment whose view is gone.
        EventBus.getInstance().subscribe(this, 6153, 6154);
    }

    private void initView() {
        ViewBackgroundHelper.of(binding.searchBar)
                .solid(Color.parseColor("#FFF0F0F0"), DimenUtils.dpToPx(16.0F));
        Bundle arg = new Bundle();
        arg.putInt("extra_from_type", 6);
        Fragment accompanyFragment = new AccompanyFragment();
        accompanyFragment.setArguments(arg);

        // After recreation the child manager restores the earlier AccompanyFragment itself; this
        // check stops a second one from being stacked in the container, and the newly built
        // instance is then just dropped.
        if (getChildFragmentManager().findFragmentById(binding.fragmentContainer.getId()) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(binding.fragmentContainer.getId(), accompanyFragment)
                    .commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().unsubscribe(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (!clickEnabled) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The lock is taken before the id check, so any click, not only the search one, starts the
        // one-second lock.
        clickEnabled = false;
        if (v.getId() == R.id.tv_kroom_search_songlist) {
            // 搜索歌曲
            if (searchFragment == null){
                searchFragment = new SearchSongFragment();
            }
            // Set again on each show because the instance is reused.
            searchFragment.setFromType(6);
            searchFragment.show(getChildFragmentManager(), "SearchSongFragment");
        }
        // Example: two taps 300 ms apart; the second finds clickEnabled false and returns after
        // tracking, while a tap after 1000 ms is handled again.
        getView().postDelayed(resetClickRunnable, 1000);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onEvent(EventBus.EventMessage message) {
        int code = message.what;
        switch (code) {
            case 6153:
            case 6154:
                // Both codes carry a Song in data; the cast fails if some other type is posted
                // with these codes.
                Song song = (Song) message.data;
                // The flag is true only for 6153; 6154 adds the song with false and shows no
                // toast.
                if (viewModel != null) viewModel.addSong(song, code == 6153);
                if (message.what == 6153)
                    ToastHelper.showToast(getActivity(), R.string.already_add);
                break;
        }
    }


    private void enableClick() {
        clickEnabled = true;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
