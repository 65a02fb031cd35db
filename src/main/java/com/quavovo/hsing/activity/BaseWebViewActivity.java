/*
 * Hosts a WebFragment in a full-screen activity whose toolbar look comes from intent extras and
 * from event bus messages. onCreate reads the title, a numeric style type and several layout
 * flags, picks one toolbar mode, then adds the fragment and passes it all the extras. Event 6401
 * restyles the toolbar with a new title when it is aimed at this activity and fragment. Event 6513
 * shows a share dialog, kept until onDestroy. Toolbar back clicks go to the fragment's own
 * history, and activity and permission results are forwarded to it.
 */
package com.quavovo.hsing.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.fragment.WebFragment;

import app.event.EventBus;

import java.util.HashMap;

import share.ShareDialog;
import app.util.Analytics;
import app.util.StatusBarUtils;
import app.util.ToolbarHelper;
import util.WindowUtils;

public class BaseWebViewActivity extends BasicActivity implements EventBus.EventListener, View.OnClickListener {

    /**
     * -1 until onCreate reads it; applyToolbarStyle maps 1 to gradient, 2 to the drawable
     * background, 3 to purple, and any other value to a plain title change.
     */
    private int toolbarBackgroundType = -1;

    protected WebFragment webFragment;
    protected boolean fullWebToolbar;
    View webViewBackground;
    /**
     * Built from the data of the first share event and shown again on later ones; dismissed and
     * cleared in onDestroy.
     */
    private ShareDialog shareDialog;

    /**
     * Looked up on first use by either toolbar-mode method and cached.
     */
    private FrameLayout frameLayout;

    //LAYOUT
    ConstraintLayout rootLayout;

    //toolbar背景為純紫色
    private void applyPurpleToolbar(String pageTitle) {
        // The three styled toolbars share the white close icon, white title style and status bar
        // setting; only the background differs.
        ToolbarHelper.setupWithIconAndStyle(getToolbar(), this, pageTitle,
                getResources().getDrawable(R.drawable.nav_close), backClickListener,
                R.style.WhiteTitleStyle);
        StatusBarUtils.setLightMode(getWindow(), false);
        getToolbar().setBackgroundColor(Color.parseColor("#6B03FF"));
    }

    //toolbar背景為漸層色
    private void applyGradientToolbar(String pageTitle) {
        ToolbarHelper.setupWithIconAndStyle(getToolbar(), this, pageTitle,
                getResources().getDrawable(R.drawable.nav_close), backClickListener,
                R.style.WhiteTitleStyle);

        StatusBarUtils.setLightMode(getWindow(), false);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Two colors blended linearly across the toolbar in the GradientDrawable's default
        // orientation.
        int[] colors = {Color.parseColor("#FF6972E2"), Color.parseColor("#FF7C74E4")};
        gradientDrawable.setColors(colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setGradientRadius(90);
        getToolbar().setBackground(gradientDrawable);
    }

    //toolbar背景使用bg_nobble_web_toolbar
    private void applyWhiteToolbar(String pageTitle) {
        ToolbarHelper.setupWithIconAndStyle(getToolbar(), this, pageTitle,
                getResources().getDrawable(R.drawable.nav_close), backClickListener,
                R.style.WhiteTitleStyle);
        StatusBarUtils.setLightMode(getWindow(), false);
        getToolbar().setBackgroundResource(R.drawable.bg_nobble_web_toolbar);
    }

    protected void addWebFragment() {
        // A new fragment is made on every call and tagged with its simple class name.
        webFragment = new WebFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame_layout, webFragment, WebFragment.class.getSimpleName());
        // commitAllowingStateLoss does not throw if state was already saved, and because it only
        // schedules the transaction, setArguments in onCreate still runs before the fragment is
        // attached.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the fragment can handle requests it started, such as file
        // pickers.
        webFragment.onActivityResult(requestCode, resultCode, data);
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the empty area outside the content closes the screen; clicks on other views are
        // just tracked.
        if (view.getId() == R.id.empty_area) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_webview);
        WindowUtils.setFullScreen(this, true);
        hideToolBarLine();
        // Register an event listener
        EventBus.getInstance().register(this, 6401, 6513);

        Intent intent = getIntent();
        String toolbarTitle = intent.getStringExtra("actionbar_title");
        toolbarBackgroundType = intent.getIntExtra("extra_toolbar_background_drawable_type", -1);
        fullWebToolbar = intent.getBooleanExtra("extra_full_web_toolbar", false);
        boolean fullWeb = intent.getBooleanExtra("extra_full_web", false);
        boolean isDialog = intent.getBooleanExtra("extra_dialog_web", false);
        // A URL containing "naviHidden=1" forces the full-web mode, e.g. "…/page?naviHidden=1"
        // hides the toolbar even if the extra is false.
        String url = intent.getStringExtra("base_webview_url");
        if (!TextUtils.isEmpty(url) && url.contains("naviHidden=1")) {
            fullWeb = true;
        }

