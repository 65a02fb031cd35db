/*
 * Shows the recent-visitor page: a paged list of VisitLogBO entries, today and total visit counts,
 * and a banner asking the user to enable notifications, sometimes offering a reward. Requests go
 * out through VisitRecordViewModel. Results come back through LiveData observers registered in
 * observeViewModels, which write into visitLogs, the adapter and the binding. loadMode and
 * pageOffset are set before each request and read again when the page arrives, deciding whether
 * rows are appended or replaced. Swipe refresh, retry taps, EventBus events and deferred refreshes
 * in onResume all funnel into reloadFirstPage. The banner is built by refreshPermissionBanner and
 * closed by AwardResultHandler once an award arrives.
 */
package com.quavovo.hsing.ui.personalpage;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BasicActivity;
import com.quavovo.hsing.model.VisitLogBO;
import com.quavovo.hsing.views.ToastHelper;

import listener.LoadMoreListener;

import databinding.PersonalPageRecentVisitBinding;
import app.event.EventBus;
import visitrecord.VisitLogAdapter;
import app.visitrecord.VisitRecordViewModel;

import tracking.EventTracker;

import hh.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.util.Analytics;
import app.util.PreferenceHelper;
import app.util.PushAwardViewModel;
import app.util.SideDialogHelper;
import app.util.ToolbarHelper;

