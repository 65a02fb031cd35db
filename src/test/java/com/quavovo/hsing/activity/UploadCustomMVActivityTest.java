/*
 * Exercises the custom MV upload screen through its shown texts and views. open() starts ApiServer
 * and builds the activity, keeping the controller so close() can destroy it after the test; tap()
 * finds a view by its text with ShownTexts.find and clicks it. Most tests check one control: the
 * topic search dialog, the private check box, the cover and video pickers, the publish guards, or
 * the field texts. Two tests seed backend lists first: one adds works whose topics feed the
 * hot-topic list, and one picks a video, connects a song through SearchActivity and publishes to
 * the works list.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.TopicHotModel;
import com.quavovo.hsing.views.TopicView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.adapter.TopicRecommendAdapter;
import hsingserver.ApiServer;

/**
 * Publishing a custom MV: the hot topics of the published works are offered, and a tapped one is added;
 * its buttons do what the screen's click handler says for them, and present stays off until the MV is filled in.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadCustomMVActivityTest {
    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }

    /**
     * Holds the controller from open(). Tests that build the activity directly leave it null, and
     * close() then does nothing.
     */
    private ActivityController<UploadCustomMVActivity> opened;

    @After
    public void close() {
        if (opened != null) {
            opened.destroy();
        }
    }

    private UploadCustomMVActivity open() {
        ApiServer.start();
        opened = Robolectric.buildActivity(UploadCustomMVActivity.class).setup();
        return opened.get();
    }

    /** Taps the control of the screen that shows the text. */
    private static UploadCustomMVActivity tap(UploadCustomMVActivity activity, String text) {
        // find returns null when no TextView shows the text, so a wrong label ends in a
        // NullPointerException here.
        ShownTexts.find(activity.getWindow().getDecorView(), text).performClick();
        return activity;
    }

    @Test
    public void theTopicButtonOpensTheTopicSearch() throws Exception {
        UploadCustomMVActivity activity = tap(open(), "Add topic");
        // The dialog is looked up by its fragment tag, and the test waits for it instead of
        // reading it right after the tap.
        assertTrue(Waits.until(() -> activity.getSupportFragmentManager().findFragmentByTag("SearchTopicDialog") != null));
    }

    @Test
    public void thePrivateTextMakesTheMvPrivate() {
        UploadCustomMVActivity activity = tap(open(), "Private");
        assertTrue(((CheckBox) activity.findViewById(R.id.mvPrivateCheck)).isChecked());
    }

    @Test
    public void changePicOpensTheCoverPicker() {
        ShadowActivity.IntentForResult started = shadowOf(tap(open(), "Change cover")).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(ChooseCustomMVPicActivity.class.getName(), started.intent.getComponent().getClassName());
    }

    @Test
    public void theEmptyCoverAndReUploadPickTheVideo() {
        UploadCustomMVActivity activity = open();
        activity.findViewById(R.id.chooseMv).performClick();
        tap(activity, "Upload again");
        // Two results are read back in the order the clicks started them, chooseMv first and then
        // "Upload again"; each must be a GET_CONTENT request for video/mp4.
        for (int i = 0; i < 2; i++) {
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertNotNull(started);
            assertEquals(Intent.ACTION_GET_CONTENT + " video/mp4", started.intent.getAction() + " " + started.intent.getType());
        }
    }

    @Test
    public void aTouchOnPresentOfAnEmptyPageDoesNothing() {
        Online.set();
        UploadCustomMVActivity activity = open();
        View present = ShownTexts.find(activity.getWindow().getDecorView(), "Publish");
        long now = SystemClock.uptimeMillis();
        // Down and up land at the view's own (0, 0) with the same time, so the touch reaches the
        // view directly rather than through performClick. With nothing filled in, the screen must
        // not finish.
        present.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        present.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void presentRefusesATooLongDescription() {
        UploadCustomMVActivity activity = open();
        ((EditText) activity.findViewById(R.id.mvDesc)).setText("a".repeat(801));
        tap(activity, "Publish");
        assertEquals("The description is too long", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFieldsAndTheRuleReadWords() {
        UploadCustomMVActivity activity = open();
        assertEquals("Name your MV", ((EditText) activity.findViewById(R.id.mvTitle)).getHint().toString());
        assertEquals("Describe your MV", ((EditText) activity.findViewById(R.id.mvDesc)).getHint().toString());
        assertEquals("MP4 video, up to 300 seconds and 300 MB", ((android.widget.TextView) activity.findViewById(R.id.uploadHint)).getText().toString());
    }

    @Test
    public void aTappedHotTopicIsAddedToTheMv() throws Exception {
        // The time-based suffix gives a topic name that indexOf can tell apart from other entries.
        String topic = "duet" + System.nanoTime() % 100000;
        List<Object> works = ApiServer.start().backend().list("works");
        // Two works carry the topic, the first as "#topic#night" and the second as "#topic"; the
        // expected listenNum of "2" matches these two works.
        works.add(new JSONObject().put("id", 1).put("mid", 5).put("topics", "#" + topic + "#night"));
        works.add(new JSONObject().put("id", 2).put("mid", 6).put("topics", "#" + topic));

        UploadCustomMVActivity activity = Robolectric.buildActivity(UploadCustomMVActivity.class).setup().get();
        RecyclerView recommended = activity.findViewById(R.id.topicRecycler);
        TopicRecommendAdapter adapter = (TopicRecommendAdapter) recommended.getAdapter();
        assertTrue(Waits.until(() -> indexOf(adapter.getDatas(), topic) >= 0));
        int position = indexOf(adapter.getDatas(), topic);
        assertEquals("2", adapter.getDatas().get(position).listenNum);

        // The RecyclerView is measured and laid out at 2000 x 200 so view holders get bound;
        // findViewHolderForAdapterPosition returns null for a position with no bound holder.
        recommended.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        recommended.layout(0, 0, 2000, 200);
        recommended.findViewHolderForAdapterPosition(position).itemView.performClick();

        LinearLayout topics = activity.findViewById(R.id.topicContainer);
        // One TopicView is expected, holding the tapped topic, and the adapter entry must be
        // marked selected.
        assertEquals(1, topics.getChildCount());
        assertEquals(topic, ((TopicView) topics.getChildAt(0)).getTopic());
        assertTrue(adapter.getDatas().get(position).isSelected);
    }

    @Test
    public void anMvSwitchedPrivateIsPublishedPrivate() throws Exception {
        Online.set();
        hsingserver.Backend backend = ApiServer.start().backend();
        // The account's uid and token go on the application before the screen opens, so the
        // published work can be found below by uid.
        hsingserver.Backend.Account me = backend.register("mv-" + System.nanoTime(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        UploadCustomMVActivity activity = open();
        // The video picked: the screen copies it under its start time and reads it.
        tap(activity, "Change cover");
        // The cover picker's intent carries the "time" extra, and the video copy is expected under
        // MEDIA_DIR as "<time>.mv". The metadata below is registered for that path before the
        // video is picked.
        long time = shadowOf(activity).getNextStartedActivityForResult().intent.getLongExtra("time", 0);
        String copy = new java.io.File(app.util.ApiConfig.MEDIA_DIR, time + ".mv").getPath();
        org.robolectric.shadows.util.DataSource source = org.robolectric.shadows.util.DataSource.toDataSource(copy);
        // The retriever shadow answers for the copy's path: 5000 ms duration, 640 x 480 size, and
        // a 64 x 48 frame at 1000000 microseconds.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "480");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(source, 1000000, android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888));
        java.io.File video = new java.io.File(HSingApplication.getInstance().getCacheDir(), "picked.mp4");
        // The picked file gets three bytes of content; the duration and sizes the screen reads are
        // the ones registered for the copy's path.
        java.nio.file.Files.write(video.toPath(), new byte[] {1, 2, 3});
        activity.findViewById(R.id.chooseMv).performClick();
        // receiveResult hands the file's URI back as if the picker returned RESULT_OK; the wait
        // then expects reChooseMv to become visible.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(video)));
        assertTrue(Waits.until(() -> activity.findViewById(R.id.reChooseMv).getVisibility() == View.VISIBLE));
        // The song connected: found by its singer in the song search, and tapped.
        String singer = "Singer" + System.nanoTime();
        backend.list("songs").add(new JSONObject().put("song_id", 77).put("music_id", 77).put("song_name", "Moon River").put("singer", singer));
        activity.findViewById(R.id.mvConnectSongLL).performClick();
        Intent searchIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // SearchActivity is built from the intent the screen started, so it sees the same extras;
        // its result is handed back to the upload screen with receiveResult below.
        ActivityController<com.quavovo.hsing.ui.recorded.SearchActivity> search =
                Robolectric.buildActivity(com.quavovo.hsing.ui.recorded.SearchActivity.class, searchIntent).setup();
        EditText keyword = (EditText) ShownTexts.find(search.get().getWindow().getDecorView(), EditText.class);
        keyword.setText(singer);
        // IME_ACTION_SEARCH runs the search as the keyboard's search key would.
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        android.widget.ListView found = search.get().findViewById(R.id.list_view);
        assertTrue(Waits.until(() -> found.getCount() == 1));
        // Position 0 is the one song found; no row view is passed.
        found.performItemClick(null, 0, 0);
        shadowOf(activity).receiveResult(searchIntent, shadowOf(search.get()).getResultCode(), shadowOf(search.get()).getResultIntent());
        search.destroy();
        // The connected song is shown as the name, a hyphen, then the singer.
        assertEquals("Moon River-" + singer, ((android.widget.TextView) activity.findViewById(R.id.connectSongTv)).getText().toString());
        ((EditText) activity.findViewById(R.id.mvTitle)).setText("My MV");
        ((EditText) activity.findViewById(R.id.mvDesc)).setText("night drive");
        tap(activity, "Private");
        // Private is tapped just before Publish, so the stored work must carry privacy 1.
        tap(activity, "Publish");

        JSONObject[] work = new JSONObject[1];
        assertTrue(Waits.until(() -> {
            List<Object> works = backend.list("works");
            // The list is walked under its own lock, and the last work with this account's uid is
            // kept.
            synchronized (works) {
                for (Object o : works) {
                    if (((JSONObject) o).optInt("uid") == me.uid) {
                        work[0] = (JSONObject) o;
                    }
                }
            }
            return work[0] != null;
        }));
        // privacy 1 follows from the Private tap, and mid 77 from the song connected above.
        assertEquals(1, work[0].getInt("privacy"));
        assertEquals(77, work[0].getInt("mid"));
    }

    /**
     * Linear search by topic text; it returns -1 when the topic is absent, which keeps the wait
     * above false until the topic arrives.
     */
    private static int indexOf(List<TopicHotModel> topics, String topic) {
        for (int i = 0; i < topics.size(); i++) {
            if (topic.equals(topics.get(i).topic)) {
                return i;
            }
        }
        return -1;
    }
}
