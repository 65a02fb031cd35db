/*
 * Shows listeners either for the current user's songs (mode 1) or for one song (mode 2), chosen by
 * the "from_activity" extra, and pages them through ListenerManager with a cursor that starts at
 * 0. onCreate registers with EventBus and ListenerManager, reads the intent, builds the matching
 * adapter and requests the first page. The loaded and error callbacks read the isLoadMore field
 * set when the request went out, cut the list to three rows for non-VIP users and save the
 * returned cursor for the next onLoadMore or retry tap. In mode 1 a notification banner and
 * PushAwardViewModel add an award flow that runs through refreshNotifyBanner, onResume and
 * updateAwardView.
 */
package com.quavovo.hsing.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tracking.EventTracker;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.ListenerItem;
import com.quavovo.hsing.model.PushAwardResult;
import com.quavovo.hsing.views.LoadingDialog;
import com.quavovo.hsing.views.NoDataView2;
import com.quavovo.hsing.views.ToastHelper;

import dl.ListenerCallbacks;
import listener.LoadMoreListener;

import fq.NetworkUtils;

import app.event.EventBus;

import app.databinding.ListWithEmptyBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.util.ActivityLauncher;
import app.util.Analytics;
import app.util.ApiConfig;
import app.util.DimenUtils;
import app.util.ListenerManager;
import app.util.PushAwardViewModel;
import app.util.ResourceProvider;
import app.util.SideDialogHelper;
import util.BaseItemDecoration;
import app.util.StatEvents;
import app.util.StringFormatter;
import app.util.ToolbarHelper;
import app.util.UserManager;

import app.adapter.MyListenersAdapter;
import app.adapter.SongListenersAdapter;

public class ListenersActivity extends BasicActivity implements View.OnClickListener, ListenerCallbacks, ListenerManager.StatEvent, LoadMoreListener, EventBus.EventListener {
    /**
     * Data-binding handle set in onCreate; refreshNotifyBanner, updateAwardView and onResume reach
     * the notification banner views through it.
     */
    private ListWithEmptyBinding binding;


