/*
 * Follows a cover from the live start page to the server. setUp signs the anchor in, caches their
 * profile, starts keep-live and grants image access. The test opens LiveRoomWrapperActivity in
 * start-live mode and clicks its cover to start LiveSelectCoverActivity. It answers the picker's
 * gallery request with a registered PNG and expects the picker to finish after starting the room
 * screen again. Pressing start then sends the cover. The second test shows that the picker
 * finishes at once when no start page is open. close() destroys the picker before leaving the room
 * and ending the live.
 */
package com.quavovo.hsing.room.live.ui;

import static com.quavovo.hsing.activity.Waits.until;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.room.live.LiveRoomWrapperActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import JNI.pack.ProtoInterface;
import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;
import live.entry.LiveRoomEntry;

/** The start page's cover: the cover picker opens the gallery, and the picked cover comes back to the start page. */
@RunWith(RobolectricTestRunner.class)
public class LiveSelectCoverActivityTest {
    private Backend.Account anchor;
    private ActivityController<LiveRoomWrapperActivity> startPage;
    /**
     * Set by both tests, so close() destroys the picker first in either case.
     */
    private ActivityController<LiveSelectCoverActivity> picker;

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        anchor = backend.register("+886-951" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = anchor.uid;
        HSingApplication.getInstance().token = backend.openSession(anchor);
        // The cache is cleared and then given this account's profile, so the start page sees the
        // anchor's nickname rather than an earlier test's user.
        UserManager.getInstance().clear();
        UserInfo me = new UserInfo();
        me.uid = anchor.uid;
        me.nick = "Odile";
        UserManager.getInstance().setUserInfo(me);
        // Paired with stopKeepLive in close().
        Waits.startKeepLive();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void close() {
        if (picker != null) {
            picker.pause().stop().destroy();
        }
        if (startPage != null) {
            LiveRoomEntry.getInstance().leaveRoom();
            startPage.pause().stop().destroy();
        }
        // Ended even when no live began, so the anchor has no live left for later tests.
        LiveRooms.get().finishLive(anchor.uid, System.currentTimeMillis());
        ProtoInterface.getInstance().stopKeepLive();
    }

    @Test
    public void aCoverPickedInTheGalleryComesBackToTheStartPage() throws Exception {
        // Both extras put the room screen into its start page for this anchor.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LiveRoomWrapperActivity.class)
                .putExtra("extra_start_live", true).putExtra("extra_anchor_uid", anchor.uid);
        startPage = Robolectric.buildActivity(LiveRoomWrapperActivity.class, start).setup();
        LiveRoomWrapperActivity page = startPage.get();
        // Polled because the cover view appears only once the start page is shown.
        assertTrue(until(() -> page.findViewById(R.id.ivLiveCover) != null));

        page.findViewById(R.id.ivLiveCover).performClick();
        Intent select = shadowOf(page).getNextStartedActivity();
        assertEquals(LiveSelectCoverActivity.class.getName(), select.getComponent().getClassName());
        picker = Robolectric.buildActivity(LiveSelectCoverActivity.class, select).setup();
        LiveSelectCoverActivity selectCover = picker.get();

        // The picker opens the gallery at once; the gallery answers with a picture.
        ShadowActivity.IntentForResult gallery = shadowOf(selectCover).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The uid in the path ties the URI to this account, and the resolver serves the PNG bytes
        // only for it.
        Uri picture = Uri.parse("content://media/external/images/media/" + anchor.uid);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(selectCover.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(selectCover).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picture));

        // The picker goes back to the live room's page and closes.
        assertTrue(until(selectCover::isFinishing));
        // The picker hands the cover back by starting the room screen again, not by a result.
        assertEquals(LiveRoomWrapperActivity.class.getName(),
                shadowOf(selectCover).getNextStartedActivity().getComponent().getClassName());

        // Start sends the picked cover with the live's preparation (with no title the live itself
        // is refused, so none begins).
        page.findViewById(R.id.tvStartLive).performClick();
        // coverAudit stays null until the start's preparation has uploaded the cover.
        assertTrue(until(() -> LiveRooms.get().anchorRoom(anchor.uid).coverAudit != null));
        String cover = LiveRooms.get().anchorRoom(anchor.uid).coverAudit;
        // Only the file name is checked, and the message shows the whole path if it fails.
        assertTrue(cover, cover.endsWith("live_cover.jpg"));
    }

    @Test
    public void withNoLiveRoomPageOpenThePickerCloses() {
        // Built with no intent extras, and with no start page opened in this test.
        picker = Robolectric.buildActivity(LiveSelectCoverActivity.class).setup();

        // Checked right after setup, with no waiting.
        assertTrue(picker.get().isFinishing());
    }
}
