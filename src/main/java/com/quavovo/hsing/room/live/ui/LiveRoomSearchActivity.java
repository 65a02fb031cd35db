/*
 * Searches live-room anchors by the text in a toolbar search field and lists the results page by
 * page. Every fresh search goes through onRefresh, which clears the list and asks the view model
 * for offset 0. The keyboard search key, the toolbar search item and swipe-to-refresh all start
 * one. The adapter calls onLoadMore for the following offsets. Replies arrive through a LiveData
 * observer in onSearchResult, which appends each page to the shared anchors list and switches
 * between the list and the empty-state view. Tapping an anchor either opens the user's space or
 * enters their room.
 */
package com.quavovo.hsing.room.live.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BasicActivity;
import com.quavovo.hsing.activity.UserSpaceActivity;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.mvvm.net.ApiResponse;
import com.quavovo.hsing.room.live.bean.LiveRoomAnchorInfo;
import com.quavovo.hsing.views.LoadingDialogView;
import com.quavovo.hsing.views.NoDataView2;

import listener.LoadMoreListener;

import app.databinding.LiveRoomSearchBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import live.recommend.AnchorAdapter;

import live.entry.LiveRoomEntry;

import live.viewmodel.LiveRoomSearchViewModel;

import app.util.ActivityLauncher;
import app.util.KeyboardUtils;
import app.util.ResourceProvider;
import app.util.ToolbarHelper;

/**
 * The activity is its own click, refresh, load-more and anchor-click listener, so every callback
 * works on the same fields below.
 */
public final class LiveRoomSearchActivity extends BasicActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, AnchorAdapter.OnAnchorClickListener {
    public static final LiveRoomSearchActivity.Companion companion = new LiveRoomSearchActivity.Companion((DefaultConstructorMarker) null);
    public static final int PAGE_SIZE = 8;
    /**
     * Created by ToolbarHelper in initSearchView; its current text is read as the keyword on every
     * search and every load-more.
     */
    private EditText searchEdit;
    private MenuItem searchMenuItem;
    /**
     * Holds the results of every page since the last refresh. The same list instance is handed to
     * the adapter, so clearing or appending here changes what the adapter holds.
     */
    private List<LiveRoomAnchorInfo> anchors;
    /**
     * Offset sent with each request: onRefresh resets it to 0 and each load-more adds 10, so
     * successive requests use 0, 10, 20.
     */
    private int pageOffset;
    /**
     * Set in initView; each read below throws an uninitialized-property exception if it is still
     * null.
     */
    private LiveRoomSearchBinding binding;
    private LiveRoomSearchViewModel viewModel;
    private AnchorAdapter adapter;

    /**
     * Adds the search field to the toolbar, sends its keyboard search key to onRefresh, styles it
     * and opens the soft keyboard so typing can start at once.
     */
    private final void initSearchView() {
        EditText editText = ToolbarHelper.addSearchEditText(this.getToolbar(), this, this.backClickListener);
        this.searchEdit = editText;
        if (editText != null) {
            editText.setOnEditorActionListener((view, actionId, keyEvent) -> onSearchEditorAction(this, view, actionId, keyEvent));
        }

        EditText edit = this.searchEdit;
        if (edit != null) {
            edit.setHint(R.string.input_uid_or_host_name);
        }

        edit = this.searchEdit;
        if (edit != null) {
            edit.setInputType(1);
        }

        edit = this.searchEdit;
        if (edit != null) {
            edit.setTextAppearance(this, R.style.search_edit_text);
        }

        edit = this.searchEdit;
        // Throws if the toolbar helper returned no field, since the keyboard cannot be shown for a
        // missing view.
        Intrinsics.checkNotNull(edit);
        KeyboardUtils.showSoftInput(edit);
    }

