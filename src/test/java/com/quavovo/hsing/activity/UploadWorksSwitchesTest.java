package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.MySong;

import java.util.List;
import java.util.Locale;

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

/** The publish page's privacy and show-score switches reach its onCheckedChanged, which checks their ids. */
@RunWith(RobolectricTestRunner.class)
public class UploadWorksSwitchesTest {
    private Backend backend;
    private Backend.Account me;
    private ActivityController<UploadWorksActivity> controller;

    @Before
    public void started() {
        HSingApplication.launchState = 1;
        HSingApplication.sPublishingId = 0;
        HSingApplication.publishingMomentId = 0;
        Online.set();
        backend = ApiServer.start().backend();
        me = backend.register("upload-sw-" + System.nanoTime(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        MySong song = new MySong();
        song.SongID = 5;
        song.SongName = "Moon River";
        song.mMusicId = 77;
        song.timeSpan = "1700000001";
        song.mScore = "4200";
        controller = Robolectric.buildActivity(UploadWorksActivity.class, new Intent().putExtra("song", song)).setup();
    }

    @After
    public void close() {
        HSingApplication.sPublishingId = 0;
        controller.pause().stop().destroy();
    }

    private JSONObject published() {
        List<Object> works = backend.list("works");
        synchronized (works) {
            for (Object o : works) {
                JSONObject work = (JSONObject) o;
                if (work.optInt("uid") == me.uid && "1700000001".equals(work.optString("time_span"))) {
                    return work;
                }
            }
        }
        return null;
    }

    @Test
    public void aWorkSwitchedPrivateIsPublishedPrivate() throws Exception {
        UploadWorksActivity activity = controller.get();
        activity.findViewById(R.id.public_chorus_set_private_switch).performClick();
        activity.findViewById(R.id.publish).performClick();

        assertTrue(Waits.until(() -> published() != null));
        assertEquals(1, published().getInt("privacy"));
    }

    @Test
    public void turningTheScoreOffTakesItOutOfTheHint() {
        UploadWorksActivity activity = controller.get();
        activity.findViewById(R.id.public_show_score_switch).performClick();

        String hint = String.format(Locale.US, activity.getString(R.string.public_solo_hint3), "Moon River");
        assertEquals(hint, ((EditText) activity.findViewById(R.id.descEdit)).getHint().toString());
    }
}
