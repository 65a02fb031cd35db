/*
 * Shows the two entry buttons for importing an accompaniment, one by link and one from the phone,
 * and opens a web view on the matching configured URL when either is tapped. The entries it shows
 * depend on remote config and preferences: hiding one removes the gap between them, and hiding
 * both removes their container. onCreate registers the screen on the event bus and onDestroy
 * unregisters it. While registered, each event's value is written into the upload count label.
 */
package com.quavovo.hsing.ui.customaccompany;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.activity.BaseWebViewActivity;
import com.quavovo.hsing.activity.BasicActivity;

import databinding.ActivityAccompanyUploadBinding;
import app.event.EventBus;
import app.util.ActivityLauncher;
import app.util.Analytics;
import app.util.ApiConfig;
import app.util.PreferenceHelper;
import app.util.ToolbarHelper;
import app.util.ViewBackgroundHelper;

import hh.ViewUtils;

import java.util.Arrays;
import java.util.Locale;

/**
 * description 上传自采伴奏选择导入源界面
 */
public final class AccompanyUploadActivity extends BasicActivity implements View.OnClickListener, EventBus.EventListener {

    /**
     * Set in onCreate. Every other method reads it through getBinding, so they depend on onCreate
     * having run first.
     */
    public ActivityAccompanyUploadBinding binding;

    public final ActivityAccompanyUploadBinding getBinding() {
        return binding;
    }

    public final void setBinding(final ActivityAccompanyUploadBinding binding) {
        this.binding = binding;
    }

    /**
     * The phone entry is hidden when the config reports a blacklist hit, or when the preference
     * check fails for the web entry key. The first argument is true here, while the link check in
     * onCreate passes false.
     */
    private boolean isImportDisabled() {
        //true : 不显示，false ：显示
        return Analytics.getInstance().config.getInBlacklist()
                || !PreferenceHelper.getInstance().isEntryEnabled(true, Analytics.getInstance().config.getImportWebEntry());
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Views are matched by identity. Both branches start BaseWebViewActivity and differ only
        // in the tracked event name and the URL put under "base_webview_url".
        if (v == getBinding().importFromUrl) {
            Analytics.trackEvent("musicLinkUpload_click");
            Intent intent = new Intent(this, BaseWebViewActivity.class);
            intent.putExtra("base_webview_url", ApiConfig.URL_IMPORT_LINK);
            ActivityLauncher.start(this, intent);
        } else if (v == getBinding().importFromPhone) {
            Analytics.trackEvent("phoneUpload_click");
            Intent intent = new Intent(this, BaseWebViewActivity.class);
            intent.putExtra("base_webview_url", ApiConfig.URL_IMPORT_PHONE);
            ActivityLauncher.start(this, intent);
        }
        // Runs for every click, including views that match neither branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered under event code 10669 and kept until onDestroy unregisters it.
        EventBus.getInstance().register(this, 10669);

        setBinding(ActivityAccompanyUploadBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());

        ToolbarHelper.setup(getToolbar(), this, ViewUtils.getString(R.string.import_accompany), backClickListener);


        ViewBackgroundHelper.Builder updateImpl = ViewBackgroundHelper.BUILDER;
        // The recommend tag gets a flat orange fill, with its first and last corner radii at 9dp
        // and the two middle ones square.
        updateImpl.of(getBinding().recommend).solid(Color.parseColor("#FE9C2D"), 0f).corners(ViewUtils.dp(9), 0f, 0f, ViewUtils.dp(9));
        updateImpl.of(getBinding().importFromUrl).gradient(
                new int[]{Color.parseColor("#F15D97"), Color.parseColor("#FC5357")},
                GradientDrawable.Orientation.LEFT_RIGHT,
                0, ViewUtils.dp(10), 0, 0
        );
        // 上传自采伴奏->本地上传
        updateImpl.of(getBinding().importFromPhone).gradient(
                new int[]{Color.parseColor("#5dbbf1"), Color.parseColor("#538bcf")},
                GradientDrawable.Orientation.LEFT_RIGHT,
                0, ViewUtils.dp(10), 0, 0
        );

        getBinding().importFromUrl.setOnClickListener(this);
        getBinding().importFromPhone.setOnClickListener(this);

        //true:不显示
        final boolean hideUrlUpload = !PreferenceHelper.getInstance().isEntryEnabled(false, Analytics.getInstance().config.getImportLinkEntry());
        // Hiding either entry also collapses importSpace, so the gap between the two buttons goes
        // away whichever one disappears.
        if (hideUrlUpload) {
            ViewUtils.hide(getBinding().importFromUrl);
            ViewUtils.collapse(getBinding().importSpace);
        }
        //true : 不显示
        final boolean importDisabled = isImportDisabled();
        if (importDisabled) {
            ViewUtils.hide(getBinding().importFromPhone);
            ViewUtils.collapse(getBinding().importSpace);
        }
        //链接上传和本地上传都不显示
        if (hideUrlUpload && importDisabled) {
            getBinding().importLl.setVisibility(View.GONE);
        }
        Analytics.trackEvent("uploadMusicPage_display");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onEvent(EventBus.EventMessage event) {
        TextView textView = getBinding().uploadCount;
        // The one-element array is the varargs for String.format. For example, event value 3 puts
        // "3" into the upload_acc_s pattern. Locale.US keeps the formatting independent of the
        // device locale.
        String format = String.format(Locale.US, ViewUtils.getString(R.string.upload_acc_s), Arrays.copyOf(new Object[]{String.valueOf(event.value)}, 1));
        textView.setText(format);
    }
}
