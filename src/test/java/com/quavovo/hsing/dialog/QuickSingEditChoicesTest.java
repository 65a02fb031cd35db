/*
 * Exercises the back and publish paths of QuickSingMusicEditActivity against the backend from
 * ApiServer. setUp registers a fresh account and opens a session so the screen's calls are signed
 * in, and gives the shared song a name and a music id. open() launches the screen with that song
 * and a score of 92, and tearDown destroys the screen and takes the template back out. One test
 * walks the back menu of a rank-challenge take to a confirmed exit. The other seeds a PK period
 * the score reaches and follows the join question through to a published work.
 */
package com.quavovo.hsing.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.QuickSingActivity;
import com.quavovo.hsing.activity.QuickSingMusicEditActivity;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.ui.recorded.QuickSingViewModel;
import com.quavovo.hsing.ui.recorded.material.SelectedPhoto;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;

import app.util.ApiConfig;
import hsingserver.ApiServer;
import hsingserver.Backend;
import template.TemplateStoreProducer;
import template.TemplateViewModel;

/** The quick-sing edit screen's choices: the back menu of a challenge take, and whether a work joins the song's PK. */
@RunWith(RobolectricTestRunner.class)
public class QuickSingEditChoicesTest {
    private Backend backend;
    private ActivityController<QuickSingMusicEditActivity> screen;
    /**
     * Reused by open() in every test; setUp fills it in before each one.
     */
    private final Song song = new Song();
    /**
     * Only the PK test fills this object and adds it to mv_templates; tearDown removes this same
     * object in either case.
     */
    private final JSONObject template = new JSONObject();

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        HSingApplication.sPublishingId = 0;
        backend = ApiServer.start().backend();
        // Numbers.unique() keeps the phone number, and so the account, from clashing with accounts
        // that other tests register.
        Backend.Account me = backend.register("+886-947" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        song.SongName = "Moon River";
        // A music id from 840000 to 849999 that changes from run to run, so the PK period the test
        // adds matches this song alone.
        song.musicId = 840000 + (int) (System.nanoTime() % 10000);
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        // The other edit-screen tests start with no template.
        backend.list("mv_templates").remove(template);
    }

    /**
     * Both extras are put on the caller's intent, so a test passes in only what sets its take
     * apart, such as the challenge flag.
     */
    private QuickSingMusicEditActivity open(Intent recorded) {
        screen = Robolectric.buildActivity(QuickSingMusicEditActivity.class,
                recorded.putExtra(QuickSingActivity.EXTRA_SONG, song).putExtra(QuickSingActivity.EXTRA_SCORE, 92)).setup();
        return screen.get();
    }

    @Test
    public void theBackMenuOfARankChallengeExitsOnceTheExitIsConfirmed() throws Exception {
        QuickSingMusicEditActivity activity = open(new Intent().putExtra("extra_hsing_challenger_rank", true));

        activity.findViewById(R.id.back).performClick();
        // The menu is a DialogFragment tagged "NewListDialog"; the test waits for it to be added
        // before reading it.
        assertTrue(Waits.until(() -> activity.getSupportFragmentManager().findFragmentByTag("NewListDialog") != null));
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NewListDialog");
        ListView items = ((AlertDialog) menu.requireDialog()).getListView();
        // A challenge take shows four entries, and the last one, at index 3, is the exit without
        // saving.
        assertEquals(4, items.getCount());
        assertEquals(activity.getString(R.string.exit_without_saving), items.getItemAtPosition(3));

        // Picking the exit only opens a confirmation; the screen finishes once that dialog's yes
        // button is clicked.
        items.performItemClick(null, 3, 3);
        ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.yes)).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aScoreThatReachesTheSongsPkAsksToJoinAndTheAnswerPublishes() throws Exception {
        int period = 1000 + (int) (System.nanoTime() % 100000);
        // The min_song_score of 80 sits below the take's score of 92, which is what lets the join
        // question appear.
        backend.list("song_pk_periods").add(new JSONObject().put("music_id", song.musicId).put("period_id", period).put("min_song_score", 80));
        Online.set();
        // the recording's voice and accompaniment, as the recorder leaves them
        Files.write(Paths.get(ApiConfig.RECORD_PCM_FILE), new byte[176400]);
        Files.write(Paths.get(ApiConfig.ACCOMPANY_PCM_FILE), new byte[176400]);
        // The template is added before the screen opens so the screen can pick it up, which the
        // wait on getTemplateId below confirms.
        backend.list("mv_templates").add(template.put("id", 601).put("name", "Dawn").put("type", 1));
        QuickSingMusicEditActivity activity = open(new Intent());
        // The TemplateViewModel comes from the store that TemplateStoreProducer hands out, not
        // from the activity, so the test reads and writes the same instance the screen uses.
        TemplateViewModel material = new ViewModelProvider(TemplateStoreProducer.INSTANCE.invoke(),
                new ViewModelProvider.NewInstanceFactory()).get(TemplateViewModel.class);
        assertTrue(Waits.until(() -> material.getTemplateId() != 0));
        // The photos picked on the playback screen before.
        material.getSelectedPhotos().setValue(new ArrayList<>(Collections.singletonList(
                new SelectedPhoto(0, 1L, "a.jpg", null, null, Uri.parse("file:///a.jpg"), null, 0, 0, null))));

        activity.findViewById(R.id.publish).performClick();
        assertTrue(Waits.until(() -> activity.getSupportFragmentManager().findFragmentByTag("MultableUploadDialog") != null));
        AlertDialog ask = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MultableUploadDialog")).requireDialog();
        assertTrue(ShownTexts.find(ask.getWindow().getDecorView(), activity.getString(R.string.join_song_pk_ask)) != null);

        // Answering yes moves the view model to publishing, and the work then reaches the
        // backend's works list.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        QuickSingViewModel take = new ViewModelProvider(activity).get(QuickSingViewModel.class);
        assertTrue(Waits.until(take::isPublish));
        // the work is published into the song's PK period
        assertTrue(Waits.until(() -> new ArrayList<>(backend.list("works")).stream().anyMatch(w -> ((JSONObject) w).optInt("song_pk_period_id") == period)));
    }
}
