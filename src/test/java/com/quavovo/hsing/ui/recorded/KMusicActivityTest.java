package com.quavovo.hsing.ui.recorded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.SongActivity;
import com.quavovo.hsing.activity.SongLibraryActivity;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.ui.recorded.material.SelectedPhoto;
import com.quavovo.hsing.views.LyricView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.ApiConfig;
import common.LyricScore;
import hsingserver.ApiServer;
import template.TemplateFactoryProducer;
import template.TemplateViewModel;

/** The record screen: a song of the song library is sung over its accompaniment and its take opens in the playback. */
@RunWith(RobolectricTestRunner.class)
public class KMusicActivityTest {

    /** Taps the view of the screen that shows the text, once it shows, and gives the screen it opens. */
    private static Intent tap(Activity screen, String text) throws Exception {
        View[] shown = new View[1];
        assertTrue(text, Waits.until(() -> (shown[0] = ShownTexts.find(screen.getWindow().getDecorView(), text)) != null));
        shown[0].performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aSongOfTheLibrarySungToItsEndOpensThePlaybackWithItsTake() throws Exception {
        HSingApplication.launchState = 1;
        String name = "Sung " + System.nanoTime();
        int id = (int) (System.nanoTime() % 1_000_000_000L);
        ApiServer.start().backend().list("songs").add(new JSONObject().put("song_id", id).put("song_name", name)
                .put("singer", "Ann").put("song_time", 1000).put("hot", Integer.MAX_VALUE));

        // The library lists the song; its page sings it.
        Activity library = Robolectric.buildActivity(SongLibraryActivity.class).setup().get();
        Intent page = tap(library, name + " - Ann");
        assertEquals(SongActivity.class.getName(), page.getComponent().getClassName());
        Activity song = Robolectric.buildActivity(SongActivity.class, page).setup().get();
        assertTrue(Waits.until(() -> ShownTexts.find(song.getWindow().getDecorView(), name + " - Ann") != null));
        Intent record = tap(song, "Sing it");
        assertEquals(KMusicActivity.class.getName(), record.getComponent().getClassName());
        KMusicActivity screen = Robolectric.buildActivity(KMusicActivity.class, record).setup().get();

        // The accompaniment plays to its end: the playback of the take opens with the song.
        assertTrue(Waits.untilTicking(screen::isFinishing));
        Intent playback = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals(name, ((Song) playback.getSerializableExtra("song")).getSongName());
        // The take is the second sung, and the lyric's lines are those that singing again cuts.
        assertEquals(44100 * 4, new File(ApiConfig.RECORD_PCM_FILE).length());
        assertEquals(2, LyricScore.ScoreCache.lyrics.size());

        // The song has no score file: the record screen says so, and its playback shows no score
        // and no grade, also once a template and a photo are picked (which refreshes the score).
        assertFalse(playback.getBooleanExtra("extra_show_score", true));
        PlaybackActivity shown = Robolectric.buildActivity(PlaybackActivity.class, playback).setup().get();
        TemplateViewModel templates = new ViewModelProvider(HSingApplication.getInstance().getViewModelStore(),
                TemplateFactoryProducer.INSTANCE.invoke()).get(TemplateViewModel.class);
        JSONObject template = new JSONObject().put("id", id).put("name", "Plain").put("type", 1);
        ApiServer.start().backend().list("mv_templates").add(template);
        templates.requestTemplate(id, true);
        assertTrue(Waits.until(() -> !templates.isLoading(-1) && templates.getTemplateId() == id));
        ApiServer.start().backend().list("mv_templates").remove(template);
        ArrayList<SelectedPhoto> photos = new ArrayList<>();
        photos.add(new SelectedPhoto(0, System.currentTimeMillis(), "a.jpg", null, null, Uri.parse("file:///a.jpg"), null, 0, 0, null));
        templates.getSelectedPhotos().setValue(photos);
        TextView score = shown.findViewById(R.id.tvScore);
        assertTrue(Waits.untilTicking(() -> score.length() > 0));
        assertFalse(score.getText().toString(), score.isShown());
        assertFalse(((TextView) shown.findViewById(R.id.tvLevel)).isShown());
    }

    /** The colour of the drawn pixel of row y (x0 to x1) that stands out most from the background, and how far (0 to 765). */
    private static int[] ink(Bitmap drawn, int background, int y, int x0, int x1) {
        int[] most = {background, 0};
        for (int x = x0; x < x1; x++) {
            int p = drawn.getPixel(x, y);
            int far = Math.abs(Color.red(p) - Color.red(background)) + Math.abs(Color.green(p) - Color.green(background)) + Math.abs(Color.blue(p) - Color.blue(background));
            if (far > most[1]) {
                most = new int[]{p, far};
            }
        }
        return most;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLyricReadsOnTheRecordScreenWithTheLineSungSetApart() throws Exception {
        HSingApplication.launchState = 1;
        String name = "Read " + System.nanoTime();
        ApiServer.start().backend().list("songs").add(new JSONObject().put("song_id", (int) (System.nanoTime() % 1_000_000_000L))
                .put("song_name", name).put("singer", "Ann").put("song_time", 4000).put("hot", Integer.MAX_VALUE));
        Activity library = Robolectric.buildActivity(SongLibraryActivity.class).setup().get();
        Activity song = Robolectric.buildActivity(SongActivity.class, tap(library, name + " - Ann")).setup().get();
        assertTrue(Waits.until(() -> ShownTexts.find(song.getWindow().getDecorView(), name + " - Ann") != null));
        KMusicActivity screen = Robolectric.buildActivity(KMusicActivity.class, tap(song, "Sing it")).setup().get();

        // Two seconds in, the singer's line (a second on) is sung, the song's name has been.
        View window = screen.getWindow().getDecorView();
        assertTrue(Waits.untilTicking(() -> ShownTexts.find(window, "00:02 / 00:04") != null));
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        Bitmap drawn = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        LyricView lyric = ShownTexts.find(window, LyricView.class);
        int[] at = new int[2];
        lyric.getLocationInWindow(at);
        int background = drawn.getPixel(at[0] + lyric.getWidth() - 1, at[1]);

        // The drawn lines, each by the colour of its letters (the one furthest from the page's): both read on the page, each its own.
        List<int[]> lines = new ArrayList<>();
        boolean inLine = false;
        for (int y = at[1]; y < at[1] + lyric.getHeight(); y++) {
            int[] ink = ink(drawn, background, y, at[0], at[0] + lyric.getWidth());
            if (ink[1] > 0 && !inLine) {
                lines.add(ink);
            } else if (inLine && ink[1] > lines.get(lines.size() - 1)[1]) {
                lines.set(lines.size() - 1, ink);
            }
            inLine = ink[1] > 0;
        }
        assertEquals(2, lines.size());
        assertTrue(lines.get(0)[1] > 200 && lines.get(1)[1] > 200);
        assertTrue(lines.get(0)[0] != lines.get(1)[0]);
        assertTrue(Waits.untilTicking(screen::isFinishing));
    }
}
