/*
 * Shows the user's coin and bean balances above a two-page pager, a coin purchase page and a bean
 * page, kept in step with a tab strip. Purchases run through the shared IabHelper. onCreate
 * registers this activity as its listener, then balances are shown and products queried. Activity
 * and permission results are forwarded to the helper, and onDestroy removes the listener and
 * disposes the helper. Loaded products and purchase completion go to the coin fragment, and
 * balance changes trigger a fresh user info request.
 */
package com.quavovo.hsing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.fragment.WalletBeanFragment;
import com.quavovo.hsing.fragment.WalletCoinFragment;
import com.quavovo.hsing.model.CoinProduct;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.views.HSingWebView;
import com.quavovo.hsing.views.SpaceTabLayout2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import adapter.TabAdapter;
import app.util.Analytics;
import app.util.AppConfig;
import app.util.ChallengerPagerAdapter;
import util.FailureReporter;
import util.IabHelper;
import app.util.ResourceProvider;
import app.util.ToolbarHelper;
import app.util.UserManager;

public class WalletActivity extends BasicActivity implements View.OnClickListener, WalletCoinFragment.CoinListener, SpaceTabLayout2.OnTabClickListener, IabHelper.Listener {
    private IabHelper iabHelper;
    private TextView coinCountText;
    private TextView beanCountText;
    private SpaceTabLayout2 tabLayout;
    private TabAdapter tabAdapter;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private LinearLayout tipLayout;
    private TextView uidText;
    /**
     * Same instance as the first pager page, kept so that product and purchase callbacks can reach
     * it; set in initViews.
     */
    private WalletCoinFragment coinFragment;

    private void initViews() {
        coinCountText = findViewById(R.id.wallet_coin_count);
        beanCountText = findViewById(R.id.wallet_bean_count);
        tabLayout = findViewById(R.id.wallet_space_tab);
        // Tab titles are in page order: index 0 is the coin page and index 1 the bean page,
        // matching the fragments list below.
        tabAdapter = new TabAdapter(new String[]{ResourceProvider.getInstance().getString(R.string.charge_coins),
                ResourceProvider.getInstance().getString(R.string.get_beans_for_free)}, R.dimen.line_241px);
        tabLayout.setAdapter(tabAdapter);
        tabLayout.setOnTabClickListener(this);
        tipLayout = findViewById(R.id.wallet_tip_layout);
        uidText = findViewById(R.id.wallet_uid);
        uidText.setText(ResourceProvider.getInstance().getString(R.string.coin_tip_two));
        // The UID text is underlined and clickable; onClick opens a user space page from it.
        uidText.getPaint().setUnderlineText(true);
        uidText.setOnClickListener(this);

        ((TextView)findViewById(R.id.wallet_coin_text)).setText(ResourceProvider.getInstance().getString(R.string.coins_you_have));
        ((TextView)findViewById(R.id.wallet_bean_text)).setText(ResourceProvider.getInstance().getString(R.string.beans_you_have));
        ((TextView)findViewById(R.id.tv_coin_tip_one)).setText(ResourceProvider.getInstance().getString(R.string.coin_tip_one));
        ((TextView)findViewById(R.id.tv_coin_tip_three)).setText(ResourceProvider.getInstance().getString(R.string.coin_tip_three));
        ((TextView)findViewById(R.id.charge_tip)).setText(HSingApplication.getResString(R.string.charge_tip));

        fragments = new ArrayList<>();
        fragments.add(coinFragment = new WalletCoinFragment());
        fragments.add(new WalletBeanFragment());
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ChallengerPagerAdapter(getSupportFragmentManager(), fragments));
        // With two pages, a limit equal to the list size keeps both pages created while the user
        // switches between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the tab strip here, and onTabClick moves the pager the other way,
                // so the two stay in step.
                tabLayout.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    private void refreshBalance() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // With no cached user, the method returns before both the refresh request and the product
        // query, so neither runs.
        if (userInfo == null) {
            return;
        }
        // The coin label shows the balance field and the bean label the coin field.
        // refreshUserInfo uses the same mapping, and the two must change together.
        coinCountText.setText(String.valueOf(userInfo.balance));
        beanCountText.setText(String.valueOf(userInfo.coin));

        // Cached values are shown first; the request then replaces them when it answers.
        refreshUserInfo();
        loadProducts();
    }

    private void loadProducts(){
        iabHelper.queryProducts(false,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet);
        ToolbarHelper.setupWithTitleRes(getToolbar(), this, R.string.wallet, backClickListener);

        // The helper must be set before refreshBalance, which ends in loadProducts and calls it.
        iabHelper = IabHelper.Holder.getInstance();
        iabHelper.addListener(this);

        initViews();
        refreshBalance();
        Analytics.trackEvent(R.string.se_see_recharge, R.string.sec_see_recharge, R.string.fir_see_recharge);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("WalletActivity", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Pass on the activity result to the helper for handling
        if (!iabHelper.handleActivityResult(requestCode, resultCode, data, this)){
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d("WalletActivity", "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onBalanceChanged() {
        // Only re-requests user info; products are not reloaded.
        refreshUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in onCreate.
        iabHelper.removeListener(this);
        iabHelper.dispose();
    }

    @Override
    public void onWebResult(HSingWebView webView, int descriptor, String action, JSONObject jsonParam) {
        // do nothing
    }

    @Override
    public void onProductClick(String productId) {
        // The purchase payload is a JSON object holding only the product id, for example
        // {"id":"coins_100"} for that id.
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("id", productId);
        } catch (JSONException e) {
        }

        iabHelper.purchase(null, this, jobj);
    }

    public void refreshUserInfo() {
        UserManager.getInstance().requestInfo(new UserManager.Callback() {
            @Override
            public void onUserInfo(UserInfo userInfo) {
                // A null user leaves both labels unchanged.
                if (null != userInfo && null != beanCountText && null != coinCountText) {
                    coinCountText.setText(String.valueOf(userInfo.balance));
                    beanCountText.setText(String.valueOf(userInfo.coin));
                }
            }

            @Override
            public void onFailure() {
                // Inside the callback, this is the anonymous Callback, not the activity, so that
                // object is what gets reported.
                FailureReporter.report(this);
            }
        });
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wallet_uid:
                Intent intent = new Intent(this, UserSpaceActivity.class);
                // The uid extra depends on the channel setting: 100 on the alternate channel, 10
                // otherwise.
                if (AppConfig.isAlternateChannel()) {
                    intent.putExtra("uid", 100);
                } else {
                    intent.putExtra("uid", 10);
                }
                startActivity(intent);
                break;
            default:
                break;
        }
        // Runs after the switch, so every click on a view wired to this listener is tracked,
        // whether or not it matched a case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onTabClick(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onProductsLoaded(ArrayList<CoinProduct> products) {
        // Products are dropped if the coin page has not been created yet.
        if (coinFragment != null) {
            coinFragment.showProducts(products);
        }
    }

    @Override
    public void onPurchaseComplete() {
        // coinFragment is set in initViews during onCreate, so this call relies on onCreate having
        // run.
        coinFragment.onPurchaseComplete();
    }

    @Override
    public void onRestorePurchases() {
        iabHelper.restorePurchases();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 goes to the helper; other codes are dropped here.
        switch (requestCode) {
            case 1:
                iabHelper.handlePermissionsResult(requestCode, permissions, grantResults, this);
                break;
        }
    }
}
