/*
 * Runs the app's home screen: a five-tab bottom bar over one ViewPager whose pages are the
 * recommend and live pages (their order swapped when live comes first), the song library, one page
 * per community segment and the asset page. Bottom-bar taps go through onTabSelected and
 * selectPage to the pager. Pager moves come back through onPageSelected, which maps the page to a
 * bottom tab and calls selectTab to rebuild the toolbar. Deep links arrive in onNewIntent as
 * position extras, and app-wide signals arrive in onEvent. A delayed business lead popup is
 * scheduled for the visible page and torn down in onStop and onDestroy.
 */
package com.quavovo.hsing.activity;

import JNI.pack.KRoomDataHelper;
import JNI.pack.ProtoInterface;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import bottomtab.TabAdapter;

import cache.CacheCleaner;

import callback.KRoomManager;
import callback.TabSelectListener;

import com.adjust.sdk.Adjust;
import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.dialog.ToastMsgWindow;
import com.quavovo.hsing.fragment.DiscoverFragment;
import com.quavovo.hsing.fragment.HomeClanFragment;
import com.quavovo.hsing.fragment.LiveFragment;
import com.quavovo.hsing.fragment.MainFragment;
import com.quavovo.hsing.fragment.NewMsgListFragment;
import com.quavovo.hsing.fragment.NewRecomFragment;
import com.quavovo.hsing.function.business_lead.BusinessLeadViewModel;
import com.quavovo.hsing.function.business_lead.model.IBusinessLead;
import com.quavovo.hsing.function.guide.PreviewGuideActivity;
import com.quavovo.hsing.function.guide.PreviewGuideViewModel;
import com.quavovo.hsing.function.personal.ui.personal_asset.QuaraLinFragment;
import com.quavovo.hsing.model.Award;
import com.quavovo.hsing.model.GuidePreviewRoom;
import com.quavovo.hsing.model.H5Config;
import com.quavovo.hsing.model.KRoomNewUserInviteInfo;
import com.quavovo.hsing.model.Medal;
import com.quavovo.hsing.model.MessageItem;
import com.quavovo.hsing.model.MyselfInfoDataFlow;
import com.quavovo.hsing.model.SessionItem;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.model.TabMain;
import com.quavovo.hsing.model.Theme;
import com.quavovo.hsing.model.TitleLayoutModel;
import com.quavovo.hsing.model.UserLabels;
import com.quavovo.hsing.mvvm.net.ApiResponse;
import com.quavovo.hsing.mvvm.viewmodels.H5DialogViewModel;
import com.quavovo.hsing.room.kroom.dialog.KRoomNewUserInviteDialog;
import com.quavovo.hsing.room.live.views.LiveMiniView;
import com.quavovo.hsing.service.HSingService;
import com.quavovo.hsing.service.MediaService;
import com.quavovo.hsing.ui.community.FollowedNewsMainFragment;
import com.quavovo.hsing.ui.community.PopularNewsMainFragment;
import com.quavovo.hsing.ui.customaccompany.AccompanyUploadActivity;
import com.quavovo.hsing.ui.search.GlobalSearchActivity;
import com.quavovo.hsing.ui.session.SessionManager;
import com.quavovo.hsing.ui.songbook.SongLibraryHomeFragment;
import com.quavovo.hsing.utils.GiftManager;
import com.quavovo.hsing.utils.KRoomHandler;
import com.quavovo.hsing.utils.RTLSupportViewPager;
import com.quavovo.hsing.utils.ResourceDownloader;
import com.quavovo.hsing.views.ConfirmDialog;
import com.quavovo.hsing.views.CustomMenuView;
import com.quavovo.hsing.views.DialogHandle;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.MainToolBarLayout;
import com.quavovo.hsing.views.MiniKroomView;
import com.quavovo.hsing.views.SegmentedTitleLayout;
import com.quavovo.hsing.views.ShadowLayout;
import com.quavovo.hsing.views.WrapSVGAImageView;
import com.quavovo.hsing.views.bottomtab.MainBottomTabLayout;

import community.CommunityManager;
import community.CommunityViewModel;

import app.event.EventBus;
import app.event.EventBus.EventMessage;
import app.event.ImMessageDispatcher;
import app.event.IntPairListener;
import app.event.LoginEventDispatcher;
import app.event.MainThreadTaskQueue;
import app.event.PushListener;

import kotlin.Unit;

import guide.GuideChecker;

import handler.HandlerManager;
import handler.KRoomCallback;
import handler.ReturnTask;

import app.util.ActivityLauncher;
import helper.AdManager;
import app.util.Analytics;
import app.util.ApiConfig;
import app.util.ChallengerPagerAdapter;
import helper.ClickTracker;
import helper.ConfigUpdater;
import app.util.DateUtils;
import helper.DelayedTaskRunner;
import app.util.DimenUtils;
import app.util.LiveManager;
import app.util.Logger;
import util.LoginManager;
import app.util.MainDialogManager;
import helper.MemoryCleaner;
import helper.ModuleLoader;
import app.util.NavUIHelper;
import app.util.NetworkState;
import helper.PlatformFlags;
import helper.PortraitUploader;
import app.util.PreferenceHelper;
import app.util.PreferenceStore;
import helper.PreloadManager;
import app.util.RedEnvelopeService;
import helper.ReportHelper;
import helper.ReportState;
import helper.ResourceCleaner;
import app.util.ResourceProvider;
import app.util.SideDialogHelper;
import app.util.SmsVerifyNavigator;
import helper.StartupSettings;
import app.util.StatusBarUtils;
import helper.SyncHelper;
import helper.SyncHelperStub;
import helper.ThemeViewModel;
import helper.TipManager;
import app.util.ToolbarHelper;
import app.util.UserManager;
import helper.UserStateChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import leadpopup.LeadPopup;

import leadreport.LeadReporter;

import livecast.LiveCastPopup;

import live.entry.LiveRoomEntry;

import medal.MedalManager;

import msgcallback.MessageCallbacks;

import app.session.DatabaseHelper;

import profile.ProfileSync;

import roomcallback.RoomCallbacks;

import app.dialog.RoomMenuPopup;

import scroll.ScrollGuard;

import search.SearchCategory;

import startup.StartupTask;

import app.stats.FirstTwoDaysTracker;

import task.ConsumptionTaskManager;

import version.LogUploader;
import version.VersionChecker;
import version.VersionThread;

import viewhelper.ViewCache;
import viewhelper.ViewHelper;

import viewmodel.MainTabViewModel;
import app.viewmodel.UserLabelViewModel;

import visibility.FragmentVisibility;

import visit.VisitRecorder;

public class MainActivity extends Hilt_MainActivity implements TabSelectListener, EventBus.EventListener, SegmentedTitleLayout.CheckedChangedCallback, ViewPager.OnPageChangeListener, MediaService.Listener, CustomMenuView.MenuListener, IntPairListener, SessionManager.SessionListener, KRoomManager, PushListener {
    /**
     * Evaluated once, when the class loads. When live comes first, the recommend page sits at
     * bottom tab and pager page 1 and live at 0. Otherwise recommend is at 0 and live at 1. This
     * matches the order in which initViewPager adds the two fragments.
     */
    public static final int songsTabIndex = UserStateChecker.isLiveFirst() ? 1 : 0;
    /**
     * Always the other of the first two positions, so songsTabIndex plus ktvTabIndex is 1 in every
     * case.
     */
    public static final int ktvTabIndex = !UserStateChecker.isLiveFirst() ? 1 : 0;
    private MainToolBarLayout toolBarLayout;
    private ShadowLayout bottomTabShadow;
    private MainBottomTabLayout bottomTabLayout;

    private RoomMenuPopup createPopup;
    /**
     * Built once, in the first onCreateOptionsMenu call. onPrepareOptionsMenu and
     * updateCreateButton look up child views in it without a null check, so they rely on the menu
     * having been created first.
     */
    private CustomMenuView menuView;
    /**
     * Rebound on every onCreateOptionsMenu call and null until the first one, which is why each
     * media callback checks it before stepping or animating.
     */
    private WrapSVGAImageView menuSongIcon;
    private LiveCastPopup liveCastPopup;
    /**
     * Non-null exactly while a lead popup is on screen; scheduleLead refuses to queue another lead
     * while it is set, and the popup's dismiss listener clears it.
     */
    private LeadPopup leadPopupWindow;

    /**
     * Pager pages in order, so a list index equals a pager position. With the four community tabs
     * the layout is: pages 0 and 1 recommend and live, page 2 song library, pages 3 to 6 the
     * community segments in tabs order, page 7 the asset page. selectPage, switchToSegmentPage and
     * onPageScrolled hardcode the offset 3 and tabs.size() + 3.
     */
    public ArrayList<Fragment> fragments;
    private RTLSupportViewPager viewPager;
    private SegmentedTitleLayout segmentedTitle;
    /**
     * Full-size layout params handed to ToolbarHelper when the custom title view for tabs 0 and 1
     * is installed.
     */
    private Toolbar.LayoutParams toolbarParams;

    /**
     * The inflated activity layout; it anchors the lead popup and carries delayed posts, and
     * scheduleLead does nothing while it is still null.
     */
    private ViewGroup rootView;
    /**
     * One shared instance, added to the pager by addCommunityFragments, so that onNewIntent can
     * hand uploads and forwards to the same followed page the user sees.
     */
    private final FollowedNewsMainFragment followedNewsFragment = new FollowedNewsMainFragment();

    /**
     * Created at field initialisation, so it already exists for initViewPager and for onNewIntent,
     * onPause and onGuideShow, which address it directly rather than through the fragments list.
     */
    private final NewRecomFragment recommendFragment = NewRecomFragment.newInstance();
    private MiniKroomView miniKroomView;
    /**
     * Kept so that onDestroy can reset the dialogs it owns.
     */
    private KRoomHandler floatWindowManager;

    /**
     * Community segments in pager order: the segment at position i is shown on pager page i + 3.
     */
    private ArrayList<TabMain> tabs;
    /**
     * Mirrors tabs one to one; its size bounds the segment index checks in onPageScrolled.
     */
    private ArrayList<TitleLayoutModel> titleModels;

    /**
     * Last bottom tab passed to selectTab, 0 to 4; initView also uses it as the first page to
     * show, so it is 0 at startup.
     */
    private int currentTab = 0;
    /**
     * Holds the R.id of a community segment, not a position. switchToSegmentPage looks it up in
     * tabs to find the page, and onPageSelected writes it back whenever a community page becomes
     * current.
     */
    private int currentSegGroupId = 0;
    /**
     * Pager position last handled by onPageSelected; refreshLeadPopup uses it to pick which lead
     * applies, and onPageSelected uses it to find the page being left.
     */
    public int currentPage = 0;

    private boolean dataReady = false;
    /**
     * Mirrors whether the followed segment shows its dot. It is changed only through
     * setSegmentChecked with syncing on, and switchToSegmentPage clears it once the followed page
     * is opened.
     */
    private boolean discoverTabSelected = false;

    /**
     * Found in the activity layout; it owns the toolbar, the pager and the bottom-tab container
     * that the rest of the class works on.
     */
    public MainFragment mainFragment;
    private LiveMiniView liveMiniView;
    private MainViewModel mainViewModel;
    private LiveFragment liveFragment;
    private AdManager adManager;
    /**
     * Created near the end of onCreate, so the helpers that can run before it exists check it for
     * null.
     */
    private CommunityViewModel kroomViewModel;

