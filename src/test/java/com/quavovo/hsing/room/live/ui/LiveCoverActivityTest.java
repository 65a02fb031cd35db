/*
 * Covers the anchor's cover screen in two cases. In the first, the gallery permission is granted
 * and the empty audit slot is clicked. The recorded pick request is then answered with a PNG
 * registered with the content resolver under a media URI. The test checks the labels, the
 * re-upload target and, after saving, the review state on screen and the audit path kept by
 * LiveRooms. In the second, saving with no picture must raise a toast. Both tests wait for
 * Waits.callsRunning() to reach zero, so background calls started by setup have ended before the
 * screen is read.
 */
package com.quavovo.hsing.room.live.ui;

import static com.quavovo.hsing.activity.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.TapTargets;
import com.quavovo.hsing.activity.Waits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;

/** The anchor's live cover: a picture picked from the gallery is saved and sent for review. */
@RunWith(RobolectricTestRunner.class)
public class LiveCoverActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
    }

    @Test
    public void aPickedCoverIsSavedForReview() throws Exception {
        Backend.Account anchor = backend.register("+886-972" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = anchor.uid;
        HSingApplication.getInstance().token = backend.openSession(anchor);
        // Granted before setup so the screen has the permission from its first start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        LiveCoverActivity activity = Robolectric.buildActivity(LiveCoverActivity.class).setup().get();
        // With no cover yet, only the empty audit slot shows: no current cover, no re-upload word.
        assertTrue(until(() -> Waits.callsRunning() == 0));
        assertFalse(activity.findViewById(R.id.lyCurrent).isShown());
        assertFalse(activity.findViewById(R.id.lyReUpload).isShown());

        // The empty audit slot opens the gallery; the gallery answers with a picture.
        activity.findViewById(R.id.lyAudit).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The uid in the path keeps the URI distinct per account, and the resolver below serves
        // the bytes for exactly this URI.
        Uri picture = Uri.parse("content://media/external/images/media/" + anchor.uid);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 600 by 800 bitmap encoded as PNG gives the resolver real image bytes to decode. PNG is
        // lossless, so the quality value of 100 has no effect.
        Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        // Answers the recorded pick request as if the gallery had returned the picture's URI.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The add icon turning GONE is the sign that the picked picture has been loaded into the
        // slot.
        assertTrue(until(() -> activity.findViewById(R.id.ivAdd).getVisibility() == View.GONE));
        // The audit slot labels the picked picture; it is not under review until saved.
        assertEquals("New cover", ((TextView) activity.findViewById(R.id.lyAuditLabel)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tvAuditing).getVisibility());
        // Re-upload, shown now, opens the gallery again.
        TapTargets.touchCentre((ViewGroup) activity.getWindow().getDecorView(), activity.findViewById(R.id.lyReUpload));
        // A second recorded pick intent proves that re-upload reached the gallery. It is left
        // unanswered, so the first picture is the one that gets saved.
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        activity.findViewById(R.id.tvSave).performClick();

        // Polled because the review label appears only once the save has completed.
        assertTrue(until(() -> activity.findViewById(R.id.tvAuditing).getVisibility() == View.VISIBLE));
        assertEquals("Under review", ((TextView) activity.findViewById(R.id.tvAuditing)).getText().toString());
        // The path the registry keeps for the anchor's room is checked by its file name only. The
        // assertion message shows the full path if it fails.
        String audit = LiveRooms.get().anchorRoom(anchor.uid).coverAudit;
        assertTrue(audit, audit.endsWith("live_cover_audit.jpg"));
    }

    @Test
    public void savingWithNoNewCoverSaysSo() throws Exception {
        Backend.Account anchor = backend.register("+886-972" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = anchor.uid;
        HSingApplication.getInstance().token = backend.openSession(anchor);
        // No permission is granted here because this test never opens the gallery.
        LiveCoverActivity activity = Robolectric.buildActivity(LiveCoverActivity.class).setup().get();
        assertTrue(until(() -> Waits.callsRunning() == 0));

        activity.findViewById(R.id.tvSave).performClick();

        // The toast is read right after the click, so the empty save must raise it without waiting
        // on any call.
        assertEquals("Pick a new cover first", ShadowToast.getTextOfLatestToast());
    }
}
