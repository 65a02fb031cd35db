/*
 * Full-screen dialog fragment for searching songs to sing. The toolbar search key, the menu
 * action, a picked suggestion word and the list's load-more hook all call performSearch, which
 * sends a paged request through SongSearchApi with this fragment as the callback. onResult parses
 * the reply, appends the songs to the shared list, marks songs that are already downloaded or
 * downloading, and then refreshes the adapter or shows the empty view. The page counter and the
 * songs list are shared between performSearch and onResult. searchController must exist before any
 * search runs, so onActivityCreated builds it before wiring the toolbar, the views and the
 * adapter.
 */
package com.quavovo.hsing.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BasicActivity;
import com.quavovo.hsing.activity.FeedbackMusicActivity;
import com.quavovo.hsing.adapter.SongLibraryAdapter;
import com.quavovo.hsing.fragment.BasicFragment;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.views.LoadingTextView;
import com.quavovo.hsing.views.NoDataView2;
import com.quavovo.hsing.views.ToastHelper;

import session.SessionManager;

import handler.HandlerManager;

import listener.LoadMoreListener;

import net.HttpClient;
import fq.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import search.SearchCategory;
import search.SearchPagerAdapter;

import app.util.Analytics;
import app.util.KeyboardUtils;
import app.util.ResourceProvider;
import tools.SongDownloadManager;
import tools.SongSearchApi;
import app.util.StatusBarUtils;
import app.util.ToolbarHelper;

