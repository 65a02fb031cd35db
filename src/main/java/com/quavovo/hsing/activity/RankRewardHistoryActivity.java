/*
 * Shows reward history pages, each a RankRewardHistoryFragment, in a ViewPager. When
 * UserStateChecker.isEnabled() there is also a tab strip and a help menu item; otherwise there is
 * one page under a plain title. The "extra_type" extra (default 1) picks the tab set and pages,
 * and "extra_index" (default 0) picks the start page. Tab clicks, page swipes and the help item's
 * visibility are kept in step through onTabClick and onPageSelected.
 */
package com.quavovo.hsing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.fragment.RankRewardHistoryFragment;
import com.quavovo.hsing.views.SpaceTabLayout2;

import java.util.ArrayList;

import adapter.TabAdapter;

import app.util.ApiConfig;
import app.util.ChallengerPagerAdapter;
import app.util.ToolbarHelper;
import common.UserStateChecker;

public class RankRewardHistoryActivity extends BasicActivity implements
        SpaceTabLayout2.OnTabClickListener, ViewPager.OnPageChangeListener {
    private int type;
    /**
     * Holds the start pager position only; later page changes do not update it.
     */
    private int index;
    private SpaceTabLayout2 tabLayout;
    private TabAdapter adapter;
    private ViewPager viewPager;
    private MenuItem questionMenuItem;

    private void initView(){
        if (UserStateChecker.isEnabled()){
            if (type == 1){
                adapter = new TabAdapter(new String[]{HSingApplication.getResString(R.string.kroom_charm_rank),HSingApplication.getResString(R.string.kroom_gift_list)}, R.dimen.line_172px);
                // Type 1 has only two tabs, so a start index of 2 becomes 1, the last page.
                if(index==2){
                    index = 1;
                }
            }else {
                adapter = new TabAdapter(new String[]{HSingApplication.getResString(R.string.rich_list),
                        HSingApplication.getResString(R.string.work_charm_list),
                        HSingApplication.getResString(R.string.work_send_gift_list)},
                        R.dimen.line_172px);
            }
            tabLayout = (SpaceTabLayout2) findViewById(R.id.tab_layout);
            tabLayout.setAdapter(adapter);
            tabLayout.setTextColorStyle(R.color.selector_fb3a39_a3a3a3);
            tabLayout.setOnTabClickListener(this);
        }else {
            // Without tabs, tabLayout stays null, and each later use checks for that.
            if (type == 1){
                ((TextView)findViewById(R.id.title_tv)).setText(HSingApplication.getResString(R.string.kroom_charm_rank));
            }else {
                ((TextView)findViewById(R.id.title_tv)).setText(HSingApplication.getResString(R.string.work_charm_list));
            }
        }

        // Each fragment gets the type and a fixed "index": 0 only when enabled with type 0, 1
        // always, and 2 when enabled. Enabled type 0 gives pages 0, 1, 2 for its three tabs.
        // Enabled type 1 gives 1, 2, so pager position 0 shows fragment index 1. When not enabled,
        // only index 1 is built.
        ArrayList<Fragment> fms = new ArrayList<>();

        if (UserStateChecker.isEnabled()){
            if (type==0){
                RankRewardHistoryFragment fm = new RankRewardHistoryFragment();
                Bundle ba = new Bundle();
                ba.putInt("type", type);
                ba.putInt("index", 0);
                fm.setArguments(ba);
                fms.add(fm);
            }
        }

        RankRewardHistoryFragment fm = new RankRewardHistoryFragment();
        Bundle ba = new Bundle();
        ba.putInt("type", type);
        ba.putInt("index", 1);
        fm.setArguments(ba);
        fms.add(fm);

        if (UserStateChecker.isEnabled()) {
            fm = new RankRewardHistoryFragment();
            ba = new Bundle();
            ba.putInt("type", type);
            ba.putInt("index", 2);
            fm.setArguments(ba);
            fms.add(fm);
        }

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Keeps every page alive, so swiping never recreates a fragment.
        viewPager.setOffscreenPageLimit(fms.size());
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(new ChallengerPagerAdapter(
                getSupportFragmentManager(), fms));
        // This is a pager position, not the fragment's "index" argument.
        viewPager.setCurrentItem(index);

        if (tabLayout != null){
            tabLayout.setCurrentItem(index);
        }
    }

    @Override
    public void onTabClick(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_reward);
        ToolbarHelper.setupToolbarRes(getToolbar(), this,R.string.last_reward_list,backClickListener);
        type = getIntent().getIntExtra("extra_type", 1);
        index = getIntent().getIntExtra("extra_index", 0);
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_question4, menu);
        questionMenuItem = menu.findItem(R.id.menu_question);
        questionMenuItem.setVisible(false);
        // The help item appears only for enabled type 0 starting on page 0; onPageSelected updates
        // it after that.
        if (UserStateChecker.isEnabled() && type == 0 && index == 0) {
            questionMenuItem.setVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the help item opens the web page; every item still goes to super and tracking.
        if (item.getItemId() == R.id.menu_question) {
            Intent intent = new Intent(this, BaseWebViewActivity.class);
            intent.putExtra("base_webview_url", ApiConfig.RANK_REWARD_QUESTION_URL);
            startActivity(intent);
        }
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Moves the tab highlight when the user swipes instead of tapping a tab.
        if (tabLayout != null){
            tabLayout.setCurrentItem(position);
        }
        if (questionMenuItem != null) {
            // For type 0, position 0 is the first tab's page (fragment index 0), the only page
            // that shows help.
            if (UserStateChecker.isEnabled() && type == 0 && position == 0) {
                questionMenuItem.setVisible(true);
            } else {
                questionMenuItem.setVisible(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
