/*
 * Implements a gift picker panel: a ViewPager of GiftViewPage grids under a MagicIndicator tab
 * strip, a send-count control backed by BatchSendDialog, and balance and coin readouts. A
 * BaseGiftPanel passed to setGiftPan supplies the pages, titles, amount lists and reporting
 * delegate. Gift lists arrive through GiftManager listener callbacks and EventBus messages and are
 * pushed into pages matched by type and scene. Grid taps come back through onGiftClicked, which
 * highlights one page, tracks the selected gift, recomputes the default send count and broadcasts
 * it over EventBus. Inflation runs initViews, setGiftPan has to run before data or clicks arrive
 * because several paths read panel and its pages without null checks, and the listeners registered
 * in initAfterAttach are removed in onDestroy.
 */
package com.quavovo.hsing.ui.gift;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ViewListPagerAdapter;
import app.adapter.GlobalTaskHolder;

import callbacks.InputDialogCallback;
import callbacks.PageCallback;

import collection.CollectionUtils;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.dialog.GiftSelectedDialog;
import com.quavovo.hsing.model.BatchSendBean;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.GiftCategoryMenuSortItem;
import com.quavovo.hsing.model.LuckyBoxGiftItem;
import com.quavovo.hsing.model.RareGiftUnlockMsgBody;
import com.quavovo.hsing.utils.GiftManager;
import com.quavovo.hsing.views.ThicknessTransitionPagerTitleView;
import com.quavovo.hsing.views.ToastHelper;
import com.quavovo.hsing.views.guide.GuidePopView;

import resources.DrawableLoader;

import app.repository.ComposeRepository;

import inputdialog.NumberInputDialog;
import app.dialog.InputStyleConfig;

import app.event.EventBus;

import helper.GiftPageBuilder;
import settings.SettingsManager;

import kotlin.Unit;

import fq.NetworkUtils;

import app.gift.BaseGiftPanel;

import room.RoomManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.json.JSONObject;

import app.util.ApiConfig;
import app.util.DimenUtils;
import util.GiftEventHelper;
import util.GiftEventListener;
import app.util.PreferenceStore;
import app.util.ResourceProvider;
import app.util.ViewBackgroundHelper;
import app.util.StringFormatter;
import app.util.UserManager;

/**
 * One instance serves as listener for its own send controls, the count popup's dismissal,
 * GiftManager data callbacks, ViewPager page changes, EventBus messages and per-page grid
 * callbacks, so it is registered with each of those sources in turn.
 */
