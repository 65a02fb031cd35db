/*
 * Builds a ranking screen where a gradient background view and a step image sit behind a
 * CharmTopFragment placed into mFrameLayout, under a white title and back arrow on a transparent
 * status bar. onCreate first sets the red look, then observes LiveCharmViewModel.getBgStyle and
 * maps each style from 0 to 3 to a gradient and a matching step drawable; null or any other value
 * leaves the current look. The static getters let the anonymous observer reach the private view
 * fields, and each Intrinsics check throws if a field is still null. The options menu adds a
 * question item that opens ApiConfig.QUESTION_PAGE_URL in BaseWebViewActivity.
 */
package com.quavovo.hsing.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.fragment.CharmTopFragment;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.util.ApiConfig;
import app.util.ResourceProvider;
import app.util.StatusBarUtils;
import app.util.ToolbarHelper;
import app.util.ViewBackgroundHelper;

public final class LiveCharmActivity extends BasicActivity {
    /**
     * Set once in onCreate from R.id.bg; every gradient change is applied to it.
     */
    private View mBgView;

    /**
     * Set once in onCreate from R.id.bg_step; its drawable changes with the style.
     */
    private ImageView mBgStepView;

    /**
     * Obtained through ViewModelProvider with this activity as owner; its bgStyle LiveData drives
     * the background.
     */
    private LiveCharmViewModel mLiveCharmViewModel;

    /**
     * Returns the field as it is, which is null until onCreate assigns it; callers check for that.
     */
    public static final ImageView getBgStepView(LiveCharmActivity activity) {
        return activity.mBgStepView;
    }

    public static final View getBgView(LiveCharmActivity activity) {
        return activity.mBgView;
    }

    /**
     * Arguments are charm_from 1, extra_rid -1, extra_singer -1 and pos copied from the intent
     * with default 0, bundled with bundleOf; the fragment is added to mFrameLayout in a single
     * committed transaction.
     */
    private final void showCharmTopFragment() {
        Fragment fragment = new CharmTopFragment();
        Pair[] arguments = new Pair[4];
        arguments[0] = TuplesKt.to("charm_from", 1);
        arguments[1] = TuplesKt.to("extra_rid", -1);
        arguments[2] = TuplesKt.to("extra_singer", -1);
        arguments[3] = TuplesKt.to("pos", this.getIntent().getIntExtra("pos", 0));
        fragment.setArguments(BundleKt.bundleOf(arguments));
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        transaction.add(R.id.mFrameLayout, fragment);
        transaction.commit();
    }

