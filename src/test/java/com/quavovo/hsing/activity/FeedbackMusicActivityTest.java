/*
 * Opens FeedbackMusicActivity with a keyword in EXTRA_KEYWORD while signed in to a local backend,
 * and checks that the keyword prefills the song name field. The singer field is located next to it
 * and identified by its feedback_singer hint. After the singer is filled and the view showing the
 * send text is clicked, the screen must finish with the feedback_music_sent toast. The newest
 * music_feedback entry must then carry the uid, song_name and singer.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** The song feedback that the quick-sing search opens when it finds nothing: the song asked for reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackMusicActivityTest {

    @Test
    public void theSongAskedForReachesTheServer() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        // Numbers.unique() keeps each run's account name distinct.
        Backend.Account me = backend.register("+886-976" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        Intent intent = new Intent(HSingApplication.getContext(), FeedbackMusicActivity.class)
                .putExtra(FeedbackMusicActivity.EXTRA_KEYWORD, "Moon River");
        FeedbackMusicActivity activity = Robolectric.buildActivity(FeedbackMusicActivity.class, intent).setup().get();

        // The song field is located by its type alone, so it must be the EditText that find
        // returns for the decor view.
        EditText songName = ShownTexts.find(activity.getWindow().getDecorView(), EditText.class);
        assertEquals("Moon River", songName.getText().toString());
        // The singer field has no id lookup here; it is child 1 of the song field's parent, and
        // the hint check confirms it is the right view.
        EditText singer = (EditText) ((android.view.ViewGroup) songName.getParent()).getChildAt(1);
        assertEquals(activity.getString(R.string.feedback_singer), singer.getHint());
        singer.setText("Audrey");
        ShownTexts.find(activity.getWindow().getDecorView(), activity.getString(R.string.send)).performClick();

        // This class has no teardown, and isFinishing is the sign that the send went through.
        assertTrue(Waits.until(activity::isFinishing));
        assertEquals(activity.getString(R.string.feedback_music_sent), ShadowToast.getTextOfLatestToast());
        List<Object> asked = backend.list("music_feedback");
        // Taking the last entry picks the one this send appended.
        JSONObject mine = (JSONObject) asked.get(asked.size() - 1);
        assertEquals(me.uid, mine.getInt("uid"));
        assertEquals("Moon River", mine.getString("song_name"));
        assertEquals("Audrey", mine.getString("singer"));
    }
}