    private H5DialogViewModel h5DialogViewModel;
    private MainTabViewModel mainTabViewModel;
    private PreviewGuideViewModel previewGuideViewModel;
    /**
     * Created in onCreate. selectTab tells it whether the tab carrying the main dialogs is
     * visible, and onResume asks it to show its dialogs.
     */
    public MainDialogManager pageStateHelper;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity; it runs showLeadRunnable.
     */
    private Handler handler = new Handler();
    /**
     * Stays null until onUserReady runs, and refreshLeadPopup returns early while it is null, so
     * no lead popup can appear before then.
     */
    private BusinessLeadViewModel businessLeadViewModel;
    /**
     * Lead waiting for, or shown by, showLeadRunnable. It is cleared when the popup is dismissed,
     * when showing fails, or by dismissLeadPopup.
     */
    public IBusinessLead pendingLead;
    /**
     * Created by the first showNoMusicDialog call and reused after that, so only the first message
     * passed in is ever shown.
     */
    private ConfirmDialog musicDialog;
    /**
     * Created lazily. onCreate and the two event cases that use it each create it if it is still
     * missing.
     */
    private SideDialogHelper notifyDialogHelper;
    /** The asset tab's toolbar icon; it has no action of its own. */
    private View.OnClickListener toolbarListener;
    /**
     * Started from onCreate only when notifyDialogHelper reports that the startup task is needed.
     */
    private StartupTask startupTask = new StartupTask();
    private ThemeViewModel themeViewModel;

    /**
     * Clears the pending flag before launching, so a later 10771 event does not open the guide a
     * second time.
     */
    private void openPreviewGuide() {
        guidePending = false;
        startActivity(new Intent(this, PreviewGuideActivity.class));
    }

    /**
     * Takes a segment R.id, not a position. The message segment has its own tracker, the popular
     * and followed segments share one tracker with a label each, and the clan segment and unknown
     * ids are not tracked.
     */
    private void trackCommunityTab(int secondTabId) {
        switch (secondTabId) {
            case R.id.community_msg:
                ClickTracker.trackMessageTab();
                break;
            case R.id.community_cmnt:
                ClickTracker.trackCommunityTab("热门");
                break;
            case R.id.community_dscv:
                ClickTracker.trackCommunityTab("关注");
                break;
            default:
                break;
        }
    }

    /**
     * Takes a bottom-tab index, not a page. Indexes 0 to 2 map to the same pager position. Index 3
     * picks the community page from currentSegGroupId. Index 4 jumps to page tabs.size() + 3,
     * which is 4 + 3 = 7, the asset page. Other values only update the shared current tab.
     */
    private void selectPage(int index) {
        switch (index) {
            case 0:
                viewPager.setCurrentItem(0);
                break;
            case 1:
                viewPager.setCurrentItem(1);
                break;
            case 2:
                viewPager.setCurrentItem(2);
                break;
            case 3:
                trackCommunityTab(currentSegGroupId);
                switchToSegmentPage();
                break;
            case 4:
                Analytics.trackEvent("propertyPage_display");
                viewPager.setCurrentItem(tabs.size() + 3);
                break;
            default:
                break;
        }

        // After any tab other than 0 is chosen, the offscreen limit is raised to cover every page,
        // so the pager keeps all fragments alive from then on. Staying on tab 0 keeps the pager's
        // default limit.
        if (index != 0) {
            if (viewPager.getOffscreenPageLimit() != fragments.size()) {
                viewPager.setOffscreenPageLimit(fragments.size());
            }
        }
        // Published through a static field of ActivityLauncher; it is written for every index,
        // including ones the switch ignores.
        ActivityLauncher.currentMainTab = index;
    }

    /**
     * The given message becomes the dialog's headline and the body text is a fixed string. Only a
     * positive button is offered, and it cancels the dialog.
     */
    private ConfirmDialog createNoMusicDialog(String message) {
        musicDialog = new ConfirmDialog(this, message);
        musicDialog.setMessageGravity(Gravity.CENTER);
        musicDialog.setContent(ResourceProvider.getInstance().getString(R.string.no_music_background_content));
        musicDialog.hideCancel();
        musicDialog.setPositiveButton(ResourceProvider.getInstance().getString(R.string.i_know), (handle, id) -> dismissDialog(handle, id));
        return musicDialog;
    }

    /**
     * Records the tab, tells the dialog manager whether its tab is now visible, rebuilds the
     * toolbar title and background for the tab, and hides the toolbar divider. Tabs outside 0 to 4
     * still update currentTab, the toolbar index and the divider.
     */
    private void selectTab(int index) {
        currentTab = index;

        // In sync or gradient regions the main dialogs belong to tab 1, elsewhere to tab 0.
        // resumeDeferredShow gets the first chance, and onVisibilityChanged runs only when it
        // returns false.
        if (!UserStateChecker.isSyncRegion() && !UserStateChecker.isGradientRegion()) {
            if (!pageStateHelper.resumeDeferredShow(currentTab == 0)) {
                pageStateHelper.onVisibilityChanged(currentTab == 0);
            }
        } else {
            if (!pageStateHelper.resumeDeferredShow(currentTab == 1)) {
                pageStateHelper.onVisibilityChanged(currentTab == 1);
            }
        }

        toolBarLayout.setCurIndex(index);
        switch (index) {
            case 0:
                StatusBarUtils.setLightMode(getWindow(), true);
                // The title follows the page order: when live comes first, page 0 is the live page
                // and gets the ktv title; otherwise it gets the songs title.
                toolBarLayout.setTitle(UserStateChecker.isLiveFirst() ? ResourceProvider.getInstance().getString(R.string.tab_ktv) : ResourceProvider.getInstance().getString(R.string.tab_songs));
                ToolbarHelper.setCustomTitle(getToolbar(), this, toolBarLayout, toolbarParams, null, null);
                // Posted with zero delay, so the inset reset runs after the current message, once
                // the new title view has been installed.
                getToolbar().postDelayed(() -> resetToolbarMain(), 0);
                updateToolbarBackground(index);
                // A reback gift still pending is retried only from tab 0.
                if (!pageStateHelper.isGiftReady()) {
                    pageStateHelper.onResumeGift();
                }
                break;
            case 1:
                StatusBarUtils.setLightMode(getWindow(), true);
                toolBarLayout.setTitle(UserStateChecker.isLiveFirst() ? ResourceProvider.getInstance().getString(R.string.tab_songs) : ResourceProvider.getInstance().getString(R.string.tab_ktv));
                ToolbarHelper.setCustomTitle(getToolbar(), this, toolBarLayout, toolbarParams, null, null);
                getToolbar().postDelayed(() -> resetToolbarSegment(), 0);
                updateToolbarBackground(index);
                break;
            case 2:
                StatusBarUtils.setLightMode(getWindow(), true);
                ToolbarHelper.setTitle(getToolbar(), this, ResourceProvider.getInstance().getString(R.string.song_library), 0);
                getToolbar().postDelayed(() -> resetToolbarSongLibrary(), 0);
                updateToolbarBackground(index);
                break;
            case 3:
                StatusBarUtils.setLightMode(getWindow(), true);
                ToolbarHelper.setSegmentTitle(getToolbar(), this, segmentedTitle, null, null);
                getToolbar().postDelayed(() -> resetToolbarCommunity(), 0);
                updateToolbarBackground(index);
                break;
            case 4:
                StatusBarUtils.setLightMode(getWindow(), true);
                ToolbarHelper.setIconTitle(getToolbar(), this, "", getResources().getDrawable(R.drawable.ic_user_space_setting), toolbarListener);
                // The asset tab skips updateToolbarBackground; a zero color and no drawable or
                // image are passed instead, so themes do not apply there.
                mainFragment.setToolbarBackground(0, null, null);
                break;
            default:
                break;
        }
        // Runs for every index, including ones the switch ignores.
        ToolbarHelper.setDividerVisible(this.getToolbar(), false);
    }