public final class PersonalPageRecentVisitActivity extends BasicActivity implements
    SwipeRefreshLayout.OnRefreshListener, LoadMoreListener,
    EventBus.EventListener {

    /**
     * Kind of load the next page response belongs to: 0 for the first load from onCreate,
     * MODE_REFRESH, or MODE_LOAD_MORE.
     */
    private int loadMode;
    /**
     * Offset sent with the current page request; nextOffset is where the next load-more starts and
     * is computed when a page arrives.
     */
    private int pageOffset;
    private int nextOffset;

    @Nullable
    private VisitLogAdapter visitAdapter;
    /**
     * Set by event 3301 while paused and consumed in onResume, so a refresh asked for in the
     * background runs when the page is shown again.
     */
    private boolean pendingRefresh;
    /**
     * True between onPause and onResume; decides whether event 3301 defers a refresh.
     */
    private boolean isPaused;

    @Nullable
    private SideDialogHelper permissionHelper;

    @Nullable
    private PersonalPageRecentVisitBinding binding;

    /**
     * Read-time marker sent with every list and count request; seeded from preferences under
     * key_last_read_time with default 0, then replaced by the view model's lastTime values.
     */
    private long lastReadTime;
    /**
     * Never assigned, so it stays 0 and matches loadMode only for the initial load; that is the
     * only load that shows loadingView.
     */
    private int defaultLoadMode;
    private final int MODE_REFRESH = 1;
    private final int MODE_LOAD_MORE = 2;
    /**
     * Sent as the page size and caps how far nextOffset moves per page.
     */
    private final int pageSize = 10;

    /**
     * Passed to VisitLogAdapter and never reassigned; it is only changed in place, each time
     * followed by notifyDataSetChanged.
     */
    @NonNull
    private final List<VisitLogBO> visitLogs = new ArrayList<>();

    /**
     * Constructed with new, not taken from a ViewModelStore as awardViewModel is.
     */
    @NonNull
    private VisitRecordViewModel visitViewModel = new VisitRecordViewModel();

    /**
     * Created on the first getValue from the activity's store, default factory and default extras,
     * with a null extras producer.
     */
    @NonNull
    private final Lazy<PushAwardViewModel> awardViewModel = new ViewModelLazy<>(
        Reflection.getOrCreateKotlinClass(PushAwardViewModel.class),
        new PersonalPageRecentVisitActivity$ViewModelStoreProvider(this),
        new PersonalPageRecentVisitActivity$DefaultViewModelFactoryProvider(this),
        new PersonalPageRecentVisitActivity$CreationExtrasProvider(null, this)
    );

    private final Lazy<EventTracker> eventTracker =
        LazyKt.lazy(PersonalPageRecentVisitActivity$TrackerFactory.INSTANCE);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set first, since the setup calls below dereference it without null
        // checks.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_page_recent_visit);
        // Registers for codes 3301 and 10772; onEvent treats any other code it receives as a
        // refresh.
        EventBus.getInstance()
                .register(this, 3301, 10772);

        ToolbarHelper.setup(getToolbar(), this, HSingApplication.getResString(R.string.recent_visitor), backClickListener);

        if (getToolbar() != null) {
            getToolbar().setBackgroundColor(HSingApplication.getResColor(R.color.pure_white));
        }
        binding.swipeRefresh.setOnRefreshListener(this);
        binding.todayLabel.setText(HSingApplication.getResString(R.string.today_visit));
        binding.totalLabel.setText(HSingApplication.getResString(R.string.total_visit));

        // Read before the first list and count requests below, which both send it.
        lastReadTime = PreferenceHelper.getInstance()
                .getLong("key_last_read_time", 0L);

        // Builds the adapter and observers, then sends the first list and count requests while
        // loadMode is still 0, then builds the banner.
        setupRecyclerView();
        observeViewModels();
        loadVisitPage();
        fetchLastReadTime();
        refreshPermissionBanner();

        Analytics.trackEvent("VisitorPage_display");
    }

    /**
     * Connects visitLogs to a vertical list with a footer text; the activity receives onLoadMore
     * from the adapter.
     */
    private final void setupRecyclerView () {
        visitAdapter = new VisitLogAdapter(
            visitLogs,
            this
        );

        visitAdapter.setFooterText(HSingApplication.getResString(R.string.only_show_visit_log_in_seven_days));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(visitAdapter);
        visitAdapter.setLoadMoreListener(this);
    }

    /**
     * Subscribes to seven VisitRecordViewModel streams tied to this activity's lifecycle; each
     * local class casts the untyped value for its typed onChanged and returns Unit.
     */
    private final void observeViewModels() {
        LiveData liveData = visitViewModel.getHasNext();
        final class HasNextObserver extends Lambda implements Function1 {
            HasNextObserver() {
                super(1);
            }

            public final void onChanged(Boolean hasNext) {
                if (visitAdapter != null) {
                    visitAdapter.setHasNext(hasNext);
                }
            }

            @Override
            public Object invoke(Object value) {
                onChanged((Boolean) value);
                return Unit.INSTANCE;
            }
        }
        final HasNextObserver hasNextObserver = new HasNextObserver();
        liveData.observe(this, value -> hasNextObserver.invoke(value));

        liveData = visitViewModel.getVisitLogs();
        final class VisitLogsObserver extends Lambda implements Function1 {
            VisitLogsObserver() {
                super(1);
            }

            public final void onChanged(ArrayList<VisitLogBO> logs) {
                // Any list response, even null, ends the loading view and the pull-to-refresh
                // indicator.
                stopRefreshAnimations();
                // A null list keeps existing rows if there are any, and otherwise switches to the
                // empty state.
                if (logs == null) {
                    if (visitLogs != null && visitLogs.size() != 0) {
                        if (visitAdapter != null) {
                            visitAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showEmptyState();
                    }
                } else {
                    appendVisitLogs(logs);
                }
            }

            @Override
            public Object invoke(Object value) {
                onChanged((ArrayList<VisitLogBO>) value);
                return Unit.INSTANCE;
            }
        }
        final VisitLogsObserver visitLogsObserver = new VisitLogsObserver();
        liveData.observe(this, value -> visitLogsObserver.invoke(value));

        liveData = visitViewModel.getDaily();
        final class TodayCountObserver extends Lambda implements Function1 {
            TodayCountObserver() {
                super(1);
            }

            public final void onChanged(Integer count) {
                // String.valueOf(Object) shows a null Integer as the text null.
                binding.todayCount.setText(String.valueOf(count));
            }

            @Override
            public Object invoke(Object value) {
                onChanged((Integer) value);
                return Unit.INSTANCE;
            }
        }
        final TodayCountObserver todayCountObserver = new TodayCountObserver();
        liveData.observe(this, value -> todayCountObserver.invoke(value));

        liveData = visitViewModel.getTotal_count();
        final class TotalCountObserver extends Lambda implements Function1 {
            TotalCountObserver() {
                super(1);
            }

            public final void onChanged(Integer count) {
                binding.totalCount.setText(String.valueOf(count));
            }

            @Override
            public Object invoke(Object value) {
                onChanged((Integer) value);
                return Unit.INSTANCE;
            }
        }
        final TotalCountObserver totalCountObserver = new TotalCountObserver();
        liveData.observe(this, value -> totalCountObserver.invoke(value));

        liveData = visitViewModel.getLastTime();
        final class LastReadTimeObserver extends Lambda implements Function1 {
            LastReadTimeObserver() {
                super(1);
            }

            public final void onChanged(Long readTime) {
                // Later refresh, load-more and count requests send this value.
                lastReadTime = readTime;
            }

            @Override
            public Object invoke(Object value) {
                onChanged((Long) value);
                return Unit.INSTANCE;
            }
        }
        final LastReadTimeObserver lastReadTimeObserver = new LastReadTimeObserver();
        liveData.observe(this, value -> lastReadTimeObserver.invoke(value));

        liveData = visitViewModel.getErrorMessage();
        final class ToastObserver extends Lambda implements Function1 {
            ToastObserver() {
                super(1);
            }

            public final void onChanged(String message) {
                ToastHelper.show(PersonalPageRecentVisitActivity.this, message);
            }

            @Override
            public Object invoke(Object value) {
                onChanged((String) value);
                return Unit.INSTANCE;
            }
        }
        final ToastObserver toastObserver = new ToastObserver();
        liveData.observe(this, value -> toastObserver.invoke(value));

        // Any value posted on the title stream, whatever its text, switches to the error state
        // with a retry action.
        liveData = visitViewModel.getTitle();
        final class RequestErrorObserver extends Lambda implements Function1 {
            RequestErrorObserver() {
                super(1);
            }

            public final void onChanged(String message) {
                showErrorState();
            }

            @Override
            public Object invoke(Object value) {
                onChanged((String) value);
                return Unit.INSTANCE;
            }
        }
        final RequestErrorObserver requestErrorObserver = new RequestErrorObserver();
        liveData.observe(this, value -> requestErrorObserver.invoke(value));
    }

    /**
     * Starts over from offset 0 in refresh mode, so the response replaces visitLogs; counts are
     * fetched again and any deferred refresh is cleared.
     */
    private final void reloadFirstPage() {
        loadMode = MODE_REFRESH;
        pageOffset = 0;
        loadVisitPage();
        fetchLastReadTime();
        pendingRefresh = false;
    }

    private final void fetchLastReadTime() {
        visitViewModel.loadVisitCount(lastReadTime);
    }

    /**
     * Only the first load (loadMode still 0) shows loadingView; refreshes rely on the swipe
     * indicator.
     */
    private final void loadVisitPage() {
        if (loadMode == defaultLoadMode) {
            binding.loadingView.show();
        }

        visitViewModel.loadVisitLogs(pageOffset, pageSize, lastReadTime);
    }

    private final void appendVisitLogs(ArrayList<VisitLogBO> logs) {
        if (logs == null) {
            return;
        }
        // Shows the list again after an empty or error state hid it.
        binding.swipeRefresh.setVisibility(View.VISIBLE);
        // nextOffset moves by at most pageSize: pageOffset 10 with 7 logs gives 17, and with 14
        // logs gives 20.
        int fetchedCount = Math.min(logs.size(), pageSize);
        nextOffset = pageOffset + fetchedCount;

        // Initial and load-more responses extend the list, while a refresh replaces it, so old
        // rows are dropped only on refresh.
        boolean shouldAppend = loadMode == defaultLoadMode
            || loadMode == MODE_LOAD_MORE;
        if (shouldAppend) {
            visitLogs.addAll(logs);
        } else if (loadMode == MODE_REFRESH) {
            visitLogs.clear();
            visitLogs.addAll(logs);
        }

        if (visitAdapter != null) {
            visitAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called for every list response, so both indicators stop whether or not data came back.
     */
    private final void stopRefreshAnimations() {
        if (binding.loadingView.isShowing()) {
            binding.loadingView.dismiss();
        }

        if (binding.swipeRefresh.isRefreshing()) {
           binding.swipeRefresh.setRefreshing(false);
        }
    }

    private final void showEmptyState() {
        binding.emptyView.setNoDataText(HSingApplication.getResString(R.string.no_visitor_in_recent7_days));
        binding.emptyView.showNoData();
        // Clears the retry listener set by showErrorState, so tapping the empty view then does
        // nothing.
        binding.emptyView.setOnClickListener(null);
        binding.swipeRefresh.setVisibility(View.GONE);
    }

    private final void showErrorState() {
        binding.swipeRefresh.setVisibility(View.GONE);
        binding.emptyView.showRetry();
        // Tapping the retry view reloads page one.
        binding.emptyView.setOnClickListener(
            view -> onRetryClick(this, view));
    }

    /**
     * Reloads page one, then reports the click through SensorsDataAutoTrackHelper.
     */
    @SensorsDataInstrumented
    private static final void onRetryClick(PersonalPageRecentVisitActivity activity, View view) {
        activity.reloadFirstPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private final void refreshPermissionBanner() {
        // Created on demand and reused; onResume does the same, so whichever runs first creates
        // the single instance.
        if (permissionHelper == null) {
            permissionHelper = new SideDialogHelper(this);
        }

        PersonalPageRecentVisitBinding binding = this.binding;
        if (binding != null) {
            SideDialogHelper helper = permissionHelper;

            // needStartupTask decides whether the banner is set up at all; when it is false the
            // container is hidden.
            boolean shouldShowPermission = helper != null && helper.needStartupTask();
            if (shouldShowPermission) {
                // Whatever getOpenReward returns is turned into text; the plain wording below is
                // used only when that text is empty.
                String message = String.valueOf(awardViewModel.getValue().getOpenReward());

                String rawText = ViewUtils.getString(R.string.after_open_notify_can_get);
                Object[] formatArgs  = new Object[]{message};
                // The reward text is the single format argument of the after_open_notify_can_get
                // string.
                String formattedText = String.format(rawText, Arrays.copyOf(formatArgs, formatArgs.length));
                // Colours the reward sentence with an HTML font tag, which Html.fromHtml renders
                // below.
                String htmlMessage = "<font color='#4A76FF'>" + formattedText + "</font>";
                String bannerText;
                // An empty reward gives the plain prompt and the to_open_notify button; otherwise
                // the coloured reward sentence is appended and the button offers rewards.
                if (TextUtils.isEmpty(message)) {
                    bannerText = ViewUtils.getString(R.string.turn_on_notification_permission_check_visitors);
                    binding.permissionButton.setText(ViewUtils.getString(R.string.to_open_notify));
                } else {
                    bannerText = ViewUtils.getString(R.string.turn_on_notification_permission_check_visitors) + htmlMessage;
                    binding.permissionButton.setText(ViewUtils.getString(R.string.open_to_get_rewards));
                }

                binding.permissionText.setText(Html.fromHtml(bannerText));
                binding.permissionButton.setOnClickListener(
                    view -> onPermissionButtonClick(this, view));

                // When the award view model asks for a dialog, the banner is hidden and the helper
                // shows it with arguments 9, an empty string and 0.
                if (awardViewModel.getValue().isShowDialog()) {
                    if (this.binding != null) {
                        this.binding.permissionContainer.setVisibility(View.GONE);
                    }
                    if (permissionHelper != null) {
                        permissionHelper.show(9, "",
                                0);
                    }
                } else {
                    binding.permissionContainer.setVisibility(View.VISIBLE);
                }

                LiveData awardLiveData = awardViewModel.getValue().getAwardResult();
                final PersonalPageRecentVisitActivity$AwardResultHandler handler =
                    new PersonalPageRecentVisitActivity$AwardResultHandler(binding);
                // Earlier observers are removed first, because event 10772 can run this method
                // again and handlers would otherwise pile up.
                awardLiveData.removeObservers(this);
                awardLiveData.observe(this, value -> handler.invoke(value));
            } else {
                binding.permissionContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the helper's dialog if there is one, reports the tap to the event tracker with 2 and
     * 9, then to Sensors Data.
     */
    @SensorsDataInstrumented
    private static final void onPermissionButtonClick(PersonalPageRecentVisitActivity activity, View view) {
        SideDialogHelper helper = activity.permissionHelper;
        if (helper != null) {
            helper.show();
        }
        activity.getEventTracker().report(2, 9);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private final EventTracker getEventTracker() {
        return (EventTracker)eventTracker.getValue();
    }

    private final PushAwardViewModel getAwardViewModel() {
        return (PushAwardViewModel)awardViewModel.getValue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
        // visitAdapter is set in onCreate, so it is non-null here once onCreate has run.
        visitAdapter.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the refresh that event 3301 deferred while the page was paused.
        if (pendingRefresh) {
            reloadFirstPage();
        }

        isPaused = false;
        if (permissionHelper == null) {
            permissionHelper = new SideDialogHelper(this);
        }

        // permissionEnabled stays null only without a helper; areEqual with true treats null as
        // false.
        Boolean permissionEnabled = null;
        if (permissionHelper != null) {
            permissionEnabled = permissionHelper.canShow();
        }

        boolean isBannerVisible = false;
        if (binding != null && binding.permissionContainer != null &&
                binding.permissionContainer.getVisibility() == View.VISIBLE) {
            isBannerVisible = true;
        }

        // An award is requested only while the banner is showing and the helper reports it can
        // show; the result reaches AwardResultHandler through the awardResult observer.
        if (isBannerVisible && Intrinsics.areEqual(permissionEnabled, true)) {
            getAwardViewModel().requestAward();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onLoadMore() {
        loadMode = MODE_LOAD_MORE;
        pageOffset = nextOffset;
        loadVisitPage();
    }

    /**
     * 3301 defers a refresh when paused and does nothing while resumed; 10772 rebuilds the banner;
     * any other code reloads page one at once.
     */
    @Override
    public void onEvent(EventBus.EventMessage event) {
        int eventType = event.what;
        switch (eventType) {
            case 3301:
                if (isPaused) {
                    pendingRefresh = true;
                }
                break;
            case 10772:
                refreshPermissionBanner();
                break;
            default:
                reloadFirstPage();
        }

    }

    @Override
    public void onRefresh() {
        reloadFirstPage();
    }
}
