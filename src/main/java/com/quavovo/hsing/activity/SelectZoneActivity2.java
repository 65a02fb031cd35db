/*
 * Shows the zones in two grids and returns the one the user taps to the caller. Startup reads the
 * current zone name from the launching intent, registers with the ZoneManager singleton and calls
 * loadTwZones. Each result arrives through a ZoneListener callback that replaces the shared zones
 * list and rebuilds both grids. The first callback then chains a loadOtherZones request. A tap on
 * a tile records its index as checkedIndex, sends that Zone back with result code 2 and closes the
 * screen.
 */
package com.quavovo.hsing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.TextView;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.Zone;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.LoadingHelper;
import com.quavovo.hsing.views.LoadingTextView;
import com.quavovo.hsing.views.NoDataView2;
import com.quavovo.hsing.views.ToastHelper;

import java.util.ArrayList;

import fq.NetworkUtils;
import app.util.ApiConfig;
import app.util.DimenUtils;
import app.util.Logger;
import app.util.ResourceProvider;
import app.util.ToolbarHelper;
import common.ZoneManager;

/**
 * 选择分区
 */
public class SelectZoneActivity2 extends BasicActivity implements AdapterView.OnItemClickListener, View.OnClickListener, ZoneManager.ZoneListener {

    private static final String TAG = "SelectZoneActivty2";

    /**
     * Single list that backs both grids: the first twZoneCount entries fill the tw grid and the
     * rest fill the other grid. Each tile's view id is its index in this list.
     */
    private  ArrayList<Zone> zones;

    /**
     * Index into zones of the checked zone, or -1 while none is checked. createZoneView sets it
     * when a tile matches selectedZoneName, and setCheckedZone sets it when a tile is clicked.
     */
    private  int     checkedIndex = -1;
    private  View    selectedZoneView;
    private  String  selectedZoneName; // 当前所选分区名称
    /**
     * Split point in zones between the two grids, taken from whichever load callback last
     * succeeded.
     */
    private  int     twZoneCount;
    private  int     otherZoneCount;

    private GridLayout twGridLayout;
    private GridLayout otherGridLayout;
    private NoDataView2 noDataView;           //加载失败提示框
    private LoadingTextView  loadingView;     //数据加载中提示框
    /**
     * Whether the tw request succeeded. The other-zones callback reads it so the failure view
     * appears only when both requests have failed.
     */
    private boolean twLoaded;
    private boolean otherLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate");
        setContentView(R.layout.activity_profile_zone);

        // If extra_name is absent, selectedZoneName stays null and no tile starts highlighted,
        // because zone.name.equals(null) is false.
        Intent intent = getIntent();
        selectedZoneName = intent.getStringExtra("extra_name");

        ToolbarHelper.setup(getToolbar(), this, R.string.select_zone, backClickListener);
        // The listener must be registered before requestZones runs so the load callbacks reach
        // this activity. onDestroy removes it again.
        ZoneManager.getInstance().addListener(this);