        // Default look: empty title and black close icon; it stays this way when none of the
        // branches below match.
        ToolbarHelper.setupWithIcon(
                getToolbar(),
                this,
                "",
                getResources().getDrawable(R.drawable.nav_close_black),
                backClickListener);
        // Priority is dialog, then full web, then transparent toolbar, then titled style; a dialog
        // also clears the main layout background so the page behind shows through.
        if (isDialog) {
            findViewById(R.id.main_layout).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.tool_bar).setVisibility(View.GONE);
        } else if (fullWeb) {
            findViewById(R.id.tool_bar).setVisibility(View.GONE);
        } else if (fullWebToolbar) {
            applyTransparentToolbar();
        } else if (!TextUtils.isEmpty(toolbarTitle)) {
            applyToolbarStyle(toolbarTitle);
        }

        // -1 means no extra was passed and the web view background is left as the layout defines
        // it.
        int backgroundId = intent.getIntExtra("extra_background_id", -1);
        if (backgroundId != -1) {
            webViewBackground = findViewById(R.id.web_view_bg);
            webViewBackground.setBackgroundResource(backgroundId);
        }
        addWebFragment();
        // The fragment receives every extra of the launching intent, including the URL and toolbar
        // flags read above.
        webFragment.setArguments(intent.getExtras());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so events posted after destruction no longer reach this activity.
        EventBus.getInstance().unregister(this);
        if (null != shareDialog) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    @Override
    public void onEvent(EventBus.EventMessage msg) {
        switch (msg.what) {
            case 6401:
                // Both identities must match, so a title event from another web screen or fragment
                // is ignored.
                if (this == msg.targetActivity && webFragment == msg.targetFragment) {
                    applyToolbarStyle((String) msg.title);
                }
                break;
            case 6513:
                // The event is tracked with an empty property map.
                HashMap<String, String> hashMap = new HashMap<>();
                Analytics.trackEvent("display_IllustratedBookpage_shareBotton", hashMap);
                // The root layout is looked up once and reused as the dialog's anchor view.
                if (null == rootLayout) {
                    rootLayout = findViewById(R.id.viewGroup);
                }
                if (null == shareDialog) {
                    shareDialog = new ShareDialog((String) msg.data, this, rootLayout);
                }
                shareDialog.show();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the fragment can finish requests made for web content.
        webFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Pins the web frame to the parent top instead of below the toolbar, so the page runs under a
     * transparent toolbar with a white icon and title.
     */
    public void applyTransparentToolbar() {
        if (null == frameLayout) {
            frameLayout = findViewById(R.id.frame_layout);
        }

        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) frameLayout.getLayoutParams();
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;

        frameLayout.setLayoutParams(layoutParams);
        getToolbar().setBackgroundColor(Color.TRANSPARENT);
        getToolbar().setNavigationIcon(getResources().getDrawable(R.drawable.nav_close));
        ToolbarHelper.setTitleColor(getToolbar(), HSingApplication.getResColor(R.color.pure_white));
        StatusBarUtils.setLightMode(getWindow(), false);
    }

    /**
     * Called from onCreate with the launch title and again from event 6401 with a new one; the
     * style type itself is fixed at launch.
     */
    protected void applyToolbarStyle(String pageTitle) {
        switch (toolbarBackgroundType) {
            case 1://漸層色
                applyGradientToolbar(pageTitle);
                break;
            case 2://背景圖
                applyWhiteToolbar(pageTitle);
                break;
            case 3://紫色
                applyPurpleToolbar(pageTitle);
                break;
            default:
                ToolbarHelper.setTitle(getToolbar(), pageTitle);
                break;
        }
    }

    @Override
    public void scheduleBack() {
        // Replaces the base delayed back press, so the toolbar back button calls the fragment's
        // goBack instead; the system back key still goes through onBackPressed.
        webFragment.goBack();
    }

    /**
     * Undoes applyTransparentToolbar: the frame sits below tool_bar again, with a light toolbar,
     * black icon and title, and light status bar mode.
     */
    public void applyNormalToolbar() {
        if (null == frameLayout) {
            frameLayout = findViewById(R.id.frame_layout);
        }

        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) frameLayout.getLayoutParams();
        layoutParams.topToBottom = R.id.tool_bar;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;

        frameLayout.setLayoutParams(layoutParams);
        getToolbar().setBackgroundColor(HSingApplication.getResColor(R.color.color_fafafa));
        getToolbar().setNavigationIcon(getResources().getDrawable(R.drawable.nav_close_black));
        ToolbarHelper.setTitleColor(getToolbar(), HSingApplication.getResColor(R.color.font_black));
        StatusBarUtils.setLightMode(getWindow(), true);
    }
}