    /**
     * Created only in mode 1 by initFromIntent, so it stays null in mode 2.
     */
    private PushAwardViewModel viewModel;
    /**
     * Created in initFromIntent for mode 1, or on first resume in onResume for other modes; read
     * by refreshNotifyBanner, onNotifyButtonClick and onResume.
     */
    private SideDialogHelper notifyHelper;
    /**
     * The banner shows only when notifyHelper reports notifications enabled. When it shows, it is
     * mutually exclusive with the reward dialog. Called from initFromIntent in mode 1 and again on
     * every 10772 event in that mode.
     */
    private void refreshNotifyBanner() {
        // A false result hides the banner and also skips the reward text, the button handler and
        // the award observer set up below.
        boolean enabled = notifyHelper.needStartupTask();

        if (!enabled) {
            binding.notifyBannerLayout.setVisibility(View.GONE);
            return;
        }

        String raw = viewModel.getOpenReward();
        // raw is formatted into after_open_notify_can_get and wrapped in a font tag so
        // Html.fromHtml renders it in color; highlight is only appended to the text when raw is
        // not empty.
        String content = String.format(HSingApplication.getResString(R.string.after_open_notify_can_get), raw);
        String highlight = String.format(Locale.getDefault(), "<font color='#4A76FF'>%s</font>", content);
        String finalText;
        // 根据是否有 reward 区分文案
        if (TextUtils.isEmpty(raw)) {
            finalText = HSingApplication.getResString(R.string.turn_on_notification_permission_check_visitors);
            binding.openNotifyButton.setText(HSingApplication.getResString(R.string.to_open_notify));

        } else {
            finalText = HSingApplication.getResString(R.string.turn_on_notification_permission_check_audience) + highlight;
            binding.openNotifyButton.setText(HSingApplication.getResString(R.string.open_to_get_rewards));
        }

        binding.notifyTipText.setText(Html.fromHtml(finalText));
        // The handler uses statTracker, which exists only in mode 1, the only mode that reaches
        // this method.
        binding.openNotifyButton.setOnClickListener(this::onNotifyButtonClick);

        // When the dialog shows, the banner stays gone, so updateAwardView ignores later award
        // results because it requires a visible banner.
        if (viewModel.isShowDialog()) {
            // 隐藏横幅并弹出通知奖励对话框
            binding.notifyBannerLayout.setVisibility(View.GONE);
            notifyHelper.showNotifyDialog(11, "", 0);
        } else {
            // 显示开启通知横幅
            binding.notifyBannerLayout.setVisibility(View.VISIBLE);

        }
        // 观察奖励变化，弹出领取对话框
        viewModel.getAwardResult().observe(this, result -> updateAwardView(result));


    }
    /**
     * Created in initView and set to null in onDestroy, which is why showLoading and hideLoading
     * check for null.
     */
    private LoadingDialog loadingDialog;
    private NoDataView2 noDataView;
    private Button openVipButton;
    private LinearLayout openVipTipLayout;
    /**
     * Shown together with openVipTipLayout for non-VIP users and hidden for VIP users.
     */
    private View maskView;
    private RecyclerView listenerListRv;
    private TextView totalListenersTv;
    private TextView todayListenersTv;
    /**
     * 入口标记，1表示是我的听众列表；2表示是歌曲的听众列表
     * 如果是歌曲的听众列表，则需要有一个歌曲id参数
     */
    private int fromActivity;
    // 歌曲的id
    private int songId;
    private MyListenersAdapter myListenersAdapter;
    private SongListenersAdapter songListenersAdapter;
    /**
     * Handed to MyListenersAdapter in setupMyListenersList and changed in place by
     * onMyListenersLoaded before notifyDataSetChanged.
     */
    private ArrayList<ListenerItem> myListeners;
    private ArrayList<ListenerItem> songListeners;
    /**
     * Cursor returned with the last loaded mode 1 page; 0 requests the first page and any other
     * value the next one.
     */
    private long myCursor = 0L;
    /**
     * Mode 2 cursor, sent together with songId to requestSongListeners.
     */
    private long songCursor = 0L;
    private EventTracker statTracker;
    /**
     * Set by loadMyListeners and loadSongListeners when a request goes out (true for a nonzero
     * cursor) and read by the loaded callbacks to tell a first page from a follow-up page.
     */
    private boolean isLoadMore;
    /**
     * Read once in loadInitialData; non-VIP users get the mask, the VIP tip and at most three rows
     * with loading more turned off.
     */
    private boolean isVip;

    /**
     * Must run after initFromIntent, because loadInitialData switches on fromActivity.
     */
    private void initData() {
        loadInitialData();
    }

    private void loadMyListeners(long cursor) {
        // cursor 为 0L 表示首次加载，非 0L 表示加载更多
        isLoadMore = (cursor != 0L);

        // Offline, no request is sent; the toast and the no-network view are shown and isLoadMore
        // keeps the value just set.
        if (NetworkUtils.isConnected()) {
            noDataView.hide();
            showLoading();
            if (isLoadMore) {//请求听众访问后续的数据
                // Only follow-up pages pass the cursor; the first page uses a separate call with
                // no cursor.
                ListenerManager.getInstance().requestMyListeners(cursor);
            } else { //请求听众访问首页数据
                ListenerManager.getInstance().requestMyListenersFirstPage();
            }
        } else {
            ToastHelper.showToast(HSingApplication.getAppContext(), R.string.net_is_invalid_tip);
            noDataView.showNoNetwork();
        }
    }

    /**
     * Mode 2 counterpart: the same call serves first and later pages, with cursor 0 for the first,
     * and noDataView is not hidden before loading.
     */
    private void loadSongListeners(long cursor) {
        isLoadMore = (cursor != 0L);
        if (NetworkUtils.isConnected()) {
            showLoading();
            ListenerManager.getInstance().requestSongListeners(songId, cursor);
        } else {
            noDataView.showNoNetwork();
            ToastHelper.showToast(HSingApplication.getAppContext(), R.string.net_is_invalid_tip);
        }
    }