        initView();
        setListener();
        requestZones();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the singleton manager so it stops calling back into a destroyed
        // activity.
        ZoneManager.getInstance().removeListener(this);

    }

    private void initView() {
        ((TextView)findViewById(R.id.tv_tw_zone)).setText(ResourceProvider.getInstance().getString(R.string.tw_zone));
        ((TextView)findViewById(R.id.tv_other_zone)).setText(ResourceProvider.getInstance().getString(R.string.other_zone));

        this.zones = new ArrayList<Zone>();
        twGridLayout = (GridLayout) findViewById(R.id.activity_select_zone_grid_tw);
        otherGridLayout = (GridLayout) findViewById(R.id.activity_select_zone_grid_other);
        noDataView = (NoDataView2) findViewById(R.id.load_fail_view);
        loadingView = (LoadingTextView) findViewById(R.id.loading_view);

        if (ApiConfig.CHANNEL.equals("wekara")) { // wekara只有2列
            twGridLayout.setColumnCount(2);
            otherGridLayout.setColumnCount(2);
        }
    }

    private void showNoDataView() {
        if (noDataView != null && noDataView.getVisibility() != View.VISIBLE) {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    private void hideNoDataView() {
        if (noDataView != null && noDataView.getVisibility() != View.GONE) {
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Also serves as the retry path from onClick. The argument 1 is the code that onTwZonesLoaded
     * checks for in errorCode.
     */
    private void requestZones() {
        hideNoDataView();
        LoadingHelper.show(this, R.string.loading);
        ZoneManager.getInstance().loadTwZones(1);
    }

    /**
     * Rebuilds both grids from scratch on every successful load. An empty or null list returns
     * early and leaves the previous tiles on screen.
     */
    private void refreshZoneGrids() {
        if (zones == null || zones.size() <= 0) {
            return; // 数据为空不用刷新
        }

        int ICON_WIDTH = DimenUtils.dp2px(HSingApplication.getContext(), 97.33f);
        int ICON_HEIGHT = DimenUtils.dp2px(HSingApplication.getContext(), 35.33f);
        int GapX = DimenUtils.dp2px(HSingApplication.getContext(), 5.33f);
        int GapY = DimenUtils.dp2px(HSingApplication.getContext(), 5.33f);
        int paddingH = DimenUtils.dp2px(HSingApplication.getContext(), 3.0f);
        // Clears old tiles first, because each load callback calls this again and would otherwise
        // append duplicates.
        twGridLayout.removeAllViews();
        for (int i = 0; i < twZoneCount; i++) {
            final Zone zone = zones.get(i);
            TextView itemLayout = createZoneView(zone, i);
            markSelectedZone(zone, itemLayout);
            int left = 0;
            int right = 0;
            // The outer columns get a 5.33dp margin on their inner side only, and middle columns
            // get it on both sides. Two neighbouring tiles are therefore separated by about
            // 10.67dp, which matches the gap subtracted in maxEdge.
            if (i % twGridLayout.getColumnCount() == 0) { // 第一列没有左Gap
                right = DimenUtils.toPx(5.33f);
            } else if (i % twGridLayout.getColumnCount() == twGridLayout.getColumnCount() - 1) { // 最后一列没有右Gap
                left = DimenUtils.toPx(5.33f);
            } else {
                left  = DimenUtils.toPx(5.33f);
                right = DimenUtils.toPx(5.33f);
            }
            // Tile width is the screen width minus two 11.33dp edges and (columns − 1) 10.67dp
            // gaps, split evenly. For example, with 3 columns, toPx(11.33)=34 and toPx(10.67)=32
            // on a 1080px screen: maxEdge = 68 + 64 = 132, so width = (1080 − 132) / 3 = 316px.
            int maxEdge = DimenUtils.toPx(11.33f) * 2 + (twGridLayout.getColumnCount() - 1) * DimenUtils.toPx(10.67f);

            int width = (DimenUtils.screenWidth()-maxEdge);

            width = width/twGridLayout.getColumnCount();

            GridLayout.LayoutParams params;
            params = new GridLayout.LayoutParams();
            params.width  = width;
            params.height = ICON_HEIGHT;
            params.setGravity(Gravity.CENTER);
            // In RTL the first column sits on the right. Swapping the margins keeps the empty side
            // of each outer column on the screen edge.
            if (ApiConfig.isRtl()) { // 从右到左布局时左右边距互换
                params.setMargins(right, paddingH, left, paddingH);
            } else {
                params.setMargins(left, paddingH, right, paddingH);
            }
            twGridLayout.addView(itemLayout, params);

        }

        otherGridLayout.removeAllViews();
        // The index continues from twZoneCount, so tile ids stay equal to positions in zones.
        // Column position is taken from i − twZoneCount, and the tw grid's column count is used
        // for the layout.
        for (int i = twZoneCount; i < zones.size(); i++) {
            final Zone zone = zones.get(i);
            TextView itemLayout = createZoneView(zone, i);
            markSelectedZone(zone, itemLayout);
            int left = 0;
            int right = 0;
            if ((i - twZoneCount) % twGridLayout.getColumnCount() == 0) { // 第一列没有左Gap
                right = DimenUtils.toPx(5.33f);
            } else if ((i - twZoneCount) % twGridLayout.getColumnCount() == twGridLayout.getColumnCount() - 1) { // 最后一列没有右Gap
                left = DimenUtils.toPx(5.33f);
            } else {
                left  = DimenUtils.toPx(5.33f);
                right = DimenUtils.toPx(5.33f);
            }

            int maxEdge = DimenUtils.toPx(11.33f) * 2 + (twGridLayout.getColumnCount() - 1) * DimenUtils.toPx(10.67f);

            int width = (DimenUtils.screenWidth()-maxEdge);
            width = width/twGridLayout.getColumnCount();
            GridLayout.LayoutParams params;
            params = new GridLayout.LayoutParams();
            params.width  = width;
            params.height = ICON_HEIGHT;
            params.setGravity(Gravity.CENTER);

            if (ApiConfig.isRtl()) { // 从右到左布局时左右边距互换
                params.setMargins(right, paddingH, left, paddingH);
            } else {
                params.setMargins(left, paddingH, right, paddingH);
            }
            otherGridLayout.addView(itemLayout, params);
        }
    }

    /**
     * Builds one tile. Its id is set to the list index i so onClick can map a tapped view back to
     * zones.
     */
    private TextView createZoneView(Zone zone, int i) {
        HSingTextXView itemLayout = new HSingTextXView(this); // 按钮View
        itemLayout.setGravity(Gravity.CENTER);
        itemLayout.setTextColor(getResources().getColor(R.color.font_black));
        itemLayout.setText(zone.name);
        // Matching is by name only. If several zones share the selected name, checkedIndex ends at
        // the last one built.
        if (zone.name.equals(selectedZoneName)) { // 显示当前所选分区
            checkedIndex = i;
            itemLayout.setBackgroundResource(R.drawable.shape_lightgray_btn_pressed_stroke);
        } else {
            itemLayout.setBackgroundResource(R.drawable.shape_lightgray_btn_normal);
        }
        itemLayout.setTextSize(12.67f);
        itemLayout.setOnClickListener(this);
        itemLayout.setId(i);
        return itemLayout;
    }

    /**
     * Clears mIsCheck on the previously checked zone, if any, before marking the new one.
     * checkIndex must be a valid index into zones.
     */
    private void setCheckedZone(int checkIndex, boolean isChecked) { // 取消上一个
        if (checkedIndex >= 0) {
            zones.get(checkedIndex).mIsCheck = false;
        }
        checkedIndex = checkIndex;                  // 选中当前的
        zones.get(this.checkedIndex).mIsCheck = true;
    }

    /**
     * Relies on checkedIndex already being set by setCheckedZone. The chosen Zone goes back in the
     * launching intent under zone_data.
     */
    private void confirmZoneSelection() {
        Zone zone = zones.get(checkedIndex);
        Logger.info("SelectZoneActivty", zone.id + " " + zone.name);
        Intent intent = getIntent();
        intent.putExtra("zone_data", zone);
        setResult(2, intent);
        finish();
    }

    private void setListener() {
        noDataView.setOnClickListener(this);// 加载失败，点击重试
    }

    /**
     * Remembers the highlighted tile so the next tap can reset its background.
     */
    private void markSelectedZone(Zone zone, TextView itemLayout) {
        if (zone.name.equals(selectedZoneName)) { // 显示当前所选分区
            selectedZoneView = itemLayout;
            itemLayout.setBackgroundResource(R.drawable.shape_lightgray_btn_pressed_stroke);
        }
    }

    /**
     * Marks the zone at the given position and reports the click to analytics.
     */
    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> adapterView, View itemLayout, int index, long id) {
        setCheckedZone(index, true);
        SensorsDataAutoTrackHelper.trackListView(adapterView, itemLayout, index);
    }

    @Override
    public void onTwZonesLoaded(boolean success, ArrayList<Zone> zones, int twCount, int otherCount, int errorCode) {
        // Ignores results that arrive after the activity has started finishing.
        if (isFinishing()) return;

        LoadingHelper.dismiss();
        twLoaded = success;
        // The list is replaced only when the request succeeded and errorCode is 1. Any other
        // outcome leaves the current grids unchanged.
        if (success && errorCode == 1) {
            this.zones.clear();
            this.zones.addAll(zones);
            this.twZoneCount   = twCount;
            this.otherZoneCount = otherCount;
            refreshZoneGrids();
        }

        // The second request is sent whether or not the first succeeded, but only when a network
        // connection is available. Otherwise only a toast is shown.
        if (NetworkUtils.isConnected()) {
            LoadingHelper.show(this, R.string.loading);
            ZoneManager.getInstance().loadOtherZones(2);
        } else {
            ToastHelper.show(HSingApplication.getContext(), R.string.net_is_invalid_tip);
        }
    }

    @Override
    public void onOtherZonesLoaded(boolean success, ArrayList<Zone> zones, int twCount, int otherCount, int errorCode) {
        if (isFinishing()) return;

        LoadingHelper.dismiss();
        otherLoaded = success;
        // On success the whole list is replaced again, so this result must also carry the tw zones
        // first, followed by the others.
        if (success && errorCode == 2) {
            this.zones.clear();
            this.zones.addAll(zones);
            this.twZoneCount   = twCount;
            this.otherZoneCount = otherCount;
            refreshZoneGrids();
        } else if (!twLoaded) {
            showNoDataView();
        }
    }

    @Override @SensorsDataInstrumented
    public void onClick(View view) {
        // A view with id no_data_root_layout restarts loading. Any other clicked view is treated
        // as a zone tile whose id is its index.
        if (view.getId() == R.id.no_data_root_layout) {
            requestZones();
        } else {

            // Un-highlights the previously selected tile before highlighting the tapped one, so at
            // most one tile shows the pressed style.
            if (selectedZoneView != null) {
                selectedZoneView.setBackgroundResource(R.drawable.shape_lightgray_btn_normal);
            }
            view.setBackgroundResource(R.drawable.shape_lightgray_btn_pressed_stroke);
            // The tile id equals its index in zones, which is set in createZoneView.
            setCheckedZone(view.getId(), true);
            selectedZoneView = view;

            confirmZoneSelection();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
