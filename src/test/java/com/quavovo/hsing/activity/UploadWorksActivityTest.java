package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.MySong;

import hsingserver.ApiServer;
import hsingserver.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Publishing a recorded work: it reaches the server with its description and the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class UploadWorksActivityTest {
    private Backend backend;
    private Backend.Account me;
    private ActivityController<UploadWorksActivity> controller;

    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
        HSingApplication.sPublishingId = 0;
        HSingApplication.publishingMomentId = 0;
        Online.set();
        backend = ApiServer.start().backend();
        me = backend.register("upload-" + System.nanoTime(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
    }

    /** The screen listens on the app's event bus until it is destroyed. */
    @After
    public void close() {
        HSingApplication.sPublishingId = 0;
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static Intent work() {
        MySong song = new MySong();
        song.SongID = 5;
        song.SongName = "Moon River";
        song.Singer = "Andy";
        song.mMusicId = 77;
        song.timeSpan = "1700000000";
        song.mScore = "4200";
        return new Intent().putExtra("song", song);
    }

    private static JSONObject published(Backend backend, int uid) {
        for (Object o : backend.list("works")) {
            JSONObject work = (JSONObject) o;
            if (work.optInt("uid") == uid && "1700000000".equals(work.optString("time_span"))) {
                return work;
            }
        }
        return null;
    }

    @Test
    public void publishingSendsTheWorkAndOpensTheMainScreen() throws Exception {
        controller = Robolectric.buildActivity(UploadWorksActivity.class, work()).setup();
        UploadWorksActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.descEdit)).setText("my first song");

        activity.findViewById(R.id.publish).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(Waits.until(() -> published(backend, me.uid) != null));
        JSONObject work = published(backend, me.uid);
        assertEquals(77, work.getInt("mid"));
        assertTrue(work.getString("desc"), work.getString("desc").contains("my first song"));
        assertEquals(0, work.getInt("privacy"));
    }

    @Test
    public void anotherWorkStillPublishingHoldsThisOneBack() throws Exception {
        HSingApplication.sPublishingId = 9;
        controller = Robolectric.buildActivity(UploadWorksActivity.class, work()).setup();
        UploadWorksActivity activity = controller.get();

        // The confirm key above the keyboard publishes as the button does.
        activity.findViewById(R.id.confirm_tv).performClick();

        assertTrue(ShownTexts.inLatestDialog(activity.getString(R.string.works_currently_being_published_please_wait)));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
