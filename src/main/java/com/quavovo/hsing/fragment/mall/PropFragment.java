/*
 * Shows a list of mall props in a layout picked by propType, filled from a source picked by
 * propWhose (1001, 1002 or 1003); both values come from the fragment arguments. onActivityCreated
 * registers for eight EventBus codes and then builds the views and adapter once. Each time the
 * fragment becomes visible, or the user pulls to refresh, requestProps shows the loading dialog
 * and asks MallManager for data. Results come back as messages to onEvent, which dismisses the
 * dialog, replaces props, feeds the adapter and prefetches each prop's animation and resource
 * files. Tapping an item or a banner page opens PropDetailsActivity with extras built from the
 * tapped prop.
 */
package com.quavovo.hsing.fragment.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hou.ev.R;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.mall.PropDetailsActivity;
import com.quavovo.hsing.adapter.mall.PropAdapter;
import com.quavovo.hsing.fragment.BasicLazyLoadFragment;
import com.quavovo.hsing.model.GiftResInfo;
import com.quavovo.hsing.model.MallCenterProps;
import com.quavovo.hsing.model.MallPersonalityProps;
import com.quavovo.hsing.model.MallProp;
import com.quavovo.hsing.model.MallRoomThemes;
import com.quavovo.hsing.utils.FileUtil;
import com.quavovo.hsing.utils.ResourceDownloader;
import com.quavovo.hsing.views.AutoScrollViewPager;
import com.quavovo.hsing.views.CirclePageIndicator;
import com.quavovo.hsing.views.HSingSwipeRefreshLayout;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.NoDataView2;
import com.quavovo.hsing.views.ToastHelper;
import com.quavovo.hsing.views.LoadingDialog;

import app.event.EventBus;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import util.SvgaCacheManager;
import util.MallManager;
import app.util.SpacingItemDecoration;
import app.util.Logger;
import app.util.DimenUtils;
import app.util.GiftResManager;

import banner.PropBannerAdapter;