    /**
     * Mode 1 is the default when the extra is missing; any value other than 1 or 2 sets no title
     * and falls through the switches in loadInitialData, onClick and onLoadMore.
     */
    private void initFromIntent() {
        Intent intent = getIntent();
        fromActivity = intent.getIntExtra("from_activity", 1);
        if (fromActivity == 1) {
            ToolbarHelper.setToolbarTitle(getToolbar(), this, R.string.listener_of_my_song, backClickListener);
            // viewModel and notifyHelper must exist before refreshNotifyBanner, which reads both;
            // statTracker is later used by the banner button.
            viewModel = new ViewModelProvider(this).get(PushAwardViewModel.class);
            if (notifyHelper == null) {
                notifyHelper = new SideDialogHelper(this);
            }
            statTracker = new EventTracker();
            refreshNotifyBanner();
        } else if (fromActivity == 2) {
            // song_id defaults to 0 when the extra is missing.
            songId = intent.getIntExtra("song_id", 0);
            ToolbarHelper.setToolbarTitle(getToolbar(), this, R.string.listener_of_this_song, backClickListener);
        }
        ToolbarHelper.setStatusBarColor(this, HSingApplication.getResColor(R.color.transparent));
    }

    private void setClickListeners() {
        // openVipButton comes from initView, so this must run after it.
        openVipButton.setOnClickListener(this);
    }

    private void loadInitialData() {
        // Read before the adapter is built, since the setup methods and the loaded callbacks
        // branch on it.
        isVip = UserManager.getInstance().getUserInfo().isVip();

        switch (fromActivity) {
            case 1:
                setupMyListenersList();
                loadMyListeners(0L);
                break;
            case 2:
                setupSongListenersList();
                loadSongListeners(0L);
                break;
            default:
                break;
        }
    }

