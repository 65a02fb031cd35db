/*
 * Shows the user's wealth level: avatar, level name and icon, a line with the wealth value and the
 * experience still needed, a progress bar between level thresholds and a rank summary, with a
 * RichFragment list embedded below. RichLevelManager drives it. onCreate adds this activity as
 * wealth listener, builds the views, requests wealth info and then adds it as rank listener.
 * onWealthInfo fills the level section, both rank callbacks go through updateRankText, and
 * onDestroy removes both listeners.
 */
package com.quavovo.hsing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.fragment.RichFragment;
import com.quavovo.hsing.model.RichItem;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.model.WealthInfo;
import com.quavovo.hsing.views.CustomSeekBar;
import com.quavovo.hsing.views.RoundImageView1;

import java.util.ArrayList;
import java.util.Locale;

import image.ImageOptions;
import image.ImageLoader;
import app.util.ApiConfig;
import app.util.ResourceProvider;
import util.RichLevelManager;
import app.util.ToolbarHelper;
import app.util.UserManager;

public class WealthActivity extends BasicActivity implements RichLevelManager.Listener, View.OnClickListener, RichLevelManager.RankListener {
    private TextView charmValueText;
    private TextView charmNameText;
    private TextView rankNumberText;
    private RoundImageView1 avatarImage;
    private LinearLayout wealthLayout;
    private CustomSeekBar expSeekBar;
    private ImageView nowIcon;
    private ImageView goalIcon;
    private TextView nowExpText;
    private TextView goalExpText;
    private ImageView levelIcon;
    private TextView levelText;
    private TextView contentText;
    private TextView descText;

    /**
     * Expects UserManager to hold a user, since the avatar URL is read from it with no null check.
     */
    private void initProfileViews() {
        avatarImage = findViewById(R.id.my_avatar_riv);
        charmValueText = findViewById(R.id.charm_value_tv);
        charmNameText = findViewById(R.id.charm_name_tv);
        rankNumberText = findViewById(R.id.rank_number_tv);

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        ImageLoader.getInstance().displayImage(avatarImage, userInfo.getSmallHeadImg(), ImageOptions.AVATAR);
    }

    private void init() {
        initProfileViews();
        wealthLayout = findViewById(R.id.wealth_ll);
        levelIcon = findViewById(R.id.wealth_icon);
        levelText = findViewById(R.id.wealth_level);
        contentText = findViewById(R.id.wealth_content);
        descText = findViewById(R.id.wealth_dec);
        descText. setText(ResourceProvider.getInstance().getString(R.string.wealth_level_ill));
        descText.setOnClickListener(this);
        nowIcon = findViewById(R.id.wealth_now_icon);
        goalIcon = findViewById(R.id.wealth_goal_icon);
        nowExpText = findViewById(R.id.wealth_now_exp);
        goalExpText = findViewById(R.id.wealth_goal_exp);
        expSeekBar = findViewById(R.id.wealth_sb);

        // The list fragment is added at runtime into fragment_container under the tag
        // richFragment. Its arguments set the top3 type to 2 and turn on own-data display and
        // cache loading.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment richFragment = new RichFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_top3_type", 2);
        bundle.putBoolean("extra_show_my_data", true);
        bundle.putBoolean("extra_load_cache", true);
        richFragment.setArguments(bundle);
        transaction.add(R.id.fragment_container,richFragment,"richFragment");
        // commitAllowingStateLoss lets the commit go through even after state was saved, at the
        // cost that this add may be missing after a restore.
        transaction.commitAllowingStateLoss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wealth listener is added before the layout exists, but requestWealthInfo is sent
        // only after init has bound the views.
        RichLevelManager.getInstance().addWealthListener(this);
        setContentView(R.layout.activity_wealth);
        ToolbarHelper.setupWithTitle(getToolbar(), this, ResourceProvider.getInstance().getString(R.string.rich_level), backClickListener);
        init();

        RichLevelManager.getInstance().requestWealthInfo();
        RichLevelManager.getInstance().addRankListener(this);
    }



