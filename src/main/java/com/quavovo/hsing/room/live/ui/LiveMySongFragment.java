/*
 * Shows the live room's own playlist, with a play/stop button and play and remove actions on each
 * row. It takes LiveSongViewModel from the live-room view-model store and observes the song list,
 * playlist updates, playing state and song count with the view's lifecycle. Taps become playSong,
 * pause, playAll or removeSong calls on that model. The fragment keeps no playlist state of its
 * own and only mirrors the model into the adapter and the button.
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
import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.fragment.BasicFragment;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.views.ToastHelper;

import app.databinding.FragmentLiveMySongBinding;

import java.util.List;

import adapter.LiveSongAdapter;

import app.coroutines.ViewModelStoreHolder;

import live.entry.LiveRoomService;

import kotlin.Unit;

import viewmodel.LiveSongViewModel;

import app.util.ViewBackgroundHelper;
import app.util.DimenUtils;

public class LiveMySongFragment extends BasicFragment implements View.OnClickListener {
    private LiveSongViewModel viewModel;
    private FragmentLiveMySongBinding binding;
    private LiveSongAdapter songAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off dialog mode so the fragment draws inside its container like a plain fragment.
        setShowsDialog(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_my_song, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first because it creates songAdapter, which every observer callback
        // uses.
        initView();
        observeViewModel();
        binding.setLifecycleOwner(this);
        binding.setClickListener(this);
    }

    private void observeViewModel() {
        // Same holder and class as LiveHotSongFragment, so both work on one model instance; with
        // no holder nothing is observed and play clicks are only tracked.
        ViewModelStoreHolder holder = LiveRoomService.Companion.getInstance().getViewModelStoreOwner();
        if (holder != null) {
            viewModel = new ViewModelProvider(holder).get(LiveSongViewModel.class);
            // Bound to getViewLifecycleOwner, so each observer is removed when the view is
            // destroyed rather than living on with the fragment.
            viewModel.getSongList().observe(getViewLifecycleOwner(), this::onSongListChanged);
            viewModel.getPlaylistUpdates().observe(getViewLifecycleOwner(), this::onPlaylistUpdated);
            viewModel.getPlayingState().observe(getViewLifecycleOwner(), this::onPlayingChanged);
            viewModel.getSongCount().observe(getViewLifecycleOwner(), this::onSongCountChanged);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tvPlay) {
            if (viewModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Three cases: if playing, pause; if stopped with a current song, resume that song; if
            // stopped with none, play the whole list, or show a toast when the list is empty.
            boolean playing = viewModel.getPlayingState().getValue();
            Song currentSong = viewModel.getCurrentSong().getValue();
            if (playing) {
                // 暂停
                viewModel.pause();
            } else {
                if (currentSong != null) {
                    viewModel.playSong(currentSong, true);
                } else {
                    List<Song> songList = viewModel.getSongList().getValue();
                    if (songList.isEmpty()) {
                        ToastHelper.showMessage(getActivity(), HSingApplication.getAppString(R.string.play_list_empty));
                    } else {
                        viewModel.playAll();
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onSongListChanged(List<Song> songList) {
        songAdapter.setData(songList);
        // An empty list hides the play button and shows the no-data text set in initView.
        if (songList.isEmpty()) {
            binding.playButton.setVisibility(View.GONE);
            binding.songListView.showNoData();
        } else {
            binding.playButton.setVisibility(View.VISIBLE);
            binding.songListView.hideNoData();
        }
    }

    private void onPlaylistUpdated(Object update) {
        // Uses only the fact that an update arrived; the payload is ignored.
        songAdapter.refreshPlaylist();
    }

    private void onPlayingChanged(Boolean playerState) {
        //播放按钮
        if (playerState) {
            binding.playButton.setText(HSingApplication.getAppString(R.string.stop_play));
        } else {
            binding.playButton.setText(HSingApplication.getAppString(R.string.start_play));
        }
        // Rebinds every row on each play/stop change, not only the button.
        songAdapter.notifyDataSetChanged();
    }

    private void onSongCountChanged(Integer count) {
        // The count value is ignored; a change only triggers the same playlist refresh as an
        // update.
        songAdapter.refreshPlaylist();
    }

    private Unit onCancelClicked(View v, Song song) {
        // The adapter passes the clicked view, and only the ivCancel view removes the song; other
        // views reported here do nothing.
        if (v.getId() == R.id.ivCancel) {
            // 直接删除
            viewModel.removeSong(song);
        }
        return null;
    }

    private Unit onItemPlayClicked(Song song) {
        viewModel.playSong(song, true);
        return null;
    }

    private void initView() {
        binding.songListView.setNoDataText(R.string.song_list_empty);
        ViewBackgroundHelper.of(binding.playButton)
                .solid(
                        Color.WHITE,
                        DimenUtils.dpToPx(13.0F),
                        DimenUtils.dpToPx(1.0F),
                        HSingApplication.getAppColor(R.color.color_fc3a3a)
                );

        binding.songRecyclerView.setHasFixedSize(true);
        // With no item animator, changes and refreshes to the list apply without animation.
        binding.songRecyclerView.setItemAnimator(null);
        songAdapter = new LiveSongAdapter();
        // The adapter's callbacks are wrapped in lambdas that forward the row's song to the
        // handlers above.
        songAdapter.setOnCancelClickListener((v, item) -> onCancelClicked(v, item));
        songAdapter.setOnPlayClickListener(item -> onItemPlayClicked(item));
        binding.songRecyclerView.setAdapter(songAdapter);


    }
}