public class PropFragment extends BasicLazyLoadFragment implements PropAdapter.OnItemClickListener, EventBus.EventListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ads_viewpager)
    AutoScrollViewPager mAdsViewpager;
    @BindView(R.id.cl_prop_center_banner)
    ConstraintLayout mClPropCenterBanner;
    @BindView(R.id.indicator)
    CirclePageIndicator mIndicator;
    @BindView(R.id.tv_prop_tips)
    HSingTextXView mTvPropTips;
    @BindView(R.id.tv_discount_tips)
    HSingTextXView mTvDiscountTips;
    @BindView(R.id.rv_prop)
    RecyclerView mRvProp;
    @BindView(R.id.refresh_layout)
    HSingSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.no_data_view)
    NoDataView2 mNoDataView;
    private Unbinder unbinder;
    /**
     * Layout and request type, overwritten in setArguments. Only 1 to 6, 10 and 11 get a setup
     * method in initViews; any other value leaves the RecyclerView with no layout manager and no
     * adapter.
     */
    private int propType = 1;
    /**
     * Source selector: 1001 requests mall props, 1002 requests the user's props, and 1003 requests
     * room themes for roomId. It also decides tip visibility and which extras onItemClick sends.
     */
    private int propWhose = 1001;
    private int roomId = 0;
    private int extraSourceId = 0;
    /**
     * The list shown by the adapter. onEvent replaces it by reference on each result and passes
     * the new list to adapter.setData, so the type 3 span lookup and the adapter stay on the same
     * list.
     */
    private List<MallProp> props;
    /**
     * Source for the banner. Banner clicks index into this field when they happen, not into a copy
     * taken when the banner was built.
     */
    private List<MallProp> recommendProps;
    private PropAdapter adapter;
    private PropBannerAdapter bannerAdapter;
    private SVGAParser svgaParser;
    /**
     * Both callbacks are empty, so the decoded entity and any error are dropped; loadPropResources
     * calls decodeFromURL only to start the load.
     */
    private SVGAParser.ParseCompletion parseCompletion;
    private LoadingDialog loadingDialog;

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        propType = bundle.getInt("prop_type");
        propWhose = bundle.getInt("prop_whose");
        roomId = bundle.getInt("rid");
        extraSourceId = bundle.getInt("extra_source_id");
    }

    private void setupGridLayoutType1() {
        // props is still the empty list from initViews at this point; onEvent later supplies the
        // real data. The type and whose values let the adapter choose its item views.
        adapter.setData(props);
        adapter.setPropType(1);
        adapter.setPropWhose(propWhose);
        // 商品的点击事件
        adapter.setOnItemClickListener(this);
        // Each setup method is called only once, from initViews. addItemDecoration adds to the
        // existing decorations rather than replacing them, so a second call would double the
        // spacing.
        mRvProp.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRvProp.setLayoutManager(layoutManager);
        // The last argument is the column count and matches the span count of the layout manager:
        // 2 here, 1 for the linear list and 3 for types 5 and 6.
        mRvProp.addItemDecoration(new SpacingItemDecoration(DimenUtils.dpToPx(0),
                DimenUtils.dpToPx(11f),
                DimenUtils.dpToPx(5.5f),
                DimenUtils.dpToPx(4.5f),
                2));
        mRvProp.setAdapter(adapter);
    }

    /**
     * Type 2 is a single-column vertical list. It uses the same spacing values as the two-column
     * grids, with a column count of 1.
     */
    private void setupLinearLayoutType2() {
        adapter.setData(props);
        adapter.setPropType(2);
        adapter.setPropWhose(propWhose);
        // 商品的点击事件
        adapter.setOnItemClickListener(this);
        mRvProp.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRvProp.setLayoutManager(layoutManager);
        mRvProp.addItemDecoration(new SpacingItemDecoration(DimenUtils.dpToPx(0),
                DimenUtils.dpToPx(11f),
                DimenUtils.dpToPx(5.5f),
                DimenUtils.dpToPx(4.5f),
                1));
        mRvProp.setAdapter(adapter);
    }

    /**
     * Type 3 is a two-column grid in which CP items fill a whole row. Example: for [normal, cp,
     * normal, normal], item 0 takes the left cell, item 1 cannot fit beside it and moves to the
     * next row alone, and items 2 and 3 share the third row.
     */
    private void setupSpanGridLayoutType3() {
        adapter.setData(props);
        adapter.setPropType(3);
        adapter.setPropWhose(propWhose);
        adapter.setOnItemClickListener(this);
        mRvProp.setHasFixedSize(true);

        GridLayoutManager mgr = new GridLayoutManager(getContext(), 2);
        mgr.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads the props field at layout time, so positions must be valid in
                // whatever list the field holds then. onEvent keeps this true by setting the field
                // and the adapter data together.
                if (props.get(position).isCp()) {
                    return 2;
                }
                return 1;
            }
        });
        mRvProp.setLayoutManager(mgr);
        mRvProp.addItemDecoration(new SpacingItemDecoration(DimenUtils.dpToPx(0),
                DimenUtils.dpToPx(11f),
                DimenUtils.dpToPx(5.5f),
                DimenUtils.dpToPx(4.5f),
                2));
        mRvProp.setAdapter(adapter);
    }

    private void setupGridLayoutType4() {
        adapter.setData(props);
        adapter.setPropType(4);
        adapter.setPropWhose(propWhose);
        // 商品的点击事件
        adapter.setOnItemClickListener(this);
        mRvProp.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRvProp.setLayoutManager(layoutManager);
        mRvProp.addItemDecoration(new SpacingItemDecoration(DimenUtils.dpToPx(0),
                DimenUtils.dpToPx(11f),
                DimenUtils.dpToPx(5.5f),
                DimenUtils.dpToPx(4.5f),
                2));
        mRvProp.setAdapter(adapter);
    }

    /**
     * Type 5 is a three-column grid with slightly wider gaps (12, 6.5 and 5.5 dp).
     */
    private void setupGridLayoutType5() {
        adapter.setData(props);
        adapter.setPropType(5);
        adapter.setPropWhose(propWhose);
        adapter.setOnItemClickListener(this);
        mRvProp.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mRvProp.setLayoutManager(layoutManager);
        mRvProp.addItemDecoration(new SpacingItemDecoration(DimenUtils.dpToPx(0),
                DimenUtils.dpToPx(12f),
                DimenUtils.dpToPx(6.5f),
                DimenUtils.dpToPx(5.5f),
                3));
        mRvProp.setAdapter(adapter);
    }

    /**
     * Type 6 matches type 5 except that the last spacing value is 6.5 dp instead of 5.5 dp.
     */
    private void setupGridLayoutType6() {
        adapter.setData(props);
        adapter.setPropType(6);
        adapter.setPropWhose(propWhose);
        adapter.setOnItemClickListener(this);
        mRvProp.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mRvProp.setLayoutManager(layoutManager);
        mRvProp.addItemDecoration(new SpacingItemDecoration(DimenUtils.dpToPx(0),
                DimenUtils.dpToPx(12f),
                DimenUtils.dpToPx(6.5f),
                DimenUtils.dpToPx(6.5f),
                3));
        mRvProp.setAdapter(adapter);
    }

    /**
     * Types 10 and 11 use the same two-column grid and spacing as type 1; only the type code given
     * to the adapter differs.
     */
    private void setupGridLayoutType10() {
        adapter.setData(props);
        adapter.setPropType(10);
        adapter.setPropWhose(propWhose);
        // 商品的点击事件
        adapter.setOnItemClickListener(this);
        mRvProp.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRvProp.setLayoutManager(layoutManager);
        mRvProp.addItemDecoration(new SpacingItemDecoration(DimenUtils.dpToPx(0),
                DimenUtils.dpToPx(11f),
                DimenUtils.dpToPx(5.5f),
                DimenUtils.dpToPx(4.5f),
                2));
        mRvProp.setAdapter(adapter);
    }

    private void setupGridLayoutType11() {
        adapter.setData(props);
        adapter.setPropType(11);
        adapter.setPropWhose(propWhose);
        // 商品的点击事件
        adapter.setOnItemClickListener(this);
        mRvProp.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRvProp.setLayoutManager(layoutManager);
        mRvProp.addItemDecoration(new SpacingItemDecoration(DimenUtils.dpToPx(0),
                DimenUtils.dpToPx(11f),
                DimenUtils.dpToPx(5.5f),
                DimenUtils.dpToPx(4.5f),
                2));
        mRvProp.setAdapter(adapter);
    }

    private void initViews() {
        // This must run after ButterKnife has bound the views and before the first request,
        // because requestProps needs loadingDialog and onEvent needs adapter. onActivityCreated
        // calls it once per created view.
        svgaParser = new SVGAParser(getContext());
        parseCompletion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
            }

            @Override
            public void onError() {
            }
        };
        loadingDialog = new LoadingDialog(getContext());
        // The lists start out empty and non-null, so the adapter and the span lookup have data
        // before the first response arrives.
        props = new ArrayList<>();
        recommendProps = new ArrayList<>();
        adapter = new PropAdapter(getContext());

        switch (propType) {
            case 1:
                setupGridLayoutType1();
                break;
            case 2:
                setupLinearLayoutType2();
                break;
            case 3:
                setupSpanGridLayoutType3();
                break;
            case 4:
                setupGridLayoutType4();
                break;
            case 5:
                setupGridLayoutType5();
                break;
            case 6:
                setupGridLayoutType6();
                break;
            case 10:
                setupGridLayoutType10();
                break;
            case 11:
                setupGridLayoutType11();
                break;
        }

        // Sets the starting visibility of the banner and the tips. Mall (1001) and room themes
        // (1003) hide the banner until onEvent finds recommended items; 1002 leaves the banner as
        // the layout defines it. Type codes with no branch here (for example 6 or 11 under 1001)
        // keep the tip visibility from the layout.
        switch (propWhose) {
            case 1001:
                // 商城
                mClPropCenterBanner.setVisibility(View.GONE);
                if (propType == 1 || propType == 2 || propType == 3 || propType == 4) {
                    mTvPropTips.setVisibility(View.GONE);
                } else if(propType == 5) {
                    mTvPropTips.setVisibility(View.VISIBLE);
                    mTvPropTips.setText(HSingApplication.getResString(R.string.tips_prop_theme));
                } else if (propType == 10) {
                    mTvPropTips.setVisibility(View.GONE);
                }

                break;
            case 1002:
                // 我的道具
                if (propType == 1 || propType == 2 || propType == 3 || propType == 4) {
                    mTvPropTips.setVisibility(View.GONE);
                } else if(propType == 5) {
                    mTvPropTips.setVisibility(View.VISIBLE);
                    mTvPropTips.setText(HSingApplication.getResString(R.string.tips_prop_theme2));
                } else if(propType == 6) {
                    mTvPropTips.setVisibility(View.VISIBLE);
                    mTvPropTips.setText(HSingApplication.getResString(R.string.tips_prop_clan));
                } else if (propType == 10) {
                    mTvPropTips.setVisibility(View.GONE);
                }
                break;
            case 1003:
                // 房间主题
                mClPropCenterBanner.setVisibility(View.GONE);
                mTvPropTips.setVisibility(View.GONE);
                break;
        }
        // Swipe-to-refresh calls onRefresh, which reloads. onEvent turns the spinner off again.
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void loadPropResources() {
        // Lookups go through the shared GiftResManager instance, while downloads go through the
        // new instance created here.
        GiftResManager giftResManager = new GiftResManager();
        for (MallProp prop : props) {
            // An animation file is downloaded only when the shared manager has no entry for the
            // item, or its entry has an empty path, so props that are already stored are skipped.
            if (!TextUtils.isEmpty(prop.getAnimation_url())) {
                GiftResInfo resInfo = GiftResManager.getInstance().getResInfo(prop.getItem_id());
                if (resInfo == null || TextUtils.isEmpty(resInfo.getPath())) {
                    Logger.log(PropFragment.class.getName(), prop.getAnimation_url());
                    giftResManager.download(prop.getAnimation_url(), prop.getItem_id());
                }
            }

            String resourceUrl = prop.getResource_url();
            if (!TextUtils.isEmpty(resourceUrl)) {
                // The extension checks are case-sensitive. A URL ending in ".SVGA" or ".MP4"
                // therefore falls through to the Glide preload branch.
                if (resourceUrl.endsWith(".svga")) {
                    String localPath = SvgaCacheManager.getInstance().getCachePath(resourceUrl);
                    if (TextUtils.isEmpty(localPath)) {
                        try {
                            // A malformed URL is only logged, and the loop goes on to the next
                            // prop. The SVGA decode starts only when SvgaCacheManager has no
                            // cached path for the URL.
                            svgaParser.decodeFromURL(new URL(resourceUrl), parseCompletion, null);
                        } catch (MalformedURLException e) {
                            Logger.log(PropFragment.class.getSimpleName(), e.getMessage());
                        }
                    }
                } else if (resourceUrl.endsWith(".mp4")) {
                    String fileName = resourceUrl.substring(resourceUrl.lastIndexOf("/"));
                    File file = new File(FileUtil.commonSvgaPath(), fileName);
                    if (!file.exists()) {
                        ResourceDownloader.getInstance().download(resourceUrl, file, fileName);
                    }
                } else {
                    // Any other resource is preloaded into Glide's disk cache as original data.
                    // Both listener methods return true, marking success and failure as handled,
                    // so nothing else happens with the result.
                    Glide.with(this)
                            .load(resourceUrl)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return true;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return true;
                                }
                            })
                            .preload();
                }
            }
        }
    }

    private void requestProps() {
        // The dialog is dismissed in onEvent, or when the view is destroyed. With a propWhose
        // outside these three cases it is shown, but no request is sent.
        loadingDialog.show();
        // Mall and my-props requests are scoped by propType. Room themes are scoped by roomId
        // instead, so propType plays no part in that request.
        switch (propWhose) {
            case 1001:
                MallManager.getInstance().requestMallProps(propType);
                break;
            case 1002:
                MallManager.getInstance().requestMyProps(propType);
                break;
            case 1003:
                MallManager.getInstance().requestRoomThemes(roomId);
                break;
        }
    }

    // 推荐道具轮播
    public void showRecommendBanner() {
        // Builds a new adapter on each call. onEvent calls this only when recommendProps is
        // non-null and non-empty, so the click handler always has items to index.
        bannerAdapter = new PropBannerAdapter(recommendProps);
        mAdsViewpager.setAdapter(bannerAdapter);
        mIndicator.setIndicatorSize(DimenUtils.dpToPx(2.5f), DimenUtils.dpToPxInt(15));
        mIndicator.setViewPager(mAdsViewpager);
        mAdsViewpager.setOnPageClickListener(new AutoScrollViewPager.OnPageClickListener() {

            @Override
            public void onPageClick(AutoScrollViewPager view, int position) {
                // Opens details for the clicked recommended item, identified only by its store
                // item id and the source id.
                startActivity(new Intent(getContext(), PropDetailsActivity.class)
                        .putExtra("store_item_id", recommendProps.get(position).getStore_item_id())
                        .putExtra("extra_source_id", extraSourceId));
            }
        });
        // With two or more pages, the pager jumps to the first page without animation before
        // auto-scrolling starts.
        if (bannerAdapter.getCount() > 1) {
            mAdsViewpager.setCurrentItem(0, false);
        }
        mAdsViewpager.startAutoScroll(5000);
    }

    @Override
    public void onItemClick(MallProp model) {
        if (propWhose == 1003) {
            startActivity(new Intent(getContext(), PropDetailsActivity.class).putExtra("prop_type", propType)
                    .putExtra("prop_whose", propWhose)
                    .putExtra("rid", roomId)
                    .putExtra("theme_id", model.getId())
                    .putExtra("store_item_id", model.getStore_item_id())
                    .putExtra("extra_source_id", extraSourceId));
        } else if (propWhose == 1001) {
            // 商城
            if (model.isCp()) {
                if (model.hasCp()) {
                    startActivity(new Intent(getContext(), PropDetailsActivity.class)
                            .putExtra("prop_whose", propWhose)
                            .putExtra("prop_type", propType)
                            .putExtra("item_id", model.getItem_id())
                            .putExtra("gm_type", 1)
                            .putExtra("extra_source_id", extraSourceId));
                } else
                    ToastHelper.show(getContext(), HSingApplication.getResString(R.string.mall_has_not_cp));
            } else {
                // A non-CP mall item also sends the whole MallProp as the "prop" extra, so
                // MallProp has to be a type that Intent.putExtra accepts.
                startActivity(new Intent(getContext(), PropDetailsActivity.class)
                        .putExtra("prop_whose", propWhose)
                        .putExtra("prop", model)
                        .putExtra("prop_type", propType)
                        .putExtra("store_item_id", model.getStore_item_id())
                        .putExtra("extra_source_id", extraSourceId));
            }
        } else if(propWhose == 1002) {
            // 我的道具
            if (model.isCp()) {
                if (model.hasCp()) {
                    startActivity(new Intent(getContext(), PropDetailsActivity.class)
                            .putExtra("prop_whose", propWhose)
                            .putExtra("store_item_id", model.getStore_item_id())
                            .putExtra("item_id", model.getItem_id())
                            .putExtra("prop_type", propType)
                            .putExtra("gm_type", 1)
                            .putExtra("extra_source_id", extraSourceId));
                } else {
                    ToastHelper.show(getContext(), HSingApplication.getResString(R.string.mall_has_not_cp));
                }
            } else {
                // A non-CP owned item is opened by its store item id alone, without the model.
                startActivity(new Intent(getContext(), PropDetailsActivity.class)
                        .putExtra("prop_whose", propWhose)
                        .putExtra("store_item_id", model.getStore_item_id())
                        .putExtra("prop_type", propType)
                        .putExtra("extra_source_id", extraSourceId));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view. The
        // Unbinder is kept so onDestroyView can release the bound fields.
        View view = inflater.inflate(R.layout.fragment_prop, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Codes 8003, 8004 and 8009 carry list results, which onEvent applies. The other five
        // codes only trigger a reload when their message reports success. Registration here is
        // undone in onDestroyView, so it follows the view's lifetime.
        EventBus.getInstance().register(this, 8003,
                8004,
                8009,
                8006,
                8007,
                8010,
                8013,
                8008);
        initViews();
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        // Reloads every time the fragment becomes visible, not just the first time, so switching
        // back to this tab refreshes the list.
        if (visible) {
            requestProps();
        }
    }

    @Override
    protected void onStartVisible() {
        super.onStartVisible();
    }

    @Override
    protected void onStopVisible() {
        super.onStopVisible();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering comes before unbinding so that no event can reach view fields that unbind
        // is about to null.
        EventBus.getInstance().unregister(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (unbinder != null) {
            // unbind throws if it is called twice. Setting unbinder to null makes a repeated
            // onDestroyView skip it.
            unbinder.unbind();
        }
        unbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onEvent(EventBus.EventMessage eventMessage) {
        // Runs for every registered code, including the reload-only codes. Those then show the
        // dialog again through requestProps.
        loadingDialog.dismiss();
        mRefreshLayout.setRefreshing(false);
        switch (eventMessage.what) {
            case 8004:
                if (eventMessage.success) {
                    MallCenterProps mallCenterProps = (MallCenterProps) eventMessage.data;
                    // A successful message with no data hides the banner and the list and shows
                    // the empty view.
                    if (mallCenterProps == null) {
                        mClPropCenterBanner.setVisibility(View.GONE);
                        mRvProp.setVisibility(View.GONE);
                        mNoDataView.setVisibility(View.VISIBLE);
                        mNoDataView.showNoData();
                        return;
                    }
                    // Both fields take the server lists as they are, and either may be null. The
                    // list and the banner are decided separately. For example, an empty item list
                    // with two recommended items shows the empty view together with a two-page
                    // banner.
                    props = mallCenterProps.getItem_list();
                    recommendProps = mallCenterProps.getRecommend_item_list();
                    if (props != null && props.size() != 0) {
                        mRvProp.setVisibility(View.VISIBLE);
                        mNoDataView.setVisibility(View.GONE);
                        adapter.setData(props);
                        // The half-price flag goes to the adapter before the notify call, so
                        // rebound items can use it.
                        adapter.setFirstHalfPrice(mallCenterProps.is_first_half_price());
                        adapter.notifyDataSetChanged();
                        loadPropResources();
                    } else {
                        mRvProp.setVisibility(View.GONE);
                        mNoDataView.setVisibility(View.VISIBLE);
                        mNoDataView.showNoData();
                    }

                    if (recommendProps != null && recommendProps.size() != 0) {
                        mClPropCenterBanner.setVisibility(View.VISIBLE);
                        showRecommendBanner();
                    } else
                        mClPropCenterBanner.setVisibility(View.GONE);

                    // When the flag is set, the type tip is swapped for the discount tip. No
                    // branch here hides the discount tip.
                    if (mallCenterProps.is_first_half_price()) {
                        mTvPropTips.setVisibility(View.GONE);

                        mTvDiscountTips.setVisibility(View.VISIBLE);
                        mTvDiscountTips.setText(HSingApplication.getResString(R.string.all_free_half_precent));
                    }
                } else {
                    // A failure shows a network error or the server's message in place of the
                    // list. setOnClickListener replaces any earlier listener, so repeated failures
                    // leave exactly one retry handler. The banner's visibility is left unchanged.
                    if (eventMessage.noNetwork)
                        mNoDataView.showNetworkError();
                    else
                        mNoDataView.setErrorMsg(eventMessage.errorMsg);

                    mRvProp.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                    mNoDataView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            requestProps();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                break;
            case 8003:
                if (eventMessage.success) {
                    MallPersonalityProps mallPersonalityProps = (MallPersonalityProps) eventMessage.data;
                    if (mallPersonalityProps == null) {
                        mRvProp.setVisibility(View.GONE);
                        mNoDataView.setVisibility(View.VISIBLE);
                        mNoDataView.showNoData();
                    } else if (mallPersonalityProps.getSelected_item_type() == propType) {
                        if (props != null) {
                            props.clear();
                        }
                        props = mallPersonalityProps.getItem_list();
                        // The early return hides the list without calling setData, so the adapter
                        // keeps its previous items until the next non-empty result.
                        if (props == null || props.size() == 0) {
                            mRvProp.setVisibility(View.GONE);
                            mNoDataView.setVisibility(View.VISIBLE);
                            mNoDataView.showNoData();
                            return;
                        }

                        mRvProp.setVisibility(View.VISIBLE);
                        mNoDataView.setVisibility(View.GONE);
                        adapter.setData(props);
                        adapter.notifyDataSetChanged();
                        loadPropResources();
                    }
                } else {
                    if (eventMessage.noNetwork)
                        mNoDataView.showNetworkError();
                    else
                        mNoDataView.setErrorMsg(eventMessage.errorMsg);

                    mRvProp.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                    mNoDataView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            requestProps();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                }
                break;
            case 8009:
                if (eventMessage.success) {
                    MallRoomThemes mallRoomThemes = (MallRoomThemes) eventMessage.data;
                    if (mallRoomThemes == null) {
                        mRvProp.setVisibility(View.GONE);
                        mNoDataView.setVisibility(View.VISIBLE);
                        mNoDataView.showNoData();
                        return;
                    }
                    // Room themes are shown without calling loadPropResources, so their resources
                    // are not prefetched here.
                    props = mallRoomThemes.getRoom_themes();
                    if (props == null || props.size() == 0) {
                        mRvProp.setVisibility(View.GONE);
                        mNoDataView.setVisibility(View.VISIBLE);
                        mNoDataView.showNoData();
                    } else {
                        mRvProp.setVisibility(View.VISIBLE);
                        mNoDataView.setVisibility(View.GONE);
                        adapter.setData(props);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (eventMessage.noNetwork)
                        mNoDataView.showNetworkError();
                    else
                        mNoDataView.setErrorMsg(eventMessage.errorMsg);

                    mRvProp.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                    mNoDataView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            requestProps();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                break;

            case 8006:
            case 8007:
            case 8008:
            case 8010:
            case 8013:
                // These codes only reload on success. A failed message still dismisses the dialog
                // and stops the spinner above, but otherwise does nothing.
                if (eventMessage.success)
                    // 刷新道具列表
                    requestProps();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The spinner started by the swipe is turned off in onEvent when the next registered
        // message arrives.
        requestProps();
    }
}