    @Override
    public void onWealthInfo(WealthInfo ri) {
        // Null info, or info arriving while the activity is finishing, is ignored.
        if (ri != null && !isFinishing()) {
            levelIcon.setImageResource(UserInfo.getRichLvResIdXL(ri.richLv));
            // Level 0 shows a fixed no-level string instead of the level name from the info.
            if (ri.richLv == 0) {
                levelText.setText(ResourceProvider.getInstance().getString(R.string.no_wealth_level));
            } else {
                levelText.setText(ri.level_name);
            }

            SpannableStringBuilder spannableString = new SpannableStringBuilder();

            // Level 51 takes a separate branch. The text holds only the wealth value, no
            // next-level icon, thresholds or bar are filled, and the progress layout is hidden.
            if (ri.richLv == 51) {

                spannableString.append(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.wealth_content2), ri.wealthValue));
                // The orange span starts at the resource offset wealth_iss_start1_top and runs for
                // the digits of wealthValue. With wealthValue 1234 and an offset of 10, it covers
                // characters 10 to 14, so the offset must match where the format places the
                // number.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), ResourceProvider.getInstance().getInteger(R.integer.wealth_iss_start1_top), ResourceProvider.getInstance().getInteger(R.integer.wealth_iss_start1_top) + String.valueOf(ri.wealthValue).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                wealthLayout.setVisibility(View.GONE);

            } else {

                // The formatted text holds the wealth value first and the needed experience
                // second.
                spannableString.append(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.wealth_content), ri.wealthValue, ri.need_exp));
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), ResourceProvider.getInstance().getInteger(R.integer.wealth_iss_start1), ResourceProvider.getInstance().getInteger(R.integer.wealth_iss_start1) + String.valueOf(ri.wealthValue).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The second span's start is shifted by the first number's length, because that
                // number sits before it in the text. With wealthValue 1234, need_exp 56 and
                // wealth_iss_start2 at 20, it covers 24 to 26.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), ResourceProvider.getInstance().getInteger(R.integer.wealth_iss_start2) + String.valueOf(ri.wealthValue).length(), ResourceProvider.getInstance().getInteger(R.integer.wealth_iss_start2) + String.valueOf(ri.wealthValue).length() + String.valueOf(ri.need_exp).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                nowIcon.setImageResource(UserInfo.getRichLvResIdM(ri.richLv));
                goalIcon.setImageResource(UserInfo.getRichLvResIdM(ri.richLv + 1));

                nowExpText.setText("(" + ri.low_exp + ")");
                goalExpText.setText("(" + ri.high_exp + ")");

                // The bar spans the current level's range. With low_exp 1000, high_exp 3000 and
                // wealthValue 1500, max is 2000 and progress is 500, a quarter of the way.
                int extra = ri.high_exp - ri.low_exp;
                expSeekBar.setMax(extra);
                extra = ri.wealthValue - ri.low_exp;
                expSeekBar.setProgress(extra);
            }

            contentText.setText(spannableString);
        }
    }

    /**
     * Both rank callbacks pass richLevel as charmValue, which is written whatever the rank type.
     */
    private void updateRankText(String charmValue, String rankValue, int rankType){
        if(charmValueText != null){
            charmValueText.setText(charmValue);
        }
        // rankType 0 to 3 picks the daily, weekly, monthly or total labels; any other value leaves
        // the name and rank text as they were.
        switch (rankType){
            case 0:
                charmNameText.setText(ResourceProvider.getInstance().getString(R.string.my_wealthy_daily));
                rankNumberText.setText(String.format(Locale.US,ResourceProvider.getInstance().getString(R.string.rank_daily_s),rankValue));
                break;
            case 1:
                charmNameText.setText(ResourceProvider.getInstance().getString(R.string.my_wealthy_weekly));
                rankNumberText.setText(String.format(Locale.US,ResourceProvider.getInstance().getString(R.string.rank_weekly_s),rankValue));
                break;
            case 2:
                charmNameText.setText(ResourceProvider.getInstance().getString(R.string.my_wealthy_monthly));
                rankNumberText.setText(String.format(Locale.US,ResourceProvider.getInstance().getString(R.string.rank_monthly_s),rankValue));
                break;
            case 3:
                charmNameText.setText(ResourceProvider.getInstance().getString(R.string.my_wealthy_totally));
                rankNumberText.setText(String.format(Locale.US,ResourceProvider.getInstance().getString(R.string.rank_totally_s),rankValue));
                break;
        }
    }

    @Override
    public void onRankUpdated(boolean requestSuccess,ArrayList<RichItem> richItems, int rankType, String rankValue, String richLevel) {
        // A refreshed rank is shown the same way as a first load.
        updateRankText(richLevel,rankValue,rankType);
    }

    @Override
    public void onRankLoaded(boolean requestSuccess,ArrayList<RichItem> richItems, int rankType, String rankValue, String richLevel) {
        updateRankText(richLevel,rankValue,rankType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the two adds in onCreate, so the manager no longer calls back into this
        // activity.
        RichLevelManager.getInstance().removeWealthListener(this);
        RichLevelManager.getInstance().removeRankListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // descText is the only view given this listener, so a click here opens the wealth level
        // web page in BaseWebViewActivity.
        Intent intent = new Intent(WealthActivity.this, BaseWebViewActivity.class);
        intent.putExtra("base_webview_url", ApiConfig.WEALTH_LEVEL_URL);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
