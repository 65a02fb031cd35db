package com.quavovo.hsing.ui.customaccompany;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BaseWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.Analytics;
import app.util.ApiConfig;

/** The custom accompaniment upload screen: its entries open the import pages, as the config allows. */
@RunWith(RobolectricTestRunner.class)
public class AccompanyUploadActivityTest {
    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }

    @After
    public void tearDown() {
        Analytics.getInstance().config.setInBlacklist(false);
    }

    @Test
    public void thePhoneEntryOpensThePhoneImportPage() {
        AccompanyUploadActivity activity = Robolectric.buildActivity(AccompanyUploadActivity.class).setup().get();
        assertEquals(View.GONE, activity.getBinding().importFromUrl.getVisibility());
        activity.getBinding().importFromPhone.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ApiConfig.URL_IMPORT_PHONE, next.getStringExtra("base_webview_url"));
    }

    @Test
    public void aBlacklistedUserSeesNoImportEntries() {
        Analytics.getInstance().config.setInBlacklist(true);
        AccompanyUploadActivity activity = Robolectric.buildActivity(AccompanyUploadActivity.class).setup().get();
        assertEquals(View.GONE, activity.getBinding().importLl.getVisibility());
    }
}
