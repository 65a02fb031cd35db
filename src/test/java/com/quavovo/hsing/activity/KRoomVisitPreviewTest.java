/*
 * Seeds one room marked as an RTMP video channel into the emptied "party_rooms" list, opens the
 * visited-rooms screen, and requires a PreviewVideoView in the recommendation list to report
 * playing and be VISIBLE. The controller is kept in a field so @After can pause, stop and destroy
 * the activity even when the assertion fails.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import hsingserver.Backend;
import hsingserver.ApiServer;
import roomlist.PreviewVideoView;

/** The recommended K rooms of the visited-rooms page preview a room's RTMP video in its item. */
@RunWith(RobolectricTestRunner.class)
public class KRoomVisitPreviewTest {
    /**
     * Null until the test builds the activity; tearDown checks for null, so a failure before setup
     * doesn't throw a second error there.
     */
    private ActivityController<KRoomVisitActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            // Drives the activity down through pause, stop and destroy, the order Android itself
            // uses.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aRecommendedRoomStreamingVideoShowsItsPreview() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        backend.list("party_rooms").clear();
        // The id is 800000 offset by nanoTime modulo 100000.
        int rid = 800000 + (int) (System.nanoTime() % 100000);
        backend.list("party_rooms").add(new JSONObject().put("rid", rid).put("rname", "Video Hall").put("uid", rid)
                .put("pic_url", "").put("users", 3).put("media_channel", "rtmp").put("media_type", "video"));
        controller = Robolectric.buildActivity(KRoomVisitActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rvRecommendRoom);

        // The previews start once the rooms' media state is in and the list is laid out.
        assertTrue(Waits.until(() -> {
            // Each poll measures and lays the list out again, then runs main-looper tasks due
            // within the next 100 ms of clock time, so delayed work posted for the rows gets to
            // run.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The null check covers polls before any preview view exists in the list.
            PreviewVideoView video = ShownTexts.find(list, PreviewVideoView.class);
            return video != null && video.getPlaying() && video.getVisibility() == View.VISIBLE;
        }));
    }
}
