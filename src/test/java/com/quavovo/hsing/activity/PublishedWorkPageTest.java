/*
 * Publishes works through the app's own screens, then opens them the way the app does and checks
 * what the work page shows. Before each test the network is marked online, the publishing id is
 * cleared and a fresh account is signed in. Each test fills a MySong or Song, starts
 * UploadWorksActivity or QuickSingMvEditActivity, and clicks publish. openPublished then finds the
 * user's entry in the backend's works list and starts FriendsSongActivity through NavUIHelper. It
 * waits for the media service's current song, whose fields the tests read. Afterwards, any
 * template or catalogue song a test added is removed from the backend's lists and both screens are
 * torn down.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.MySong;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.ui.songfriends.FriendsSongActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.util.ApiConfig;
import app.util.NavUIHelper;
import hsingserver.ApiServer;
import hsingserver.Backend;
import template.TemplateFactoryProducer;
import template.TemplateStoreProducer;
import template.TemplateViewModel;

/**
 * A published work keeps, on its work page, what it was published with: from the upload page its mode
 * (chorus) and type (MV), from the quick-sing MV edit its type and template.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishedWorkPageTest {
    private Backend backend;
    private Backend.Account me;
    /**
     * Set only by the template test, so close() removes from mv_templates exactly the entry that
     * test added.
     */
    private JSONObject template;
    /**
     * Set only by the catalogue test, so close() removes from songs exactly the entry that test
     * added.
     */
    private JSONObject catalogued;
    /**
     * A wildcard type, so it can hold either publishing screen for teardown.
     */
    private ActivityController<?> publisher;
    private ActivityController<FriendsSongActivity> page;

    @Before
    public void started() {
        HSingApplication.launchState = 1;
        // Zero lets publish go ahead; QuickSingEditActivitiesTest shows that a non-zero value
        // holds publishing back.
        HSingApplication.sPublishingId = 0;
        Online.set();
        backend = ApiServer.start().backend();
        // The name comes from the clock, so each test has its own account and published() can find
        // only that test's work.
        me = backend.register("publish-" + System.nanoTime(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
    }

    @After
    public void close() {
        if (template != null) {
            backend.list("mv_templates").remove(template);
        }
        if (catalogued != null) {
            backend.list("songs").remove(catalogued);
        }
        if (page != null) {
            page.pause().stop().destroy();
        }
        if (publisher != null) {
            publisher.pause().stop().destroy();
        }
    }

    /** Waits for the user's work to be published, opens its page by the app's opener and waits for it to play. */
    private SongFriendsCircleItem openPublished() throws Exception {
        // The work reaches the backend some time after the publish click, so the test waits for
        // it.
        assertTrue(Waits.until(() -> published() != null));
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(published().getInt("id"));
        // Robolectric records a started intent without launching the activity, so the intent is
        // read back and the page is built from it by hand.
        NavUIHelper.openFriendsSong(ids, 0, 0);
        Intent opened = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        assertEquals(FriendsSongActivity.class.getName(), opened.getComponent().getClassName());
        page = Robolectric.buildActivity(FriendsSongActivity.class, opened).setup();
        // The page's current song is what it shows, and the tests check its fields.
        assertTrue(Waits.until(() -> HSingApplication.getInstance().getMediaService().getCurrentSong() != null));
        return HSingApplication.getInstance().getMediaService().getCurrentSong();
    }

    /**
     * Returns the first work whose uid is the user's, or null if there is none. The list's monitor
     * is held while iterating, since entries may be added from elsewhere.
     */
    private JSONObject published() {
        List<Object> works = backend.list("works");
        synchronized (works) {
            for (Object o : works) {
                if (((JSONObject) o).optInt("uid") == me.uid) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    @Test
    public void aPublishedChorusMvShowsItsChorusSectionAndMvMask() throws Exception {
        MySong song = new MySong();
        song.SongName = "Moon River";
        song.timeSpan = String.valueOf(System.nanoTime());
        song.mScore = "4200";
        // Mode 2 and type 1 are the chorus mode and the MV type that this test expects to see on
        // the page.
        song.mode = 2;
        song.type = 1;
        ActivityController<UploadWorksActivity> upload = Robolectric.buildActivity(UploadWorksActivity.class, new Intent().putExtra("song", song)).setup();
        publisher = upload;
        upload.get().findViewById(R.id.publish).performClick();

        openPublished();
        View chorusCount = page.get().findViewById(R.id.chorus_count_layout);
        View mask = page.get().findViewById(R.id.top_mask);
        // The chorus count and the top mask change only after the song arrives, so their
        // visibility is waited on.
        assertTrue(Waits.until(() -> chorusCount.getVisibility() == View.VISIBLE && mask.getVisibility() == View.VISIBLE));
        assertTrue(Waits.until(() -> ShownTexts.in(page.get().getWindow().getDecorView(), "Invite more people to join")));
    }

    @Test
    public void aJoinedChorusIsPublishedWithItsPartner() throws Exception {
        Backend.Account partner = backend.register("partner-" + System.nanoTime(), "pw");
        backend.list("follows:" + me.uid).add(partner.uid); // the partner's one fan
        MySong song = new MySong();
        song.SongName = "Moon River";
        song.timeSpan = String.valueOf(System.nanoTime());
        song.mScore = "4200";
        song.mode = 1;
        // Mode 1 with mChorusUid set publishes a work that joins the partner's chorus; the page
        // must then carry the partner's user info.
        song.mChorusUid = partner.uid;
        ActivityController<UploadWorksActivity> upload = Robolectric.buildActivity(UploadWorksActivity.class, new Intent().putExtra("song", song)).setup();
        publisher = upload;
        upload.get().findViewById(R.id.publish).performClick();

        SongFriendsCircleItem shown = openPublished();
        assertTrue(shown.mPartnerUserInfo != null && shown.mPartnerUserInfo.uid == partner.uid);
        // The fan text uses the app's own format string with 1, the single follows entry seeded
        // above.
        assertTrue(Waits.until(() -> ShownTexts.in(page.get().getWindow().getDecorView(), page.get().getString(R.string.fans_count_d, 1))));
    }

    @Test
    public void aPublishedWorkIsTitledWithItsSongsName() throws Exception {
        MySong song = new MySong();
        song.SongName = "Moon River";
        // The id is above 8000000 and serves as both song_id and music_id. It is appended to the
        // catalogue name, so the title can come only from this entry; 8123456 gives "Moon River
        // 8123456".
        song.mMusicId = (int) (Numbers.unique()) + 8000000;
        catalogued = new JSONObject().put("song_id", song.mMusicId).put("music_id", song.mMusicId).put("song_name", "Moon River " + song.mMusicId);
        backend.list("songs").add(catalogued);
        song.timeSpan = String.valueOf(System.nanoTime());
        song.mScore = "4200";
        ActivityController<UploadWorksActivity> upload = Robolectric.buildActivity(UploadWorksActivity.class, new Intent().putExtra("song", song)).setup();
        publisher = upload;
        // The upload page is first checked for its cover control's text, before publishing.
        assertTrue(ShownTexts.in(upload.get().getWindow().getDecorView(), "Change cover"));
        upload.get().findViewById(R.id.publish).performClick();

        openPublished();
        assertTrue(Waits.until(() -> ShownTexts.in(page.get().getWindow().getDecorView(), "Moon River " + song.mMusicId)));
    }

    @Test
    public void aQuickSingMvWithATemplateReadsAsATemplatedMv() throws Exception {
        // A template id above 9000000, added at the head of mv_templates and removed again in
        // close().
        template = new JSONObject().put("id", (int) (Numbers.unique()) + 9000000).put("name", "Dusk").put("type", 1);
        backend.list("mv_templates").add(0, template);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144); // 1 GB free
        // Zero-filled voice and accompaniment files are written for the edit screen to read before
        // it can publish.
        Files.write(Paths.get(ApiConfig.RECORD_PCM_FILE), new byte[176400]);
        Files.write(Paths.get(ApiConfig.ACCOMPANY_PCM_FILE), new byte[176400]);
        Song song = new Song();
        song.SongName = "Moon River";
        ActivityController<QuickSingMvEditActivity> edit = Robolectric.buildActivity(QuickSingMvEditActivity.class, new Intent().putExtra(QuickSingActivity.EXTRA_SONG, song)
                .putExtra(QuickSingActivity.EXTRA_SCORE, 92).putExtra(QuickSingActivity.EXTRA_TYPE, 1)).setup();
        publisher = edit;
        // The test reads template state through a view model from the producers' store and
        // factory, and expects it to reflect the edit screen's choice.
        TemplateViewModel material = new ViewModelProvider(TemplateStoreProducer.INSTANCE.invoke(), TemplateFactoryProducer.INSTANCE.invoke()).get(TemplateViewModel.class);
        edit.get().findViewById(R.id.loadingLayout).performClick(); // the template reload, when none is chosen yet
        assertTrue(Waits.until(() -> material.getMSelectedTemplate().getValue() != null));
        edit.get().findViewById(R.id.publish).performClick();

        SongFriendsCircleItem shown = openPublished();
        // The page must keep the type the edit screen published, which is 1.
        assertEquals(1, shown.mType);
        assertEquals(View.GONE, page.get().findViewById(R.id.top_mask).getVisibility()); // the mask of an MV without a template
        // The work's tid must be the template the view model had chosen when publish was clicked.
        assertEquals(material.getTemplateId(), shown.tid);
    }
}
