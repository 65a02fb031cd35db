/*
 * One page of the gift panel: the flat gift list is cut into grids of 2 rows by 4 columns, and a
 * ViewPager shows them with a line indicator below. setGiftList filters the incoming list, keeps
 * it in itemList, and rebuilds or reuses one grid per page. A tapped cell is mapped back to
 * itemList through currentpage and passed through a chain of checks before the callback hears of
 * it. For pageType 8, rare gifts flagged new are reported to a listener. onFinishInflate must run
 * before any list is set, because it finds the pager, indicator and empty view.
 */
package com.quavovo.hsing.ui.gift;

import JNI.pack.KRoomDataHelper;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ViewListPagerAdapter;
import app.event.EventBus;
import app.util.Analytics;
import app.util.DimenUtils;
import app.util.GiftResManager;
import app.util.ResourceProvider;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.function.the_play_of_fragment.dialog.FragmentComposeDialogFragment;
import com.quavovo.hsing.function.the_play_of_fragment.dialog.FragmentComposeFailureDialogFragment;
import com.quavovo.hsing.function.the_play_of_fragment.dialog.FragmentComposeSuccessDialogFragment;
import com.quavovo.hsing.model.ComposedFragmentBean;
import com.quavovo.hsing.model.FragmentBean;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.GiftCategoryMenuSortItem;
import com.quavovo.hsing.model.PackGiftItem;
import com.quavovo.hsing.model.RareGiftItem;
import com.quavovo.hsing.utils.GiftManager;
import com.quavovo.hsing.utils.ResourceCacheManager;
import com.quavovo.hsing.utils.RoomEventSource;
import com.quavovo.hsing.views.NoDataView2;
import com.quavovo.hsing.views.ToastHelper;

import listener.NewRareGiftListener;

import room.RoomManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;

