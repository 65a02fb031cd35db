/*
 * Exercises PlaybackActivity, the screen that plays back a sung take, opened the way the record
 * screen's replay opens it. recordedSong adds a uniquely named song to the test server, fetches it
 * back through SongSearchApi and sizes the voice file to the requested seconds. openPlayback hands
 * that song to a QuickSingViewModel and a RecordedReplayController, lets the controller start the
 * playback activity from a bare host activity, and builds the intent it started. Tests reach the
 * player through PitchCorrectionViewModel, drive seek bars, tabs, dialogs and layouts, and follow
 * publishing through a TemplateViewModel kept on the application's ViewModelStore into the upload,
 * save and local-record screens. The static publishing field hands tests the activity that
 * publishWithTemplate built, and dropTemplates removes the "Gold" templates after each test.
 */
package com.quavovo.hsing.ui.recorded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.LocalRecordActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.SaveSongActivity;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.TapTargets;
import com.quavovo.hsing.activity.UploadWorksActivity;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.MySong;
import com.quavovo.hsing.model.LyricObject;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.mvvm.viewmodels.PitchCorrectionViewModel;
import com.quavovo.hsing.ui.recorded.material.SelectedPhoto;
import com.quavovo.hsing.views.ConfirmDialog;
import com.quavovo.hsing.views.PercentProgressDialog;
import com.quavovo.hsing.views.ScoreNumView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import android.widget.ListView;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.assertNull;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.util.ApiConfig;
import app.util.StringFormatter;
import app.util.UserManager;
import audio.AuthorCallback;
import audio.VeEditor;
import hsingserver.ApiServer;
import hsingserver.Backend;
import template.TemplateFactoryProducer;
import template.TemplateViewModel;
import tools.SongSearchApi;

