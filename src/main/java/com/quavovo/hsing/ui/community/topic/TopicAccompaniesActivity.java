/*
 * Shows the songs for the topic passed in the launching intent, loading them one offset-based page
 * at a time. Requests go out through SongRequest, and replies come back asynchronously as EventBus
 * messages. onEvent hands each reply to parseSongs, which decodes the JSON, marks songs already
 * downloaded, and returns a list that is appended to songs and pushed to the adapter. onStart
 * resets the list and reloads from offset 0 each time the activity becomes visible. The adapter's
 * load-more callback asks for further pages until isEnd is set.
 */
package com.quavovo.hsing.ui.community.topic;

import session.SessionManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BasicActivity;
import com.quavovo.hsing.adapter.SongLibraryAdapter;
import com.quavovo.hsing.model.BaseResponse;
import com.quavovo.hsing.model.ChorusMusicList;
import com.quavovo.hsing.model.SingleMusicList;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.model.TopicModel;
import com.quavovo.hsing.views.HSingSwipeRefreshLayout;
import com.quavovo.hsing.views.LinearLayoutManagerWrapper;
import com.quavovo.hsing.views.LoadingDialogView;
import com.quavovo.hsing.views.NoDataView2;
import com.quavovo.hsing.views.ToastHelper;
import com.quavovo.hsing.views.LoadingDialogHelper;

import listener.LoadMoreListener;
import listener.SongClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.event.EventBus;
import accompany.AccompanyManager;

import app.util.ActivityLauncher;
import app.util.Analytics;
import app.util.ProfileSource;
import app.util.PreferenceHelper;
import util.SongRequest;
import app.util.StatusBarUtils;
import app.util.ToolbarHelper;

import com.google.gson.reflect.TypeToken;

public class TopicAccompaniesActivity extends BasicActivity implements EventBus.EventListener, LoadMoreListener {
    /**
     * Fixed at 20; it is both the request size and the amount page advances after each parsed
     * reply.
     */
    private final int pageSize;
    private RecyclerView recyclerView;
    private NoDataView2 noDataView;
    private LoadingDialogView loadingView;
    private HSingSwipeRefreshLayout swipeRefresh;
    private SongLibraryAdapter adapter;

    private List<Song> songs;
    /**
     * Holds an item offset, not a page number: it is 0, then 20, then 40 after two successful
     * replies.
     */
    private int page;
    /**
     * Set by parseSongs from each reply; once true, onLoadMore stops requesting.
     */
    private boolean isEnd;

    private int songType;
    private String kind;
    private Gson gson;
    private int sortType;
    private TopicModel topic;
    private int sourceType;
    private int filterType;

    private AccompanyManager accompanyManager;
    private int tagId;

    public TopicAccompaniesActivity() {
        pageSize = 20;
    }

    /**
     * Requires topic to be non-null, since its id is read here.
     */
    private void requestSongs() {
        SongRequest.getInstance().requestTopicSongs(page, pageSize, sortType, topic.getId());
    }