    private void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    private void initView() {
        // Looks up the views by id; must run before initData, which uses these fields.
        TextView textView = findViewById(R.id.tv_become_vip_tip);
        textView.setText(ResourceProvider.getInstance().getText(R.string.become_vip_tip));
        loadingDialog = new LoadingDialog(this);
        noDataView = (NoDataView2) findViewById(R.id.no_data_view);
        noDataView.setOnClickListener(this);
        todayListenersTv = (TextView) findViewById(R.id.today_listeners_tv);
        totalListenersTv = (TextView) findViewById(R.id.total_listeners_tv);
        listenerListRv = (RecyclerView) findViewById(R.id.listener_list_rv);
        openVipButton = (Button) findViewById(R.id.open_vip_btn);
        openVipButton.setText(ResourceProvider.getInstance().getText(R.string.open_vip));
        openVipTipLayout = (LinearLayout) findViewById(R.id.open_vip_tip_llayout);
        maskView = findViewById(R.id.mask);
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds a fresh list and adapter for mode 1 and routes item clicks and load-more to this
     * activity; the VIP flag decides whether the tip and mask cover the list.
     */
    private void setupMyListenersList() {
        myListeners = new ArrayList<>();
        myListenersAdapter = new MyListenersAdapter(this, myListeners);
        myListenersAdapter.setOnItemClickListener(this);
        myListenersAdapter.setOnLoadMoreListener(this);
        if (isVip) {
            openVipTipLayout.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        } else {
            openVipTipLayout.setVisibility(View.VISIBLE);
            maskView.setVisibility(View.VISIBLE);
        }
        listenerListRv.setLayoutManager(new LinearLayoutManager(this));
        listenerListRv.setItemAnimator(null);
        listenerListRv.setHasFixedSize(true);
        listenerListRv.setAdapter(myListenersAdapter);
    }

    /**
     * Same setup as mode 1 with the song adapter, plus scrollbars that never fade and a spacing
     * decoration.
     */
    private void setupSongListenersList() {
        songListeners = new ArrayList<>();
        songListenersAdapter = new SongListenersAdapter(this, songListeners);
        songListenersAdapter.setOnItemClickListener(this);
        songListenersAdapter.setOnLoadMoreListener(this);
        if (isVip) {
            openVipTipLayout.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        } else {
            openVipTipLayout.setVisibility(View.VISIBLE);
            maskView.setVisibility(View.VISIBLE);
        }
        listenerListRv.setScrollbarFadingEnabled(false);
        listenerListRv.setLayoutManager(new LinearLayoutManager(this));
        listenerListRv.setItemAnimator(null);
        listenerListRv.setHasFixedSize(true);
        listenerListRv.setAdapter(songListenersAdapter);
        listenerListRv.addItemDecoration(new BaseItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int dividerNum = 3;
                // Example: a screen width of 1080 px with dp2px(104.67f) returning 314 gives (1080
                // - 942) / 6 = 23, so each item gets 23 px on both sides and three items plus six
                // gaps fill 1080 px; integer division drops any remainder.
                int left = (DimenUtils.getScreenWidth() - DimenUtils.dp2px(104.67f) * dividerNum) / (dividerNum * 2);
                int right = left;
                outRect.set(left, 0, right, 0);
            }
        });
    }

    @Override
    public void onItemClick(int id, int position) {
        // Only clicks on total_rlayout react; position indexes the list of the current mode and
        // must lie within it, and both modes send the same analytics event.
        if (id == R.id.total_rlayout) {
            if (fromActivity == 1) {
                Intent intent = new Intent(this, UserSpaceActivity.class);
                intent.putExtra("uid", Integer.valueOf(myListeners.get(position).getUid()));
                ActivityLauncher.start(this, intent);
                HashMap<String, String> map = new HashMap<>();
                map.put("click_content", "最近听众-点击头像跳个人页");
                Analytics.trackEvent(map);
            } else {
                Intent intent = new Intent(this, UserSpaceActivity.class);
                intent.putExtra("uid", Integer.valueOf(songListeners.get(position).getUid()));
                ActivityLauncher.start(this, intent);
                HashMap<String, String> map = new HashMap<>();
                map.put("click_content", "最近听众-点击头像跳个人页");
                Analytics.trackEvent(map);
            }
        }
    }

    /**
     * These three ListenerCallbacks methods only forward their arguments, together with this
     * activity, to StatEvents.
     */
    @Override
    public void onListenersError(boolean isLoadMore, int songId, int errorCode) {
        StatEvents.reportSimpleEvent(this, isLoadMore, songId, errorCode);
    }

    @Override
    public void onListenersRefreshed(boolean srcIsSong, boolean stat, int dstSongId, int dstMyPage) {
        StatEvents.reportSwitchEvent(this, srcIsSong, stat, dstSongId, dstMyPage);
    }

    @Override
    public void onListenersUpdated(boolean srcIsSong, boolean stat, int dstSongId, int dstMyPage) {
        StatEvents.reportToggleEvent(this, srcIsSong, stat, dstSongId, dstMyPage);
    }

    /**
     * Loading is dismissed here for any failure in mode 1. While connected, a load-more failure
     * leads to a fresh first-page request. While offline, the no-network view replaces the
     * list only for a first-page failure.
     */
    @Override
    public void onMyListenersError(boolean isLoadMore, int songId, int errorCode, ArrayList<ListenerItem> list) {
        // A response can arrive after the activity started finishing; the guard drops it before
        // any view is touched.
        if (isFinishing()) {
            return;
        }
        if (fromActivity == 1) {
            hideLoading();
        }
        if (NetworkUtils.isConnected()) {
            if (isLoadMore) {
                // Passing 0 resets isLoadMore to false and requests the first page, so a failed
                // follow-up page restarts from the top instead of repeating the same cursor.
                loadMyListeners(0L);
            }
        } else {
            if (!isLoadMore) {
                noDataView.showNoNetwork();
            }
            ToastHelper.showToast(HSingApplication.getAppContext(), R.string.net_is_invalid_tip);
        }
    }

    private void updateAwardView(PushAwardResult result) {
        // Results are ignored unless the banner is visible; a result with an award shows it and
        // then hides the banner, so later results stop at this check.
        if (binding.notifyBannerLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        if (result != null && result.getAward() != null) {
            SideDialogHelper.showAward(result.getAward());
            binding.notifyBannerLayout.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onNotifyButtonClick(View view) {
        // Shows notifyHelper's dialog, then reports the click to statTracker and the Sensors
        // helper.
        notifyHelper.show();

        // 上报点击
        statTracker.report(2, 10);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onMyListenersLoaded(int todayListens, int totalListens, boolean isLoadMore, long cursor, ArrayList<ListenerItem> list) {
        if (isFinishing()) {
            return;
        }
        hideLoading();
        // The update runs only when the callback's isLoadMore is true in mode 1; the branches
        // inside read the field this.isLoadMore, set when the request went out.
        if (isLoadMore && fromActivity == 1) {
            // Counts go through StringFormatter.formatNumber and are placed into the string
            // templates with Locale.US.
            todayListenersTv.setText(String.format(Locale.US, ResourceProvider.getInstance().getText(R.string.today_listen_num_s), StringFormatter.formatNumber(todayListens)));
            totalListenersTv.setText(String.format(Locale.US, ResourceProvider.getInstance().getText(R.string.total_listen_num_s), StringFormatter.formatNumber(totalListens)));
            int size = list.size();
            // A page of 20 rows counts as full: a first page with fewer rows, such as 12, marks no
            // more data, while a follow-up page always clears that flag here.
            if (!this.isLoadMore) {
                if (size < 20) {
                    myListenersAdapter.setNoMoreData(true);
                }
            } else {
                myListenersAdapter.setNoMoreData(false);
            }
            // An empty first page shows the empty view and clears the list; an empty follow-up
            // page only turns off loading more and keeps the rows already shown.
            if (size == 0) {
                if (!this.isLoadMore) {
                    noDataView.setNoDataText(R.string.listen_song_empty);
                    noDataView.showNoData();
                    myListenersAdapter.setLoadMoreEnabled(false);
                    myListeners.clear();
                } else {
                    myListenersAdapter.setLoadMoreEnabled(false);
                }
            } else {
                noDataView.hide();
                // VIP: a first page replaces the list and a follow-up page appends to it; loading
                // more stays on only for a full page, so 20 rows enable it and 19 do not.
                if (isVip) {
                    if (!this.isLoadMore) {
                        myListeners.clear();
                    }
                    myListeners.addAll(list);
                    if (size < 20) {
                        myListenersAdapter.setLoadMoreEnabled(false);
                    } else {
                        myListenersAdapter.setLoadMoreEnabled(true);
                    }
                } else {
                    // Non-VIP: the list is rebuilt from the first min(size, 3) rows, so 20 rows
                    // become 3 and 2 rows stay 2, and loading more is off.
                    myListenersAdapter.setLoadMoreEnabled(false);
                    myListeners.clear();
                    if (size >= 3) {
                        for (int i = 0; i < 3; i++) {
                            myListeners.add(list.get(i));
                        }
                    } else {
                        for (int i = 0; i < size; i++) {
                            myListeners.add(list.get(i));
                        }
                    }
                }
            }
            myListenersAdapter.notifyDataSetChanged();
            // Saved after the list update so the next onLoadMore or retry tap continues from this
            // page.
            myCursor = cursor;
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int vId = view.getId();
        // A retry reloads with the stored cursor: 0 before any page has loaded gives the first
        // page, otherwise the next one.
        if (vId == R.id.no_data_root_layout) {
            noDataView.hide();
            switch (fromActivity) {
                case 1:
                    loadMyListeners(myCursor);
                    break;
                case 2:
                    loadSongListeners(songCursor);
                    break;
                default:
                    break;
            }
        } else if (vId == R.id.open_vip_btn) {
            // Opens the VIP page in BaseWebViewActivity and records the click in analytics.
            Intent intent = new Intent(this, BaseWebViewActivity.class);
            intent.putExtra("base_webview_url", ApiConfig.VIP_PAGE_URL);
            startActivity(intent);
            HashMap<String, String> map = new HashMap<>();
            map.put("click_content", "最近听众-点击开通会员");
            Analytics.trackEvent(map);
        }
        // Runs for every click, including ids that neither branch handles.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onSongListenersLoaded(int songId, int todayListens, int totalListens, boolean isLoadMore, long cursor, ArrayList<ListenerItem> list) {
        if (isFinishing()) {
            return;
        }
        hideLoading();
        // Mode 2 also checks the song id, so a response for a different song is dropped;
        // hideLoading has already run either way.
        if (isLoadMore && fromActivity == 2 && this.songId == songId) {
            todayListenersTv.setText(String.format(Locale.US, ResourceProvider.getInstance().getText(R.string.today_listen_num_s), StringFormatter.formatNumber(todayListens)));
            totalListenersTv.setText(String.format(Locale.US, ResourceProvider.getInstance().getText(R.string.total_listen_num_s), StringFormatter.formatNumber(totalListens)));
            int size = list.size();
            // Uses the same 20-row threshold, but here no-more-data follows the page size on every
            // page.
            if (size < 20) {
                songListenersAdapter.setNoMoreData(true);
            } else {
                songListenersAdapter.setNoMoreData(false);
            }
            // An empty first page shows the empty view without clearing songListeners; an empty
            // follow-up page changes nothing here.
            if (size == 0) {
                if (!this.isLoadMore) {
                    noDataView.setNoDataText(R.string.listen_song_empty);
                    noDataView.showNoData();
                    songListenersAdapter.setLoadMoreEnabled(false);
                }
            } else {
                noDataView.hide();
                if (isVip) {
                    if (!this.isLoadMore) {
                        songListeners.clear();
                    }
                    songListeners.addAll(list);
                    if (size < 20) {
                        songListenersAdapter.setLoadMoreEnabled(false);
                    } else {
                        songListenersAdapter.setLoadMoreEnabled(true);
                    }
                } else {
                    // Non-VIP gets the same three-row cut as mode 1.
                    songListenersAdapter.setLoadMoreEnabled(false);
                    songListeners.clear();
                    if (size >= 3) {
                        for (int i = 0; i < 3; i++) {
                            songListeners.add(list.get(i));
                        }
                    } else {
                        for (int i = 0; i < size; i++) {
                            songListeners.add(list.get(i));
                        }
                    }
                    listenerListRv.setScrollbarFadingEnabled(false);
                }
            }
            songListenersAdapter.notifyDataSetChanged();
            // Saved for the next onLoadMore or retry tap in mode 2.
            songCursor = cursor;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: binding must exist before initFromIntent calls refreshNotifyBanner, and
        // registration with ListenerManager comes before initData sends the first request.
        super.onCreate(savedInstanceState);
        EventBus.getInstance().register(this, 10772);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_listeners);
        ListenerManager.getInstance().register(this);
        initView();
        initFromIntent();
        initData();
        setClickListeners();
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations from onCreate; the dialog is dismissed and dropped, so later
        // show and hide calls do nothing.
        super.onDestroy();
        EventBus.getInstance().unregister(this);
        ListenerManager.getInstance().unregister(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onEvent(EventBus.EventMessage message) {
        // Only mode 1 reacts, since viewModel exists only there and refreshNotifyBanner reads it.
        if (message.what == 10772 && fromActivity == 1) {
            refreshNotifyBanner();
        }
    }

    /**
     * 上拉加载更多回调
     * */
    @Override
    public void onLoadMore() {
        // Continues from the cursor saved with the last loaded page of the current mode.
        switch (fromActivity) {
            case 1: // 我的听众
                loadMyListeners(myCursor);
                break;
            case 2: // 歌曲听众
                loadSongListeners(songCursor);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In mode 2 initFromIntent does not create notifyHelper, so it is made here on the first
        // resume.
        if (notifyHelper == null) {
            notifyHelper = new SideDialogHelper(this);
        }
        boolean notificationEnabled = notifyHelper.isNotificationSettingsOpened();

        // An award is requested only while the banner shows and notification settings report as
        // open; the result reaches updateAwardView through the observer set in
        // refreshNotifyBanner.
        if (binding.notifyBannerLayout.getVisibility() == View.VISIBLE && notificationEnabled) {
            viewModel.requestAward();
        }
    }

}