/** The playback of a recording: opened from the replay of the record screen, played, its song-adjust page, publishing, and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackActivityTest {
    /**
     * Runs before every test, so each screen built afterwards opens as it would in an already
     * started app.
     */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }

    /** A song of the server's catalogue, found by the app's song search, recorded for the given seconds. */
    static Song recordedSong(int seconds) throws Exception {
        // nanoTime makes the name unique within the run, so a search by that name finds this song,
        // and the first result is the one returned.
        String name = "Playback " + System.nanoTime();
        int id = (int) (System.nanoTime() % 1_000_000_000L);
        ApiServer.start().backend().list("songs").add(new JSONObject().put("song_id", id).put("song_name", name).put("singer", "Ann"));
        AtomicReference<ArrayList<Song>> found = new AtomicReference<>();
        // The callback runs when the search answers; the AtomicReference carries the parsed list
        // back to this thread, where the wait polls for it.
        SongSearchApi.searchSongs(0, name, (status, result, page, extra) -> found.set(SongSearchApi.parseSongs(result, false)));
        assertTrue(Waits.until(() -> found.get() != null));
        // 16-bit mono at 44100 Hz: the seconds of voice.
        try (RandomAccessFile voice = new RandomAccessFile(new File(ApiConfig.VOICE_PATH), "rw")) {
            // Two bytes per sample, so 3 seconds gives 44100 × 2 × 3 = 264600 bytes. setLength
            // grows or cuts the file to that length, whatever an earlier test left there.
            voice.setLength(44100L * 2 * seconds);
        }
        return found.get().get(0);
    }

    private static PlaybackActivity openPlayback() throws Exception {
        return openPlayback(recordedSong(3));
    }

    /** Opens the playback screen of a take of the song the way the record screen's replay does, after the take is sung. */
    public static PlaybackActivity openPlayback(Song song) throws Exception {
        // The view model is given what the record screen holds after singing: the song, the sample
        // rate and an empty list of lyric marks.
        QuickSingViewModel recording = new QuickSingViewModel();
        recording.setMSong(song);
        recording.setSampleRate(44100);
        recording.setLyricMark(new ArrayList<LyricObject>());
        RecordedReplayController replay = new RecordedReplayController();
        // prepare takes these callbacks; they are left empty because the tests observe the player
        // through the activity instead.
        replay.prepare(recording, new AuthorCallback() {
            @Override
            public void onPosition(long positionMs) {
            }

            @Override
            public void onComplete() {
            }
        }, new RecordedReplayController.ReplayCallback() {
            @Override
            public void onPlayTick() {
            }

            @Override
            public void onProgress(long position) {
            }

            @Override
            public void onSegmentEnd() {
            }
        }, false);
        // A bare Activity is the context that launchPlaybackScreen starts from, and its shadow
        // then records the intent it started.
        Activity recordScreen = Robolectric.buildActivity(Activity.class).setup().get();
        replay.launchPlaybackScreen(recordScreen);
        Intent opened = shadowOf(recordScreen).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(PlaybackActivity.class, opened).setup().get();
    }

    /**
     * The player is the pitch processor of the activity-scoped PitchCorrectionViewModel.
     * ViewModelProvider returns the instance already held in the activity's store.
     */
    private static VeEditor player(PlaybackActivity activity) {
        return new ViewModelProvider(activity).get(PitchCorrectionViewModel.class).pitchProcessor();
    }

    @Test
    public void theRecordingOpensAndPlaysAndPausesOnTheButton() throws Exception {
        PlaybackActivity activity = openPlayback();

        assertTrue(((TextView) activity.findViewById(R.id.tvTitle)).getText().toString().startsWith("Playback "));
        // For a 3-second take the seek bar's max is 3000 ms, and the total time text is those 3000
        // ms formatted.
        assertEquals(3000, ((SeekBar) activity.findViewById(R.id.seekBar)).getMax());
        assertEquals(StringFormatter.formatTime(3000), ((TextView) activity.findViewById(R.id.totalTimeText)).getText().toString());
        // Playback starts by itself once the screen is set up.
        assertTrue(player(activity).isPlaying());

        // ivPause toggles: the first click pauses and the second resumes.
        activity.findViewById(R.id.ivPause).performClick();
        assertFalse(player(activity).isPlaying());
        activity.findViewById(R.id.ivPause).performClick();
        assertTrue(player(activity).isPlaying());
    }

    @Test
    public void draggingTheProgressBarShowsTheTimeDraggedTo() throws Exception {
        PlaybackActivity activity = openPlayback();
        SeekBar bar = activity.findViewById(R.id.seekBar);
        // This is the listener the screen registered. Calling it directly walks the sequence a
        // drag produces: start tracking, a progress change from the user, stop tracking.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();

        drag.onStartTrackingTouch(bar);
        bar.setProgress(2000);
        drag.onProgressChanged(bar, 2000, true);
        drag.onStopTrackingTouch(bar);

        // The current time shows the 2000 ms dragged to, and playback goes on after the drag.
        assertEquals(StringFormatter.formatTime(2000), ((TextView) activity.findViewById(R.id.currentTimeText)).getText().toString());
        assertTrue(player(activity).isPlaying());
    }

    @Test
    public void theTimeShownStopsAtTheEndOfTheTake() throws Exception {
        PlaybackActivity activity = openPlayback(recordedSong(1));
        // A real 2.1 s sleep lets the 1-second take end in the player, and the 1 s looper idle
        // then runs the time updates it posted.
        Thread.sleep(2100);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        String total = ((TextView) activity.findViewById(R.id.totalTimeText)).getText().toString();
        String shown = ((TextView) activity.findViewById(R.id.currentTimeText)).getText().toString();
        // Compares the formatted texts, which order the same as the times when both use the same
        // format; for example, "00:01" against "00:01" passes.
        assertTrue(shown + " of " + total, shown.compareTo(total) <= 0);
    }

    @Test
    public void aTapOnPlayAfterTheEndPlaysTheTakeAgain() throws Exception {
        PlaybackActivity activity = openPlayback(recordedSong(1));
        // After 1.1 s the 1-second take has ended and the player has stopped.
        Thread.sleep(1100);
        assertFalse(player(activity).isPlaying());

        activity.findViewById(R.id.ivPause).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(player(activity).isPlaying());
        // A tap after the end restarts from zero, so the current time reads 0 formatted.
        assertEquals(StringFormatter.formatTime(0), ((TextView) activity.findViewById(R.id.currentTimeText)).getText().toString());
    }

    @Test
    public void theTemplatePageOpensInItsTabWithNoDialogOverTheScreen() throws Exception {
        openPlayback();

        // The template page is a page of the pager (SongAdjustFragment's way), not a window of its own.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void theScoreOfAScoredSongMovesFromItsDialogOntoTheScreen() throws Exception {
        Song song = recordedSong(3);
        // Only the score file name differs from the plain case; with it set, the screen shows a
        // dialog that holds a ScoreNumView.
        song.score_file = "score.xml";
        PlaybackActivity activity = openPlayback(song);
        // Picks the showing dialog that contains a ScoreNumView; get() fails the test if there is
        // none.
        Dialog score = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && ShownTexts.find(d.getWindow().getDecorView(), ScoreNumView.class) != null)
                .findFirst().get();
        ScoreNumView number = ShownTexts.find(score.getWindow().getDecorView(), ScoreNumView.class);

        score.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // An identity check: the same ScoreNumView instance now has scoreContainer as its parent,
        // so it was moved rather than recreated.
        assertTrue(number.getParent() == activity.findViewById(R.id.scoreContainer));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theAiRepairStripLeavesTheScoreLabelsInSight() throws Exception {
        Song song = recordedSong(3);
        song.score_file = "score.xml";
        PlaybackActivity activity = openPlayback(song);
        // an AI repair running shows its progress strip over the video
        new ViewModelProvider(activity).get(PitchCorrectionViewModel.class).getCorrecting().setValue(true);
        // Measuring and laying out the decor view by hand gives every view real bounds for the
        // overlap check.
        ViewGroup page = (ViewGroup) activity.getWindow().getDecorView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);

        Rect strip = boxOf(page, activity.findViewById(R.id.upload_layout));
        assertTrue(strip.height() > 0);
        // Neither the level label nor the score label may overlap the strip; the message prints
        // both boxes.
        for (int id : new int[]{R.id.tvLevel, R.id.tvScore}) {
            Rect label = boxOf(page, activity.findViewById(id));
            assertFalse(label + " " + strip, Rect.intersects(label, strip));
        }
    }

    @Test
    public void theTitleSitsRightUnderTheStatusBar() throws Exception {
        PlaybackActivity activity = openPlayback();
        ViewGroup page = (ViewGroup) activity.getWindow().getDecorView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);

        Rect statusBar = boxOf(page, activity.findViewById(R.id.statusBarView));
        assertTrue(statusBar.height() > 0);
        // The title's top must equal the status bar view's bottom exactly, and the status bar must
        // have a nonzero height.
        assertEquals(statusBar.bottom, boxOf(page, activity.findViewById(R.id.titleLayout)).top);
    }

    /**
     * Maps the view's own rectangle, from 0,0 to its size, into page coordinates with
     * offsetDescendantRectToMyCoords. view must lie inside page.
     */
    private static Rect boxOf(ViewGroup page, View view) {
        Rect box = new Rect(0, 0, view.getWidth(), view.getHeight());
        page.offsetDescendantRectToMyCoords(view, box);
        return box;
    }

    @Test
    public void theSongAdjustPageSetsTheVoiceVolumeOfPlayback() throws Exception {
        PlaybackActivity activity = openPlayback();
        ViewPager2 pages = activity.findViewById(R.id.viewpager);
        // The pager opens on page 1, and the adjust page is page 0.
        assertEquals(1, pages.getCurrentItem());

        // The first tab title opens the adjust page.
        CommonNavigator tabs = (CommonNavigator) ((MagicIndicator) activity.findViewById(R.id.indicator)).getNavigator();
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        // Waits for the pager to reach page 0 and for the adjust page's voice seek bar to exist.
        assertTrue(Waits.until(() -> pages.getCurrentItem() == 0 && activity.findViewById(R.id.voiceVolumeSeekBar) != null));

        SeekBar voice = activity.findViewById(R.id.voiceVolumeSeekBar);
        assertNotNull(voice);
        // Progress 500 must reach the player as a human volume of 0.5. The value is applied on
        // stop tracking, after the main looper drains.
        voice.setProgress(500);
        shadowOf(voice).getOnSeekBarChangeListener().onStopTrackingTouch(voice);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(0.5f, player(activity).getHumanVolume(), 0.001f);
    }

    @Test
    public void theSongAdjustPageShowsItsControlsLightOnTheDarkScreen() throws Exception {
        PlaybackActivity activity = openPlayback();

        // The screen is #1B1530: the offset buttons and the offset text show only when light.
        for (int id : new int[]{R.id.voiceSlowerBtn, R.id.voiceFasterBtn, R.id.offsetTv}) {
            int colour = ((TextView) activity.findViewById(id)).getCurrentTextColor();
            // Light means more than half opaque with an RGB sum above 384, an average channel
            // value above 128. The hex colour is the failure message.
            assertTrue(Integer.toHexString(colour), Color.alpha(colour) > 128 && Color.red(colour) + Color.green(colour) + Color.blue(colour) > 3 * 128);
        }
    }

    @Test
    public void aVipPublishingWithAnEffectFromSevenUpIsNotToldItIsForVipsOnly() throws Exception {
        // The VIP user is set locally through UserManager, not on the server; the finally block
        // clears it so later tests see no user info.
        UserInfo self = new UserInfo();
        self.uid = (int) (Numbers.unique());
        self.setVip(true);
        UserManager.getInstance().setUserInfo(self);
        try {
            PlaybackActivity activity = openPlayback();
            // The adjust page's effect bar, moved to effect 8.
            SeekBar effects = (SeekBar) ((ViewGroup) activity.findViewById(R.id.soundEffectView)).getChildAt(0);
            SeekBar.OnSeekBarChangeListener bar = shadowOf(effects).getOnSeekBarChangeListener();
            // setProgress sits between start and stop tracking, as in a real drag, so the screen
            // takes up the effect when tracking stops.
            bar.onStartTrackingTouch(effects);
            effects.setProgress(8);
            bar.onStopTrackingTouch(effects);

            activity.findViewById(R.id.tvPublish).performClick();

            assertNotNull(ShadowToast.getTextOfLatestToast());
            // A toast is shown, but it is not the VIP-only one.
            assertNotEquals(activity.getString(R.string.sound_effect_vip_only), ShadowToast.getTextOfLatestToast());
        } finally {
            UserManager.getInstance().setUserInfo(null);
        }
    }

    /**
     * Set to the activity that publishWithTemplate opened, so tests can read the intents it starts
     * after the helper has returned its dialog.
     */
    private static PlaybackActivity publishing;

    /**
     * The playback screen of a user (a VIP when vip), with an MV template of the server's (a VIP
     * one when vipTemplate) picked and a photo chosen for it, publishing a take of the given seconds.
     */
    private static Dialog publishWithTemplate(boolean vip, boolean vipTemplate, int seconds) throws Exception {
        // the take's voice and accompaniment, as the recorder leaves them, and no mix of an earlier run
        Files.write(Paths.get(ApiConfig.RECORD_PCM_FILE), new byte[176400]);
        // The accompaniment file gets the same length of zero bytes as the voice file.
        Files.write(Paths.get(ApiConfig.ACCOMPANY_PCM_FILE), new byte[176400]);
        Files.deleteIfExists(Paths.get(ApiConfig.cacheDir, "music.hsing"));
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-911" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        if (vip) {
            // On the server, a VIP is a uid in the "vips" list.
            backend.list("vips").add(me.uid);
        }
        // The offset keeps these template ids in a range of their own, and the name "Gold" is what
        // dropTemplates matches.
        int tid = (int) (Numbers.unique()) + 7000000;
        backend.list("mv_templates").add(new JSONObject().put("id", tid).put("vip", vipTemplate ? 1 : 0).put("name", "Gold").put("type", 1));
        PlaybackActivity activity = publishing = openPlayback(recordedSong(seconds));
        TemplateViewModel templates = new ViewModelProvider(HSingApplication.getInstance().getViewModelStore(),
                TemplateFactoryProducer.INSTANCE.invoke()).get(TemplateViewModel.class);
        // Waits until no load is reported before requesting tid, then waits again until tid is the
        // picked template.
        assertTrue(Waits.until(() -> !templates.isLoading(-1)));
        templates.requestTemplate(tid, true);
        assertTrue(Waits.until(() -> !templates.isLoading(-1) && templates.getTemplateId() == tid));
        ArrayList<SelectedPhoto> photos = new ArrayList<>();
        photos.add(new SelectedPhoto(0, System.currentTimeMillis(), "a.jpg", null, null, Uri.parse("file:///a.jpg"), null, 0, 0, null));
        templates.getSelectedPhotos().setValue(photos);

        activity.findViewById(R.id.tvPublish).performClick();
        Dialog[] shown = new Dialog[1];
        // Publishing shows either a ConfirmDialog or a PercentProgressDialog. The wait's result is
        // not asserted; the tests check the dialog that is returned.
        Waits.until(() -> (shown[0] = ShadowDialog.getLatestDialog()) instanceof ConfirmDialog || shown[0] instanceof PercentProgressDialog);
        return shown[0];
    }

    /** The templates of these tests leave the server's list, so no other screen picks them first. */
    @After
    public void dropTemplates() {
        // Matches by name, so every template that publishWithTemplate added is removed, whatever
        // its id.
        ApiServer.start().backend().list("mv_templates").removeIf(t -> "Gold".equals(((JSONObject) t).optString("name")));
    }

    @Test
    public void publishingWithAVipTemplateOffersVipToAUserWhoIsNot() throws Exception {
        // A non-VIP user with a VIP template and a 61-second take gets a ConfirmDialog, which must
        // be showing.
        Dialog shown = publishWithTemplate(false, true, 61);
        assertTrue(String.valueOf(shown), shown instanceof ConfirmDialog && shown.isShowing());
    }

    @Test
    public void aVipPublishingWithAVipTemplateIsMixedSavedAndPublished() throws Exception {
        Online.set();
        Dialog shown = publishWithTemplate(true, true, 61);
        // A VIP with the VIP template goes straight to mixing, shown by the progress dialog.
        assertTrue(String.valueOf(shown), shown instanceof PercentProgressDialog);

        // the mixed work is saved and goes on to the upload page, which publishes it to the server
        Intent[] next = new Intent[1];
        // Polls the intents started by the publishing activity until one appears.
        assertTrue(Waits.until(() -> (next[0] = shadowOf(publishing).getNextStartedActivity()) != null));
        assertEquals(UploadWorksActivity.class.getName(), next[0].getComponent().getClassName());
        MySong work = (MySong) next[0].getSerializableExtra("song");
        // The mixed work is saved in musicDir under the name timeSpan.hsing.
        assertTrue(new File(ApiConfig.musicDir, work.timeSpan + ".hsing").isFile());
        ActivityController<UploadWorksActivity> upload = Robolectric.buildActivity(UploadWorksActivity.class, next[0]).setup();
        try {
            upload.get().findViewById(R.id.publish).performClick();
            int uid = HSingApplication.getInstance().uid;
            // Streams a copy of the works list rather than the live one, matching the work by this
            // uid and by its time_span.
            assertTrue(Waits.until(() -> new ArrayList<>(ApiServer.start().backend().list("works")).stream()
                    .anyMatch(w -> ((JSONObject) w).optInt("uid") == uid && work.timeSpan.equals(((JSONObject) w).optString("time_span")))));
        } finally {
            // Tearing down the upload activity in finally stops it from running on into later
            // tests, even after a failed assert.
            upload.pause().stop().destroy();
        }
    }

    @Test
    public void aShortPublishedTakeIsSavedAndOpensTheSavePageAndIsListedOnceInLocalRecords() throws Exception {
        Online.set();
        // A non-VIP user with a non-VIP template and a 30-second take: there is no VIP offer, and
        // the take goes on to saving.
        publishWithTemplate(false, false, 30);
        // the take is mixed and saved, then the tip asks to go on
        String tip = publishing.getString(R.string.share_works_tip);
        Dialog[] shown = new Dialog[1];
        // The wait needs the tip text inside a showing ConfirmDialog, which tells this dialog
        // apart from other confirm dialogs.
        assertTrue(Waits.until(() -> (shown[0] = ShadowDialog.getLatestDialog()) instanceof ConfirmDialog && shown[0].isShowing()
                && ShownTexts.find(shown[0].getWindow().getDecorView(), tip) != null));
        assertTrue(ShadowToast.showedToast("Saved"));
        ShownTexts.find(shown[0].getWindow().getDecorView(), publishing.getString(R.string.ok)).performClick();

        Intent next = shadowOf(publishing).getNextStartedActivity();
        assertEquals(SaveSongActivity.class.getName(), next.getComponent().getClassName());
        MySong work = (MySong) next.getSerializableExtra("mySong");
        // songTime is in milliseconds, so 30 seconds gives 30000.
        assertEquals(30000, work.songTime);
        assertNotNull(next.getSerializableExtra("song"));
        assertTrue(new File(ApiConfig.musicDir, work.timeSpan + ".hsing").isFile());
        // kept on the phone for publishing, as the store keeps a work the user did not save by the save button
        assertTrue(new File(ApiConfig.MySong, work.timeSpan + ".draft").isFile());
        ActivityController<SaveSongActivity> save = Robolectric.buildActivity(SaveSongActivity.class, next).setup();

        // the save page keeps it as saved, and the local records that it opens list the work once
        ShownTexts.find(save.get().getWindow().getDecorView(), publishing.getString(R.string.local_record)).performClick();
        // The save page starts local records through the application context, so the intent is
        // read from the application's shadow.
        Intent records = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        ListView list = ShownTexts.find(Robolectric.buildActivity(LocalRecordActivity.class, records).setup().get().getWindow().getDecorView(), ListView.class);
        int rows = 0;
        // Counts the list entries equal to the work's song name; exactly one means the work is
        // listed once, although both its .hsing and its .draft files exist.
        for (int at = 0; at < list.getCount(); at++) {
            rows += work.SongName.equals(list.getItemAtPosition(at)) ? 1 : 0;
        }
        assertEquals(1, rows);
        save.pause().stop().destroy();
    }

    @Test
    public void leavingTheScreenDropsThePickedPhotos() throws Exception {
        PlaybackActivity playback = openPlayback();
        TemplateViewModel templates = new ViewModelProvider(HSingApplication.getInstance().getViewModelStore(),
                TemplateFactoryProducer.INSTANCE.invoke()).get(TemplateViewModel.class);
        ArrayList<SelectedPhoto> photos = new ArrayList<>();
        photos.add(new SelectedPhoto(0, System.currentTimeMillis(), "a.jpg", null, null, Uri.parse("file:///a.jpg"), null, 0, 0, null));
        templates.getSelectedPhotos().setValue(photos);

        // back asks through the exit dialog; yes leaves the screen
        playback.onBackPressed();
        // Clicks the yes text in the most recent dialog.
        ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), playback.getString(R.string.yes)).performClick();
        assertTrue(playback.isFinishing());
        // Finishing alone leaves the photo picked. The shared TemplateViewModel is cleared only
        // when onPause runs, which the next call triggers by hand.
        assertEquals(1, templates.getSelectedPhotos().getValue().size());
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(playback);

        assertNull(templates.getSelectedPhotos().getValue());
    }

    @Test
    public void theTabsAndTheLeavingQuestionReadWords() throws Exception {
        PlaybackActivity activity = openPlayback();
        View page = activity.getWindow().getDecorView();
        assertNotNull(ShownTexts.find(page, "Adjust"));
        assertNotNull(ShownTexts.find(page, "Template"));
        // The offset text is read through its id, apart from the tab titles found by their text.
        assertEquals("Voice timing", ((TextView) activity.findViewById(R.id.offsetTv)).getText().toString());

        activity.onBackPressed();
        assertNotNull(ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Leave now? This take will not be saved."));
    }

    @Test
    public void theTitlesBackOpensTheExitMenu() throws Exception {
        PlaybackActivity activity = openPlayback();
        ViewGroup page = activity.findViewById(android.R.id.content);
        // touchCentre touches the middle of the view showing "Back", so the tap goes through touch
        // dispatch rather than performClick.
        TapTargets.touchCentre(page, ShownTexts.find(page, "Back"));

        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu != null && menu.isShowing());
        // The exit menu holds four rows.
        assertEquals(4, ShownTexts.find(menu.getWindow().getDecorView(), ListView.class).getAdapter().getCount());
    }

    @Test
    public void exitWithSavingAsksForATemplateFirst() throws Exception {
        PlaybackActivity activity = openPlayback();
        // tvRerecord opens the same kind of list menu in a dialog.
        activity.findViewById(R.id.tvRerecord).performClick();
        // Drawing the menu's rows: "exit without saving" carries the value 1, once taken for an icon.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView menu = ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);

        // Chooses the row at position 2 (id 2). With no template picked, the screen answers with a
        // toast asking for one.
        menu.performItemClick(null, 2, 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.please_select_template), ShadowToast.getTextOfLatestToast());
    }
}