public class GiftInputLayout extends RelativeLayout implements GiftEventListener, View.OnClickListener,
        DialogInterface.OnDismissListener, GiftManager.GiftListener, ViewPager.OnPageChangeListener,
        EventBus.EventListener, GiftViewPage.GiftPageCallback {

    protected ConstraintLayout sendContainer;
    protected TextView giftCountText;
    protected TextView sendGiftText;
    protected ImageView countArrow;
    protected TextView balanceText;
    protected TextView coinText;
    protected ViewPager viewPager;
    /**
     * Receives every selection change, including the null-gift reset from resetSelection; may stay
     * null, since each call site checks it.
     */
    protected GiftSelectListener callback;
    protected Context context;
    /**
     * Set through setActivity and cleared in onDestroy; used to open the panel from the balance
     * and coin views, to host the number input dialog, and for the liveness checks in showSendTip.
     */
    protected Activity activity;

    /**
     * Bounds are set to the drawable's minimum size before it is shown. Does nothing until
     * initViews has found countArrow, but once it has, the drawable must be non-null. Toggled
     * between arrowUpDrawable while the count popup is closed and arrowDownDrawable while it is
     * open.
     */
    protected void setCountDrawable(Drawable left) {
        if (countArrow != null) {
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            countArrow.setImageDrawable(left);
        }
    }

    public void setCallback(GiftSelectListener callback) {
        this.callback = callback;
    }

    /**
     * Created in initViews with this layout passed in; its amount list is reloaded before each
     * show and in each refreshSendState branch. The numeric cases 0 to 5 in onClick handle the
     * count choices and read tags set on those views.
     */
    protected BatchSendDialog giftCountPopup;
    /**
     * The page that holds the last highlighted grid item; onPageSelected keeps clipping off only
     * for this page, and only when it is the selected position.
     */
    private GiftViewPage currentlyShownPage;
    /**
     * The scene reported by the panel. Data callbacks for any other scene are ignored, and for
     * type 7 only the common page and gift box page receive lists.
     */
    private int giftType;
    /**
     * Index captured when a scroll comes to rest; resetSelection reports this page's category to
     * the callback.
     */
    private int settledPage;
    private ViewListPagerAdapter<GiftViewPage> pagePagerAdapter;
    private List<GiftViewPage> giftViewPages;
    protected Drawable arrowDownDrawable;
    protected Drawable arrowUpDrawable;

    /**
     * isFirstLine is true when the tapped grid index is below 4, so it marks items among the first
     * four of a page grid.
     */
    public interface GiftSelectListener {
        void onGiftSelected(FriendsSongMenuGiftItem gift, GiftCategoryMenuSortItem categoryItem,
                            boolean selected, View itemView, boolean isFirstLine);
    }

    /**
     * Set by setPKMode; in PK mode a selected free-ticket gift does not open the count popup.
     */
    private boolean isPKMode;
    protected GiftViewPage commonGiftPage;
    protected GiftViewPage specialGiftPage;
    protected GiftViewPage bagGiftPage;
    /**
     * Updated on every scroll and selection; applyPendingSelection moves the pager back to it
     * after tabs are rebuilt.
     */
    private int currentPageIndex;
    /**
     * Integer.MIN_VALUE means no gift is waiting to be auto-selected. setAutoSelectGift clears
     * pendingPagePosition, so at most one of the two pending targets is active after that call.
     */
    private int autoSelectGift = Integer.MIN_VALUE;
    private CommonNavigator commonNavigator;
    private GiftSelectedDialog giftSelectedDialog;
    /**
     * Null means nothing is selected. Gifts with mId 0 or -3 draw their counts from
     * GiftManager.levelWeights5 rather than the panel lists.
     */
    private FriendsSongMenuGiftItem currentSelectedGift;
    private View currentSelectedItemView;
    private InputDialogCallback inputDialogCallback;

    /**
     * Child views exist only after inflation, so the view lookups in initViews cannot run in the
     * constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * setCompoundDrawablesRelative uses a drawable's bounds as set, so sendIcon gets fixed 15dp
     * bounds here, once, before setGiftCount can show it. mGiftDataHelper is created here because
     * onFinishInflate and the data callbacks use it.
     */
    public GiftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mGiftDataHelper = new GiftPageBuilder();
        sendIcon = DrawableLoader.getDrawable(this.context, R.drawable.iv_batch_send);
        sendIcon.setBounds(0, 0, DimenUtils.dpToPx(15F), DimenUtils.dpToPx(15F));
    }

    /**
     * Null until setGiftPan; getAmounts and getDefaultGiftNum fall back to built-in lists while it
     * is null.
     */
    private BaseGiftPanel panel = null;

    /**
     * Tapping the selected gift again toggles it off. For lucky box items with the same mId,
     * equals decides: an equal item deselects and a different one replaces the selection. For
     * example, tapping gift 12 selects it and tapping 12 again clears it. A tap that comes from a
     * tab always ends selected, overriding the toggle.
     */
    private void updateSelectedGift(FriendsSongMenuGiftItem gift, GiftCategoryMenuSortItem category,
                                    boolean fromTab, View view, int position) {
        boolean selected;
        if (currentSelectedGift != null && currentSelectedGift.mId == gift.mId) {
            if (!(gift instanceof LuckyBoxGiftItem)) {
                currentSelectedGift = null;
                selected = false;
            } else {
                LuckyBoxGiftItem last = (LuckyBoxGiftItem) currentSelectedGift;
                LuckyBoxGiftItem now = (LuckyBoxGiftItem) gift;
                if (last.equals(now)) {
                    currentSelectedGift = null;
                    selected = false;
                } else {
                    currentSelectedGift = gift;
                    selected = true;
                }
            }
        } else {
            currentSelectedGift = gift;
            selected = true;
        }
        // Applied after the toggle on purpose, so a tab-driven call never clears the selection
        // even when the same gift is already selected.
        if (fromTab) {
            currentSelectedGift = gift;
            selected = true;
        }
        if (callback != null) {
            callback.onGiftSelected(gift, category, selected, view, position < 4);
        }

        // The selection is reported to the panel's active delegate only when the call ends with a
        // gift selected, never on deselect.
        if (selected && currentSelectedGift != null && panel != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("gift_id", currentSelectedGift.mId);
            panel.getActiveDelegate().reportGiftSelected(params);
        }
    }

    /**
     * -1 means no page is pending. Otherwise it holds a page type given to selectPageByType, which
     * the data callbacks replay once the pages have content.
     */
    private int pendingPagePosition = -1;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private List<String> tabTitles;
    /**
     * These three localized titles are compared with tab text in getTitleView to decide which tab
     * gets which badge view.
     */
    private final String giftTitle = HSingApplication.getResString(R.string.gift);
    private final String nobleTitle = HSingApplication.getResString(R.string.noble);
    private final String rateTitle = HSingApplication.getResString(R.string.rate);
    private MagicIndicator magicIndicator;
    /**
     * Index into whichever amount list is active: the panel batch list, getAmounts, or
     * levelWeights5. Each default path sets it to the last index, and the count-option clicks set
     * it from the view tag.
     */
    protected int giftSelectionNum;
    /**
     * The badge fields are filled as getTitleView builds the matching tabs and are replaced
     * whenever tabs are rebuilt.
     */
    private ImageView giftNewBadge;
    private ImageView nobleNewBadge;
    private ImageView redDotBadge;
    /**
     * A parked requestPageByKey call. Only one is held, and a later call before initialization
     * replaces it.
     */
    private PageCallback applyTabCallback;
    private String pendingTabKey = null;
    /**
     * Set by updateTabs and cleared by onPanelClosed; while false, requestPageByKey parks its
     * request instead of answering.
     */
    private boolean isInitialized = false;

    /**
     * Has an effect only when a type 8 page exists. The rare gift is marked new on that page, and
     * the red-dot badge, which belongs to the tab titled with rateTitle, is shown.
     */
    private void showRareGiftUnlock(int rareGiftId) {
        if (eighthGiftPage != null) {
            eighthGiftPage.markRareGiftNew(rareGiftId);
            if (redDotBadge != null) {
                redDotBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The adapter, navigator and binding are all recreated because the page list object has been
     * replaced. The offscreen limit equals the page count, so ViewPager keeps every page alive.
     * Selection is reset last because page indices may no longer match the old selection.
     */
    private void rebuildTabs() {
        viewPager.removeAllViews();
        commonNavigator.removeAllViews();
        pagePagerAdapter = new ViewListPagerAdapter<>(giftViewPages);
        viewPager.setAdapter(pagePagerAdapter);
        viewPager.setOffscreenPageLimit(giftViewPages.size());
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(getCommonNavigatorAdapter());
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        resetSelection();
    }

    /**
     * Order matters here. giftCountPopup must exist before setGiftCount(getDefaultGiftNum()) runs,
     * because getDefaultGiftNum fills it, and viewPager and tabTitles must be set before
     * initIndicator binds to the pager and the adapter counts titles.
     */
    private void initViews() {
        sendContainer = (ConstraintLayout) findViewById(R.id.send_container);
        giftCountText = (TextView) findViewById(R.id.bottom_layout_gift_count_dct);
        sendGiftText = (TextView) findViewById(R.id.bottom_layout_send_gift_tv);
        countArrow = (ImageView) findViewById(R.id.count_arrow);
        sendContainer.setOnClickListener(this);
        sendGiftText.setOnClickListener(this);
        giftCountPopup = new BatchSendDialog(getContext(), this);
        giftCountPopup.setOnDismissListener(this);
        giftCountPopup.resetNumbers(getAmounts());
        // panel is still null at this point, so the initial count comes from
        // GiftManager.levelWeights10 through getAmounts.
        setGiftCount(getDefaultGiftNum(), false);
        balanceText = (TextView) findViewById(R.id.gift_input_head_balance_tv);
        balanceText.setOnClickListener(this);
        coinText = (TextView) findViewById(R.id.gift_input_head_coin_tv);
        coinText.setOnClickListener(this);
        // Initial balance and coin come from the cached user info; setBalanceAndCoin updates them
        // later.
        setBalance(UserManager.getInstance().getUserInfo().balance);
        setCoin(UserManager.getInstance().getUserInfo().coin);
        viewPager = findViewById(R.id.view_pager);
        giftViewPages = new ArrayList<>();
        tabTitles = new ArrayList<>();
        initIndicator();
        // An empty list for now; setGiftPan and rebuildTabs replace the adapter once real pages
        // exist.
        pagePagerAdapter = new ViewListPagerAdapter<>(giftViewPages);
        viewPager.setAdapter(pagePagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Subscribes to the four event codes handled in onEvent and to GiftManager data; onDestroy
     * removes both registrations. The arrow drawables are loaded here, so the count arrow shows
     * nothing before this call.
     */
    public void initAfterAttach() {
        EventBus.getDefault().register(this, 6202, 6168, 10667, 10666);
        GiftManager.getInstance().addListener(this);
        if (!NetworkUtils.isAvailable()) {
            ToastHelper.show(context, ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
        }
        arrowDownDrawable = getResources().getDrawable(R.drawable.down_more);
        arrowUpDrawable = getResources().getDrawable(R.drawable.up_more);
        setCountDrawable(arrowUpDrawable);
    }

    /**
     * giftBoxPage is the panel's type 3 page, so this requires setGiftPan to have found one.
     */
    public void refreshGiftBoxPage() {
        giftBoxPage.reload();
    }

    public void pausePages() {
        for (GiftViewPage page : giftViewPages) {
            page.pause();
        }
    }

    /**
     * Resuming refreshes each page's first page rather than undoing pause directly.
     */
    public void resumePages() {
        for (GiftViewPage page : giftViewPages) {
            page.refreshFirstPage();
        }
    }

    /**
     * Pages are asked in a fixed order: gift box, common, then the typed pages, then category
     * pages through indexOfGift. The first page whose selectGiftById returns true gives the index.
     * For giftType 7 only the gift box and common pages can give it, although selectGiftById on
     * the later pages still runs before the type test. An index of -1 leaves the pager where it
     * is.
     */
    public void selectPageByGiftId(int giftId) {
        if (!FriendsSongMenuGiftItem.isPossibilitySelectedGiftId(giftId)) {
            return;
        }
        int pageIndex = -1;
        if (giftBoxPage != null && giftBoxPage.selectGiftById(giftId)) {
            pageIndex = giftViewPages.indexOf(giftBoxPage);
        } else if (commonGiftPage != null && commonGiftPage.selectGiftById(giftId)) {
            pageIndex = giftViewPages.indexOf(commonGiftPage);
        } else if (specialGiftPage != null && specialGiftPage.selectGiftById(giftId)
                && giftType != 7) {
            pageIndex = giftViewPages.indexOf(specialGiftPage);
        } else if (bagGiftPage != null && bagGiftPage.selectGiftById(giftId)
                && giftType != 7) {
            pageIndex = giftViewPages.indexOf(bagGiftPage);
        } else if (luckyBoxPage != null && luckyBoxPage.selectGiftById(giftId)
                && giftType != 7) {
            pageIndex = giftViewPages.indexOf(luckyBoxPage);
        } else if (fourthGiftPage != null && fourthGiftPage.selectGiftById(giftId)
                && giftType != 7) {
            pageIndex = giftViewPages.indexOf(fourthGiftPage);
        } else if (noblePage != null && noblePage.selectGiftById(giftId)
                && giftType != 7) {
            pageIndex = giftViewPages.indexOf(noblePage);
        } else if (eighthGiftPage != null && eighthGiftPage.selectGiftById(giftId)
                && giftType != 7) {
            pageIndex = giftViewPages.indexOf(eighthGiftPage);
        } else {
            pageIndex = indexOfGift(giftId);
        }
        if (pageIndex > -1) {
            viewPager.setCurrentItem(pageIndex, false);
        }
    }

    /**
     * Only types 1 (common) and 3 (gift box) map to a page. The type is stored first, so a call
     * made before data arrives is replayed by the data callbacks. Other types are stored but move
     * nothing.
     */
    public void selectPageByType(int pageType) {
        pendingPagePosition = pageType;
        int pageIndex = -1;
        switch (pageType) {
            case 1:
                pageIndex = giftViewPages.indexOf(commonGiftPage);
                break;
            case 3:
                pageIndex = giftViewPages.indexOf(giftBoxPage);
                break;
        }
        if (pageIndex > -1) {
            viewPager.setCurrentItem(pageIndex, false);
        }
    }

    /**
     * Answers through callback with code 0 and the page index when a page's category key matches,
     * or code 3 and index 0 when none does. Before initialization the key and callback are parked
     * for applyPendingSelection, which matches on firstExtra instead of the category item.
     */
    public void requestPageByKey(String keyId, PageCallback callback) {
        if (isInitialized) {
            int count = giftViewPages.size();
            for (int i = 0; i < count; i++) {
                GiftViewPage page = giftViewPages.get(i);
                if (page.getGiftCategoryMenuSortItem() != null
                        && keyId.equals(page.getGiftCategoryMenuSortItem().getKey_id())) {
                    viewPager.setCurrentItem(i, false);
                    callback.onPageResult(0, i);
                    return;
                }
            }
            callback.onPageResult(3, 0);
        } else {
            applyTabCallback = callback;
            pendingTabKey = keyId;
        }
    }

    /**
     * Pages are matched by firstExtra, which holds the category key id. When the key is absent,
     * the page keyed "gift" is the fallback, and otherwise index 0. The parked key and callback are
     * consumed once answered.
     */
    private void applyPendingSelection() {
        // Answers only when pages exist and a request is parked. In every other case only the page
        // move at the end runs.
        if (!mGiftDataHelper.isEmpty(giftViewPages) && applyTabCallback != null) {
            int result = 3;
            int defaultIndex = 0;
            for (int i = 0; i < giftViewPages.size(); i++) {
                GiftViewPage page = giftViewPages.get(i);
                // defaultIndex tracks the last "gift" page seen before any match. For example,
                // with pages [a, gift, b] and key "zz", nothing matches, so the callback gets code
                // 3 and index 1.
                if ("gift".equals(page.firstExtra)) {
                    defaultIndex = i;
                }
                if (pendingTabKey != null && pendingTabKey.equals(page.firstExtra)) {
                    currentPageIndex = i;
                    result = 0;
                    break;
                }
            }
            if (result == 3) {
                currentPageIndex = defaultIndex;
            }
            applyTabCallback.onPageResult(result, currentPageIndex);
            pendingTabKey = null;
            applyTabCallback = null;
        }
        // Runs even with nothing parked, so after a rebuild the pager returns to the index the
        // scroll listeners last recorded.
        try {
            viewPager.setCurrentItem(currentPageIndex);
        } catch (Exception e) {
        }
    }

    /**
     * Built lazily once and shared by the navigators made in initIndicator and rebuildTabs. It
     * reads tabTitles on every call, so replacing that list and notifying the navigator is enough
     * to refresh the tabs.
     */
    public CommonNavigatorAdapter getCommonNavigatorAdapter() {
        if (commonNavigatorAdapter == null) {
            commonNavigatorAdapter = new CommonNavigatorAdapter() {
                @SensorsDataInstrumented
                private void onTabClick(int index, View v) {
                    viewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

                private ImageView createGiftBadge(Context context) {
                    ImageView targetView = new ImageView(context);
                    targetView.setVisibility(View.GONE);
                    targetView.setBackgroundResource(R.drawable.gift_new2);
                    return targetView;
                }

                private ImageView createRedDotBadge(Context context) {
                    ImageView dot = new ImageView(context);
                    dot.setVisibility(View.GONE);
                    dot.setBackgroundResource(R.drawable.bg_red_point);
                    return dot;
                }

                @Override
                public int getCount() {
                    // A null title list yields no tabs instead of an exception.
                    return tabTitles == null ? 0 : tabTitles.size();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(DimenUtils.dpToPx(2.88f));
                    indicator.setLineWidth(DimenUtils.dpToPx(11.52f));
                    indicator.setRoundRadius(DimenUtils.dpToPx(3f));
                    indicator.setYOffset(DimenUtils.dpToPx(12f));
                    indicator.setColors(HSingApplication.getResColor(R.color.pure_white));
                    return indicator;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int pos) {
                    ThicknessTransitionPagerTitleView titleView = new ThicknessTransitionPagerTitleView(context);
                    titleView.setText(GiftInputLayout.this.tabTitles.get(pos));
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
                    titleView.setPaddingRelative(UIUtil.dip2px(GiftInputLayout.this.context, 14.4f), 0,
                            UIUtil.dip2px(GiftInputLayout.this.context, 14.4f), 0);
                    titleView.setSelectedColor(HSingApplication.getResColor(R.color.pure_white));
                    titleView.setNormalColor(HSingApplication.getResColor(R.color.pure_white_40));
                    titleView.setOnClickListener(v -> onTabClick(pos, v));
                    String currentTitle = GiftInputLayout.this.tabTitles.get(pos);
                    ImageView badge;
                    boolean hasNewBadge;
                    if (giftTitle.equals(currentTitle)) {
                        badge = createGiftBadge(context);
                        GiftInputLayout.this.giftNewBadge = badge;
                        hasNewBadge = false;
                    } else if (nobleTitle.equals(currentTitle)) {
                        badge = createGiftBadge(context);
                        GiftInputLayout.this.nobleNewBadge = badge;
                        hasNewBadge = false;
                    } else if (rateTitle.equals(currentTitle)) {
                        badge = createRedDotBadge(context);
                        GiftInputLayout.this.redDotBadge = badge;
                        hasNewBadge = true;
                    } else {
                        badge = createGiftBadge(context);
                        hasNewBadge = false;
                    }
                    BadgePagerTitleView badgeTitle = new BadgePagerTitleView(context);
                    badgeTitle.setInnerPagerTitleView(titleView);
                    badgeTitle.setBadgeView(badge);
                    // Badges stay after their tab is selected. Their visibility is handled by
                    // refreshNewBadges, onPageSelected and showRareGiftUnlock.
                    badgeTitle.setAutoCancelBadge(false);
                    if (ApiConfig.isRtlLayout()) {
                        if (hasNewBadge) {
                            badgeTitle.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_LEFT, DimenUtils.dpToPxInt(5)));
                        } else {
                            badgeTitle.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_LEFT, DimenUtils.dpToPxInt(-10)));
                        }
                    } else {
                        if (hasNewBadge) {
                            badgeTitle.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, DimenUtils.dpToPxInt(4)));
                        } else {
                            badgeTitle.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, DimenUtils.dpToPxInt(-8)));
                        }
                    }
                    badgeTitle.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, DimenUtils.dpToPxInt(-4)));
                    return badgeTitle;
                }
            };
        }
        return commonNavigatorAdapter;
    }

    /**
     * Needs viewPager already assigned, because ViewPagerHelper.bind attaches to it.
     */
    private void initIndicator() {
        magicIndicator = findViewById(R.id.tab_layout);
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(getCommonNavigatorAdapter());
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Takes the page list, titles and typed page references from the panel. Each field receives
     * the page of one type: 1 common, 2 noble, 3 gift box, 4 fourth, 5 special, 7 bag, 8 eighth, 9
     * lucky box, with null where the panel has none. The count popup is refilled with the panel's
     * amounts, the pager gets a new adapter and the tabs are notified, and the view starts on page
     * 0.
     */
    public void setGiftPan(BaseGiftPanel panel) {
        this.panel = panel;
        giftType = panel.getGiftType();
        this.panel.setGiftPageCallback(this);
        this.panel.attachViewPager(viewPager);
        mGiftDataHelper.setSource(this.panel.getVisiblePages());
        this.tabTitles = this.panel.getTitles();
        this.giftViewPages = this.panel.getPages();
        commonGiftPage = this.panel.findPageByType(1);
        noblePage = this.panel.findPageByType(2);
        giftBoxPage = this.panel.findPageByType(3);
        bagGiftPage = this.panel.findPageByType(7);
        luckyBoxPage = this.panel.findPageByType(9);
        eighthGiftPage = this.panel.findPageByType(8);

        specialGiftPage = this.panel.findPageByType(5);
        eighthGiftPage = this.panel.findPageByType(8);

        fourthGiftPage = this.panel.findPageByType(4);
        giftCountPopup.resetNumbers(getAmounts());
        pagePagerAdapter = new ViewListPagerAdapter<>(giftViewPages);
        viewPager.setAdapter(pagePagerAdapter);
        pagePagerAdapter.notifyDataSetChanged();
        commonNavigator.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
    }

    private GiftPageBuilder mGiftDataHelper;

    /**
     * Picks the last entry of the active list as the default and points giftSelectionNum at it.
     * With a batch list of four entries, giftSelectionNum becomes 3 and the fourth entry's number
     * is returned. The list has to be non-empty, because the last index is read directly.
     */
    private int getDefaultGiftNum() {
        giftSelectionNum = 0;
        if (panel != null && panel.isBatchSendEnabled()) {
            ArrayList<BatchSendBean> items = panel.getBatchAmounts();
            giftCountPopup.setBatchItems(items, false);
            giftSelectionNum = items.size() - 1;
            BatchSendBean item = CollectionUtils.getLast(items);
            return item.getNum();
        }
        giftCountPopup.resetNumbers(getAmounts());
        final int[] nums = getAmounts();
        giftSelectionNum = nums.length - 1;
        return nums[giftSelectionNum];
    }

    protected GiftViewPage noblePage;
    protected GiftViewPage fourthGiftPage;
    protected GiftViewPage giftBoxPage;
    protected GiftViewPage eighthGiftPage;
    protected GiftViewPage luckyBoxPage;

    /**
     * The step order matters. The tip dialog is closed first, the item view is stored for
     * showSendTip, the page is highlighted, selection is toggled, and the count is recomputed from
     * the new selection. Count controls are hidden for gifts with first_discount 1 or isFirstGift,
     * where the batch popup does not apply.
     */
    @Override
    public void onGiftClicked(GiftViewPage page, GiftInputGridView gridView, View gridItemView,
                              int index, FriendsSongMenuGiftItem gift,
                              GiftCategoryMenuSortItem category, boolean fromTab) {
        if (giftSelectedDialog != null) {
            giftSelectedDialog.dismiss();
        }
        currentSelectedItemView = gridItemView;
        highlightPage(page, gridView, index, fromTab);
        updateSelectedGift(gift, category, fromTab, gridItemView, index);
        refreshSendState();
        if (gift != null && (gift.first_discount == 1 || gift.isFirstGift())) {
            giftCountText.setVisibility(View.GONE);
            countArrow.setVisibility(View.GONE);
        } else {
            giftCountText.setVisibility(View.VISIBLE);
            countArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The target page gets clipping turned off, so its highlighted grid item may draw outside its
     * own bounds. Every other page has clipping restored and its grid selection cleared, which
     * keeps at most one highlighted item across pages.
     */
    public void highlightPage(GiftViewPage targetPage, GiftInputGridView gridView, int position, boolean skipEffects) {
        for (GiftViewPage page : giftViewPages) {
            if (page == targetPage) {
                currentlyShownPage = targetPage;
                setClipEnabled(page, false);
                page.setSelectedGrid(gridView, position, skipEffects);
            } else {
                setClipEnabled(page, true);
                page.setSelectedGrid(null, 0, skipEffects);
            }
        }
    }

    /**
     * Both flags are set together, so children may draw into the padding as well as past the page
     * bounds.
     */
    private void setClipEnabled(ViewGroup view, boolean enabled) {
        view.setClipChildren(enabled);
        view.setClipToPadding(enabled);
    }

    /**
     * Every branch defaults the count to the last entry of the applicable amount list and
     * broadcasts it. Gifts with mId 0 or -3 use GiftManager.levelWeights5 instead of the panel
     * list.
     */
    public void refreshSendState() {
        // Reset up front; each branch below then sets it to the last index of its own list.
        giftSelectionNum = 0;
        if (currentSelectedGift == null) {
            int defaultNum;
            if (panel.isBatchSendEnabled()) {
                ArrayList<BatchSendBean> batch = panel.getBatchAmounts();
                giftCountPopup.setBatchItems(batch, false);
                giftSelectionNum = batch.size() - 1;
                BatchSendBean selectedBatch = CollectionUtils.getLast(batch);
                defaultNum = selectedBatch.getNum();
            } else {
                giftCountPopup.resetNumbers(getAmounts());
                giftSelectionNum = getAmounts().length - 1;
                defaultNum = getAmounts()[giftSelectionNum];
            }
            // The displayed count and the broadcast count are always updated together, so
            // listeners on code 6501 match the label.
            setGiftCount(defaultNum, false);
            notifyGiftCount(defaultNum);
        } else if (currentSelectedGift != null && (currentSelectedGift.mId == 0
                || currentSelectedGift.mId == -3)) {
            giftCountPopup.resetNumbers(GiftManager.levelWeights5);
            giftSelectionNum = GiftManager.levelWeights5.length - 1;
            int defaultNum = GiftManager.levelWeights5[giftSelectionNum];
            setGiftCount(defaultNum, false);
            notifyGiftCount(defaultNum);
        } else if (panel.isBatchSendEnabled()) {
            ArrayList<BatchSendBean> batch = panel.getBatchAmounts();
            boolean isSpecialGift = false;
            if (currentSelectedGift == null) {
                giftCountPopup.setBatchItems(batch, false);
            } else {
                isSpecialGift = currentSelectedGift.noSpecialEffects();
                giftCountPopup.setBatchItems(batch, isSpecialGift);
            }
            giftSelectionNum = batch.size() - 1;
            BatchSendBean selectedBatch = CollectionUtils.getLast(batch);
            int selectedNum = selectedBatch.getNum();
            // The batch icon appears only when the gift has no special effects and the chosen last
            // batch entry has a non-empty resource URL.
            boolean showBatchIcon = isSpecialGift && !selectedBatch.getResourceUrl().isEmpty();
            setGiftCount(selectedNum, showBatchIcon);
            notifyGiftCount(selectedNum);
        } else {
            giftCountPopup.resetNumbers(getAmounts());
            giftSelectionNum = getAmounts().length - 1;
            int defaultNum = getAmounts()[giftSelectionNum];
            setGiftCount(defaultNum, false);
            notifyGiftCount(defaultNum);
        }
    }

    /**
     * Posts code 6501. With no gift selected, both payload fields are null whatever count is
     * passed, so onGiftUnavailable's 0 arrives as null data.
     */
    public void notifyGiftCount(int count) {
        EventBus.EventMessage message = new EventBus.EventMessage(6501);
        if (currentSelectedGift != null) {
            message.obj = currentSelectedGift;
            message.data = count;
        } else {
            message.obj = null;
            message.data = null;
        }
        EventBus.getDefault().post(message);
    }

    /**
     * Clears this scene's flag for the gift tab's new badge and hides it, then posts code 6506
     * carrying giftType and the current noble flag for the same scene. giftNewBadge must already
     * exist, which requires a tab titled with giftTitle.
     */
    private void clearNewSongTip() {
        PreferenceStore.getInstance().putBoolean("common_gift_new_song" + giftType, false);
        giftNewBadge.setVisibility(View.GONE);
        EventBus.EventMessage message = new EventBus.EventMessage(6506);
        message.arg1 = giftType;
        message.extra = PreferenceStore.getInstance().getBoolean("noble_gift_new_song" + giftType, false);
        EventBus.getDefault().post(message);
    }

    /**
     * Ignores scenes other than giftType. commonGiftPage is filled unconditionally, so it must
     * exist, and the other typed pages are filled only outside type 7 and when present. In PK mode
     * the tabs are not updated and no pending page type is replayed, though an auto-select gift
     * still is. A pending page type returns early, so it takes priority over autoSelectGift.
     */
    @Override
    public void onGiftsLoaded(ArrayList<FriendsSongMenuGiftItem> commonGifts,
                                   ArrayList<FriendsSongMenuGiftItem> nobleGifts,
                                   ArrayList<FriendsSongMenuGiftItem> specialGifts,
                                   ArrayList<FriendsSongMenuGiftItem> fourthGifts,
                                   ArrayList<FriendsSongMenuGiftItem> eighthGifts,
                                   ArrayList<FriendsSongMenuGiftItem> bagGifts,
                                   ArrayList<FriendsSongMenuGiftItem> luckyGifts,
                                   ArrayList<FriendsSongMenuGiftItem> commonListGifts,
                                   ArrayList<GiftCategoryMenuSortItem> commonTabInfo,
                                   ArrayList<GiftCategoryMenuSortItem> categoryList,
                                   ArrayList<LuckyBoxGiftItem> luckyBoxGifts, int scene, boolean isPKMode) {
        if (giftType != scene) {
            return;
        }
        commonGiftPage.setGiftList(commonGifts, scene);
        if (giftType != 7) {
            if (noblePage != null) {
                noblePage.setGiftList(nobleGifts, scene);
            }
            if (specialGiftPage != null) {
                specialGiftPage.setGiftList(specialGifts, scene);
            }
            if (bagGiftPage != null) {
                bagGiftPage.setGiftList(bagGifts, scene);
            }
            if (luckyBoxPage != null) {
                luckyBoxPage.setGiftList(luckyGifts, scene);
            }
            if (eighthGiftPage != null) {
                eighthGiftPage.setGiftList(eighthGifts, scene);
            }
            if (fourthGiftPage != null) {
                fourthGiftPage.setGiftList(fourthGifts, scene);
            }
        }
        refreshNewBadges();
        if (!isPKMode) {
            updateTabs(commonTabInfo, categoryList, scene);
        }
        if (!isPKMode && pendingPagePosition != -1) {
            selectPageByType(pendingPagePosition);
            return;
        }
        if (autoSelectGift != Integer.MIN_VALUE) {
            selectPageByGiftId(this.autoSelectGift);
        }
    }

    /**
     * Passed to panel.setRefreshing when the panel closes.
     */
    private boolean isReset = true;

    /**
     * The icon goes at the relative end of the text, the right side in LTR and the left in RTL,
     * with 3dp padding. Clearing both restores a plain number.
     */
    private void setGiftCount(int count, boolean showBatchIcon) {
        if (giftCountText != null) {
            giftCountText.setText(String.valueOf(count));
            if (showBatchIcon) {
                giftCountText.setCompoundDrawablesRelative(null, null, sendIcon, null);
                giftCountText.setCompoundDrawablePadding(DimenUtils.dpToPxInt(3));
            } else {
                giftCountText.setCompoundDrawablesRelative(null, null, null, null);
                giftCountText.setCompoundDrawablePadding(0);
            }
        }
    }

    /**
     * Unregisters both subscriptions made in initAfterAttach, clears the gift-tab new flag, and
     * drops pending targets so they are not replayed later. The guide popup is dismissed so it
     * does not outlive the view.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        GiftManager.getInstance().removeListener(this);
        clearNewSongTip();
        activity = null;
        pendingPagePosition = -1;
        autoSelectGift = Integer.MIN_VALUE;
        this.giftSelectedDialog = null;
        if (guideWindow != null) {
            guideWindow.dismiss();
            guideWindow = null;
        }
    }

    public int getAutoSelectGift() {
        return autoSelectGift;
    }

    public void setAutoSelectGift(int autoSelectGift) {
        this.autoSelectGift = autoSelectGift;
        this.pendingPagePosition = -1;
    }

    /**
     * Clearing isInitialized makes requestPageByKey park requests until the next updateTabs.
     */
    public void onPanelClosed() {
        isInitialized = false;
        if (panel != null) {
            panel.setRefreshing(isReset);
        }
    }

    public void setBalance(int balance) {
        balanceText.setText(String.valueOf(balance));
    }

    public void setCoin(int coin) {
        coinText.setText(String.valueOf(coin));
    }

    /**
     * The argument order is coin then balance. Unlike the single setters, this one is a no-op
     * until initViews has found both views.
     */
    public void setBalanceAndCoin(int coin, int balance) {
        if (coinText != null && balanceText != null) {
            setCoin(coin);
            setBalance(balance);
        }
    }

    /**
     * Gift event handling is delegated to GiftEventHelper, which receives this layout as its
     * target.
     */
    @Override
    public void onSendGiftResult(int eventCode, JSONObject params, int accomScene, int songId, int isCustom,
                            int status) {
        GiftEventHelper.handleGiftEvent(this, eventCode, params, accomScene, songId, isCustom,
                status);
    }

    @Override
    public void onTagsLoaded(List list) {
        GiftEventHelper.handleListLoaded(this, list);
    }

    /**
     * Clears the selection and broadcasts a count, which reaches listeners as a null payload
     * because nothing is selected anymore.
     */
    @Override
    public void onGiftUnavailable(GiftCategoryMenuSortItem category) {
        resetSelection();
        notifyGiftCount(0);
    }

    /**
     * The default count is recomputed before pages are cleared. The callback gets a null gift with
     * the settled page's category only while settledPage is a valid index, so it is skipped when
     * the page list has shrunk. GlobalTaskHolder is cleared on every reset.
     */
    public void resetSelection() {
        currentSelectedGift = null;
        currentSelectedItemView = null;
        setGiftCount(getDefaultGiftNum(), false);
        for (GiftViewPage page : giftViewPages) {
            setClipEnabled(page, true);
            page.setSelectedGrid(null, 0, false);
        }
        if (callback != null && giftViewPages.size() > settledPage) {
            callback.onGiftSelected(null, giftViewPages.get(settledPage)
                    .getGiftCategoryMenuSortItem(), false, null, false);
        }
        GlobalTaskHolder.getInstance().clear();
    }

    /**
     * Only scene 1 clears the selection when a grid's empty area is tapped.
     */
    @Override
    public void onGridTapped() {
        if (giftType == 1) {
            resetSelection();
        }
    }

    /**
     * Unlike onGiftsLoaded, the bag and lucky box pages are not filled here, tabs are always
     * updated, and pending targets are replayed only when the tab data changed. A pending page
     * type is tried before autoSelectGift.
     */
    @Override
    public void onLiveGiftsLoaded(ArrayList<FriendsSongMenuGiftItem> commonGifts,
                                     ArrayList<FriendsSongMenuGiftItem> nobleGifts,
                                     ArrayList<FriendsSongMenuGiftItem> specialGifts,
                                     ArrayList<FriendsSongMenuGiftItem> fourthGifts,
                                     ArrayList<FriendsSongMenuGiftItem> eighthGifts,
                                     ArrayList<GiftCategoryMenuSortItem> commonTabInfo,
                                     ArrayList<GiftCategoryMenuSortItem> categoryList, int scene) {
        if (giftType != scene) {
            return;
        }
        commonGiftPage.setGiftList(commonGifts, scene);
        if (giftType != 7) {
            if (noblePage != null) {
                noblePage.setGiftList(nobleGifts, scene);
            }
            if (specialGiftPage != null) {
                specialGiftPage.setGiftList(specialGifts, scene);
            }
            if (fourthGiftPage != null) {
                fourthGiftPage.setGiftList(fourthGifts, scene);
            }
            if (eighthGiftPage != null) {
                eighthGiftPage.setGiftList(eighthGifts, scene);
            }
        }
        refreshNewBadges();
        boolean pagesChanged = updateTabs(commonTabInfo, categoryList, scene);
        if (pagesChanged) {
            if (pendingPagePosition != -1) {
                selectPageByType(pendingPagePosition);
            } else if (autoSelectGift != Integer.MIN_VALUE) {
                selectPageByGiftId(this.autoSelectGift);
            }
        }
    }

    /**
     * A discount counts only when it is positive and below the list price. For example, with price
     * 100 and discount 80 this returns 80, while a discount of 0 or 120 returns 100.
     */
    public int getDisplayPrice(final FriendsSongMenuGiftItem gift) {
        if (gift.mDiscountPrice > 0 && gift.mDiscountPrice < gift.mPrice) {
            return gift.mDiscountPrice;
        } else {
            return gift.mPrice;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            // Both readouts report the click and open the panel at index 0, and both need
            // setGiftPan and setActivity to have run.
            case R.id.gift_input_head_balance_tv:
            case R.id.gift_input_head_coin_tv:
                if (panel != null) {
                    panel.getActiveDelegate().reportGiftClick(v, new HashMap<>(0));
                    panel.openPanel(activity, 0);
                }
                break;
            case R.id.send_container:
                // The popup contents are refilled before showing, using the same list choice as
                // refreshSendState, so they follow the current selection.
                if (currentSelectedGift != null && (currentSelectedGift.mId == 0
                        || currentSelectedGift.mId == -3)) {
                    giftCountPopup.resetNumbers(GiftManager.levelWeights5);
                } else if (panel.isBatchSendEnabled()) {
                    if (currentSelectedGift == null) {
                        giftCountPopup.setBatchItems(panel.getBatchAmounts(), false);
                    } else {
                        giftCountPopup.setBatchItems(panel.getBatchAmounts(), currentSelectedGift.noSpecialEffects());
                    }

                } else {
                    giftCountPopup.resetNumbers(getAmounts());
                }
                // No popup for a free ticket in PK mode, a lucky box item, or multi-user sending;
                // these branches leave the count unchanged.
                if (currentSelectedGift != null && isPKMode && currentSelectedGift.isFreeTicket()) {

                } else if (currentSelectedGift instanceof LuckyBoxGiftItem) {

                } else if (isSendMultiUser) {

                } else {
                    // The custom-number button is offered unless a gift with mId 0 or -3 is
                    // selected. The arrow flips down while the popup is open, and onDismiss flips
                    // it back.
                    giftCountPopup.showWithCustomButton((currentSelectedGift == null
                            || (currentSelectedGift.mId != 0
                            && currentSelectedGift.mId != -3)));
                    setCountDrawable(arrowDownDrawable);
                }
                break;
            // The passed 1 is a placeholder that resolveAmount replaces with the list entry at the
            // index tagged on the view.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                onSendNumberSelected(v, 1);
                break;
            // The popup is closed before the number dialog opens, and inputDialogCallback is told
            // when the dialog appears and, through onInputDialogDismiss, when it goes away.
            case 5:
                if (giftCountPopup != null) {
                    giftCountPopup.dismiss();
                }
                NumberInputDialog bottomSheetDialog = new NumberInputDialog(activity
                        , new InputStyleConfig(14f, HSingApplication.getResColor(R.color.pure_black),
                        HSingApplication.getResString(R.string.input_num_gift_hint),
                        HSingApplication.getResColor(R.color.color_999999)),
                        giftCount -> onNumberInput(v, giftCount));
                bottomSheetDialog.setOnDismissListener(dialog -> onInputDialogDismiss(dialog));
                bottomSheetDialog.show();
                if (inputDialogCallback != null) {
                    inputDialogCallback.onDialogVisibility(true);
                }
                break;
        }
        // Runs for every id, including ones no case handles.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * @param giftCount 送礼数量
     */
    private Unit onNumberInput(View v, String giftCount) {
        onSendNumberSelected(v, Integer.parseInt(giftCount));
        return null;
    }

    private void onInputDialogDismiss(DialogInterface dialog) {
        if (inputDialogCallback != null) {
            inputDialogCallback.onDialogVisibility(false);
        }
    }

    /**
     * The popup is closed first, so it goes away even when no gift is selected, in which case only
     * a toast appears. The view must carry an Integer under ids_selection_num and a Boolean under
     * ids_show_icon, or the casts throw.
     */
    private void onSendNumberSelected(View v, int giftNum) {
        if (giftCountPopup != null) {
            giftCountPopup.dismiss();
        }
        if (currentSelectedGift == null) {
            ToastHelper.show(HSingApplication.getAppContext(), ResourceProvider.getInstance().getString(R.string.please_select_gift));
            return;
        }
        this.giftSelectionNum = (int) v.getTag(R.id.ids_selection_num);
        final boolean isSpecialGift = (boolean) v.getTag(R.id.ids_show_icon);
        giftNum = resolveAmount(giftNum);
        setGiftCount(giftNum, isSpecialGift);
        notifyGiftCount(giftNum);
    }

    /**
     * When giftSelectionNum is in range for the active list, that entry replaces the passed
     * number; otherwise the passed number is kept. For example, index 2 yields the list's third
     * amount, while an index past the list's end keeps a typed value such as 520. The batch path
     * must also pass the getAmounts length test first.
     */
    private int resolveAmount(int giftNum) {
        if (currentSelectedGift != null && (currentSelectedGift.mId == 0
                || currentSelectedGift.mId == -3)) {
            if (giftSelectionNum < GiftManager.levelWeights5.length) {
                giftNum = GiftManager.levelWeights5[giftSelectionNum];
            }
        } else {
            if (giftSelectionNum < getAmounts().length) {
                if (!panel.isBatchSendEnabled()) {
                    giftNum = getAmounts()[giftSelectionNum];
                } else {
                    ArrayList<BatchSendBean> batch = panel.getBatchAmounts();
                    if (!CollectionUtils.isEmpty(batch) && giftSelectionNum < batch.size()) {
                        giftNum = batch.get(giftSelectionNum).getNum();
                    }
                }
            }
        }
        return giftNum;
    }

    /**
     * With no panel yet, GiftManager.levelWeights10 is used, which is what initViews starts from.
     */
    private int[] getAmounts() {
        if (panel != null) {
            return panel.getAmounts();
        } else {
            return GiftManager.levelWeights10;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        setCountDrawable(arrowUpDrawable);
    }

    /**
     * Every completed swipe records the settled page and clears the selection.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            settledPage = viewPager.getCurrentItem();
            resetSelection();
        }
    }

    /**
     * ViewPager passes the index of the leftmost visible page, so during a drag currentPageIndex
     * can lag the page that ends up selected until onPageSelected runs.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        setCurrentPageIndex(position);
    }

    private void setCurrentPageIndex(int position) {
        currentPageIndex = position;
    }

    /**
     * Posts code 10667, which this class also handles by closing the tip dialog. Leaving page 0
     * clears the gift tab's new flag. Clipping stays off only for the selected page, and only when
     * it holds the highlighted item. The position must index giftViewPages, since the page is
     * fetched without a bounds check.
     */
    @Override
    public void onPageSelected(int position) {
        EventBus.getDefault().post(new EventBus.EventMessage(10667));
        setCurrentPageIndex(position);
        if (position != 0) {
            PreferenceStore.getInstance().putBoolean("common_gift_new_song" + giftType, false);
            giftNewBadge.setVisibility(View.GONE);
        }
        for (int index = 0; index < giftViewPages.size(); index++) {
            GiftViewPage page = giftViewPages.get(index);
            setClipEnabled(page, (index != position) || (page != currentlyShownPage));
        }
        HashMap<String, String> params = new HashMap<>();
        GiftViewPage page = giftViewPages.get(position);
        switch (page.getPageType()) {
            // Type 2 clears the noble new flag and badge and reports the tab. The Chinese tab
            // labels are sent unchanged as report values.
            case 2:
                PreferenceStore.getInstance().putBoolean("noble_gift_new_song" + giftType, false);
                if (nobleNewBadge != null) {
                    nobleNewBadge.setVisibility(View.GONE);
                }
                if (panel != null) {
                    params.put("tabName", "贵族礼物");
                    params.put("pageNo", "0");
                    panel.getActiveDelegate().reportTabType3(params);
                }
                break;
            case 3:
                // When the repository needs a refresh, the guide bubble is anchored on the first
                // fragment cell of the gift box page.
                if (ComposeRepository.getInstance().needsRefresh()) {
                    ComposeRepository.getInstance().refresh();
                    showGuideTip(page.getFirstFragmentInFirstPage());
                }
                if (panel != null) {
                    params.put("tabName", "背包");
                    params.put("pageNo", "0");
                    panel.getActiveDelegate().reportTabType3(params);
                }
                break;
            case 4:
                if (panel != null) {
                    panel.getActiveDelegate().reportTabType4(params);
                }
                break;
            case 5:
                if (panel != null) {
                    panel.getActiveDelegate().reportTabType5(params);
                }
                break;
        }
    }

    private PopupWindow guideWindow;

    /**
     * -1 means there is no cell to point at. The bubble assumes a four-column grid: row 0 sits
     * 280dp above the bottom and any later row 190dp. For example, offset 5 gives row 1 and column
     * 1, so on a 1080 px wide screen x is 270 px minus 18dp. Any earlier bubble is dismissed
     * first, so only one is shown.
     */
    private void showGuideTip(int bubbleOffset) {
        if (bubbleOffset == -1) {
            return;
        }

        if (guideWindow != null) {
            guideWindow.dismiss();
        }

        GuidePopView guideView = new GuidePopView(getContext());
        guideView.setText(R.string.guide_fragment_can_be_used);
        guideView.init();
        guideView.setTextMaxWidth(DimenUtils.dpToPxInt(100));
        ViewBackgroundHelper.from(guideView.getContentView()).
                setSolidColor(HSingApplication.getResColor(R.color.zhuti_jianbian_start),
                        DimenUtils.dpToPx(8F));

        guideWindow = new PopupWindow(guideView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        guideWindow.setOutsideTouchable(true);

        int bottomDp = 280;
        final int row = bubbleOffset / 4;
        if (row >= 1) {
            bottomDp = 190;
        }
        final int column = bubbleOffset % 4;
        final int xPos = (DimenUtils.screenWidth() / 4 * column) - DimenUtils.dpToPxInt(18);
        guideWindow.showAtLocation(this, Gravity.BOTTOM | Gravity.START, xPos, DimenUtils.dpToPxInt(bottomDp));
    }

    public void setShowInputDialogCallback(InputDialogCallback callback) {
        inputDialogCallback = callback;
    }

    /**
     * The tip appears only for coin-priced gifts with a positive price, a live activity and an
     * active room. The balance is read only for scene 1 and is 0 otherwise. The count is the
     * quotient rounded up, at least 1. For example, a balance of 250 at price 100 gives 2 and then
     * 3 because 200 < 250, a balance of 200 gives 2, and a balance of 0 gives 1.
     */
    private void showSendTip(FriendsSongMenuGiftItem gift, View itemView) {
        if (gift == null || itemView == null || activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        if (!RoomManager.getInstance().isRoomActive()) {
            return;
        }
        if (gift.isCoin() && gift.mPrice > 0) {
            int currentPrice = getDisplayPrice(gift);
            int balance = 0;
            if (giftType == 1) {
                balance = RoomManager.getInstance().getCoinBalance();
            }
            int result = balance / currentPrice;
            if (result == 0) {
                result = 1;
            }
            if (currentPrice * result < balance) {
                result++;
            }

            String title = StringFormatter.format(HSingApplication.getResString(
                    R.string.notification_gift_tips), result);
            showSelectedDialog(itemView, title);
        }
    }

    /**
     * x comes from screen coordinates and y from the smaller of the screen and window values. The
     * dialog is shown through the fragment manager held by SettingsManager.
     */
    private void showSelectedDialog(View tabTextView, String tabTitleText) {
        final int[] locationOnScreen = new int[2];
        tabTextView.getLocationOnScreen(locationOnScreen);
        final int[] locationInWindow = new int[2];
        tabTextView.getLocationInWindow(locationInWindow);

        giftSelectedDialog = new GiftSelectedDialog();
        giftSelectedDialog.setTextAndPosition(tabTitleText, locationOnScreen[0],
                Math.min(locationOnScreen[1], locationInWindow[1]));
        giftSelectedDialog.show(SettingsManager.getInstance().getFragmentManager(), "GiftSelectedDialog");
    }

    @Override
    public void onEvent(EventBus.EventMessage event) {
        switch (event.what) {
            case 6202:
                // This local holds the event's scene and shadows the field, so this.giftType below
                // means this panel's own type.
                int giftType = (int) event.arg1;
                if (!event.success) {
                    return;
                }
                // Backpack contents for type 1 are also applied to panels of type 7 and 8. A
                // failed request carries no list to apply.
                if (giftType == this.giftType
                        || (giftType == 1 && this.giftType == 7)
                        || (giftType == 1 && this.giftType == 8)) {
                    ArrayList<FriendsSongMenuGiftItem> gifts = (ArrayList<FriendsSongMenuGiftItem>) event.obj;
                    if (giftBoxPage != null) {
                        // The list is applied using this panel's own type, even when it arrived
                        // for scene 1.
                        giftBoxPage.setGiftList(gifts, this.giftType);
                    }
                }
                break;
            case 6168:
                // For this code, arg carries a RareGiftUnlockMsgBody.
                showRareGiftUnlock(((RareGiftUnlockMsgBody) event.arg).getGift_id());
                break;
            case 10667:
                if (giftSelectedDialog != null) {
                    giftSelectedDialog.dismiss();
                }
                break;
            case 10666:
                // obj carries an Integer tab index. The tip appears only for the first tab while
                // the panel allows selection, and it uses the item view stored by onGiftClicked.
                if (BaseGiftPanel.isFirstTab((Integer) event.obj) && panel.isSelectionEnabled()) {
                    showSendTip(currentSelectedGift, currentSelectedItemView);
                }
                break;
        }
    }

    /**
     * The flags are stored per scene. giftNewBadge must already exist, while the noble badge is
     * skipped for type 7 or when no noble tab was built.
     */
    private void refreshNewBadges() {
        boolean isNewSong = PreferenceStore.getInstance().getBoolean("common_gift_new_song" + giftType, false);
        boolean isNobleNewSong = PreferenceStore.getInstance().getBoolean("noble_gift_new_song" + giftType, false);

        giftNewBadge.setVisibility(isNewSong ? View.VISIBLE : View.GONE);
        if (this.giftType != 7 && nobleNewBadge != null) {
            nobleNewBadge.setVisibility(isNobleNewSong ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Settling on a page clears the selection, the same as finishing a swipe.
     */
    @Override
    public void onPageSettled(int position) {
        resetSelection();
    }

    /**
     * Recomputing the counts keeps the label current; in multi-user mode onClick also stops
     * opening the count popup.
     */
    public void setSendMultiUser(boolean sendMultiUser) {
        this.isSendMultiUser = sendMultiUser;
        refreshSendState();
    }

    private boolean isSendMultiUser;

    public void setPKMode(boolean isPKMode) {
        this.isPKMode = isPKMode;
        // The label is set to the same string whichever flag value is passed.
        sendGiftText.setText(ResourceProvider.getInstance().getString(R.string.give));
    }

    /**
     * Inflated with viewPager as parent only for layout params and not attached. The page reports
     * to this layout and is tagged with the current scene; category pages use page type -1.
     */
    private GiftViewPage createPage(int pageType) {
        GiftViewPage gridLayout = (GiftViewPage) LayoutInflater
                .from(getContext()).inflate(R.layout.gift_grid_layout, viewPager, false);
        gridLayout.setCallback(this);
        gridLayout.setSceneAndPageType(giftType, pageType);
        return gridLayout;
    }

    private boolean updateTabs(ArrayList<GiftCategoryMenuSortItem> commonTabInfo,
                               ArrayList<GiftCategoryMenuSortItem> categoryList, int giftPanelType) {
        // changed records whether this update changed the tab data. Only then are the pages
        // and tabs rebuilt. Otherwise the existing category pages are refreshed in place.
        // isInitialized is set after every update, and requestPageByKey answers directly only
        // while it is set.
        boolean changed = mGiftDataHelper.isChanged(commonTabInfo, categoryList);
        isInitialized = true;
        if (changed) {
            mGiftDataHelper.merge(commonTabInfo, categoryList);
            // Each category becomes one page, keyed by its key_id in firstExtra, which
            // applyPendingSelection matches, and named by category_name in secondExtra.
            newGiftViewPages = createPages(categoryList, giftPanelType);
            ArrayList<GiftViewPage> buildPages = new ArrayList<>();
            ArrayList<String> buildTitles = new ArrayList<>();
            mGiftDataHelper.buildPages(newGiftViewPages, panel.getVisiblePages(), buildPages, tabTitles, buildTitles);
            tabTitles = buildTitles;
            giftViewPages = buildPages;
            rebuildTabs();
        } else {
            // Reuses the category pages kept from the last changed update instead of creating new
            // ones.
            mGiftDataHelper.rebuildPages(newGiftViewPages, categoryList, giftPanelType);
        }
        // Runs on both paths, so a parked requestPageByKey is answered after the first update
        // either way.
        applyPendingSelection();
        return changed;
    }

    /**
     * A null or empty category list, as judged by mGiftDataHelper, yields an empty page list.
     */
    private List<GiftViewPage> createPages(ArrayList<GiftCategoryMenuSortItem> categoryList, int giftPanelType) {
        List<GiftViewPage> pages = new ArrayList<>();
        if (!mGiftDataHelper.isEmpty(categoryList)) {
            for (int index = 0; index < categoryList.size(); index++) {
                GiftCategoryMenuSortItem category = categoryList.get(index);
                GiftViewPage pageView = createPage(-1);
                pageView.firstExtra = category.getKey_id();
                pageView.secondExtra = category.getCategory_name();
                pageView.setGiftList(category.getGifts(), giftPanelType);
                pages.add(pageView);
            }

        }
        return pages;
    }

    /**
     * Searches only the category pages. The index is looked up in giftViewPages, so a found page
     * that is not in the current tab list still yields -1.
     */
    private int indexOfGift(int giftId) {
        if (newGiftViewPages != null && newGiftViewPages.size() > 0) {
            for (int i = 0; i < newGiftViewPages.size(); i++) {
                GiftViewPage giftViewPage = newGiftViewPages.get(i);
                boolean found = giftViewPage.selectGiftById(giftId);
                if (found) {
                    return giftViewPages.indexOf(giftViewPage);
                }
            }
        }
        return -1;
    }

    /**
     * Null until the first update that changes the tab data; indexOfGift checks for that.
     */
    private List<GiftViewPage> newGiftViewPages;
    private Drawable sendIcon;
}
