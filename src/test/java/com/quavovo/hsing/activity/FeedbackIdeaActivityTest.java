/*
 * Covers the feedback form reached through NavUIHelper.Companion.openFeedback(). The test captures
 * the Intent that call starts and builds FeedbackIdeaActivity from that same Intent. It finds the
 * form as the first child inside frame_layout, with the text field at index 0 and the send control
 * at index 1. An empty send must only show a toast; a send with text must finish the screen and
 * append a JSON entry with uid and content to the backend's feedbacks list.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.util.NavUIHelper;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The feedback form, as the risk prompt's appeal opens it: an empty one is refused, a typed one reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackIdeaActivityTest {
    private ActivityController<FeedbackIdeaActivity> screen;

    @After
    public void close() {
        // Destroys the screen after the test; screen is assigned only once the opening Intent has
        // been checked.
        screen.pause().stop().destroy();
    }

    @Test
    public void typedFeedbackIsSentAndAnEmptyOneRefused() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("feedback-me-" + System.nanoTime(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // Opening through the helper checks that it targets FeedbackIdeaActivity and gives the
        // screen whatever extras the helper adds.
        NavUIHelper.Companion.openFeedback();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackIdeaActivity.class.getName(), opened.getComponent().getClassName());
        screen = Robolectric.buildActivity(FeedbackIdeaActivity.class, opened).setup();
        // Child positions are the only handle on the form, so reordering its children breaks the
        // test.
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.get().findViewById(R.id.frame_layout)).getChildAt(0);

        // The first click happens while the field is still empty, which must be refused with a
        // toast.
        form.getChildAt(1).performClick();
        assertEquals("Write your feedback first", ShadowToast.getTextOfLatestToast());

        ((EditText) form.getChildAt(0)).setText("The lyrics lag behind");
        form.getChildAt(1).performClick();
        // Finishing marks the send as done, and waiting for zero running calls lets outstanding
        // requests settle before the backend list is read.
        assertTrue(Waits.until(() -> screen.get().isFinishing() && Waits.callsRunning() == 0));
        // The newest entry is the one this send appended.
        JSONObject sent = (JSONObject) backend.list("feedbacks").get(backend.list("feedbacks").size() - 1);
        assertEquals(me.uid, sent.getInt("uid"));
        assertEquals("The lyrics lag behind", sent.getString("content"));
    }
}