import kotlin.Unit;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class GiftViewPage extends RelativeLayout implements AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

	private static final int ROWS = 2;
    private static final int COLUMNS = 4;
    /**
     * Eight cells per page. For example, list index 13 lands on page 1, cell 5.
     */
    private static final int PER_COUNT = ROWS * COLUMNS;
    
	/**
	 * One grid per page, in page order. The pager adapter is built over this same list, so changes
	 * here show up once notifyDataSetChanged is called.
	 */
	private final List<GiftInputGridView> itemGridViews = new ArrayList<>();
	/**
	 * Flat list of the shown gifts in display order. A cell's real index is currentpage *
	 * PER_COUNT + position within it.
	 */
	private final List<FriendsSongMenuGiftItem> itemList = new ArrayList<>();

    public String label;
    public String extra;

    private ViewPager viewPager;
    private ViewListPagerAdapter<GiftInputGridView> viewAdapter;
    private NoDataView2 noDataView;
    private final Context context;
    /**
     * Updated only in onPageSelected, and read by handleGiftClick to turn a cell position into a
     * list index.
     */
    private int currentpage;
    /**
     * Values 1, 2 and 3 pick the analytics tab name. 8 turns on rare-gift new tracking. 1 together
     * with scene 1 can enable grid management.
     */
    private int pageType;
    /**
     * 0 and 1 pick the analytics screen name. The value is also passed to loadGiftsByScene, and
     * the compose success dialog gets scene 3 when this is 0, otherwise 2.
     */
    private int sceneType;
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    private NewRareGiftListener newRareGiftListener;

    private GiftPageCallback callback;
    private GiftCategoryMenuSortItem categoryMenuSortItem;
    /**
     * Set by setSelectedGrid and used only by notifyGridChanged.
     */
    private GridView currentGrid;

    /** The key id and the name of the gift category this page shows. */
    public String firstExtra;
    public String secondExtra;

    public interface GiftPageCallback {
        void onPageSettled(int position);

        void onGiftClicked(GiftViewPage giftViewPager, GiftInputGridView gridView, View view, int position, FriendsSongMenuGiftItem item, GiftCategoryMenuSortItem categoryMenuSortItem, boolean isSelectedGift);

        void onGiftUnavailable(GiftCategoryMenuSortItem categoryMenuSortItem);

        void onGridTapped();
    }

	public GiftViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

    /**
     * Resizes the indicator for the current page count, refreshes the pager and jumps back to the
     * first page.
     */
    private void refreshPages() {
        updateIndicatorWidth();
        viewAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
    }

    private void updateIndicatorWidth() {
        magicIndicator.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = magicIndicator.getLayoutParams();
        // Each page gets 8.64dp, the same as one indicator line, so the lines fill the width
        // exactly. Three pages give 3 × 8.64dp. With zero or one page the width is 0 and nothing
        // shows.
        params.width = (itemGridViews.size() > 1) ? DimenUtils.dp2px(8.64f) * itemGridViews.size() : 0;
        magicIndicator.setLayoutParams(params);

        commonNavigator.notifyDataSetChanged();
    }

    private void trimGridViews(List<GiftInputGridView> gridViews, int i) {
        if (gridViews == null) {
            gridViews = new ArrayList<GiftInputGridView>();
        }
        // Removing at index i again and again shifts each later grid into i. For example, 5 grids
        // with i = 3 removes two grids, each released first.
        if (gridViews.size() > i) {
            while (gridViews.size() > i) {
                GiftInputGridView giftInputGridView = gridViews.remove(i);
                giftInputGridView.release();
            }
        }
    }

    /**
     * Applies only with pageType 8 and a listener set. It reports the first RareGiftItem with
     * rare_new == 1 and returns true. Otherwise it reports null and returns false. In every other
     * case nothing is reported and it returns false.
     */
    private boolean updateNewRareGift(List<FriendsSongMenuGiftItem> gifts) {
        if (pageType == 8 && newRareGiftListener != null) {
            for (FriendsSongMenuGiftItem friendsSongMenuGiftItem : gifts) {
                if (!(friendsSongMenuGiftItem instanceof RareGiftItem)) {
                    continue;
                }
                RareGiftItem lastRareGift = (RareGiftItem) friendsSongMenuGiftItem;
                if (lastRareGift.rare_new == 1) {
                    newRareGiftListener.onNewRareGift(lastRareGift);
                    return true;
                }
            }
            newRareGiftListener.onNewRareGift(null);
        }
        return false;
    }

    /**
     * Unwraps one ContextThemeWrapper layer to reach the activity. Any other context type ends in
     * the IllegalArgumentException.
     */
    private FragmentManager getSupportFragmentManagerFromContext() {
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            return ((FragmentActivity) context).getSupportFragmentManager();
        } else if (context instanceof ContextThemeWrapper) {
            return ((FragmentActivity) ((ContextThemeWrapper) context).getBaseContext()).getSupportFragmentManager();
        }
        throw new IllegalArgumentException("无法根据context找到Activity");
    }

    private boolean isSameGifts(List<FriendsSongMenuGiftItem> gifts) {
        // Order is not compared, only size and membership through the items' equals. So [a,a,b]
        // and [a,b,b] also count as the same.
        return itemList != null && gifts != null && itemList.size() == gifts.size() && itemList.containsAll(gifts);
    }

    /**
     * Called from onFinishInflate. The adapter shares itemGridViews, the indicator is bound after
     * the adapter is set, and the empty view stays visible until a list is populated.
     */
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.chat_bottombar_page);
        viewPager.setClipChildren(false);
        viewPager.setClipToPadding(false);
        viewPager.addOnPageChangeListener(this);
        viewAdapter = new ViewListPagerAdapter<GiftInputGridView>(itemGridViews);
        viewPager.setAdapter(viewAdapter);
        viewPager.setCurrentItem(0);
        initIndicator();

        noDataView = (NoDataView2) findViewById(R.id.no_data);
        noDataView.setRootBackgroundColor(R.color.transparent);
        noDataView.setNoDataText(HSingApplication.getResString(R.string.no_data));
        noDataView.setBackgroundImg(R.drawable.load_gift_no_data);
        noDataView.setVisibility(View.VISIBLE);
    }

    private void initIndicator() {
        magicIndicator = (MagicIndicator) findViewById(R.id.chat_bottombar_pointer_layout);
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        // Adjust mode spreads the entries across the indicator's width. Titles are dummies, so
        // only the line indicator is drawn, one entry per grid.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return itemGridViews.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                // Line width matches the per-page width used in updateIndicatorWidth.
                linePagerIndicator.setLineWidth(DimenUtils.dp2px(8.64f));
                linePagerIndicator.setLineHeight(DimenUtils.dp2px(2.88f));
                linePagerIndicator.setRoundRadius(DimenUtils.dp2px(2));
                linePagerIndicator.setColors(Color.parseColor("#FFFFFF"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return new DummyPagerTitleView(context);
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initViewPager();
    }

    @SensorsDataInstrumented
    private void onGridViewClick(View view) {
        GiftPageCallback pageCallback = callback;
        if (pageCallback == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        pageCallback.onGridTapped();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * First selection of a rare gift clears its new flag and rescans. The last call the listener
     * receives is the first gift still flagged new if one remains, otherwise null.
     */
    private void clearRareNew(FriendsSongMenuGiftItem friendsSongMenuGiftItem) {
        if (pageType == 8 && friendsSongMenuGiftItem instanceof RareGiftItem) {
            RareGiftItem rareGiftItem = (RareGiftItem) friendsSongMenuGiftItem;
            if (rareGiftItem.rare_new == 1) {
                rareGiftItem.rare_new = 0;
                boolean hasGroundingDash = updateNewRareGift(itemList);
                if (newRareGiftListener != null && !hasGroundingDash) {
                    newRareGiftListener.onNewRareGift(null);
                }
            }
        }
    }

    private void handleGiftClick(GiftInputGridView grid, int position, boolean isSelectedGift, View view) {
        // Only the current page's cell is offset. For example, page 2, cell 3 gives index 19. A
        // cell past the end of a partly filled last page is ignored.
        int realIndex = currentpage * PER_COUNT + position;

        if (realIndex >= itemList.size()) return;

        FriendsSongMenuGiftItem itemGift = itemList.get(realIndex);
        // 未阅领取的稀有礼物，第一次选中后，清空红点
        clearRareNew(itemGift);

        // The checks below are tried in order and the first match ends the click. With no
        // callback, each rejecting branch returns before any toast or event.
        if (itemGift.isFreeTicket() && !RoomEventSource.getInstance().isActive()) {
            if (callback == null) return;
            callback.onGiftUnavailable(categoryMenuSortItem);
            return;
        }

        // The gift names a resource URL, but its resource index is not available yet, so the user
        // sees a loading toast.
        if (!TextUtils.isEmpty(itemGift.resource_url) && !GiftResManager.getInstance().hasResource(itemGift.resource_idx)) {
            if (callback == null) return;
            ToastHelper.show(getContext(), ResourceProvider.getInstance().getString(R.string.resources_loading));
            callback.onGiftUnavailable(categoryMenuSortItem);
            return;
        }

        if (!TextUtils.isEmpty(itemGift.resource_new) && !ResourceCacheManager.getInstance().hasResource(itemGift.mId)) {
            // A missing cached resource is overlooked for flag 1 or spoof gifts, which fall
            // through to the later checks.
            if (itemGift.flag != 1 && !itemGift.isSpoof()) {
                if (callback == null) return;
                ToastHelper.show(getContext(), ResourceProvider.getInstance().getString(R.string.resources_loading));
                callback.onGiftUnavailable(categoryMenuSortItem);
                return;
            }
        }

        if (itemGift.isGlobalGift()) {
            if (callback == null) return;
            // Event -112 is posted before the gift is reported as unavailable.
            EventBus.getInstance().post(new EventBus.EventMessage(-112));
            callback.onGiftUnavailable(categoryMenuSortItem);
            return;
        }

        //红包
        if (itemGift.isRoomRedEnvelope()) {
            // The red envelope branch only posts event 6505. The callback is never involved, so no
            // null check is needed here.
            EventBus.EventMessage msg = new EventBus.EventMessage(6505);
            EventBus.getInstance().post(msg);
            return;
        }

        if (itemGift instanceof PackGiftItem) {
            PackGiftItem packGiftItem = (PackGiftItem) itemGift;
            // Non-fragment pack items are handled like ordinary gifts. Fragments open the compose
            // dialog instead of reaching the callback.
            if (!packGiftItem.isFragment()) {
                if (callback == null) return;
                callback.onGiftClicked(GiftViewPage.this, grid, view, position, itemGift, categoryMenuSortItem, isSelectedGift);
                return;
            }

            Analytics.trackEventWithProperties("gift_panel_debris_click", null);

            FragmentBean fragBean = packGiftItem.getFragmentBean();
            FragmentComposeDialogFragment giftDialog = FragmentComposeDialogFragment.newInstance(fragBean);
            // The dialog takes Kotlin function types, so each lambda must return Unit. A dismiss
            // reloads the gifts for this scene.
            giftDialog.setOnDismiss(() -> {
                onComposeRefresh();
                return null;
            });

            // After a compose attempt, showComposeResult reloads the gifts and then shows a
            // success or failure dialog.
            giftDialog.setOnComposed((ComposedFragmentBean entity, Boolean isSuccess) -> {
                return showComposeResult(entity, isSuccess);
            });
            giftDialog.show(getSupportFragmentManagerFromContext(), "FragmentComposeDialogFragment");
            return;
        }

        if (callback == null) return;
        callback.onGiftClicked(GiftViewPage.this, grid, view, position, itemGift, categoryMenuSortItem, isSelectedGift);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // User taps pass isSelectedGift false. selectGiftAt passes true for selection done in
        // code.
        handleGiftClick((GiftInputGridView) parent, position, false, view);

        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    private void populateGridViews(List<FriendsSongMenuGiftItem> gifts, boolean isMyPack) {
        if (gifts == null) return;
        int all = gifts.size();
        // pageCount rounds up. For example, 17 gifts give 2 full pages plus one with a single
        // gift, so 3 pages. An empty list shows the empty view and trims every grid.
        int mod = all % PER_COUNT;

        noDataView.setVisibility(all == 0 ? View.VISIBLE : View.GONE);

        int pageCount = (all / PER_COUNT) + (mod == 0 ? 0 : 1);

        trimGridViews(itemGridViews, pageCount);

        for (int pageIndex = 0; pageIndex < pageCount; ++pageIndex) {
            List<FriendsSongMenuGiftItem> pageGifts = sublistForPage(pageIndex, gifts);

            // Existing grids are reused and only get new gifts, so their manage setting stays as
            // it was when they were made.
            if (itemGridViews.size() > pageIndex) {
                itemGridViews.get(pageIndex).setGifts(pageGifts);
            } else {
                GiftInputGridView gridView = new GiftInputGridView(getContext());
                gridView.setOnItemClickListener(this);
                gridView.setOnClickListener(this::onGridViewClick);
                gridView.setGifts(pageGifts);

                // Every page holds at least one gift because pageCount rounds up. Management is
                // enabled only when the page's first gift has mId -3, scene is 1 and pageType is
                // 1.
                FriendsSongMenuGiftItem header = pageGifts.get(0);
                if (header.mId == -3) {
                    gridView.setManageEnabled(isMyPack && pageType == 1);
                }
                itemGridViews.add(gridView);
            }
        }
    }

    private List<FriendsSongMenuGiftItem> sublistForPage(int pageIndex, List<FriendsSongMenuGiftItem> gifts) {
        int all = gifts.size();
        int low = pageIndex * PER_COUNT;
        int high = Math.min(low + PER_COUNT, all);
        // Returns a view backed by the given list, not a copy. setGiftList refills the grids right
        // after it changes itemList.
        List<FriendsSongMenuGiftItem> pageGifts = gifts.subList(low, high);
        return pageGifts;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // Event 10667 is posted on every page change, before currentpage moves to the new page.
        EventBus.getInstance().post(new EventBus.EventMessage(10667));
        currentpage = i;
        HashMap<String, String> params = new HashMap<>();
        if (pageType == 1) {
            params.put("tabName", "礼物");
        } else if (pageType == 2) {
            params.put("tabName", "贵族礼物");
        } else if (pageType == 3) {
            params.put("tabName", "背包");
        }

        params.put("pageNo", i + "");
        // Scenes other than 0 and 1 send the page number without a screen name.
        if (sceneType == 0) {
            params.put("$screen_name", "作品页-送礼浮层-面板曝光量");
        } else if (sceneType == 1) {
            params.put("$screen_name", "K房页面-送礼浮层-面板曝光量");
        }
        Analytics.trackViewScreen(params);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // The callback gets the page only once scrolling has settled.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            GiftPageCallback pageCallback = callback;
            if (pageCallback == null) return;
            pageCallback.onPageSettled(currentpage);
        }
    }

    /**
     * Changes the caller's list in place when scene is 1. Free-ticket gifts are dropped when room
     * data exists and pk is 0. Global gifts are dropped when the room hides them. Returns false
     * for null or unchanged input, and true after a rebuild.
     */
    public boolean setGiftList(List<FriendsSongMenuGiftItem> gifts, int scene) {
        if (gifts == null) return false;
        if (scene == 1 && KRoomDataHelper.getRoomData() != null && KRoomDataHelper.getRoomData().getPropers().getPk() == 0) {
            List<FriendsSongMenuGiftItem> freeTicketGift = new ArrayList<>();
            for (FriendsSongMenuGiftItem item : gifts) {
                if (item.isFreeTicket()) {
                    freeTicketGift.add(item);
                }
            }
            gifts.removeAll(freeTicketGift);
        }
        //直接剔除所有全麦礼物
        if(scene == 1 && RoomManager.getInstance().isGlobalGiftHidden()){
            List<FriendsSongMenuGiftItem> globalGifts = new ArrayList<>();
            for (FriendsSongMenuGiftItem item : gifts) {
                if (item.isGlobalGift()) {
                    globalGifts.add(item);
                }
            }
            gifts.removeAll(globalGifts);
        }

        // The comparison runs after filtering, so the same raw list filtered differently still
        // counts as a change.
        if (this.isSameGifts(gifts))
            return false;

        itemList.clear();
        if (gifts.size() != 0) {
            itemList.addAll(gifts);
        }

        boolean isMyPack = scene == 1;
        populateGridViews(itemList, isMyPack);

        refreshPages();

        // Runs after the rebuild on the filtered list, which by then has the same items as
        // itemList.
        updateNewRareGift(gifts);
        return true;
    }

    public boolean selectGiftById(int giftId) {
        if (itemList == null) return false;
        // The first gift with a matching id wins.
        for (int index = 0; index < itemList.size(); index++) {
            if (itemList.get(index).mId == giftId) {
                selectGiftAt(index);
                return true;
            }
        }
        return false;
    }

    public void selectGiftAt(int index) {
        // For example, index 10 selects page 1, cell 2. The pager jumps without animation, and the
        // page change sets currentpage, so handleGiftClick computes the same index. The index must
        // lie within itemList.
        int pageNum = index / PER_COUNT;
        int perCount = index % PER_COUNT;
        viewPager.setCurrentItem(pageNum, false);
        GiftInputGridView grid = itemGridViews.get(pageNum);
        handleGiftClick(grid, perCount, true, grid.getChildAt(perCount));
    }

    public GiftCategoryMenuSortItem getGiftCategoryMenuSortItem() {
        return categoryMenuSortItem;
    }

    public int getPageType() {
        return pageType;
    }

    public void notifyGridChanged() {
        // Only the selected grid's adapter is refreshed, and it is cast to GiftGridAdapter.
        if (currentGrid != null && currentGrid.getAdapter() != null) {
            ((GiftGridAdapter) currentGrid.getAdapter()).notifyDataSetChanged();
        }
    }

    public void notifyPagerChanged() {
        if (viewAdapter != null) {
            viewAdapter.notifyDataSetChanged();
        }
    }

    public void setCallback(GiftPageCallback callback) {
        this.callback = callback;
    }

    public void setGiftCategoryMenuSortItem(GiftCategoryMenuSortItem categoryMenuSortItem) {
        this.categoryMenuSortItem = categoryMenuSortItem;
    }

    public void setNewRareGiftListener(NewRareGiftListener newRareGiftListener) {
        this.newRareGiftListener = newRareGiftListener;
    }

    public void setNoDataText(String text) {
        noDataView.setNoDataText(text);
    }

    public void setSelectedGrid(GiftInputGridView grid, int selectedIndex, boolean addPadding) {
        currentGrid = grid;
        // The chosen grid stops clipping, so its selected cell can draw past its bounds. Every
        // other grid clips again and loses its selection through -1. A null grid clears all grids,
        // as pause does.
        for (GiftInputGridView giftGridView : itemGridViews) {
            if (giftGridView == grid) {
                giftGridView.setClipChildren(false);
                giftGridView.setClipToPadding(false);
                giftGridView.setSelectedPosition(selectedIndex, addPadding);
            } else {
                giftGridView.setClipChildren(true);
                giftGridView.setClipToPadding(true);
                giftGridView.setSelectedPosition(-1, addPadding);
            }
        }
    }

    public void setSceneAndPageType(int sceneType, int pageType) {
        this.sceneType = sceneType;
        this.pageType = pageType;
    }

    public int getFirstFragmentInFirstPage() {
        // Checks only the first page's eight slots. Returns the list index of the first fragment
        // pack item, or -1 if there is none.
        int end = Math.min(itemList.size(), 8);
        List<FriendsSongMenuGiftItem> first = itemList.subList(0, end);
        for (int position = 0; position < first.size(); position++) {
            FriendsSongMenuGiftItem menuItem = first.get(position);
            if (!(menuItem instanceof PackGiftItem)) continue;
            PackGiftItem packGiftItem = (PackGiftItem) menuItem;
            if (packGiftItem.isFragment()) {
                return position;
            }
        }

        return -1;
    }

    public void refreshFirstPage() {
        // Acts only on the first page's adapter.
        if (itemGridViews != null && itemGridViews.size() > 0) {
            ((GiftGridAdapter) itemGridViews.get(0).getAdapter()).refresh();
        }
    }

    public void resetFirstPage() {
        if (itemGridViews != null && itemGridViews.size() > 0) {
            ((GiftGridAdapter) itemGridViews.get(0).getAdapter()).reset();
        }
    }

    public void markRareGiftNew(int giftId) {
        if (itemList == null || itemList.size() == 0) return;

        // Flags only the first rare gift with the id, and does not call the listener. The pager
        // refresh runs even when nothing matched.
        for (FriendsSongMenuGiftItem item : itemList) {
            if (item.mId != giftId || !(item instanceof RareGiftItem))
                continue;

            RareGiftItem rareGiftItem = (RareGiftItem) item;
            rareGiftItem.rare_new = 1;
            rareGiftItem.rare_status = 1;
            break;
        }
        viewAdapter.notifyDataSetChanged();
    }

    /** Loads this page's gifts again. */
    public void reload() {
        GiftManager.getInstance().loadGiftsByScene(sceneType);
    }

    /** The panel closed: no cell of this page stays selected. */
    public void pause() {
        setSelectedGrid(null, -1, false);
    }

    private Unit onComposeRefresh() {
        // Returns null, not Unit.INSTANCE, to the dismiss callback.
        GiftManager.getInstance().loadGiftsByScene(sceneType);
        return null;
    }

    private Unit showComposeResult(ComposedFragmentBean fragmentBean, Boolean isSuccess) {
        GiftManager.getInstance().loadGiftsByScene(sceneType);

        // Scene 3 goes to the success dialog when sceneType is 0, and 2 otherwise.
        int scene = sceneType == 0 ? 3 : 2;

        if (isSuccess) {
            FragmentComposeSuccessDialogFragment.newInstance(fragmentBean, scene).show(getSupportFragmentManagerFromContext(), "FragmentComposeSuccessDialogFragment");
        } else {
            FragmentComposeFailureDialogFragment.newInstance().show(getSupportFragmentManagerFromContext(), "FragmentComposeFailureDialogFragment");
        }
        return Unit.INSTANCE;
    }
}
