/*
 * An abstract screen that shows either as a half-height sheet or as a full page, chosen by an
 * intent extra that Launcher.launch writes alongside a title. onCreate reads those extras first,
 * then runs the subclass's initData, then picks the theme, all ahead of super.onCreate and layout
 * inflation. After that it inflates the shared binding, styles the toolbar and close button for
 * the chosen mode, and fills the body. The body comes from the subclass: a Fragment placed in a
 * frame when the constructor flag is true (the default constructor), or a plain View added to a
 * container otherwise.
 */
package com.quavovo.hsing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.quavovo.hsing.HSingApplication;

import databinding.ActivityBaseHalfScreenBinding;

import java.util.Objects;

import hh.ViewUtils;
import app.util.ActivityLauncher;
import app.util.DimenUtils;
import app.util.ToolbarHelper;

public abstract class BaseFullAndHalfScreenActivity extends BasicActivity {

    /**
     * Fixed at construction; decides whether onCreate calls createFragment or createContentView,
     * and only that one is ever called.
     */
    private final boolean useFragment;

    private String title;
    /**
     * Comes from the "extra_half_screen" extra and is false when the extra is absent, so plain
     * intents open full screen.
     */
    private boolean halfScreen;
    /**
     * Replaced in onCreate by a fresh inflation, so a binding passed to setBinding earlier is
     * dropped; initView and addContentView read it and need it non-null.
     */
    protected ActivityBaseHalfScreenBinding binding;

    public static final Launcher LAUNCHER = new Launcher();

    public static final class Launcher {

        private Launcher() {
        }

        /**
         * Starts the screen from the application context rather than a caller activity; a null
         * title is stored as is and later handed to the toolbar setup.
         */
        public final void launch(Intent intent, String title, boolean halfScreen) {

            intent.putExtra("extra_title", title);
            intent.putExtra("extra_half_screen", halfScreen);

            ActivityLauncher.start(HSingApplication.getContext(), intent);
        }
    }

    protected abstract void initData();

    protected abstract Fragment createFragment();

    protected abstract View createContentView();

    protected final void setBinding(ActivityBaseHalfScreenBinding binding) {
        this.binding = binding;
    }

    public BaseFullAndHalfScreenActivity() {
        this(true);
    }

    public BaseFullAndHalfScreenActivity(boolean useFragment) {
        this.useFragment = useFragment;
    }

    protected void initView() {
        ViewUtils.adjustForStatusBar(binding.toolBar);

        // Half-screen mode: transparent close button, collapsed spacer, a fixed 50 dp toolbar with
        // rounded white background and no padding.
        if (halfScreen) {
            binding.closeButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));

            ViewGroup.LayoutParams layoutParams = binding.spacer.getLayoutParams();
            // A zero-height spacer removes the gap above the sheet so the content starts right
            // under the toolbar.
            layoutParams.height = 0;
            binding.spacer.setLayoutParams(layoutParams);

            // The close button only finishes in half-screen mode; full-screen mode leaves it
            // without a listener here.
            binding.closeButton.setOnClickListener(view -> {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            ViewGroup.LayoutParams layoutBarParams = binding.toolBar.getLayoutParams();
            layoutBarParams.height = DimenUtils.dpToPx(50.0F);
            binding.toolBar.setLayoutParams(layoutBarParams);

            Toolbar toolbar = getToolbar();
            if (null != toolbar) {
                toolbar.setPadding(0, 0, 0, 0);
                toolbar.setPaddingRelative(0, 0, 0, 0);
                toolbar.setBackgroundResource(R.drawable.shape_white_tlr15dp);
            }
        } else {
            binding.closeButton.setBackgroundColor(getResources().getColor(R.color.pure_white));

            Toolbar toolbar = getToolbar();
            if (null != toolbar) {
                toolbar.setBackgroundColor(toolbar.getResources().getColor(R.color.pure_white));
            }
        }

        // Runs in both modes after the background is set, wiring the title and the shared back
        // listener from BasicActivity.
        Toolbar toolbar = getToolbar();
        if (null != toolbar) {
            ToolbarHelper.setupToolbar(toolbar, this, title, backClickListener);
        }
    }

    /**
     * Must run before super.onCreate and inflation, so halfScreen has to be read beforehand by
     * readIntentExtras.
     */
    protected void applyTheme() {
        if (halfScreen) {
            setTheme(R.style.TranslucentActivity);
        } else {
            setTheme(R.style.AppTheme);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        title = intent.getStringExtra("extra_title");
        halfScreen = intent.getBooleanExtra("extra_half_screen", false);
    }

    protected final boolean isHalfScreen() {
        return this.halfScreen;
    }

    protected final ActivityBaseHalfScreenBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readIntentExtras();
        // Runs before the theme and layout exist, so subclasses must not touch binding or views
        // here.
        initData();
        applyTheme();

        super.onCreate(savedInstanceState);

        binding = ActivityBaseHalfScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();

        if (useFragment) {
            showFragment();
        } else {
            addContentView();
        }
    }

    private void showFragment() {
        Fragment fragment = createFragment();
        // A subclass returning null fails here with a NullPointerException rather than inside the
        // transaction.
        Objects.requireNonNull(fragment);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.widgetNewMsgFrame, fragment);
        // commit only schedules the transaction; the fragment is attached later on the main
        // thread.
        transaction.commit();
    }

    private void addContentView() {
        // The view comes fresh from the subclass on each call and is added without explicit layout
        // params.
        binding.contentContainer.addView(createContentView());
    }
}