    /**
     * Starts a fresh search only for the search action. Returning false leaves the event
     * unconsumed, so the platform's default handling for the action still runs.
     */
    private static final boolean onSearchEditorAction(LiveRoomSearchActivity activity, TextView view, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.onRefresh();
        }
        return false;
    }

    /**
     * Inflates the layout, builds the adapter over the anchors list and attaches it, then shows
     * the empty-state view until results arrive. observeSearchResult runs last, after binding and
     * anchors exist, because onSearchResult reads both.
     */
    private final void initView() {
        LiveRoomSearchBinding viewBinding = (LiveRoomSearchBinding) DataBindingUtil.setContentView(this, R.layout.activity_live_room_search);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "setContentView(this, R.l…ctivity_live_room_search)");
        this.binding = viewBinding;
        LiveRoomSearchBinding liveRoomSearchBinding = viewBinding;
        if (liveRoomSearchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveRoomSearchBinding = null;
        }
        liveRoomSearchBinding.setClickListener(this);
        this.initSearchView();
        // The list must exist before the adapter is built, because the adapter receives this same
        // instance.
        this.anchors = new ArrayList<>();
        List<LiveRoomAnchorInfo> anchorList = this.anchors;
        Intrinsics.checkNotNull(anchorList);
        this.adapter = new AnchorAdapter(this, anchorList);
        AnchorAdapter anchorAdapter = this.adapter;
        if (anchorAdapter != null) {
            anchorAdapter.setMode(2);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        liveRoomSearchBinding = this.binding;
        if (liveRoomSearchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveRoomSearchBinding = null;
        }
        liveRoomSearchBinding.recyclerView.setLayoutManager(layoutManager);
        liveRoomSearchBinding = this.binding;
        if (liveRoomSearchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveRoomSearchBinding = null;
        }
        liveRoomSearchBinding.recyclerView.setHasFixedSize(true);
        anchorAdapter = this.adapter;
        if (anchorAdapter != null) {
            // The adapter decides when to ask for the next page and calls onLoadMore.
            anchorAdapter.setOnLoadMoreListener(this);
        }

        liveRoomSearchBinding = this.binding;
        if (liveRoomSearchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveRoomSearchBinding = null;
        }
        liveRoomSearchBinding.recyclerView.setAdapter(this.adapter);
        anchorAdapter = this.adapter;
        if (anchorAdapter != null) {
            anchorAdapter.setOnAnchorClickListener(this);
        }

        liveRoomSearchBinding = this.binding;
        if (liveRoomSearchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveRoomSearchBinding = null;
        }

        // Until a search returns, the list stays hidden and only the empty-state view shows.
        liveRoomSearchBinding.recyclerView.setVisibility(View.GONE);
        liveRoomSearchBinding = this.binding;
        if (liveRoomSearchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveRoomSearchBinding = null;
        }

        liveRoomSearchBinding.noDataView.setNoDataText(HSingApplication.getResString(R.string.no_data));
        liveRoomSearchBinding = this.binding;
        if (liveRoomSearchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveRoomSearchBinding = null;
        }

        liveRoomSearchBinding.noDataView.show();
        liveRoomSearchBinding = this.binding;
        if (liveRoomSearchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveRoomSearchBinding = null;
        }
        // Pull-to-refresh restarts the search from offset 0 through onRefresh.
        liveRoomSearchBinding.refreshLayout.setOnRefreshListener(this);
        this.observeSearchResult();
    }

    /**
     * Registers onSearchResult on the view model's result LiveData with this activity as lifecycle
     * owner, so replies are delivered only while the activity is started. When viewModel is null,
     * nothing is observed.
     */
    private final void observeSearchResult() {
        LiveRoomSearchViewModel searchViewModel = this.viewModel;
        if (searchViewModel != null) {
            LiveData liveData = searchViewModel.getSearchResult();
            if (liveData != null) {
                liveData.observe(this, (Observer<ApiResponse>) response -> onSearchResult(this, response));
            }
        }

    }

    /**
     * Handles each search reply. The loading view and refresh spinner are stopped first on every
     * path. A null reply, or one whose status carries a message, counts as a failure: rows already
     * loaded stay and the adapter marks the load-more as failed, otherwise the empty state shows.
     * Any other reply appends its data and shows the list, or the empty state if the total is
     * still zero.
     */
    private static final void onSearchResult(LiveRoomSearchActivity activity, ApiResponse it) {
        LiveRoomSearchBinding searchBinding = activity.binding;
        Integer count = null;
        if (searchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            searchBinding = null;
        }

        LoadingDialogView loadingView = searchBinding.loadingView;
        if (loadingView != null) {
            loadingView.dismiss();
        }

        searchBinding = activity.binding;
        if (searchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            searchBinding = null;
        }

        SwipeRefreshLayout refreshLayout = searchBinding.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        if (it == null) {
            List<LiveRoomAnchorInfo> list = activity.anchors;
            if (list != null) {
                count = list.size();
            }

            // Throws if anchors is null; initView creates it before the observer is registered, so
            // a reply always finds it.
            Intrinsics.checkNotNull(count);
            if (count > 0) {
                searchBinding = activity.binding;
                if (searchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    searchBinding = null;
                }

                NoDataView2 noDataView = searchBinding.noDataView;
                if (noDataView != null) {
                    noDataView.hide();
                }

                AnchorAdapter anchorAdapter = activity.adapter;
                if (anchorAdapter != null) {
                    anchorAdapter.loadMoreFail();
                }
            } else {
                searchBinding = activity.binding;
                if (searchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    searchBinding = null;
                }

                NoDataView2 noDataView = searchBinding.noDataView;
                if (noDataView != null) {
                    noDataView.show();
                }
            }
            return;
        }

        // A missing status or an empty message counts as success.
        CharSequence message = it.response_status != null ? it.response_status.message : null;
        if (message == null || message.length() == 0) {
            List<LiveRoomAnchorInfo> list = activity.anchors;
            if (list != null) {
                Object data = it.response_data;
                Intrinsics.checkNotNullExpressionValue(data, "it.response_data");
                // Appends rather than replaces, so pages accumulate; onRefresh clears the list
                // before the first request. The unchecked cast expects response_data to hold
                // anchors, and the check above throws if it is null.
                list.addAll((Collection<LiveRoomAnchorInfo>) data);
            }

            list = activity.anchors;
            if (list != null) {
                count = list.size();
            }

            Intrinsics.checkNotNull(count);
            // For example, a first page of 8 items gives a count of 8 and shows the list. An empty
            // first page gives 0 and shows the empty state instead.
            if (count > 0) {
                searchBinding = activity.binding;
                if (searchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    searchBinding = null;
                }

                searchBinding.recyclerView.setVisibility(View.VISIBLE);
                searchBinding = activity.binding;
                if (searchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    searchBinding = null;
                }

                NoDataView2 noDataView = searchBinding.noDataView;
                if (noDataView != null) {
                    noDataView.hide();
                }

                AnchorAdapter anchorAdapter = activity.adapter;
                if (anchorAdapter != null) {
                    anchorAdapter.setAnchors(activity.anchors);
                }

                // Only a non-empty page needs a redraw. An empty later page just ends the
                // loading-more state and leaves the existing rows as they are.
                if (((List<?>) it.response_data).size() > 0) {
                    anchorAdapter = activity.adapter;
                    if (anchorAdapter != null) {
                        anchorAdapter.notifyDataSetChanged();
                    }

                    anchorAdapter = activity.adapter;
                    if (anchorAdapter != null) {
                        anchorAdapter.setLoadingMore(false);
                    }
                } else {
                    anchorAdapter = activity.adapter;
                    if (anchorAdapter != null) {
                        anchorAdapter.setLoadingMore(false);
                    }
                }
            } else {
                searchBinding = activity.binding;
                if (searchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    searchBinding = null;
                }

                searchBinding.recyclerView.setVisibility(View.GONE);
                searchBinding = activity.binding;
                if (searchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    searchBinding = null;
                }

                NoDataView2 noDataView = searchBinding.noDataView;
                if (noDataView != null) {
                    noDataView.show();
                }
            }
        } else {
            // Error reply: rows already loaded stay visible and the adapter is told the load-more
            // failed; with nothing loaded, the empty state shows.
            List<LiveRoomAnchorInfo> list = activity.anchors;
            if (list != null) {
                count = list.size();
            }

            Intrinsics.checkNotNull(count);
            if (count > 0) {
                searchBinding = activity.binding;
                if (searchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    searchBinding = null;
                }

                searchBinding.recyclerView.setVisibility(View.VISIBLE);
                searchBinding = activity.binding;
                if (searchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    searchBinding = null;
                }

                NoDataView2 noDataView = searchBinding.noDataView;
                if (noDataView != null) {
                    noDataView.hide();
                }

                AnchorAdapter anchorAdapter = activity.adapter;
                if (anchorAdapter != null) {
                    anchorAdapter.loadMoreFail();
                }
            } else {
                searchBinding = activity.binding;
                if (searchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    searchBinding = null;
                }

                searchBinding.recyclerView.setVisibility(View.GONE);
                searchBinding = activity.binding;
                if (searchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    searchBinding = null;
                }

                NoDataView2 noDataView = searchBinding.noDataView;
                if (noDataView != null) {
                    noDataView.show();
                }
            }
        }

    }

    @Override
    public void openUserSpace(LiveRoomAnchorInfo item) {
        // Opens the tapped anchor's user space with the uid as an Integer extra. A missing item or
        // missing user info puts a null uid.
        Intent intent = new Intent(this, UserSpaceActivity.class);
        UserInfo userInfo;
        Integer uid;
        if (item != null && (userInfo = item.getMUserInfo()) != null) {
            uid = userInfo.uid;
        } else {
            uid = null;
        }

        intent.putExtra("uid", uid);
        ActivityLauncher.startActivity(this, intent);
    }

    @Override
    public void showUserCard(LiveRoomAnchorInfo liveRoomAnchorInfo) {
        // Enters the anchor's live room through LiveRoomEntry with that anchor's user info, or
        // null when the item or its info is missing. The other arguments are fixed.
        LiveRoomEntry.enterRoomInternal$default(LiveRoomEntry.Companion.getInstance(), liveRoomAnchorInfo != null ? liveRoomAnchorInfo.getMUserInfo() : null, 0, 6, null, false, null, 58, null);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Only reports the click to the analytics helper; no view action is taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The view model must be created before initView, because initView ends in
     * observeSearchResult, which skips registration while viewModel is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = new ViewModelProvider(this).get(LiveRoomSearchViewModel.class);
        this.initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Adds the toolbar search action, whose selection is handled in onOptionsItemSelected.
        MenuItem menuItem = menu.add(0, R.id.search_id, 0, ResourceProvider.getInstance().getString(R.string.search));
        this.searchMenuItem = menuItem;
        // 6: always show as action, with text
        MenuItemCompat.setShowAsAction(menuItem, 6);
        MenuItem item = this.searchMenuItem;
        if (item != null) {
            item.setEnabled(true);
        }

        return true;
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page, for example from offset 0 to 10 after the first reply. The
        // keyword is read again from the field, so text edited before scrolling changes the query
        // for later pages while earlier results stay in the list.
        this.pageOffset += 10;
        EditText editText = this.searchEdit;
        // String.valueOf turns an absent field into the text "null".
        String keyword = String.valueOf(editText != null ? editText.getText() : null);
        LiveRoomSearchViewModel searchViewModel = this.viewModel;
        if (searchViewModel != null) {
            searchViewModel.searchAnchor(keyword, this.pageOffset);
        }

        LiveRoomSearchBinding searchBinding = this.binding;
        if (searchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            searchBinding = null;
        }

        LoadingDialogView loadingView = searchBinding.loadingView;
        if (loadingView != null) {
            // The matching dismiss happens in onSearchResult when the reply arrives.
            loadingView.show();
        }

    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        boolean handled = true;
        if (item.getItemId() == R.id.search_id) {
            this.onRefresh();
        }

        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    @Override
    public void onRefresh() {
        this.pageOffset = 0;
        List<LiveRoomAnchorInfo> list = this.anchors;
        if (list != null) {
            list.clear();
        }

        LiveRoomSearchBinding searchBinding = this.binding;
        if (searchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            searchBinding = null;
        }

        LoadingDialogView loadingView = searchBinding.loadingView;
        if (loadingView != null) {
            loadingView.show();
        }

        EditText editText = this.searchEdit;
        Editable text;
        if (editText != null) {
            text = editText.getText();
        } else {
            text = null;
        }

        String keyword = String.valueOf(text);
        LiveRoomSearchViewModel searchViewModel = this.viewModel;
        if (searchViewModel != null) {
            searchViewModel.searchAnchor(keyword, this.pageOffset);
        }

    }

    /**
     * Carries no members; the public marker constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