    /**
     * Gives the page at the given pager position a forced refresh on every selection. Only
     * DiscoverFragment pages react, and the position must be a valid index into fragments.
     */
    private void refreshDiscoverFragment(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment instanceof DiscoverFragment) {
            // 手动刷新
            DiscoverFragment discoverFragment = (DiscoverFragment) fragment;
            discoverFragment.refresh();
        }
    }

    /**
     * The view model is created only on the first call; every call reloads the theme into the
     * shared holder that updateToolbarBackground reads.
     */
    private void initTheme() {
        if (themeViewModel == null) {
            themeViewModel = new ViewModelProvider(this).get(ThemeViewModel.class);
        }
        themeViewModel.loadTheme();
    }

    // 主要逻辑，关于Toolbar背景图片的设置
    private void updateToolbarBackground(int index) {
        // 当前主题还未生效，按照原有逻辑展示
        // 当前主题已失效，按照原有逻辑展示
        ThemeViewModel.ThemeHolder themeHolder = ThemeViewModel.holder;
        Theme theme = themeHolder.getTheme();
        if (!themeHolder.isActive() || theme == null) {
            // 展示默认的Toolbar样式
            if (UserStateChecker.isGradientRegion() || UserStateChecker.isSyncRegion()) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                if (index < 2) {
                    gradientDrawable.setColors(new int[]{HSingApplication.getAppColor(R.color.main_tool_bar), HSingApplication.getAppColor(R.color.color_f5f5f5)});
                } else {
                    gradientDrawable.setColors(new int[]{Color.parseColor("#fffff3e6"), Color.WHITE});
                }
                // A zero gradient radius together with the rectangle shape leaves the default
                // linear gradient from the first color to the second.
                gradientDrawable.setGradientRadius(0);
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                mainFragment.setToolbarBackground(0, gradientDrawable, null);
            } else {
                mainFragment.setToolbarBackground(HSingApplication.getAppColor(R.color.pure_white), null, null);
            }
        } else {
            // 展示新生效的主题
            String background_color = theme.getHeader().getBackground_color();
            String background_image = theme.getHeader().getBackground_image();
            if (!TextUtils.isEmpty(background_image)) {
                mainFragment.setToolbarBackground(0, null, background_image);
            } else if (!TextUtils.isEmpty(background_color)) {
                // Color.parseColor throws IllegalArgumentException if the theme supplies a
                // malformed color string.
                mainFragment.setToolbarBackground(Color.parseColor(background_color), null, null);
            }
        }
    }

    /**
     * The message page is the session list built with session type 0 in its arguments.
     */
    private Fragment createMsgFragment() {
        NewMsgListFragment fragment = new NewMsgListFragment();

        Bundle args = new Bundle();
        args.putInt("extra_session_type", 0);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A forced refresh first drops any queued or visible popup. It then picks the lead that
     * matches the fragment on the current page: recommend, live or song library. Any other page
     * yields null, and scheduleLead ignores null, so community and asset pages never get a lead.
     */
    private void refreshLeadPopup(boolean forceRefresh) {
        if (forceRefresh) {
            dismissLeadPopup();
        }
        if (businessLeadViewModel == null) {
            return;
        }

        Fragment fragment = fragments.get(currentPage);
        IBusinessLead leadModel = null;
        if (fragment instanceof NewRecomFragment) {
            leadModel = (IBusinessLead) businessLeadViewModel.getRecommendLead().getValue();
        } else if (fragment instanceof LiveFragment) {
            leadModel = (IBusinessLead) businessLeadViewModel.getLiveLead().getValue();
        } else if (fragment instanceof SongLibraryHomeFragment) {
            leadModel = (IBusinessLead) businessLeadViewModel.getSongLibLead().getValue();
        }
        scheduleLead(leadModel);
    }

    /**
     * Builds and shows the queued lead popup at the top centre of the root view, then reports the
     * show.
     */
    private final Runnable showLeadRunnable = new Runnable() {
        private void clearLeadReferences() {
            leadPopupWindow = null;
            pendingLead = null;
        }

        @Override
        public void run() {
            // The runnable can fire after the activity has begun finishing, or after
            // dismissLeadPopup has cleared pendingLead; in either case nothing is shown.
            if (isFinishing() || isDestroyed() || pendingLead == null) {
                return;
            }
            try {
                leadPopupWindow = new LeadPopup(MainActivity.this, MainActivity.this, pendingLead);
                // Dismissal clears both references, which is what lets scheduleLead accept the
                // next lead.
                leadPopupWindow.setOnDismissListener(() -> clearLeadReferences());
                leadPopupWindow.showAtLocation(rootView, Gravity.TOP | Gravity.CENTER, 0, 0);
                // The show is reported twice, once through the view model with the scene and type
                // and once through LeadReporter with the whole lead.
                businessLeadViewModel.reportShow(pendingLead.getScene(), pendingLead.getType());
                (new LeadReporter()).report(pendingLead);
            } catch (Exception ignored) {
                // Any failure to build or show the popup clears the references as well; otherwise
                // leadPopupWindow could stay set and block every later lead.
                clearLeadReferences();
            }
        }
    };

    /**
     * Queues a lead to show after its own delay. Nothing is queued while the root view is missing,
     * while a popup is already visible, for a null lead, or once the activity is finishing or
     * destroyed.
     */
    private void scheduleLead(IBusinessLead lead) {
        if (rootView == null || leadPopupWindow != null) {
            return;
        }
        if (lead == null || isFinishing() || isDestroyed()) {
            return;
        }
        pendingLead = lead;
        // Removing the earlier callback first means only the most recent lead stays queued, with
        // its own delay.
        handler.removeCallbacks(showLeadRunnable);
        // The delay is in seconds; a lead time of 5 becomes 5 * 1000L = 5000 ms. The long literal
        // makes the multiplication run in long arithmetic.
        handler.postDelayed(showLeadRunnable, lead.getLeadTime() * 1000L);
    }

    /**
     * Starts the activity that was stored as pending in the application and clears the stored
     * values first. An empty intent is used when none was stored.
     */
    private void redirectPendingActivity() {
        String preActivity = HSingApplication.getInstance().getPendingActivityName();
        Intent preIntent = HSingApplication.getInstance().getPendingIntent();
        if (preIntent == null) {
            preIntent = new Intent();
        }
        // With no pending name, or with this same class as the target, it returns early and leaves
        // the stored values in place.
        if (preActivity == null || preActivity.equals(getClass().getName())) {
            return;
        }
        // 启动之前的页面后，就清空存储的页面与intent
        HSingApplication.getInstance().setPendingActivityName(null);
        HSingApplication.getInstance().setPendingIntent(null);

        ActivityLauncher.startByName(this, preActivity, preIntent);

    }

    /**
     * subTarget of 1 picks the followed page. Any other value picks the popular page. If no match is
     * found, targetIndex stays 0. currentSegGroupId is not set here. onPageSelected picks it up
     * from the page index once the pager moves.
     */
    private void jumpToNewsTab(int subTarget) {
        int targetIndex = 0;

        // follow or hot
        if (subTarget == 1) {
            Iterator<Fragment> i = fragments.iterator();
            int index = 0;
            while (i.hasNext()) {
                Fragment fragment = i.next();
                if (fragment instanceof FollowedNewsMainFragment) {
                    targetIndex = index;
                    break;
                } else {
                    index++;
                }
            }
        } else {
            Iterator<Fragment> i = fragments.iterator();
            int index = 0;
            while (i.hasNext()) {
                Fragment fragment = i.next();
                if (fragment instanceof PopularNewsMainFragment) {
                    targetIndex = index;
                    break;
                } else {
                    index++;
                }
            }
        }

        // The bottom bar and toolbar are switched to the community tab before the pager moves;
        // onPageSelected then recomputes the tab from the page it lands on.
        bottomTabLayout.setCurrentItem(3);
        selectTab(3);
        viewPager.setCurrentItem(targetIndex);
    }

    private void refreshCommunityState() {
        if (kroomViewModel != null) {
            kroomViewModel.onSessionsLoaded();
        }
    }

    /**
     * Looks for the first HomeClanFragment. If none is present, targetIndex stays 0, which is the
     * first top page and not a community page.
     */
    private void jumpToClanTab() {
        int targetIndex = 0;
        Iterator<Fragment> i = fragments.iterator();
        int index = 0;
        while (i.hasNext()) {
            Fragment fragment = i.next();
            if (fragment instanceof HomeClanFragment) {
                targetIndex = index;
                break;
            } else {
                index++;
            }
        }

        bottomTabLayout.setCurrentItem(3);
        selectTab(3);
        viewPager.setCurrentItem(targetIndex);
    }

    /**
     * Pushes the followed-segment selection flag into the community view model; it does nothing
     * before that view model exists.
     */
    private void updateDiscoverState() {
        if (kroomViewModel != null) {
            kroomViewModel.setDiscoverDot(discoverTabSelected);
        }
    }

    /**
     * subTarget values 1 to 4 choose asset sub-tabs 0 to 3. Other values leave the sub-tab as it was.
     * index counts the pages in front of the asset fragment, and that count is the page to show.
     */
    private void jumpToAssetTab(int subTarget) {
        Iterator<Fragment> i = fragments.iterator();
        int index = 0;
        while (i.hasNext()) {
            Fragment fragment = i.next();
            if (fragment instanceof QuaraLinFragment) {
                if (mainViewModel != null) {
                    // For example, a subTarget of 2 selects asset sub-tab 1. Without a main view
                    // model the sub-tab is left as it was.
                    if (1 <= subTarget && subTarget <= 4) {
                        int tab = subTarget - 1;
                        mainViewModel.setAssetTab(tab);
                    }
                }
                break;
            } else {
                index++;
            }
        }

        // The page is set after selectTab, so onPageSelected sees the asset page and maps it back
        // to bottom tab 4.
        bottomTabLayout.setCurrentItem(4);
        selectTab(4);
        viewPager.setCurrentItem(index);
    }

    /**
     * When the first flag is false, the root view is shown again. The recommend fragment is
     * updated 200 ms later in either case. The second flag raises the offscreen limit to cover all
     * pages. The null return fits the Unit signature.
     */
    private Unit onOffsetsUpdated(Boolean isEnable, Boolean popupClosed) {
        if (!isEnable) {
            rootView.setVisibility(View.VISIBLE);
        }

        viewPager.postDelayed(() -> updateRecommend(isEnable), 200L);
        if (popupClosed) {
            viewPager.post(() -> updateOffscreenLimit());
        }
        return null;
    }

    /**
     * Posted to the root view with zero delay, so the main view model refresh runs after the
     * current message instead of during onCreate.
     */
    private void scheduleDelayedRefresh() {
        rootView.postDelayed(() -> refreshMainViewModel(), 0);
    }

    /**
     * Opens the message segment page, or page 0 if no message fragment is present.
     */
    private void jumpToMsgTab() {
        int targetIndex = 0;
        Iterator<Fragment> i = fragments.iterator();
        int index = 0;
        while (i.hasNext()) {
            Fragment fragment = i.next();
            if (fragment instanceof NewMsgListFragment) {
                targetIndex = index;
                break;
            } else {
                index++;
            }
        }

        bottomTabLayout.setCurrentItem(3);
        selectTab(3);
        viewPager.setCurrentItem(targetIndex);
    }

    /**
     * The loop has no break, so the index of the last LiveFragment wins; initViewPager adds
     * exactly one. The bottom bar uses ktvTabIndex, which is the live page's position in both
     * orders.
     */
    private void jumpToLiveTab() {
        int targetIndex = 0;
        Iterator<Fragment> i = fragments.iterator();
        int index = 0;
        while (i.hasNext()) {
            Fragment fragment = i.next();
            if (fragment instanceof LiveFragment) {
                targetIndex = index;
            }
            index++;
        }

        bottomTabLayout.setCurrentItem(ktvTabIndex);
        selectTab(ktvTabIndex);
        viewPager.setCurrentItem(targetIndex);
    }

    /**
     * Same scan as the live jump with no break; the bottom bar uses fixed index 2, matching the
     * song library's fixed page.
     */
    private void jumpToSongLibraryTab() {
        int targetIndex = 0;
        Iterator<Fragment> i = fragments.iterator();
        int index = 0;
        while (i.hasNext()) {
            Fragment fragment = i.next();
            if (fragment instanceof SongLibraryHomeFragment) {
                targetIndex = index;
            }
            index++;
        }

        bottomTabLayout.setCurrentItem(2);

        selectTab(2);
        viewPager.setCurrentItem(targetIndex);
    }

    /**
     * Choosing a different segment moves the pager to its page. Choosing the segment that is
     * already current refreshes it instead, but only the followed and popular segments have a
     * refresh; the message and clan segments do nothing then.
     */
    private void onTabIdChanged(int newTab) {
        trackCommunityTab(newTab);
        if (currentSegGroupId != newTab) {
            currentSegGroupId = newTab;
            switchToSegmentPage();
        } else {
            // 还是是当前tab项,下划线滑动过来
            if (currentSegGroupId == R.id.community_dscv) {
                CommunityManager.INSTANCE.refreshFollowed();
            } else if (currentSegGroupId == R.id.community_cmnt) {
                CommunityManager.INSTANCE.refreshPopular();
            }
        }
    }

    /**
     * Cancels both a queued lead and a visible popup. Forced refreshes and onStop call it, so a
     * lead never carries over to another page or outlives a stop.
     */
    private void dismissLeadPopup() {
        handler.removeCallbacks(showLeadRunnable);
        pendingLead = null;
        if (leadPopupWindow != null) {
            leadPopupWindow.dismiss();
            leadPopupWindow = null;
        }
    }

    /**
     * Builds the bottom bar at 47 dp high inside the shadow container of the main fragment. The
     * activity is its click listener, so taps arrive in onTabSelected.
     */
    private void initBottomTab() {
        bottomTabShadow = (ShadowLayout) mainFragment.findView(R.id.rl_bottom_tab);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(47));
        bottomTabLayout = new MainBottomTabLayout(this);
        bottomTabLayout.setLayoutParams(params);
        bottomTabShadow.addView(bottomTabLayout);
        bottomTabLayout.setTabBackground(Color.WHITE);
        TabAdapter tabAdapter = new TabAdapter();
        bottomTabLayout.setAdapter(tabAdapter);
        bottomTabLayout.setOnTabClickListener(this);
    }

    /**
     * Adds one fragment per known segment id, in tab order. An id outside the four known ones adds
     * nothing, which would shift every later page away from the position i + 3 that other code
     * assumes.
     */
    private void addCommunityFragments(ArrayList<TabMain> tabs) {
        for (TabMain tab : tabs) {
            int index = tab.mSegGroupId;
            if (index == R.id.community_cmnt) {
                PopularNewsMainFragment fragment = new PopularNewsMainFragment();
                fragments.add(fragment);
            } else if (index == R.id.community_dscv) {
                fragments.add(followedNewsFragment);
            } else if (index == R.id.community_msg) {
                fragments.add(createMsgFragment());
            } else if (index == R.id.community_clan) {
                fragments.add(HomeClanFragment.newInstance());
            }
        }
    }

    /**
     * Runs only once; the early return keeps observers from being added twice. Each of the three
     * lead streams triggers a non-forced refresh, and loadLeads starts fetching them.
     */
    private void observeBusinessLeads() {
        if (businessLeadViewModel != null) {
            return;
        }
        businessLeadViewModel = new ViewModelProvider(this).get(BusinessLeadViewModel.class);
        businessLeadViewModel.getRecommendLead().observe(this, lead -> onRecommendLeadChanged(lead));
        businessLeadViewModel.getSongLibLead().observe(this, lead -> onSongLibLeadChanged(lead));
        businessLeadViewModel.getLiveLead().observe(this, lead -> onLiveLeadChanged(lead));
        businessLeadViewModel.loadLeads();
    }

    /**
     * Every event code onEvent handles must be listed here. Codes registered without a matching
     * case fall to the default branch and are ignored.
     */
    private void registerEventListeners() {
        SessionManager.getInstance(getApplicationContext()).addListener(this);
        EventBus.getInstance().register(this,
                10771, 10672, 5002, 10109, 4004, 414, 6203, 5001, 525, 5004, 8001, 104, 8003, 8004, 3902, 6139,
                6309, 3004, 3903, 6310, 6311, 10632, 10654, 10668, 10655, 10656);
    }

    /**
     * Needs tabs from initTabs, which initView calls first. The order of the adds below fixes the
     * page positions that selectPage and onPageSelected rely on.
     */
    private void initViewPager() {

        viewPager = (RTLSupportViewPager) mainFragment.getViewPager();

        fragments = new ArrayList<Fragment>();

        if (UserStateChecker.isLiveFirst()) {
            addLiveFragment();
            addRecommendFragment();
        } else {
            addRecommendFragment();
            addLiveFragment();
        }

        SongLibraryHomeFragment songLibraryHomeFragment = new SongLibraryHomeFragment();
        fragments.add(songLibraryHomeFragment);

        addCommunityFragments(tabs);

        // The asset page is always last and is bound to the user id read at creation.
        QuaraLinFragment fragment = QuaraLinFragment.newInstance(HSingApplication.getInstance().getUid());
        fragments.add(fragment);

        ChallengerPagerAdapter pagerAdapter = new ChallengerPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        // The activity receives page callbacks; onPageSelected is the path from a swipe back to
        // the bottom tab and toolbar.
        viewPager.addOnPageChangeListener(this);
    }

    private void addLiveFragment() {
        liveFragment = new LiveFragment();
        fragments.add(liveFragment);
    }

    /**
     * In mini mode the live mini view is shown. Otherwise it is hidden, and it is also dismissed
     * when the activity was restarted after a language change.
     */
    private void initLiveMini(boolean isShowMiniKroom, boolean isLanguageEvent) {
        liveMiniView = new LiveMiniView(this);
        liveMiniView.attach(this);

        if (isShowMiniKroom) {
            liveMiniView.show(true);
        } else {
            if (isLanguageEvent) {
                liveMiniView.dismiss();
            }
            liveMiniView.hide();
        }
    }

    /**
     * The flag comes from the launching intent; onEvent sets it to the mini view's showing state
     * when it restarts the activity.
     */
    private void initMiniKroom(boolean isShowMiniKroom) {
        miniKroomView = MiniKroomView.getInstance();
        miniKroomView.attach(this);

        // 根据是否需要显示MiniKroom调整显示
        if (isShowMiniKroom) {
            miniKroomView.show();

        } else {
            miniKroomView.hide();
        }
    }

    /**
     * Defines the four community segments and the matching title models. The first segment,
     * messages, becomes the default selection.
     */
    private void initTabs() {
        // 初始化Tab
        tabs = new ArrayList<TabMain>();
        tabs.add(new TabMain(HSingApplication.getAppString(R.string.tab_msg), R.id.community_msg));
        tabs.add(new TabMain(HSingApplication.getAppString(R.string.tab_commu), R.id.community_cmnt));
        tabs.add(new TabMain(HSingApplication.getAppString(R.string.geyouquan), R.id.community_dscv));
        tabs.add(new TabMain(HSingApplication.getAppString(R.string.home_clan), R.id.community_clan));

        // 构建titleModel
        titleModels = new ArrayList<TitleLayoutModel>();
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            TabMain tabMain = tabs.get(i);
            titleModels.add(new TitleLayoutModel(tabMain.mTitle, tabMain.mSegGroupId));
        }

        currentSegGroupId = tabs.get(0).mSegGroupId;

        // Segmented标题栏布局
        segmentedTitle = (SegmentedTitleLayout) LayoutInflater.from(this).inflate(R.layout.segmented_title_layout, null, false);
        segmentedTitle.setData(titleModels, 0, currentSegGroupId);
        segmentedTitle.setUnSelectTextWeight(HSingTextXView.FontWeight.REGULAR);
        segmentedTitle.applyStyle();
        segmentedTitle.setIsSelectedBold(false);

        // 设置选中的即触发的回调
        segmentedTitle.setCheckedChangedCallback(this);
    }

    private void addRecommendFragment() {
        recommendFragment.setHost(this);
        fragments.add(recommendFragment);
    }

    /**
     * Stores the advertising id as an analytics super property; a null id is stored as an empty
     * string.
     */
    private static void reportAdId(String adId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("us_madid", adId == null ? "" : adId);
        Analytics.setSuperProperties(properties);
    }

    /**
     * Handles login results that onIntPair reposts as event 5001: value carries the sub type and
     * value2 the reason. A logged-in state triggers a profile sync and an asynchronous advertising
     * id lookup.
     */
    private void handleLoginEvent(EventMessage e) {
        int subType = (Integer) e.value;
        int reason = (Integer) e.value2;

        if (ProtoInterface.getInstance().isLogined()) {
            ProfileSync.Companion.sync();
            Adjust.getGoogleAdId(this, s -> reportAdId(s));
        }
        // subType 为 1 或可自动登录时表明已经成功登录
        if (subType != 1 && !ProtoInterface.canAutoLogin(reason)) {
            // For example, sub type 2 with reason 1 returns here and keeps the login state. Sub
            // type 3 with a reason that cannot auto-login resets the state to 0.
            if (subType == 2 && reason == 1) {
                return;
            }
            LoginManager.setLoginState(0);
        }
    }

    /**
     * roomId is the current room id. 0 shows the create room icon, and anything else shows the
     * enter room icon.
     */
    private void updateCreateButton(Integer roomId) {
        View createItem = menuView.findViewById(R.id.menu_main_create);
        WrapSVGAImageView imageView = (WrapSVGAImageView) createItem.findViewById(R.id.tag_iv);

        if (roomId == 0) {
            imageView.setBackgroundResource(R.drawable.ic_create_new_room);
        } else {
            imageView.setBackgroundResource(R.drawable.ic_enter_room);
        }
    }

    /**
     * Takes the shared ad manager and enables slots 0 and 3; onResume later asks it to refresh.
     */
    private void initAdManager() {
        adManager = AdManager.Companion.getInstance();
        adManager.setEnabled(true, 0);
        adManager.setEnabled(true, 3);
    }

    /**
     * Cancels the dialog whichever button id is passed.
     */
    private static void dismissDialog(DialogHandle dialog, int BUTTON_POSITIVE) {
        dialog.cancel();
    }

    /**
     * The lead argument is not read: refreshLeadPopup fetches the current value for whichever page
     * is visible, so a lead for another page changes nothing on screen.
     */
    private void onRecommendLeadChanged(IBusinessLead lead) {
        refreshLeadPopup(false);
    }

    private void onSongLibLeadChanged(IBusinessLead lead) {
        refreshLeadPopup(false);
    }

    private void onLiveLeadChanged(IBusinessLead lead) {
        refreshLeadPopup(false);
    }

    /**
     * Any of the three H5 widgets in the toolbar opens the H5 dialog for the config stored in the
     * view's tag, then tracks the tap with that config's id. The auto-track call runs for every
     * click.
     */
    @SensorsDataInstrumented
    private void onToolBarClick(View view) {
        int id = view.getId();
        if (id == R.id.h5dialog_ic || id == R.id.h5dialog_tv || id == R.id.h5dialog_svga) {
            H5Config h5Config = (H5Config) view.getTag();
            h5DialogViewModel.openDialog(H5DialogViewModel.RoomType.MAIN_ACTIVITY, this, h5Config, -1, null, null);

            HashMap<String, Object> pro = new HashMap<>();
            pro.put("tag_config_local", h5Config.getId());
            Analytics.track("click_home_window_icon", pro);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Finds the page for the current segment id as its tab position plus 3; for example, the
     * followed segment at position 2 maps to page 5. An unknown id leaves the pager where it is.
     */
    private void switchToSegmentPage() {
        int tabSize = tabs.size();
        for (int i = 0; i < tabSize; i++) {
            TabMain mainTab = tabs.get(i);
            if (currentSegGroupId == mainTab.mSegGroupId) {
                viewPager.setCurrentItem(i + 3);
                break;
            }
        }

        // 关注界面选中状态恢复
        if (currentSegGroupId == R.id.community_dscv && discoverTabSelected) {
            CommunityManager.INSTANCE.refreshFollowed();
            // Hiding the dot with syncing on also clears discoverTabSelected, so a later switch to
            // this segment does not refresh it again.
            setSegmentChecked(R.id.community_dscv, false, true);
        }
    }

    /**
     * False while a drag is between pages. It is passed to segmentedTitle.selectTab once the pager
     * settles, then set back to true.
     */
    private boolean titleSyncEnabled = true;
    /**
     * Position within tabs (page minus 3) of the community page last selected; onPageScrolled
     * interpolates from it.
     */
    private int lastSegIndex;

    /**
     * Runs one second after request 102 returns. With overlay permission on Android M or later the
     * live mini window is shown; otherwise mini mode is switched off and the view is hidden,
     * dismissed and reset.
     */
    private void resumeLiveMini() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
            liveMiniView.show(true);
        } else {
            LiveRoomEntry.setMiniMode(false);

            liveMiniView.hide();
            liveMiniView.dismiss();
            liveMiniView.reset();
        }
    }

    /**
     * Runs two seconds after request 101 returns. With overlay permission the room is shown as a
     * floating window and the handler flags are flipped. Without it the flags go the other way and
     * the in-app view appears unless the user has hidden it.
     */
    private void updateMiniKroom() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
            KRoomHandler.sReadyToEnter = false;
            KRoomHandler.sPendingExit = true;
            miniKroomView.showFloat();
        } else {
            KRoomHandler.sReadyToEnter = true;
            KRoomHandler.sPendingExit = false;
            if (!PreferenceHelper.getInstance().isMiniKroomHidden()) {
                miniKroomView.showInApp();
            }
        }
    }

    /**
     * Ignores null values from the view model; otherwise sets the dot on bottom tab 3.
     */
    private void updateMsgBadge(Boolean showDot) {
        if (showDot == null) {
            return;
        }
        bottomTabLayout.setRedDot(showDot, 3);
    }

    /**
     * Joins the label ids with commas, so [3, 7, 12] becomes "3,7,12", stores them and records the
     * fetch time, which makes onCreate skip the request for the rest of that day. The request
     * outcome is tracked whether or not it succeeded.
     */
    private static void handleUserLabels(ApiResponse apiResponse) {
        boolean success = !apiResponse.isDataError && apiResponse.response_data != null;
        if (success) {
            UserLabels userLabels = (UserLabels) apiResponse.response_data;
            List<Integer> list = userLabels.getTags();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (i != list.size() - 1) {
                    builder.append(list.get(i));
                    builder.append(",");
                } else {
                    builder.append(list.get(i));
                }
            }
            PreferenceHelper.getInstance().setUserLabels(builder.toString());
            PreferenceHelper.getInstance().putLong("key_get_user_label_time", System.currentTimeMillis());
        }

        HashMap<String, Object> pro = new HashMap<>();
        pro.put("tag_config_local_request", success);
        Analytics.track("login_app", pro);
    }

    /**
     * Zeroes the two stored ad timestamps and resets the first-two-days tracker; onCreate queues
     * it on the main-thread task queue.
     */
    private static void clearAdTimestamps() {
        PreferenceStore.getInstance().putLong("key_timestamp_in_radio_ads", 0L);
        PreferenceStore.getInstance().putLong("key_timestamp_in_kroom_ads", 0L);
        FirstTwoDaysTracker.reset();
    }

    /**
     * The order matters: tabs feed the pager, the pager and the bottom bar must both exist before
     * the first page is selected, and bottomTabShadow must exist before its shadow is configured.
     */
    private void initView() {
        // 首先初始化Tab相关内容
        initTabs();

        // ToolBar参数
        toolbarParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 首页Header视图
        toolBarLayout = (MainToolBarLayout) LayoutInflater.from(this).inflate(R.layout.layout_main_tool, null);
        toolBarLayout.setClickListener(view -> onToolBarClick(view));

        // Tabs及内容
        initViewPager();

        // 初始化底部按钮栏
        initBottomTab();

        // Called only after the adapter has been set in initBottomTab.
        bottomTabLayout.initTabs();

        float radius = DimenUtils.dp2px(17);
        float defaultRadius = 0;
        // The first four values round the top-left and top-right corners at 17 dp and the last
        // four leave the bottom corners square; only the top edge shows a shadow.
        float[] outerR = new float[]{radius, radius, radius, radius, defaultRadius, defaultRadius, defaultRadius, defaultRadius};
        // 外边框
        bottomTabShadow
                .getShadowConfig()
                .setBlurRadius(1, 8.0f)
                .setShadowColor(HSingApplication.getAppColor(R.color.color_0f000000))
                .setOffsetX(1, 0.0f)
                .setOffsetY(1, 0.0f)
                .setSpread(1, -2.0f)
                .setCornerRadii(outerR)
                .setShowLeft(false)
                .setShowTop(true)
                .setShowRight(false)
                .setShowBottom(false)
                .commit();

        // Shows the page for currentTab, which is 0 at this point.
        selectPage(currentTab);
    }

    /**
     * Drives the dot on the asset tab, index 4.
     */
    private void updateAssetBadge(Boolean showDot) {
        bottomTabLayout.setRedDot(showDot, 4);

    }

    /**
     * The view model reports disabled, so the value is inverted into the bottom bar's enable flag.
     */
    private void updateUserControl(Boolean disabled) {
        bottomTabLayout.setUserControlEnable(!disabled);
    }

    /**
     * Runs four seconds after onCreate when the pending target is this activity with a position
     * extra. The stored intent is replayed through the launcher before the stored values are
     * cleared.
     */
    private void clearPendingRedirect() {
        ActivityLauncher.startByName(this, HSingApplication.getInstance().getPendingActivityName(), HSingApplication.getInstance().getPendingIntent());
        // 启动之前的页面后，就清空存储的页面与intent
        HSingApplication.getInstance().setPendingActivityName(null);
        HSingApplication.getInstance().setPendingIntent(null);
    }

    /**
     * Ignores null. Otherwise it shows or hides the followed segment dot and syncs
     * discoverTabSelected with it.
     */
    private void onDiscoverVisible(Boolean showDot) {

        if (showDot == null) {
            return;
        }
        setSegmentChecked(R.id.community_dscv, showDot, true);
    }

    /**
     * One message dot value drives both the bottom community tab and the message segment, without
     * touching the followed selection state.
     */
    private void onMessageBadgeChanged(Boolean showDot) {
        if (showDot == null) {
            return;
        }

        bottomTabLayout.setRedDot(showDot, 3);
        setSegmentChecked(R.id.community_msg, showDot, false);
    }

    /**
     * needShowDot is unboxed, so it must not be null; the callers filter nulls first. With
     * needSyncState, the dot state also becomes the followed selection flag that is pushed to the
     * community view model.
     */
    private void setSegmentChecked(int seg, Boolean needShowDot, boolean needSyncState) {
        if (needShowDot) {
            // 显示小红点
            segmentedTitle.showDot(seg);
        } else {
            segmentedTitle.hideDot(seg);
        }
        // 同步关注状态
        if (needSyncState) {
            discoverTabSelected = needShowDot;
            updateDiscoverState();
        }
    }

    private void resetSvgaFrame() {
        menuSongIcon.stepToFrame(0, false);
    }

    /**
     * Receives the enable flag from onOffsetsUpdated together with the fragment's current
     * visibility.
     */
    private void updateRecommend(Boolean value) {
        recommendFragment.showAfterAdPage(recommendFragment.isVisible(), value);
    }

    /**
     * Keeps every page alive, as selectPage does after leaving tab 0.
     */
    private void updateOffscreenLimit() {
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Shows the invite dialog only when invite info is stored, the app is in the foreground and a
     * top activity exists.
     */
    private void showNewUserInvite() {
        KRoomNewUserInviteInfo info = PreferenceHelper.getInstance().getNewUserInviteInfo();
        if (info != null && ActivityLauncher.isAppForeground() && ActivityLauncher.getTopActivity() != null) {
            KRoomNewUserInviteDialog dialog = new KRoomNewUserInviteDialog();
            Bundle args = new Bundle();
            args.putSerializable("info", info);
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "KRoomNewUserInviteDialog");
        }
    }

    /**
     * All four toolbar reset helpers clear the toolbar content inset to 0; selectTab posts one of
     * them per tab.
     */
    private void resetToolbarMain() {
        ToolbarHelper.setContentInset(getToolbar(), 0);
    }

    private void resetToolbarSegment() {
        ToolbarHelper.setContentInset(getToolbar(), 0);
    }

    private void resetToolbarSongLibrary() {
        ToolbarHelper.setContentInset(getToolbar(), 0);
    }

    private void resetToolbarCommunity() {
        ToolbarHelper.setContentInset(getToolbar(), 0);
    }

    private void refreshMainViewModel() {
        mainViewModel.refresh();
    }

    /**
     * Shows a live preview at most once. It is skipped while a room exit is pending, in live mini
     * mode, or once a live room has been shown. It needs the live guide enabled, the auto-show
     * preference set and the selected page to be the live position.
     */
    private void checkAutoLiveShow(int index) {
        if (!KRoomHandler.sPendingExit && !LiveRoomEntry.isMiniMode()) {
            boolean hasShowLiveRoom = PreferenceHelper.getInstance().hasShownLiveRoom();
            if (hasShowLiveRoom) {
                return;
            }
            boolean shouldAutoShow = UserManager.getInstance().liveGuideEnabled ? PreferenceHelper.getInstance().shouldAutoShowLive() : false;
            if (index == ktvTabIndex && shouldAutoShow) {
                previewGuideViewModel.requestPreview(1, 0);
            }
        }
    }

    /**
     * Each change in the current room id swaps the create-menu icon; it is called only once
     * menuView exists.
     */
    private void observeRidLiveData() {
        MyselfInfoDataFlow.INSTANCE.getRidLiveData().observe(this, (Observer<Integer>) this::updateCreateButton);
    }

    private void refreshKroomBadge() {
        if (kroomViewModel != null) {
            kroomViewModel.refreshBadge();
        }
    }

    /**
     * Switches to the UI thread before stepping the song icon back to frame 0.
     */
    @Override
    public void onResetSvga() {
        if (menuSongIcon != null) {
            runOnUiThread(() -> resetSvgaFrame());
        }
    }

    @Override
    public void onSessionTap(SessionItem sessionItem) {
        MessageCallbacks.onSessionTap(this, sessionItem);
    }

    @Override
    public void onSessionListLoaded(ArrayList<SessionItem> list) {
        refreshCommunityState();
    }

    public void applyH5Config(H5Config h5Config) {
        toolBarLayout.setH5Config(h5Config);
    }

    @Override
    public void onFriendsAction() {
        RoomCallbacks.onFriendsAction(this);
    }

    @Override
    public void onFriendsRefresh() {
        RoomCallbacks.onFriendsRefresh(this);
    }

    public void showNoMusicDialog(String message) {
        if (musicDialog == null) {
            musicDialog = createNoMusicDialog(message);
        }
        if (!musicDialog.isShowing()) {
            musicDialog.show();
        }
    }

    @Override
    public void onMessageListChanged(ArrayList list) {
        MessageCallbacks.onMessageListChanged(this, list);
    }

    /**
     * Detects the local IP stack on a new thread for each network change, keeping the native call
     * off the calling thread.
     */
    @Override
    public void onNetworkChanged(NetworkState state) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                ProtoInterface.getInstance().detectLocalIPStack();
            }
        }.start();
    }

    @Override
    public void onSvgaStep() {
        if (menuSongIcon != null) {
            menuSongIcon.stepToFrame(0, false);
        }
    }

    @Override
    public void onRoomLayoutChanged(int left, int top, int right, int bottom) {
        RoomCallbacks.onRoomLayoutChanged(this, left, top, right, bottom);
    }

    @Override
    public void onMessageTick() {
        MessageCallbacks.onMessageTick(this);
    }

    /**
     * With animation the full page switch runs. Without it, only the community tab reacts, by
     * refreshing the popular or followed page if that is the current one. Every tap also goes to
     * the main view model first and the tab view model last.
     */
    @Override
    public void onTabSelected(int index, boolean showAnim) {
        if (mainViewModel != null) {
            mainViewModel.onTabClick();
        }
        if (showAnim) {
            selectPage(index);
        } else {
            if (index == 3) {
                // 刷新当前在选中哪一个界面
                if (fragments.get(currentPage) instanceof PopularNewsMainFragment) {
                    ((PopularNewsMainFragment) fragments.get(currentPage)).refresh();
                } else if (fragments.get(currentPage) instanceof FollowedNewsMainFragment) {
                    ((FollowedNewsMainFragment) fragments.get(currentPage)).refresh();
                }

            }
        }
        mainTabViewModel.onTabSelected(index);
    }

    @Override
    public void onMessageClick(MessageItem messageItem) {
        MessageCallbacks.onMessageClick(this, messageItem);
    }

    @Override
    public void onMessageListUpdate(ArrayList list) {
        MessageCallbacks.onMessageListUpdate(this, list);
    }

    /**
     * Shows the language guide on the recommend page unless the stored flag says it was already
     * handled or the guide checker declines.
     */
    @Override
    public void onGuideShow(Object item) {
        if (!PreferenceHelper.getInstance().getBoolean("key_guide_lang", false) && GuideChecker.getInstance().shouldShow()) {
            recommendFragment.showLanguageGuide();
        }
    }

    @Override
    public void onMessageBatch(ArrayList list) {
        MessageCallbacks.onMessageBatch(this, list);
    }

    @Override
    public void onSessionBatch(ArrayList list) {
        MessageCallbacks.onSessionBatch(this, list);
    }

    @Override
    public void onMessageRemoved(MessageItem messageItem) {
        MessageCallbacks.onMessageRemoved(this, messageItem);
    }

    @Override
    public void onCircleItemClick(SongFriendsCircleItem songFriendsCircleItem) {
        RoomCallbacks.onCircleItemClick(this, songFriendsCircleItem);
    }

    @Override
    public Toolbar getToolbar() {
        return mainFragment.getToolbar();
    }

    @Override
    public void onSessionRefresh(ArrayList<SessionItem> list) {
        refreshKroomBadge();
    }

    @Override
    public void onMessageLoaded(ArrayList list) {
        MessageCallbacks.onMessageLoaded(this, list);
    }

    @Override
    public void onSessionUpdate(SessionItem sessionItem) {
        MessageCallbacks.onSessionUpdate(this, sessionItem);
    }

    @Override
    public void onCircleItemUpdate(SongFriendsCircleItem songFriendsCircleItem) {
        RoomCallbacks.onCircleItemUpdate(this, songFriendsCircleItem);
    }

    @Override
    public void onNetworkToggle(boolean isConnected) {
        RoomCallbacks.onNetworkToggle(this, isConnected);
    }

    /**
     * Only the four community segment ids are forwarded; any other id is ignored.
     */
    @Override
    public void onSegmentChecked(int tabId) {
        switch (tabId) {
            case R.id.community_msg:
            case R.id.community_cmnt:
            case R.id.community_dscv:
            case R.id.community_clan: {
                onTabIdChanged(tabId);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onMessageUpdate(MessageItem messageItem) {
        MessageCallbacks.onMessageUpdate(this, messageItem);
    }

    @Override
    public void onMessageItems(ArrayList list) {
        MessageCallbacks.onMessageItems(this, list);
    }

    @Override
    public void onSubTabChanged(int index) {
        RoomCallbacks.onSubTabChanged(this, index);
    }

    /**
     * Records the login time, then reposts the pair as event 5001 with the sub type in value and
     * the reason in value2, so handleLoginEvent processes it through onEvent.
     */
    @Override
    public void onIntPair(int wParam, int lParam) {
        HSingApplication.getInstance().loginTime = System.currentTimeMillis();
        Logger.info("MainActivity", "onLoginEvent:sub_type=" + wParam + ",reason=" + lParam);
        // 登录事件,即刻处理
        EventMessage eventMessage = new EventMessage(5001);
        eventMessage.value = wParam;
        eventMessage.value2 = lParam;
        EventBus.getInstance().post(eventMessage);
    }

    /**
     * Request 102 schedules the live mini check and request 101 the mini room update, and both
     * still reach super. An SMS verification result opens phone binding with the returned extras,
     * and request 98 is consumed here. Both return without calling super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 102) {
            bottomTabLayout.postDelayed(() -> resumeLiveMini(), 1000L);
        } else if (requestCode == 101) {
            KRoomHandler.sReadyToEnter = true;
            KRoomHandler.sPendingExit = false;
            bottomTabLayout.postDelayed(() -> updateMiniKroom(), 2000L);
        } else if (requestCode == SmsVerifyNavigator.REQUEST_CODE) {
            // A verification result without data is dropped without reaching super.
            if (data == null) {
                return;
            }
            String token = data.getStringExtra("result_sms_token");
            String phone = data.getStringExtra("result_sms_mobile");
            String code = data.getStringExtra("result_sms_zone_code");
            Intent intent = new Intent(this, BindPhoneActivity2.class);
            intent.putExtra("phone_num", phone);
            intent.putExtra("token", token);
            intent.putExtra("code", code);
            startActivityForResult(intent, 98);
            return;
        } else if (requestCode == 98) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Moves the task to the background instead of finishing, so the home screen and its pages
     * survive a back press.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBackground();
    }

    /**
     * Sets up theme, views, view models, observers and many app-wide services. Observers on
     * mainFragment and kroomViewModel are attached only after initView, and MedalManager last,
     * because it needs the bottom bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            savedInstanceState.getBoolean("onSaveInstanceState");
        }
        initTheme();
        LoginEventDispatcher.getInstance().addListener(this);

        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        mainFragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.mMainActivity);
        setContentView(rootView);

        // 获取用户标签数据,判断获取用户标签数据的时间
        long getUserLabelTime = PreferenceHelper.getInstance().getLong("key_get_user_label_time", 0L);
        // The labels are requested at most once per calendar day, judged by the time
        // handleUserLabels stored.
        if (!DateUtils.isToday(getUserLabelTime)) {
            // 与当前时间不是同一天那么就请求用户标签
            UserLabelViewModel userLabelViewModel = new ViewModelProvider(this).get(UserLabelViewModel.class);
            userLabelViewModel.getUserLabelLiveData().observe(this, response -> handleUserLabels(response));
            userLabelViewModel.getUserLabel();
        }

        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        h5DialogViewModel = new ViewModelProvider(this).get(H5DialogViewModel.class);
        mainTabViewModel = new ViewModelProvider(this).get(MainTabViewModel.class);
        pageStateHelper = new MainDialogManager(this);
        previewGuideViewModel = new ViewModelProvider(this).get(PreviewGuideViewModel.class);

        // The timestamps are cleared through the task queue with this activity passed in, instead
        // of inline during creation.
        MainThreadTaskQueue.Companion.getInstance().post(() -> clearAdTimestamps(), this);

        // 注册消息事件
        registerEventListeners();

        // 初始化相关View
        initView();
        mainViewModel.getAssetBadge().observe(this, showDot -> updateAssetBadge(showDot));
        mainViewModel.getUserControlDisabled().observe(this, disabled -> updateUserControl(disabled));

        if (getIntent().getBooleanExtra("need_upload_portrait", false)) {
            PortraitUploader.getInstance().upload();
        }

        // 用户默认参数
        Analytics.initProfile();
        Analytics.initDefaults();

        ResourceDownloader.getInstance().loadConfig();
        ResourceDownloader.getInstance().loadResources();
        if (UserStateChecker.isSyncRegion()) {
            SyncHelper.INSTANCE.start();
        }
        ConsumptionTaskManager.getInstance().setEnabled(true);

        HandlerManager.getInstance().registerCallback(new KRoomCallback());
        HandlerManager.getInstance().registerHelper(new ViewHelper());

        ConfigUpdater.getInstance().update();

        GiftManager.getInstance().loadHotGifts();
        GiftManager.getInstance().loadLuckyEffects();
        GiftManager.getInstance().loadWorldTripEffects();

        PreloadManager.getInstance().preload();
        VisitRecorder.getInstance().record(HSingApplication.getInstance().getUid());

        PlatformFlags.setPlatformFlag(KRoomDataHelper.getPlatformType() == 1);

        // 模块调用
        ModuleLoader.getInstance().load();

        if (PreferenceHelper.getInstance().getBoolean("kara_open_red_point", true)) {
            // 开红点
            RedEnvelopeService.getInstance().open();
        }
        initAdManager();

        MediaService service = HSingApplication.getInstance().getMediaService();
        if (service != null) {
            service.addListener(this);
        }

        CacheCleaner.clean();

        floatWindowManager = KRoomHandler.getInstance();
        // 是否展示MiniKroom
        initMiniKroom(getIntent().getBooleanExtra("extra_show_mini", false));
        initLiveMini(LiveRoomEntry.isMiniMode(), getIntent().getBooleanExtra("extra_from_language", false));

        SyncHelperStub.getInstance().init();

        LiveManager.getInstance().init();
        StartupSettings.getInstance().apply();
        new ReportHelper().report();

        Analytics.trackOpenApp(R.string.se_open_app, R.string.sec_open_app);

        DelayedTaskRunner.runDelayed(new ReturnTask(), 20000L);

        if (VersionChecker.needCheck()) {
            VersionThread vt = new VersionThread();
            vt.start();
        }

        LogUploader.upload();

        // When the pending target is this activity with a position extra, it is replayed four
        // seconds later. With no pending target, the main view model refresh is posted. A pending
        // target of another activity gets neither here.
        if (HSingApplication.getInstance().getPendingActivityName() != null && HSingApplication.getInstance().getPendingIntent() != null) {
            String pendingName = HSingApplication.getInstance().getPendingActivityName();
            if (pendingName.equals(getClass().getName())
                    && HSingApplication.getInstance().getPendingIntent().getIntExtra("key_posn_0", -1) != -1) {
                rootView.postDelayed(() -> clearPendingRedirect(), 4000L);
            }
        } else {
            scheduleDelayedRefresh();
        }

        if (ProtoInterface.getInstance().isLogined()) {
            ProfileSync.Companion.sync();
        }

        ReportState.Companion.getInstance().init();
        TipManager.Companion.getInstance().start();
        // 展示引导图
        if (StartActivity.needShowIntroduction()) {
            Intent intent = new Intent(this, IntroductionActivity.class);
            ActivityLauncher.start(this, intent);
        }

        HashMap p = new HashMap<>();
        p.put("uid", "" + HSingApplication.getInstance().getUid());
        Analytics.trackPage(HSingApplication.getAppString(R.string.goto_main), p);

        HSingService hSingService = HSingApplication.getInstance().getHSingService();
        if (hSingService != null) {
            hSingService.addLoginListener(this);
            hSingService.addPushListener(this);
        }
        kroomViewModel = new ViewModelProvider(this).get(CommunityViewModel.class);
        kroomViewModel.discoverDot.observe(this, showDot -> onDiscoverVisible(showDot));
        kroomViewModel.getMessageDot().observe(this, showDot -> onMessageBadgeChanged(showDot));
        kroomViewModel.getMessageBadge().observe(this, showDot -> updateMsgBadge(showDot));

        if (notifyDialogHelper == null) {
            notifyDialogHelper = new SideDialogHelper(this);
        }

        if (notifyDialogHelper.needStartupTask()) {
            startupTask.start();
        }

        previewGuideViewModel.getPreviewRoom().observe(this, new Observer<GuidePreviewRoom>() {
            @Override
            public void onChanged(GuidePreviewRoom guidePreviewRoom) {
                // A null result or an empty room list leaves the stored flag untouched, so the
                // preview can be asked for again.
                if (guidePreviewRoom == null) {
                    return;
                }
                if (guidePreviewRoom.getList().isEmpty()) {
                    return;
                }

                PreferenceHelper.getInstance().setShowGuidePreview(false);

                // If the main screen is not ready for the guide yet, the guide waits for event
                // 10771, which onNewIntent posts after a default home page jump.
                if (mainViewModel.isReadyForGuide()) {
                    openPreviewGuide();
                } else {
                    guidePending = true;
                }
            }
        });

        MedalManager.getInstance().attach(this, bottomTabLayout);
    }

    /**
     * The first call inflates the menu, builds menuView, runs onPageSelected(0) to set up the
     * toolbar for page 0 and starts watching the room id. Every call parks the previous song icon
     * on frame 0, binds the new one and animates it while music plays and the user has not paused
     * it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menuView == null) {
            getMenuInflater().inflate(R.menu.menu_main, menu);
            menuView = ToolbarHelper.createMenuView(getToolbar(), menu, this);
            onPageSelected(0);
            observeRidLiveData();
        }

        if (menuSongIcon != null) {
            menuSongIcon.stepToFrame(0, false);
        }
        View view = menuView.findViewById(R.id.menu_main_song);
        view = view.findViewById(R.id.tag_iv);
        menuSongIcon = (WrapSVGAImageView) view;

        MediaService mediaService = HSingApplication.getInstance().getMediaService();
        if (mediaService != null && mediaService.isPlaying() && !mediaService.isPausedByUser()) {
            if (menuSongIcon != null) {
                menuSongIcon.startAnimation();
            }
        }

        return true;
    }

    /**
     * Set when the preview room arrives before the main screen is ready; event 10771 or
     * openPreviewGuide consumes it.
     */
    private boolean guidePending = false;

    /**
     * Undoes the registrations made in onCreate and dismisses a visible lead popup. A lead still
     * queued on the handler finds isDestroyed true when it runs and shows nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug("mKRoomHandler", "onDestroy");
        LoginEventDispatcher.getInstance().removeListener(this);
        EventBus.getInstance().unregister(this);
        floatWindowManager.resetDialogs();
        miniKroomView.detach();
        liveMiniView.detach();
        ResourceCleaner.getInstance().release();
        ViewCache.getInstance().clear();
        SessionManager.getInstance(getApplicationContext()).removeListener(this);

        MediaService service = HSingApplication.getInstance().getMediaService();
        if (service != null) {
            service.removeListener(this);
        }
        MemoryCleaner.getInstance().clean();
        MedalManager.getInstance().detach();

        HSingService hSingService = HSingApplication.getInstance().getHSingService();
        if (hSingService != null) {
            hSingService.removeListeners(this);
        }
        if (leadPopupWindow != null) {
            leadPopupWindow.dismiss();
            leadPopupWindow = null;
        }
    }

    /**
     * Events are dropped once the activity is finishing. Each case handles a code registered in
     * registerEventListeners; codes without a case are ignored.
     */
    @Override
    public void onEvent(EventMessage eventMessage) {
        // 页面结束时不再处理事件
        if (isFinishing()) {
            return;
        }

        switch (eventMessage.what) {
            case 104:
                if (eventMessage.flag) {
                    bottomTabLayout.refreshUnread();
                }
                break;
            case 414:
                DatabaseHelper.getInstance(HSingApplication.getInstance()).reload();
                break;
            case 3004:
                jumpToSongLibraryTab();
                break;
            // Restarts the home screen: dismisses the mini room, finishes, then launches a new
            // instance through the application context. The extras tell initMiniKroom and
            // initLiveMini how to restore the mini views.
            case 3902: {
                Analytics.getInstance().reset();
                miniKroomView.dismiss();
                finish();
                Intent intent = new Intent(HSingApplication.getInstance(), MainActivity.class);
                intent.putExtra("extra_show_mini", miniKroomView.isShowing());
                intent.putExtra("extra_from_language", true);
                ActivityLauncher.start(HSingApplication.getInstance(), intent);
                break;
            }
            case 3903:
                Analytics.refreshCommonProperties();
                break;
            case 4004:
                if (eventMessage.flag) {
                    TipManager.TipInfo tipInfo = (TipManager.TipInfo) eventMessage.value;
                    new TipManager.TipDialog(this, tipInfo).show();
                }
                break;
            case 5001:
                handleLoginEvent(eventMessage);
                break;
            case 5004:
                new ToastMsgWindow(this).show((Bundle) eventMessage.data);
                break;
            case 6309:
                jumpToSongLibraryTab();
                break;
            case 10632:
                setSegmentChecked(R.id.community_dscv, ((Boolean) eventMessage.value).booleanValue(), true);
                break;
            case 10654: {
                if (notifyDialogHelper == null) {
                    notifyDialogHelper = new SideDialogHelper(this);
                }
                // A payload of the wrong type throws a ClassCastException, which is caught and
                // logged, so the dialog is skipped without a crash.
                try {
                    int callStyle = (Integer) eventMessage.data;
                    String content = (String) eventMessage.extra;
                    int type = (Integer) eventMessage.arg;
                    notifyDialogHelper.showNotifyDialog(callStyle, content, type);
                } catch (Exception e) {
                    Logger.error("CHECK_OPEN_NOTIFY_DIALOG", e.getMessage());
                }
                break;
            }
            case 10655: {
                if (notifyDialogHelper == null) {
                    notifyDialogHelper = new SideDialogHelper(this);
                }
                try {
                    Award award = ((Award) eventMessage.value);
                    if (award == null) {
                        // A null award returns from onEvent directly instead of breaking out of
                        // the switch.
                        return;
                    }
                    notifyDialogHelper.showAwardDialog(award);
                } catch (Exception e) {
                    Logger.error("AWARD_OPEN_NOTIFY_DIALOG", e.getMessage());
                }
                break;
            }
            case 10656:
                refreshKroomBadge();
                break;
            case 10668: {
                // Only a Medal result is shown; other result types are ignored.
                if (eventMessage.result instanceof Medal) {
                    Medal medal = (Medal) eventMessage.result;
                    MedalManager.getInstance().showMedal(medal);
                }
                break;
            }
            case 10672:
                jumpToLiveTab();
                break;
            case 10771: {
                // Opens the preview guide that arrived before the screen was ready; without a
                // pending guide the event does nothing.
                if (guidePending) {
                    openPreviewGuide();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Called from outside this class. It requests medals, loads user preferences and creates the
     * lead observers, so no lead popup can be scheduled before it runs.
     */
    public void onUserReady() {
        MedalManager.getInstance().requestMedals(false);
        mainViewModel.loadUserPrefs();
        observeBusinessLeads();
    }

    /**
     * Routes by key_posn_0. Area 0 is the recommend side, 1 live, 2 song library, 3 community
     * news, 4 asset and 100 messages, each refined by key_posn_1. Without an area, discover and
     * kroom flags are checked, then any pending redirect. Exceptions are swallowed, and super runs
     * only on paths that fall through.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        try {
            int area = intent.getIntExtra("key_posn_0", -1);
            if (area != -1) {
                int isDefaultHomePage = intent.getIntExtra("isDefaultHomePage", 0);
                // A default home page jump only clears the stored default and posts 10771 when the
                // view model holds one; otherwise routing continues and the default is cleared
                // afterwards.
                if (isDefaultHomePage == 1) {
                    if (mainViewModel != null && mainViewModel.hasDefaultHomePage()) {
                        mainViewModel.clearDefaultHomePage();
                        EventBus.getInstance().post(new EventMessage(10771));
                        return;
                    }
                }
                int subTarget = intent.getIntExtra("key_posn_1", -1);
                if (area == 0) {
                    // 点了去游唱首页
                    int position = intent.getIntExtra("key_posn_2", 0);
                    // Sub target 0 opens the followed community page; setting currentSegGroupId
                    // first makes selectPage(3) land there.
                    if (subTarget == 0) {
                        currentSegGroupId = R.id.community_dscv;
                        selectPage(3);
                        return;
                    }
                    if (subTarget == 1) {
                        int tabId = intent.getIntExtra("key_tabid", -1);
                        int isR = intent.getIntExtra("isRandom", 0);
                        recommendFragment.setScrollMode(isR);
                        recommendFragment.jumpToModule(position, tabId);
                    } else if (subTarget == 2) {
                        Intent startIntent = new Intent(this, RankActivity.class);
                        try {
                            startIntent.putExtra("pos", position);
                            this.startActivity(startIntent);
                            return;
                        } catch (Exception e) {
                            // If starting the ranking screen throws, the rank intent is passed to
                            // super.onNewIntent instead of the incoming one.
                            super.onNewIntent(startIntent);
                            return;
                        }
                    }
                    selectPage(songsTabIndex);
                } else if (area == 1) {
                    // 点了去主播界面
                    int isR = intent.getIntExtra("isRandom", 0);
                    if (subTarget == 1) {
                        liveFragment.selectTab(intent.getIntExtra("key_posn_2", -1),
                                intent.getIntExtra("tab_id", -1), isR);

                    } else if (subTarget == 2) {
                        // For example, area 1, sub target 2 and key_posn_2 = 4 switch the live
                        // page to recommend position 4, then selectPage shows the live tab.
                        liveFragment.setPendingPosition(isR);
                        liveFragment.switchToRecommendPage(intent.getIntExtra("key_posn_2", 0));
                    } else if (subTarget == 3) {
                        // Sub target 3 leaves the live tab and opens the clan segment instead,
                        // returning before the default home page handling.
                        jumpToClanTab();
                        return;
                    }
                    selectPage(ktvTabIndex);
                } else if (area == 2) {
                    jumpToSongLibraryTab();
                } else if (area == 3) {
                    jumpToNewsTab(subTarget);
                } else if (area == 4) {
                    jumpToAssetTab(subTarget);
                } else if (area == 100) {
                    // 点消息通知推送，跳转直接进入消息列表
                    jumpToMsgTab();
                }
                if (isDefaultHomePage == 1) {
                    if (mainViewModel != null) {
                        mainViewModel.clearDefaultHomePage();
                    }
                    EventBus.getInstance().post(new EventMessage(10771));
                }
                return;
            }
            // Both flags default to false, so an intent without them goes on to the pending
            // redirect.
            boolean fromNews = intent.getBooleanExtra("tab_discover", false);
            boolean fromKroom = intent.getBooleanExtra("tab_kroom", false);
            if (fromNews) {
                boolean needSendWork = intent.getBooleanExtra("is_upload_work", true);
                boolean needAddMoment = intent.getBooleanExtra("is_moment_forward", true);
                boolean momentOnly = intent.getBooleanExtra("is_text_only", false);
                if (followedNewsFragment != null) {
                    if (needSendWork) {
                        followedNewsFragment.uploadWork(intent.getExtras());
                    } else {
                        Bundle bundle = intent.getExtras();
                        // The moment is forwarded unless both flags are true, that is, unless it
                        // is a text-only moment that needs no add; the page then scrolls to the
                        // top.
                        if (!needAddMoment || !momentOnly) {
                            followedNewsFragment.forwardMoment(bundle);
                        }
                        followedNewsFragment.scrollToTop();
                    }
                }
                currentSegGroupId = R.id.community_dscv;
                selectPage(3);
                bottomTabLayout.setCurrentItem(3);
                return;
            }
            if (fromKroom) {
                bottomTabLayout.setCurrentItem(ktvTabIndex);
                selectPage(ktvTabIndex);
                return;
            }
            redirectPendingActivity();
        } catch (Exception e) {

        }
        super.onNewIntent(intent);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Only community pages drive the segmented title. While dragging, the indicator and text color
     * interpolate from lastSegIndex toward the target. Dragging back from the current segment is
     * drawn as a bounce toward position + direction. Once the offset reaches 0 the title selects
     * the settled segment.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // RTL layouts reverse the bounce direction.
        int direction = ApiConfig.isRtl() ? -1 : 1;
        // 如果当前处于社区分组下
        if (viewPager.getCurrentItem() >= 3 && viewPager.getCurrentItem() < titleModels.size() + 3) {
            position = position - 3;

            // Out-of-range segment indexes, such as a position from the song library page next to
            // the community pages, end the update early.
            if (lastSegIndex < 0 || lastSegIndex + 1 > titleModels.size() || position < 0 || position + 1 > titleModels.size()) {
                return;
            }

            if (positionOffset == 0) {
                segmentedTitle.selectTab(titleModels.get(position).mTitleTabId, titleSyncEnabled);
                titleSyncEnabled = true;
            } else {
                titleSyncEnabled = false;
                // 回弹则需要切换到跟之前选中的tab
                if (lastSegIndex != position) {
                    segmentedTitle.updateIndicator(lastSegIndex, position, positionOffset);
                    segmentedTitle.updateTextColor(lastSegIndex, position, positionOffset);
                } else {
                    // 回弹判断
                    int switchIndex = position + direction;
                    segmentedTitle.updateBounce(lastSegIndex, switchIndex, positionOffset);
                    segmentedTitle.updateIndicator(lastSegIndex, switchIndex, 1 - positionOffset);
                }
            }
        }
    }

    /**
     * Maps the selected page to a bottom tab and refreshes everything tied to the page: scroll
     * lock, toolbar, bottom bar, fragment visibility and the lead popup. Pages 0, 1 and 2 map to
     * tabs 0, 1 and 2, pages 3 to 6 to tab 3, and page 7 to tab 4.
     */
    @Override
    public void onPageSelected(int index) {
        checkAutoLiveShow(index);
        if (fragments.size() > index) {
            Fragment fragment = fragments.get(index);
            // A page that implements ScrollGuard decides whether swiping is allowed; every other
            // page allows it.
            if (fragment instanceof ScrollGuard) {
                viewPager.setScrollEnabled(((ScrollGuard) fragment).canScroll());
            } else {
                viewPager.setScrollEnabled(true);
            }
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        int newTab = 3;
        // Every page sits below the toolbar except the asset page, where the rule is removed.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.tool_bar);
        int titleTabsSize = tabs.size();
        if (index < 1) {
            newTab = 0;
        } else if (index < 2) {
            newTab = 1;
        } else if (index < 3) {
            HashMap p = new HashMap<>();
            p.put("uid", "" + HSingApplication.getInstance().getUid());
            Analytics.trackPage(HSingApplication.getAppString(R.string.come_songlib), p);
            newTab = 2;
        } else if (index < titleTabsSize + 3) {
            // 记录当前在第几个界面,因为选择在Main部份
            currentSegGroupId = tabs.get(index - 3).mSegGroupId;
            lastSegIndex = viewPager.getCurrentItem();
            if (viewPager.getCurrentItem() >= 3) {
                lastSegIndex = lastSegIndex - 3;
            }
        } else {
            layoutParams.removeRule(RelativeLayout.BELOW);
            newTab = 4;
        }

        selectTab(newTab);

        bottomTabLayout.setCurrentItem(newTab);
        // 刷新发现界面
        refreshDiscoverFragment(index);
        // The page being left is taken from currentPage before it is overwritten, so its fragment
        // is told it is hidden.
        Fragment targetFragment = fragments.get(currentPage);
        for (int i = 0; i < fragments.size(); ++i) {
            FragmentVisibility.onHidden(targetFragment);
        }
        // A real page change forces the lead refresh, dropping the previous page's lead;
        // re-selecting the same page keeps it.
        boolean pageChanged = currentPage != index;
        currentPage = index;
        Fragment terminalFragment = fragments.get(index);
        // The header overlays the content only on the first two tabs.
        mainFragment.setHeaderOverlay(newTab < 2);

        FragmentVisibility.onVisible(terminalFragment);
        refreshLeadPopup(pageChanged);
    }

    /**
     * Stops the song icon. On the recommend page the scroll depth of the discovery module is
     * tracked. Other pages are told they paused, and the current page is always told it is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 停止音乐动画
        if (menuSongIcon != null) {
            menuSongIcon.stepToFrame(0, false);
        }

        int curIndex = viewPager.getCurrentItem();
        Fragment curFragment = fragments.get(curIndex);
        if (curFragment == recommendFragment) {
            if (recommendFragment.getCurrentModule() != null && recommendFragment.getCurrentModule().moduleName.equals(HSingApplication.getAppString(R.string.discovery))) {
                int progress = recommendFragment.getScrollCount();
                HashMap p = new HashMap<>();
                p.put("scroll_num", "" + progress);
                p.put("$screen_name", "首页发现-发现-滑屏深度");
                Analytics.trackScroll(p);
            }
        } else {
            FragmentVisibility.onPause(curFragment);
        }
        FragmentVisibility.onHidden(curFragment);
    }

    /**
     * Hides every item of the custom menu view on each prepare, before the default handling runs.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        View view = menuView.findViewById(R.id.menu_main_search_song);
        view.setVisibility(View.GONE);
        view = menuView.findViewById(R.id.menu_main_task_center);
        view.setVisibility(View.GONE);
        view = menuView.findViewById(R.id.menu_main_live_task_center);
        view.setVisibility(View.GONE);
        view = menuView.findViewById(R.id.menu_main_search_party);
        view.setVisibility(View.GONE);
        view = menuView.findViewById(R.id.menu_friends);
        view.setVisibility(View.GONE);
        view = menuView.findViewById(R.id.menu_add_friends);
        view.setVisibility(View.GONE);
        view = menuView.findViewById(R.id.menu_main_rank);
        view.setVisibility(View.GONE);
        view = menuView.findViewById(R.id.menu_live_rank);
        view.setVisibility(View.GONE);
        view = menuView.findViewById(R.id.menu_edit_info);
        view.setVisibility(View.GONE);
        view = menuView.findViewById(R.id.menu_menu);
        view.setVisibility(View.GONE);
        view = menuView.findViewById(R.id.menu_more);
        view.setVisibility(View.GONE);
        view = menuView.findViewById(R.id.menu_main_search_song_library);
        view.setVisibility(View.GONE);
        view = menuView.findViewById(R.id.menu_main_search_circle);
        view.setVisibility(View.GONE);
        view = menuView.findViewById(R.id.menu_main_upload_music);
        view.setVisibility(View.GONE);
        view = menuView.findViewById(R.id.menu_main_create);
        view.setVisibility(View.GONE);
        view = menuView.findViewById(R.id.menu_main_song);
        view.setVisibility(View.GONE);
        view = menuView.findViewById(R.id.menu_main_live_cast);
        view.setVisibility(View.GONE);
        view = menuView.findViewById(R.id.menu_main_search_clan);
        view.setVisibility(View.GONE);

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Refreshes ads and the community view model, shows the queued main dialogs with
     * onOffsetsUpdated as their callback, flushes analytics, shows any pending IM toast, marks the
     * current page visible and offers the new-user invite.
     */
    @Override
    protected void onResume() {
        super.onResume();

        adManager.refresh();
        kroomViewModel.resume();

        pageStateHelper.showDialogs((secondaryReq, popupClosed) -> onOffsetsUpdated(secondaryReq, popupClosed));
        Analytics.onResumeTrack();
        Analytics.refreshCommonProperties();
        Analytics.flushPending();
        ImMessageDispatcher.getInstance().showImToast(ImMessageDispatcher.getInstance().getPendingToast(), false);

        // The visibility call is guarded; a failure there does not stop the rest of onResume.
        try {
            int index = viewPager.getCurrentItem();
            FragmentVisibility.onVisible(fragments.get(index));
        } catch (Exception e) {
            // 虽然不影响逻辑，但仍旧保持一种crash防御性的处理方式
        }

        showNewUserInvite();
    }


    /**
     * Writes the flag that onCreate reads back from the saved state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("onSaveInstanceState", true);
    }

    /**
     * Paired with onStop: a lead is scheduled again each time the screen becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        refreshLeadPopup(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissLeadPopup();
    }

    /**
     * On regaining focus the song icon animates while music plays and is not paused by the user,
     * and rests on frame 0 otherwise.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            MediaService mediaService = HSingApplication.getInstance().getMediaService();
            if (mediaService != null && mediaService.isPlaying() && !mediaService.isPausedByUser()) {
                if (menuSongIcon != null) {
                    menuSongIcon.startAnimation();
                }
            } else {
                if (menuSongIcon != null) {
                    menuSongIcon.stepToFrame(0, false);
                }
            }
        }
    }

    @Override
    public void onCircleItemSelected(SongFriendsCircleItem item) {
        RoomCallbacks.onCircleItemSelected(this, item);
    }

    @Override
    public void onMessageDismiss(MessageItem messageItem) {
        MessageCallbacks.onMessageDismiss(this, messageItem);
    }

    @Override
    public void onListChanged(ArrayList list) {
        MessageCallbacks.onListChanged(this, list);
    }

    /**
     * Dispatches the custom menu taps. The search entries open global search with a category and a
     * fade transition, and some of them also track the entrance. The create entry resets the live
     * page before toggling its popup. The song entry opens the player only when a song is loaded
     * and not paused by the user, otherwise it shows the no-music dialog.
     */
    @Override
    public void onMenuItemClick(int id) {
        if (id == R.id.menu_main_rank) {
            Intent intent = new Intent(HSingApplication.getInstance(), RankActivity.class);
            ActivityLauncher.start(HSingApplication.getInstance(), intent);
            ClickTracker.trackRankClick();
        } else if (id == R.id.menu_live_rank) {
            Intent intent = new Intent(HSingApplication.getInstance(), LiveCharmActivity.class);
            ActivityLauncher.start(HSingApplication.getInstance(), intent);
            ClickTracker.trackLiveRankClick();
        } else if (id == R.id.menu_friends) {
            ClickTracker.trackFriendsClick();
            ActivityLauncher.start(this, new Intent(this, ContactsFriendsActivity.class));
        } else if (id == R.id.menu_add_friends) {
            HashMap<String, String> properties = new HashMap<String, String>();
            properties.put("click_content", "讯息-点击找歌友");
            Analytics.trackClick(properties);
            ClickTracker.trackAddFriendsClick();
            ActivityLauncher.start(this, new Intent(this, SearchFriendActivity.class));
        } else if (id == R.id.menu_main_search_song) {
            GlobalSearchActivity.launchSearch(SearchCategory.COMPREHENSIVE);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            HashMap<String, Object> pro = new HashMap<>();
            pro.put("global_search_entrance", "HOME");
            Analytics.track("click_global_search_entrance", pro);
        } else if (id == R.id.menu_main_task_center || id == R.id.menu_main_live_task_center) {
            NavUIHelper.openAccessTaskPage("homepage_sign_entrance");
        } else if (id == R.id.menu_main_search_party) {
            GlobalSearchActivity.launchSearch(SearchCategory.ROOM);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            HashMap<String, Object> pro = new HashMap<>();
            pro.put("global_search_entrance", "KROOM");
            Analytics.track("click_global_search_entrance", pro);
        } else if (id == R.id.menu_main_search_song_library) {
            GlobalSearchActivity.launchSearch(SearchCategory.ACCOMPANY);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            HashMap<String, Object> pro = new HashMap<>();
            pro.put("global_search_entrance", "SONGLIB");
            Analytics.track("click_global_search_entrance", pro);
        } else if (id == R.id.menu_main_search_circle) {
            GlobalSearchActivity.launchSearch(SearchCategory.CIRCLE);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (id == R.id.menu_main_search_clan) {
            GlobalSearchActivity.launchSearch(SearchCategory.CLAN);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (id == R.id.menu_main_upload_music) {
            ActivityLauncher.start(this, new Intent(this, AccompanyUploadActivity.class));
        } else if (id == R.id.menu_main_live_cast) {
            // The cast popup is created on first use and reused after that, anchored to the menu
            // item.
            if (liveCastPopup == null) {
                liveCastPopup = new LiveCastPopup(this);
            }
            liveCastPopup.show(findViewById(R.id.menu_main_live_cast));
        } else if (id == R.id.menu_main_create) {
            liveFragment.onPageReset();
            if (createPopup == null) {
                createPopup = new RoomMenuPopup(this);
            }
            createPopup.toggle(findViewById(R.id.menu_main_create));

            HashMap<String, String> properties = new HashMap<String, String>();
            properties.put("click_content", "LIVE-点击添加");
            Analytics.trackClick(properties);
        } else if (id == R.id.menu_main_song) {
            HashMap<String, String> properties = new HashMap<String, String>();
            properties.put("click_content", "首页发现-点击右上角播放中按钮");
            Analytics.trackClick(properties);
            MediaService mediaService = HSingApplication.getInstance().getMediaService();
            // The player is opened through a broadcast to the media service's receiver action, not
            // by starting an activity here.
            if (mediaService != null && mediaService.hasSong() && !mediaService.isPausedByUser()) {
                // 启动播放页
                Intent broadcastIntent = new Intent(MediaService.MusicReceiver.ACTION_OPEN_PLAYER);
                sendBroadcast(broadcastIntent);
            } else {
                showNoMusicDialog(ResourceProvider.getInstance().getString(R.string.no_music_background_title));
            }
        }
    }

    @Override
    public void onMessageAction(MessageItem messageItem) {
        MessageCallbacks.onMessageAction(this, messageItem);
    }

    /**
     * A true flag parks the song icon on frame 0 and a false flag starts its animation; both are
     * skipped before the menu exists.
     */
    @Override
    public void onSvgaPlayToggle(boolean play) {

        if (play) {
            if (menuSongIcon != null) {
                menuSongIcon.stepToFrame(0, false);
            }
        } else {
            if (menuSongIcon != null) {
                menuSongIcon.startAnimation();
            }
        }
    }
}
