/*
 * Checks the gift-resource path end to end. A pack gift in the user's knapsack names a zip URL
 * routed on the ApiServer, and opening the gift panel from a FriendsSongActivity playing a work
 * gets it fetched. GiftResManager then unpacks it, after which the pack page can select the gift.
 * The zip is built in memory by asciiZip, and the activity controller kept in a field is torn down
 * after the test.
 */
package com.quavovo.hsing.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.GiftResInfo;
import com.quavovo.hsing.ui.gift.GiftPopWindow;
import com.quavovo.hsing.ui.gift.GiftViewPage;
import com.quavovo.hsing.ui.songfriends.FriendsSongActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.util.GiftResManager;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** A gift's animation comes as a zip: the gift manager has it fetched and unpacked when the panel's pack loads, and then the gift can be picked. */
@RunWith(RobolectricTestRunner.class)
public class GiftResourceTest {
    /**
     * Kept in a field so tearDown can destroy the activity even when an assertion fails midway.
     */
    private ActivityController<FriendsSongActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** A zip holding one atlas file, all of whose bytes are ASCII (the server stand-in answers text). */
    private static byte[] asciiZip(String entry) throws Exception {
        // Tries the contents "atlas 0", "atlas 1" and on until the whole zip is ASCII. Each new
        // content changes the CRC and so the header bytes, and the loop has no bound other than
        // finding such a k.
        for (int k = 0; ; k++) {
            byte[] content = ("atlas " + k).getBytes(StandardCharsets.US_ASCII);
            CRC32 crc = new CRC32();
            crc.update(content);
            ZipEntry e = new ZipEntry(entry);
            // A STORED entry needs its size and CRC set before putNextEntry, and its data is the
            // content unchanged.
            e.setMethod(ZipEntry.STORED);
            e.setSize(content.length);
            e.setCrc(crc.getValue());
            // A fixed modification time keeps the zip bytes the same on every run, so only k
            // varies them.
            e.setTime(946684800000L);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(e);
                zip.write(content);
            }
            byte[] zipped = bytes.toByteArray();
            boolean ascii = true;
            for (byte b : zipped) {
                // A Java byte is negative exactly when its unsigned value is 128 or more, which is
                // outside ASCII.
                ascii &= b >= 0;
            }
            if (ascii) {
                return zipped;
            }
        }
    }

    @Test
    public void aPackGiftsZipIsFetchedAndUnpackedAndTheGiftCanThenBePicked() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        ApiServer server = ApiServer.start();
        Backend backend = server.backend();
        Backend.Account me = backend.register("+886-962" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        Backend.Account singer = backend.register("+886-961" + Numbers.unique(), "pw");
        int sid = (int) (System.nanoTime() % 100000) * 10 + 3900000;
        backend.list("works").add(new JSONObject().put("sid", sid).put("uid", singer.uid).put("song_name", "Comet Song"));
        byte[] zip = asciiZip("comet.atlas");
        // The route answers the zip as text; because every byte is ASCII, decoding and re-encoding
        // yields the same bytes.
        server.route("res/gift" + sid + ".zip", request -> new ApiServer.Response(200, new String(zip, StandardCharsets.US_ASCII)));
        // resource_idx ties the knapsack gift to the resource that getResInfo(sid) looks up below.
        backend.list("knapsack:" + me.uid).add(new JSONObject().put("id", sid + 1).put("name", "Comet").put("price", 20)
                .put("bid", 9).put("num", 1).put("resource_idx", sid).put("resource_url", server.url() + "res/gift" + sid + ".zip"));

        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(sid);
        controller = Robolectric.buildActivity(FriendsSongActivity.class, new Intent(HSingApplication.getContext(), FriendsSongActivity.class)
                .putExtra("extra_ids", ids).putExtra("extra_position", 0)).setup();
        assertTrue(Waits.until(() -> HSingApplication.getInstance().getMediaService().getCurrentItem() != null
                && HSingApplication.getInstance().getMediaService().getCurrentItem().mSong.SongId == sid));
        // Opened only after the wait above confirms that the playing item is this work; the panel
        // is then read as the latest dialog.
        controller.get().onActionSelected(2, false);
        GiftPopWindow<?> panel = (GiftPopWindow<?>) ShadowDialog.getLatestDialog();
        GiftViewPage pack = panel.getGiftPan().findPageByType(3);

        // the animation as the live room's gift animation finds it: the atlas in the unpacked folder
        GiftResInfo[] unpacked = new GiftResInfo[1];
        // The one-element array carries the result out of the lambda. The wait ends only when the
        // info has a file name, which is after unpacking.
        assertTrue(Waits.until(() -> (unpacked[0] = GiftResManager.getInstance().getResInfo(sid)) != null && unpacked[0].getFileName() != null));
        // The expected name is the entry comet.atlas without its extension.
        assertEquals("comet", unpacked[0].getFileName());
        assertTrue(new String(Files.readAllBytes(new File(unpacked[0].getPath(), "comet.atlas").toPath())).startsWith("atlas "));
        // Selection is retried because the pack page fills asynchronously, until selectGiftById
        // reports true and the panel holds the gift.
        assertTrue(Waits.until(() -> pack.selectGiftById(sid + 1) && panel.giftItem != null));
        assertEquals(sid + 1, panel.giftItem.mId);
    }
}