    /**
     * Bridges the LiveData callback to the Kotlin Function1: it checks that observer is not null,
     * then passes the emitted value on unchanged.
     */
    private static final void dispatchToObserver(Function1 observer, Object value) {
        Intrinsics.checkNotNullParameter(observer, "$tmp0");
        observer.invoke(value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below.
        this.setContentView(R.layout.activity_live_charm);
        StatusBarUtils.setLightMode(this, false);
        ToolbarHelper.setTitleWithIcon(this.getToolbar(), this, R.string.live_rank, this.getResources().getDrawable(R.drawable.left_arrow_white2), this.backClickListener);
        ToolbarHelper.setStatusBarColor(this, this.getResources().getColor(R.color.transparent));
        ToolbarHelper.setTitleColor(this.getToolbar(), this.getResources().getColor(R.color.pure_white));
        View bgView = this.findViewById(R.id.bg);
        Intrinsics.checkNotNullExpressionValue(bgView, "findViewById(R.id.bg)");
        this.mBgView = bgView;
        ViewBackgroundHelper.Builder backgroundBuilder = ViewBackgroundHelper.builder;
        View targetView = this.mBgView;
        // Throws if the field is still null, so the gradient is only applied to a real view.
        if (targetView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBgView");
            targetView = null;
        }

        // The same three colors and red step as style 0, so the screen already has that look
        // before the ViewModel emits anything.
        backgroundBuilder.forView(targetView).gradient(new int[]{-1231555, -1673862, -328966}, GradientDrawable.Orientation.TOP_BOTTOM, 0, 0.0F, 0, 0);
        View bgStep = this.findViewById(R.id.bg_step);
        Intrinsics.checkNotNullExpressionValue(bgStep, "findViewById(R.id.bg_step)");
        this.mBgStepView = (ImageView) bgStep;
        ImageView bgStepView = this.mBgStepView;
        if (bgStepView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBgStepView");
            bgStepView = null;
        }

        bgStepView.setImageResource(R.drawable.bg_step_red);
        this.mLiveCharmViewModel = new ViewModelProvider(this).get(LiveCharmViewModel.class);
        LiveCharmViewModel liveCharmViewModel = this.mLiveCharmViewModel;
        if (liveCharmViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLiveCharmViewModel");
            liveCharmViewModel = null;
        }
        // The view model must be fetched before its LiveData can be observed below.
        LiveData bgStyleData = liveCharmViewModel.getBgStyle();
        // 根据背景样式切换渐变色和台阶图片
        Function1 observer = new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer style) {
                // Each branch paints a top-to-bottom three-color gradient whose last color is the
                // same in all four styles and sets the matching step drawable: 0 red, 1 purple, 2
                // pink, 3 yellow; null or any other value matches no branch.
                if (style != null && style.intValue() == 0) {
                    View view = LiveCharmActivity.getBgView(LiveCharmActivity.this);
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBgView");
                        view = null;
                    }
                    ViewBackgroundHelper.of(view).gradient(new int[]{-1231555, -1673862, -328966}, GradientDrawable.Orientation.TOP_BOTTOM, 0, 0.0F, 0, 0);
                    ImageView stepView = LiveCharmActivity.getBgStepView(LiveCharmActivity.this);
                    if (stepView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBgStepView");
                        stepView = null;
                    }
                    stepView.setImageResource(R.drawable.bg_step_red);
                } else if (style != null && style.intValue() == 1) {
                    View view = LiveCharmActivity.getBgView(LiveCharmActivity.this);
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBgView");
                        view = null;
                    }
                    ViewBackgroundHelper.of(view).gradient(new int[]{-7599873, -6214409, -328966}, GradientDrawable.Orientation.TOP_BOTTOM, 0, 0.0F, 0, 0);
                    ImageView stepView = LiveCharmActivity.getBgStepView(LiveCharmActivity.this);
                    if (stepView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBgStepView");
                        stepView = null;
                    }
                    stepView.setImageResource(R.drawable.bg_step_purple);
                } else if (style != null && style.intValue() == 2) {
                    View view = LiveCharmActivity.getBgView(LiveCharmActivity.this);
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBgView");
                        view = null;
                    }
                    ViewBackgroundHelper.of(view).gradient(new int[]{-3403345, -1092393, -328966}, GradientDrawable.Orientation.TOP_BOTTOM, 0, 0.0F, 0, 0);
                    ImageView stepView = LiveCharmActivity.getBgStepView(LiveCharmActivity.this);
                    if (stepView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBgStepView");
                        stepView = null;
                    }
                    stepView.setImageResource(R.drawable.bg_step_pink);
                } else if (style != null && style.intValue() == 3) {
                    View view = LiveCharmActivity.getBgView(LiveCharmActivity.this);
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBgView");
                        view = null;
                    }
                    ViewBackgroundHelper.of(view).gradient(new int[]{-2050288, -2571221, -328966}, GradientDrawable.Orientation.TOP_BOTTOM, 0, 0.0F, 0, 0);
                    ImageView stepView = LiveCharmActivity.getBgStepView(LiveCharmActivity.this);
                    if (stepView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBgStepView");
                        stepView = null;
                    }
                    stepView.setImageResource(R.drawable.bg_step_yellow);
                }
                // Function1 requires a return value; dispatchToObserver ignores it.
                return Unit.INSTANCE;
            }
        };
        // With this activity as lifecycle owner, updates arrive only while it is active, and
        // LiveData also delivers its current value, if any, once observing starts.
        bgStyleData.observe(this, value -> dispatchToObserver(observer, value));
        // The fragment is added last, after the background and observer are set up.
        this.showCharmTopFragment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuInflater menuInflater = this.getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.menu_question, menu);
        // The title from ResourceProvider replaces the one in the menu resource; returning true
        // makes the menu show.
        menu.findItem(R.id.menu_question).setTitle(ResourceProvider.getInstance().getText(R.string.question));
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The question item opens the page, yet every item, this one included, still goes to
        // super; the click is tracked before super's result is returned.
        if (item.getItemId() == R.id.menu_question) {
            Intent intent = new Intent(this, BaseWebViewActivity.class);
            intent.putExtra("base_webview_url", ApiConfig.QUESTION_PAGE_URL);
            this.startActivity(intent);
        }

        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }
}