    /**
     * Reads songType, sourceType, filterType and sortType, so it must run after initHeader.
     * filterType and sortType are never assigned here, so they keep their default of 0.
     */
    private void setupAdapter() {
        songs = new ArrayList<>();
        adapter = new SongLibraryAdapter(this, songs, songType);
        adapter.setTabName("\u5176\u4ed6");
        adapter.setListType(0);
        adapter.setLoadMoreListener(this);
        adapter.setPageType(3);
        adapter.setSourceType(sourceType);
        adapter.setFilterType(filterType);
        adapter.setSortType(sortType);
        adapter.setSelectedIndex(0);
        adapter.setOnSingClickListener(new SongClickListener() {
            @Override
            public void onSongClick(Song song) {
                Map<String, Object> eventMap = new HashMap<>();
                eventMap.put("musicid", song.getSongId());
                eventMap.put("accompanyName", song.getSongName());
                Analytics.track("topicPage_SingListBoardSing_click", eventMap);
                // When a song's sing action is tapped, saves the topic text, the current time in
                // milliseconds and a flag to preferences.
                PreferenceHelper.getInstance().putString("key_topic_current", TopicAccompaniesActivity.this.topic.getTopic());
                PreferenceHelper.getInstance().putLong("key_topic_time", System.currentTimeMillis());
                PreferenceHelper.getInstance().putBoolean("key_from_topicaccompanies", true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(this));
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initHeader() {
        sourceType = 34;
        songType = 34;
        kind = getIntent().getStringExtra("kind");
        // Falls back to -1 when the intent carries no tag id.
        tagId = getIntent().getIntExtra("tagId", -1);
        ToolbarHelper.setTitleWithBackView(getToolbar(), this, R.string.topic_playlist_title).setOnClickListener(v -> onBackClick(v));
        View toolBar = getToolbar();
        toolBar.setPadding(0, 0, 0, 0);
        toolBar.setPaddingRelative(0, 0, 0, 0);
        toolBar.setBackgroundResource(R.drawable.shape_white_tlr15dp);
        // Sets a shared static source marker, which stays in place after this screen closes.
        ProfileSource.current = ProfileSource.FromSource.FROM_110000;
    }

    public static void start(TopicModel topic) {
        Intent intent = new Intent(HSingApplication.getInstance(), TopicAccompaniesActivity.class);
        intent.putExtra("topic", topic);
        ActivityLauncher.launch(HSingApplication.getInstance(), intent);
    }

    private void refresh() {
        // The loading dialog is shown only for the first page; onEvent dismisses it on any
        // incoming event.
        if (page == 0) {
            LoadingDialogHelper.show(this);
        }
        requestSongs();
    }

    /**
     * Returns null when parsing fails, otherwise a new list. dataType 3 parses a chorus list and
     * marks the end when fewer than 20 songs arrive, so 12 songs sets isEnd. Any other value
     * parses a single-song list and reads the end from getIsEnd() == 1.
     */
    public List<Song> parseSongs(String result, int dataType) {
        ArrayList<Song> tmpSongs;
        boolean end = true;
        Type type;
        SessionManager sessionManager = SessionManager.getInstance();
        // The downloaded songs are read once per reply and then matched against every parsed song.
        List<Song> downloadedSongs = sessionManager.getSongs(false);
        try {
            if (dataType != 3) {
                type = new TypeToken<BaseResponse<SingleMusicList>>() {
                }.getType();
                SingleMusicList listData = ((BaseResponse<SingleMusicList>) gson.fromJson(result, type)).getResponse_data();
                if (listData.getIsEnd() != 1) {
                    end = false;
                }
                this.isEnd = end;
                if (this.isEnd) {
                    this.adapter.setHasMore(false);
                }
                tmpSongs = SingleMusicList.toSongList(listData.getList());
            } else {
                tmpSongs = null;
                type = new TypeToken<BaseResponse<ChorusMusicList>>() {
                }.getType();
                BaseResponse<ChorusMusicList> response = (BaseResponse) gson.fromJson(result, type);
                if (response != null) {
                    tmpSongs = ChorusMusicList.toSongList(((ChorusMusicList) response.getResponse_data()).getSong());
                    if (tmpSongs.size() >= 20) {
                        end = false;
                    }
                    this.isEnd = end;
                    if (this.isEnd) {
                        this.adapter.setHasMore(false);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including a null response body, ends in a null result.
            tmpSongs = null;
        }
        if (tmpSongs == null) {
            return null;
        }
        int size = tmpSongs.size();
        int downSize = downloadedSongs.size();
        // Tags each song with dataType. A song is marked downloaded when a downloaded entry has
        // the same id and a download state of 1; the search stops at the first match.
        for (int i = 0; i < size; i++) {
            tmpSongs.get(i).setDataType(dataType);
            for (int j = 0; j < downSize; j++) {
                if (tmpSongs.get(i).getSongId() == downloadedSongs.get(j).getSongId()
                        && downloadedSongs.get(j).getDownloadState() == 1) {
                    tmpSongs.get(i).setDownloadState(1);
                    break;
                }
            }
        }
        ArrayList<Song> list = new ArrayList<>();
        list.addAll(tmpSongs);
        return list;
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the same bottom-sheet animations on exit as on entry.
        overridePendingTransition(R.anim.act_bottom2top_enter, R.anim.act_bottom_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_acompanies);
        // topic is null if the extra is missing; only the analytics call below checks for that.
        topic = (TopicModel) getIntent().getSerializableExtra("topic");
        overridePendingTransition(R.anim.act_bottom2top_enter, R.anim.act_bottom_exit);
        StatusBarUtils.setTranslucent(getWindow(), true, getResources().getColor(android.R.color.transparent));
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        noDataView = (NoDataView2) findViewById(R.id.mNoDataView2);
        loadingView = (LoadingDialogView) findViewById(R.id.mLoadingDialogView);
        swipeRefresh = (HSingSwipeRefreshLayout) findViewById(R.id.mHSingSwipeRefreshLayout);
        // Pull-to-refresh is disabled, so loading only happens from onStart, load-more, and the
        // retry tap on the no-data view.
        swipeRefresh.setEnabled(false);
        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                noDataView.hide();
                // Retrying repeats the request at the current offset, because a failed reply does
                // not advance page.
                refresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        loadingView.setVisibility(View.GONE);
        findViewById(R.id.mainView).setOnClickListener(v -> onMainViewClick(v));
        // Giving the coordinator a click listener makes it clickable, so taps on it are consumed
        // there and do not reach mainView, whose click finishes the activity.
        findViewById(R.id.coordinator).setOnClickListener(v -> onCoordinatorClick(v));
        initHeader();
        setupAdapter();
        gson = new Gson();
        // Registration happens in onCreate, so it is already in place before onStart sends the
        // first request.
        EventBus.getInstance().register(this, 9005, 9007, 6110, 6153, 6154, 9003, 9008, 10772);
        if (topic != null) {
            Map<String, Object> eventMap = new HashMap<>();
            eventMap.put("topic_id", topic.getId());
            Analytics.track("topicPage_SingListBoard_display", eventMap);
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onLoadMore() {
        // Once the last page has been seen, further load-more callbacks are ignored.
        if (!this.isEnd) {
            refresh();
        }
    }

    @SensorsDataInstrumented
    private void onMainViewClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void onCoordinatorClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every return to the foreground discards the loaded songs and starts again from offset 0.
        page = 0;
        isEnd = false;
        adapter.setHasMore(true);
        songs.clear();
        adapter.notifyDataSetChanged();
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so events arriving after destruction no longer reach this activity.
        EventBus.getInstance().unregister(this);
        if (adapter != null) {
            adapter.release();
        }
    }

    @Override
    public void onEvent(EventBus.EventMessage msg) {
        // Runs for every registered event, even ones this screen does nothing with.
        LoadingDialogHelper.dismiss();
        switch (msg.what) {
            case 6110:
                finish();
                return;
            case 6153:
            case 6154:
                Song song = (Song) msg.obj;
                if (accompanyManager != null) {
                    // 6153 calls updateSong with true and is the only code that shows the added
                    // toast; 6154 calls it with false.
                    accompanyManager.updateSong(song, msg.what == 6153);
                }
                if (msg.what != 6153) {
                    return;
                }
                ToastHelper.show(this, R.string.already_add);
                return;
            case 9003:
            case 9005:
            case 9007:
            case 10772:
                // A failed request leaves page unchanged and shows the load-failed view, which can
                // be tapped to retry.
                if (!msg.success) {
                    recyclerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    noDataView.showLoadFailed();
                    adapter.setShowEmpty(true);
                    return;
                }
                String result = (String) msg.data;
                recyclerView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
                List<Song> temp = parseSongs(result, this.sortType);
                // A response that fails to parse is shown as a load failure and does not
                // advance the offset.
                if (temp == null) {
                    recyclerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    noDataView.showLoadFailed();
                    adapter.setShowEmpty(true);
                    return;
                }
                // The offset advances by pageSize whatever number of songs actually arrived.
                page += pageSize;
                if (!(songs == null || temp == null)) {
                    songs.addAll(temp);
                } else if (temp != null) {
                    songs = temp;
                }
                // The empty view is shown only when the combined list is empty, not when just the
                // latest page is.
                if (songs == null || songs.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    noDataView.showEmpty();
                    adapter.setShowEmpty(true);
                    return;
                }
                adapter.setSongs(songs);
                adapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