public class SearchQuickSingDialog extends BasicFragment implements View.OnClickListener, HttpClient.ApiCallback,
        LoadMoreListener {

    private Toolbar toolbar;
    private EditText searchEdit;
    private NoDataView2 noDataView;
    private RecyclerView recyclerView;
    private LoadingTextView loadingView;

    /**
     * Number of the next page to request. performSearch sends the current value and then
     * increments it, so right after the first request of a new search it is 1.
     */
    private int page = 0;
    /**
     * Set from the size of the latest page: true only when that page held at least 20 songs.
     */
    private boolean hasMore;
    private SearchPagerAdapter searchController;
    private SongLibraryAdapter songAdapter;
    /**
     * Backing list handed to the adapter by reference. onResult clears it for the first page and
     * appends to it for later pages, and each change must be followed by a notify call.
     */
    private ArrayList<Song> songs = new ArrayList<Song>();

    /**
     *  设置自定义的toolbar
     */
    private void setupToolbar() {
        toolbar = (Toolbar) getView().findViewById(R.id.real_tool_bar);
        toolbar.setBackgroundColor(HSingApplication.getColorById(R.color.transparent));
        toolbar.findViewById(R.id.tool_bar_line);
        // The click listener given here closes the dialog, and the returned edit text is kept so
        // its query can be read.
        searchEdit = ToolbarHelper.setupSearchToolbar(toolbar, (BasicActivity) getActivity(), new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(true);
                }
                // Returning false lets the editor's default action handling still run after the
                // search starts.
                return false;
            }
        });
        searchEdit.setHint(R.string.search_song_or_singer);
        // Opens the soft keyboard at once, so the user can type a query without tapping the box.
        KeyboardUtils.showKeyboard(searchEdit);
    }

    /**
     *  当搜索词选中时  直接刷新搜索结果
     *
     * @param itemData 搜索词
     */
    private void onSearchTextPicked(Object itemData) {
        // The picked item is cast to String, so the suggestion callback must pass text. The edit
        // text is filled first because performSearch reads its query from it.
        if (null != searchEdit) searchEdit.setText((String)itemData);
        performSearch(true);
    }

    /**
     *  搜索框文字与关键词长度一致时  移动光标到末尾位置
     *
     * @param keyword 需要移动光标位置的词
     */
    private void moveCursorToEnd(final String keyword) {
        // Moves the cursor only when the box text has exactly the keyword's length. For example, "
        // abc " gives the trimmed keyword "abc" of length 3 against a text length of 5, so the
        // cursor is left where it is.
        if (null != searchEdit.getText() && searchEdit.getText().length() > 0
                && searchEdit.getText().length() == keyword.length()) {
            searchEdit.setSelection(keyword.length());
        }
    }

    /**
     *  设置 list适配器
     */
    private void setupAdapter() {
        songAdapter = new SongLibraryAdapter(getActivity(), songs, 25);
        songAdapter.setSourceType(5);
        songAdapter.initItemTypes();
        // Starts the adapter in load-more mode until onResult receives a page shorter than 20
        // songs.
        songAdapter.setHasMore(true);
        songAdapter.setLoadMoreListener(this);
        recyclerView.setAdapter(songAdapter);
    }

    /**
     * 根据edittext文字内容 执行搜索
     * @param reset 是否重置分页
     */
    private void performSearch(final boolean reset) {
        String searchString = searchEdit.getText().toString().trim();
        // An empty or whitespace-only query shows a tip and sends no request, and page is left
        // unchanged.
        if (searchString.equals("")) {
            ToastHelper.showToast(getContext(),
                    null,
                    null,
                    R.string.input_singer_tips);
            return;
        }
        //分页重置  清除结果
        if (reset) {
            // Page 0 is sent next, after which page becomes 1, and that value is what makes
            // onResult replace the previous songs.
            page = 0;
            searchController.clearContainer(R.id.fl_search);
        }
        if (null != loadingView) loadingView.startLoading();
        // With no network the spinner stops and the empty view is shown. page is not incremented,
        // so a retry asks for the same page.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (null != loadingView) loadingView.stopLoading();
            if (null != noDataView) noDataView.setVisibility(View.VISIBLE);
            return;
        }
        // Post-increment: the request carries the old value, for example 0 for a new search, and
        // page is already 1 before the reply arrives.
        SongSearchApi.searchSongs(page++, searchString, this);
        recordSearchKeyword(searchString);
    }

    /**
     * 记录用户搜索词
     * @param keyword 本次 搜索关键词
     */
    private void recordSearchKeyword(final String keyword) {
        searchController.setKeyword(keyword);
        KeyboardUtils.hideKeyboard(searchEdit);
        // The cursor move is posted 50 ms later on the main handler, after the keyword has gone to
        // searchController and the keyboard has been hidden.
        HandlerManager.getInstance().getMainHandler().postDelayed(() -> moveCursorToEnd(keyword), 50);
    }

    /**
     *  设置页面无数据
     */
    private void showNoData() {
        noDataView.setVisibility(View.VISIBLE);

        noDataView.setNoDataText(ResourceProvider.getInstance().getString(R.string.no_data_search_for_song));
        noDataView.showEmpty();
    }

    //布局初始化
    private void initView()
    {
        noDataView = (NoDataView2) getView().findViewById(R.id.noDataView);
        // Clicks on the empty view reach onClick, which can open the feedback screen for the
        // current query.
        noDataView.setOnClickListener(this);

        loadingView = (LoadingTextView) getView().findViewById(R.id.loading_text);
        loadingView.setImageSrc(R.drawable.loading2);

        // init recycler statuses
        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
        LinearLayoutManager lLayout = new LinearLayoutManager(getContext());
        lLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lLayout);
        recyclerView.setHasFixedSize(true);
        // Item animations are turned off, so the full-list refresh in onResult redraws without
        // animation.
        recyclerView.setItemAnimator(null);
    }

    /**
     * 搜索结果回调
     */
    @Override
    public void onResult(int requestType, String result, int errorCode, final Object extraInfo) {
        // Replies that arrive when the host activity is gone or finishing, or after detach, are
        // dropped before any view is touched.
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }
        if (loadingView != null) loadingView.stopLoading();
        if (noDataView != null) noDataView.setVisibility(View.GONE);
        // page was incremented when the request was sent, so a value of 1 means this reply answers
        // page 0 of a new search, and the old songs are replaced rather than added to.
        if (page == 1) songs.clear();
        if (result != null) {
            ArrayList<Song> result_songs = SongSearchApi.parseSongs(result, false);
            // The analytics event records the keyword passed back as extraInfo and the parsed
            // count, which is 0 when parsing gives null.
            HashMap<String, Object> eventMap = new HashMap<>();
            eventMap.put("chorusSearchKeyWord", extraInfo);
            eventMap.put("chorusSearchResultCount", result_songs == null ? 0 : result_songs.size());
            Analytics.trackEvent("SearchChorusPage_search_click", eventMap);
            if (result_songs != null) {
                // A full page is taken to be 20 songs. Twenty or more keeps load-more on, and
                // fewer turns it off; for example, 12 results end paging.
                if (result_songs.size() < 20) {
                    hasMore = false;
                } else {
                    hasMore = true;
                }
                songs.addAll(result_songs);
                songAdapter.setHasMore(hasMore);

                List<Song> downloadSongs = SessionManager.getInstance().getSongs(false);
                ArrayList<Song> downloadDownloadingSongs = SongDownloadManager.getInstance().getDownloadingSongs();
                // Download state is recomputed over every song in the list, not only the new page,
                // and only when the downloaded list is non-null.
                if (downloadSongs != null) {
                    for (Song song : songs) {
                        //遍历搜索结果
                        //在已下载中 有相同歌曲id  则置为 已下载状态
                        for (Song downloadedSong : downloadSongs) {
                            if (song.getSongId() == downloadedSong.getSongId()) {
                                song.setDownloadState(1);
                                break;
                            }
                        }
                        //在下载中 有相同歌曲id  则置为 下载中状态并同步进度
                        for (Song downloadedSong : downloadDownloadingSongs) {
                            if (song.getSongId() == downloadedSong.getSongId()) {
                                song.setDownloadState(2);
                                song.setDownloadProgress(downloadedSong.getDownloadProgress());
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Runs whether or not the reply had a body, so a null or empty reply to a new search shows
        // the no-data view.
        if (songs.isEmpty()) {
            showNoData();
        }
        songAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Built first because performSearch and recordSearchKeyword use it. It manages the
        // fl_search container for the quick-sing category and passes picked words back to
        // onSearchTextPicked.
        searchController = new SearchPagerAdapter(getChildFragmentManager(), SearchCategory.QUICK_SING);
        searchController.setActiveContainer(R.id.fl_search);
        searchController.setKeywordCallback(itemData -> onSearchTextPicked(itemData));

        setupToolbar();
        // initView must run before setupAdapter, which attaches the adapter to the recycler view
        // found here.
        initView();
        setupAdapter();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Only a click reported with the no-data root layout id opens the feedback screen, which
        // receives the trimmed query text as its keyword.
        if (v.getId() == R.id.no_data_root_layout) {
            Intent intent = new Intent(getActivity(), FeedbackMusicActivity.class);
            intent.putExtra(FeedbackMusicActivity.EXTRA_KEYWORD, searchEdit.getText().toString().trim());
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        setStyle(STYLE_NORMAL, R.style.NoTitleBar);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds a search action that is always shown in the bar with its label; selecting it runs a
        // fresh search.
        MenuItem searchMenuItem = menu.add(0, R.id.search_id, 0, ResourceProvider.getInstance().getString(R.string.search));
        MenuItemCompat.setShowAsAction(searchMenuItem,
                MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.dialog_search_quick_sing, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter created in onActivityCreated.
        songAdapter.release();
    }

    @Override
    public void onLoadMore() {
        // Load-more keeps the current page counter and query, so the next page is requested and
        // its songs are appended.
        performSearch(false);
    }

    @SensorsDataInstrumented
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search_id) performSearch(true);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        // Returns false even after running a search, so the item is not reported as consumed.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, applying the dialog window setup and the status bar mode with
        // true.
        ToolbarHelper.setDialogWindow(getDialog().getWindow());
        StatusBarUtils.setStatusBarMode(getDialog().getWindow(), true);
    }
}
