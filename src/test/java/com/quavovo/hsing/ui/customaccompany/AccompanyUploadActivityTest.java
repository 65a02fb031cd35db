/*
 * Tests for the custom accompaniment upload screen, opened through NavUIHelper and driven by a
 * Robolectric controller that tearDown destroys. Two tests check which import entries are shown:
 * the phone entry opens BaseWebViewActivity with the phone import URL, and a blacklisted user sees
 * none. Two sign in a fresh user and store imports, or none, in the backend's "music:" list. They
 * then check the row count, the count label, row width and where the no-imports tip sits.
 */
package com.quavovo.hsing.ui.customaccompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BaseWebViewActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.Waits;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.util.Analytics;
import app.util.ApiConfig;
import app.util.NavUIHelper;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The custom accompaniment upload screen: its entries open the import pages, as the config allows; it lists and counts the user's imports. */
@RunWith(RobolectricTestRunner.class)
public class AccompanyUploadActivityTest {
    /**
     * Set by open() and destroyed in tearDown, so each test leaves no live activity behind.
     */
    private ActivityController<AccompanyUploadActivity> controller;

    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }

    @After
    public void tearDown() {
        // The blacklist flag sits on the shared Analytics instance, so it is reset after every
        // test; otherwise it would hide the entries in the next one.
        Analytics.getInstance().config.setInBlacklist(false);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens the screen through the app's opener. */
    private AccompanyUploadActivity open() {
        NavUIHelper.Companion.openAccompanyUpload();
        // Takes the intent the opener started, so the activity gets the app's own extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(AccompanyUploadActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void thePhoneEntryOpensThePhoneImportPage() {
        AccompanyUploadActivity activity = open();
        assertEquals(View.GONE, activity.getBinding().importFromUrl.getVisibility());
        // The link entry's "recommend" tag goes with it.
        assertFalse(activity.getBinding().recommend.isShown());
        activity.getBinding().importFromPhone.performClick();
        // Reads the next start from this activity's shadow, which records what the phone entry
        // launched.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ApiConfig.URL_IMPORT_PHONE, next.getStringExtra("base_webview_url"));
    }

    @Test
    public void aBlacklistedUserSeesNoImportEntries() {
        Analytics.getInstance().config.setInBlacklist(true);
        AccompanyUploadActivity activity = open();
        assertEquals(View.GONE, activity.getBinding().importLl.getVisibility());
    }

    @Test
    public void theUsersImportsAreListedAcrossTheScreenAndCounted() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-957" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // Imports are stored per user under "music:" plus the uid, so only this user's two entries
        // are listed.
        backend.list("music:" + me.uid).add(new JSONObject().put("music_id", 51).put("song_id", 51).put("song_name", "Rain Song").put("singer", "Me"));
        backend.list("music:" + me.uid).add(new JSONObject().put("music_id", 52).put("song_id", 52).put("song_name", "Sun Song").put("singer", "Me"));

        AccompanyUploadActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.importedList).findViewById(R.id.recyclerView);
        assertTrue(Waits.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // The count label is the upload_acc_s string formatted with "2", matching the two rows.
        assertEquals(activity.getString(R.string.upload_acc_s, "2"), activity.getBinding().uploadCount.getText().toString());
        // Each row (its tap and long press) spans the screen, not just its text.
        View root = activity.getWindow().getDecorView();
        // Measures and lays out the whole window at 1080 x 1920, so rows have real widths to
        // compare.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // A full-width row, 1080 pixels, is checked through its first child.
        assertEquals(1080, list.getChildAt(0).getWidth());
    }

    @Test
    public void aUserWithoutImportsIsToldSoInTheMiddleOfTheListsSpace() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-958" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);

        AccompanyUploadActivity activity = open();
        View list = activity.findViewById(R.id.importedList);
        String told = "You haven't uploaded any accompaniments yet";
        // The tip appears only after the empty result comes back, so it is polled for.
        assertTrue(Waits.until(() -> ShownTexts.find(list, told) != null));
        assertTrue(ShownTexts.find(activity.getToolbar(), "Import accompaniment") != null);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View tip = ShownTexts.find(list, told);
        int[] at = new int[2];
        int[] listAt = new int[2];
        tip.getLocationOnScreen(at);
        list.getLocationOnScreen(listAt);
        // The tip's centre must be within 2 pixels of the list's horizontal centre.
        assertEquals(listAt[0] + list.getWidth() / 2, at[0] + tip.getWidth() / 2, 2);
    }
}
