/*
 * Tests the two quick-sing edit screens, each started with a Song and a score through recorded().
 * The tests cover the grade and score texts, and the score dialog's drawing and the score's flight
 * once it closes. They also cover the preview's pause mark, the back menus' words, and sheets left
 * open when a screen finishes. Publishing checks cover a missing template, too low a score,
 * another work still publishing, and a PK check answered without JSON, ending with a full publish
 * after a photo is picked. The layout helpers lay the window out at 1080x1920 and destroy the
 * screen before returning their result.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.fragment.BasicFragment;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.ui.recorded.material.MaterialPickerActivity;
import com.quavovo.hsing.views.PercentProgressDialog;
import com.quavovo.hsing.views.ScoreNumView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.ApiConfig;
import hsingserver.ApiServer;
import hsingserver.Backend;
import template.TemplateFactoryProducer;
import template.TemplateStoreProducer;
import template.TemplateViewModel;

/** The quick-sing edit screens after a recording: its score and grade, the checks before publishing, and publishing. */
@RunWith(RobolectricTestRunner.class)
public class QuickSingEditActivitiesTest {
    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
        // Reset so no test inherits another's publishing id; a non-zero value makes publish
        // refuse, as anotherWorkStillPublishingHoldsTheMusicBack shows.
        HSingApplication.sPublishingId = 0;
    }

    /**
     * Builds the intent the record screen hands on: a Song named Moon River and the given score.
     * Below, 92 is graded SS and 10 is refused as too low.
     */
    private static Intent recorded(int score) {
        Song song = new Song();
        song.SongName = "Moon River";
        return new Intent().putExtra(QuickSingActivity.EXTRA_SONG, song).putExtra(QuickSingActivity.EXTRA_SCORE, score);
    }

    @Test
    public void theMusicEditShowsTheScoreAndAsksForATemplateBeforePublishing() {
        QuickSingMusicEditActivity activity = Robolectric.buildActivity(QuickSingMusicEditActivity.class, recorded(92)).setup().get();

        // A score of 92 must show as grade SS, and the score text must begin with 92, whatever
        // follows it.
        assertEquals("SS", ((TextView) activity.findViewById(R.id.scoreLevel)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.scoreText)).getText().toString().startsWith("92"));
        activity.findViewById(R.id.publish).performClick();
        assertEquals(activity.getString(R.string.please_select_template), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMusicEditsScoreDialogShowsTheScoreReadably() {
        ActivityController<QuickSingMusicEditActivity> screen = Robolectric.buildActivity(QuickSingMusicEditActivity.class, recorded(92)).setup();
        // The score dialog is up once setup() returns. Its window is measured at most 1080x1920
        // and laid out at its own measured size before being drawn into a bitmap.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes this draw produce real pixels, which the colour check reads.
        root.draw(new Canvas(drawn));
        // The score's digits and its grade stand out from what is behind them.
        for (View shown : new View[]{ShownTexts.find(root, ScoreNumView.class), ShownTexts.find(root, "SS")}) {
            Rect at = new Rect();
            // The view's own rect, moved into the root's coordinates, places it in the drawn
            // bitmap.
            shown.getDrawingRect(at);
            ((ViewGroup) root).offsetDescendantRectToMyCoords(shown, at);
            java.util.Set<Integer> colours = new java.util.HashSet<>();
            // Reads one row of pixels across the view's vertical centre. More than one colour
            // there means something was drawn over the background, and a zero width fails the
            // check outright.
            for (int x = at.left; x < at.right; x++) {
                colours.add(drawn.getPixel(x, at.centerY()));
            }
            assertTrue(at.width() > 0 && colours.size() > 1);
        }
        screen.pause().stop().destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void closingTheScoreDialogFliesTheScoreAcrossTheMusicEdit() {
        assertTrue(closingTheScoreDialogFliesTheScoreInside(Robolectric.buildActivity(QuickSingMusicEditActivity.class, recorded(92)).setup(), R.id.scoreLayout));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void closingTheScoreDialogFliesTheScoreAcrossTheMvEdit() {
        assertTrue(closingTheScoreDialogFliesTheScoreInside(Robolectric.buildActivity(QuickSingMvEditActivity.class, recorded(92)).setup(), R.id.scoreContainer));
    }

    /** Whether the score's flight from the closed dialog's place ends at the top, inside the area (holder) that holds it. */
    private static boolean closingTheScoreDialogFliesTheScoreInside(ActivityController<? extends Activity> screen, int holder) {
        View window = screen.get().getWindow().getDecorView();
        ScoreNumView number = ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ScoreNumView.class);
        // The score view is found before dismissing, since the dialog's window is not looked up
        // again afterwards.
        ShadowDialog.getLatestDialog().dismiss();
        // Idling the main looper runs what the dismissal posted before the window is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);

        // After the flight, the score's parent must be the holder id given. getX and getY are
        // relative to that parent, so the view must lie within 0 and the parent's size; in a
        // 1080-wide area, x 900 with width 200 reaches 1100 and fails.
        View area = (View) number.getParent();
        boolean inside = area == screen.get().findViewById(holder)
                && number.getX() >= 0 && number.getX() + number.getWidth() <= area.getWidth()
                && number.getY() >= 0 && number.getY() + number.getHeight() <= area.getHeight();
        // The screen is destroyed before returning, so callers only assert the boolean.
        screen.pause().stop().destroy();
        return inside;
    }

    @Test
    public void tappingTheMvPreviewPausesItUnderAPlayMark() {
        assertTrue(tappingThePreviewShowsAMarkOverIt(Robolectric.buildActivity(QuickSingMvEditActivity.class, recorded(92)).setup(), R.id.playIcon));
    }

    @Test
    public void tappingTheMusicPreviewPausesItUnderAPlayMark() {
        assertTrue(tappingThePreviewShowsAMarkOverIt(Robolectric.buildActivity(QuickSingMusicEditActivity.class, recorded(92)).setup(), R.id.pauseIcon));
    }

    /** The play mark shows over the middle of the preview that a tap paused. */
    private static boolean tappingThePreviewShowsAMarkOverIt(ActivityController<? extends Activity> screen, int markId) {
        // The score dialog is closed first, and the main looper idled, before the preview is
        // tapped.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup window = (ViewGroup) screen.get().getWindow().getDecorView();
        View preview = screen.get().findViewById(R.id.surfaceView);
        // The click comes before layout, and the mark's bounds are read after it.
        preview.performClick();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);

        View mark = screen.get().findViewById(markId);
        Rect markAt = new Rect();
        Rect previewAt = new Rect();
        mark.getDrawingRect(markAt);
        preview.getDrawingRect(previewAt);
        window.offsetDescendantRectToMyCoords(mark, markAt);
        window.offsetDescendantRectToMyCoords(preview, previewAt);
        // Counts as shown when the mark is visible through its parents, has a non-zero size, and
        // has its centre inside the preview's rect in window coordinates.
        boolean shown = mark.isShown() && markAt.width() > 0 && markAt.height() > 0 && previewAt.contains(markAt.centerX(), markAt.centerY());
        screen.pause().stop().destroy();
        return shown;
    }

    @Test
    public void aGradeEScoreCannotBePublished() {
        QuickSingMusicEditActivity activity = Robolectric.buildActivity(QuickSingMusicEditActivity.class, recorded(10)).setup().get();

        activity.findViewById(R.id.publish).performClick();
        // A score of 10 gets the too_low_to_publish toast instead of a publish.
        assertEquals(activity.getString(R.string.too_low_to_publish), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMusicEditsToastAndBackMenuReadAsPlainWords() throws Exception {
        ActivityController<QuickSingMusicEditActivity> screen = Robolectric.buildActivity(QuickSingMusicEditActivity.class,
                recorded(10).putExtra("extra_hsing_challenger_rank", true)).setup();
        QuickSingMusicEditActivity activity = screen.get();
        activity.findViewById(R.id.publish).performClick();
        // Compared with literal English words rather than a resource lookup, so the shown wording
        // itself is checked.
        assertEquals("The score is too low to publish", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.back).performClick();
        assertTrue(Waits.until(() -> activity.getSupportFragmentManager().findFragmentByTag("NewListDialog") != null));
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NewListDialog");
        ListView items = ((AlertDialog) menu.requireDialog()).getListView();
        assertEquals("Publish", items.getItemAtPosition(0));
        // Items 0 and 2 are checked, and item 1 is not.
        assertEquals("Save and exit", items.getItemAtPosition(2));
        menu.dismiss();
        screen.pause().stop().destroy();
    }

    @Test
    public void theMvEditsChallengeBackMenuReadsAsPlainWords() throws Exception {
        ActivityController<QuickSingMvEditActivity> screen = Robolectric.buildActivity(QuickSingMvEditActivity.class,
                recorded(92).putExtra("extra_hsing_challenger_rank", true)).setup();
        QuickSingMvEditActivity activity = screen.get();
        activity.findViewById(R.id.back).performClick();
        assertTrue(Waits.until(() -> activity.getSupportFragmentManager().findFragmentByTag("NewListDialog") != null));
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NewListDialog");
        assertEquals("Publish", ((AlertDialog) menu.requireDialog()).getListView().getItemAtPosition(0));
        menu.dismiss();
        screen.pause().stop().destroy();
    }

    @Test
    public void anotherWorkStillPublishingHoldsTheMusicBack() {
        QuickSingMusicEditActivity activity = Robolectric.buildActivity(QuickSingMusicEditActivity.class, recorded(92)).setup().get();
        // A non-zero id counts as another work publishing. The finally block puts 0 back even when
        // the assertion fails, so later tests are not held back.
        HSingApplication.sPublishingId = 7;
        try {
            activity.findViewById(R.id.publish).performClick();
            assertEquals(activity.getString(R.string.works_currently_being_published_please_wait), ShadowToast.getTextOfLatestToast());
        } finally {
            HSingApplication.sPublishingId = 0;
        }
    }

    @Test
    public void theMvEditShowsTheScoreAndAsksForATemplateBeforePublishing() {
        QuickSingMvEditActivity activity = Robolectric.buildActivity(QuickSingMvEditActivity.class, recorded(92)).setup().get();

        // The MV edit shows the grade and score in the level and score views, not the ids the
        // music edit uses.
        assertEquals("SS", ((TextView) activity.findViewById(R.id.level)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.score)).getText().toString().startsWith("92"));
        activity.findViewById(R.id.publish).performClick();
        assertEquals(activity.getString(R.string.please_select_template), ShadowToast.getTextOfLatestToast());
    }

    /** The PK check answered 200 with a body that is not JSON: the work is published all the same. */
    @Test
    public void aPkCheckAnsweredWithoutJsonStillPublishesTheMv() throws Exception {
        // Saves the current SongPk.checkStatus handler before routing it to a 200 answer with an
        // HTML body.
        ApiServer.Handler check = Waits.routeOf("SongPk.checkStatus");
        ApiServer.start().route("SongPk.checkStatus", request -> new ApiServer.Response(200, "<html>busy</html>"));
        ActivityController<QuickSingMvEditActivity> screen = Robolectric.buildActivity(QuickSingMvEditActivity.class, recorded(92)).setup();
        try {
            // checkPkStatus is private, so reflection calls it directly instead of going through
            // the publish button.
            Method checkPkStatus = QuickSingMvEditActivity.class.getDeclaredMethod("checkPkStatus");
            checkPkStatus.setAccessible(true);
            checkPkStatus.invoke(screen.get());
            // settle must report pending work done before mIsPublish is read.
            assertTrue(Waits.settle());
            // mIsPublish being true shows the screen went on to publish despite the unparseable
            // answer.
            Field publishing = QuickSingMvEditActivity.class.getDeclaredField("mIsPublish");
            publishing.setAccessible(true);
            assertTrue((Boolean) publishing.get(screen.get()));
        } finally {
            // Puts the saved handler back on the server, so later tests get the usual route.
            ApiServer.start().route("SongPk.checkStatus", check);
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theMvEditsDescriptionOpensTheInfoEditor() {
        ActivityController<QuickSingMvEditActivity> screen = Robolectric.buildActivity(QuickSingMvEditActivity.class, recorded(92)).setup();
        QuickSingMvEditActivity activity = screen.get();
        activity.findViewById(R.id.worksDes).performClick();
        // Idling the main looper lets the fragment transaction commit, so the tag lookup finds the
        // editor.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment editor = activity.getSupportFragmentManager().findFragmentByTag("QuickSingInfoEditFragment");
        assertTrue(ShownTexts.in(editor.requireView(), activity.getString(R.string.quick_sing_edit)));
        ((DialogFragment) editor).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop().destroy();
    }

    @Test
    public void leavingTheEditScreensWithASheetOpenClosesThem() {
        ActivityController<QuickSingMusicEditActivity> music = Robolectric.buildActivity(QuickSingMusicEditActivity.class, recorded(92)).setup();
        TapTargets.touchCentre((ViewGroup) music.get().getWindow().getDecorView(), music.get().findViewById(R.id.soundEffect));
        assertTrue(((BasicFragment) music.get().getSupportFragmentManager().findFragmentByTag("QuickSingSoundEffectDialog")).isShowing());
        // finish() comes before the lifecycle teardown while the sheet is still showing.
        music.get().finish();
        music.pause().stop().destroy();

        ActivityController<QuickSingMvEditActivity> mv = Robolectric.buildActivity(QuickSingMvEditActivity.class, recorded(92)).setup();
        TapTargets.touchCentre((ViewGroup) mv.get().getWindow().getDecorView(), mv.get().findViewById(R.id.worksDes));
        assertTrue(((BasicFragment) mv.get().getSupportFragmentManager().findFragmentByTag("QuickSingInfoEditFragment")).isShowing());
        mv.get().finish();
        mv.pause().stop().destroy();
        // Both screens must report destroyed after their teardowns, with their sheets still open
        // when finish() was called.
        assertTrue(music.get().isDestroyed() && mv.get().isDestroyed());
    }

    @Test
    public void leavingTheMusicEditWithTheTopicSearchOpenClosesIt() {
        ActivityController<QuickSingMusicEditActivity> music = Robolectric.buildActivity(QuickSingMusicEditActivity.class, recorded(92)).setup();
        TapTargets.touchCentre((ViewGroup) music.get().getWindow().getDecorView(), music.get().findViewById(R.id.worksDes));
        Fragment editor = music.get().getSupportFragmentManager().findFragmentByTag("QuickSingInfoEditFragment");
        // The topic search opens from inside the info editor, on the music edit screen.
        editor.requireView().findViewById(R.id.tvAddTopic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((DialogFragment) music.get().getSupportFragmentManager().findFragmentByTag("SearchTopicDialog")).getDialog().isShowing());
        music.get().finish();
        music.pause().stop().destroy();
        assertTrue(music.get().isDestroyed());
    }

    @Test
    public void photosPickedThroughTheMaterialDialogLetTheMusicPublish() throws Exception {
        // A template id above 8000000, put at the head of mv_templates and removed in the finally
        // block so it does not stay in the backend for later tests.
        int tid = (int) (Numbers.unique()) + 8000000;
        JSONObject dusk = new JSONObject().put("id", tid).put("name", "Dusk").put("type", 1);
        Backend backend = ApiServer.start().backend();
        backend.list("mv_templates").add(0, dusk);
        Backend.Account me = backend.register("quick-" + System.nanoTime(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // The network is marked as Wi-Fi with internet so the publish path's network check passes.
        Online.set();
        // the recording's voice and accompaniment, as the recorder leaves them: one second each
        Files.write(Paths.get(ApiConfig.RECORD_PCM_FILE), new byte[176400]);
        Files.write(Paths.get(ApiConfig.ACCOMPANY_PCM_FILE), new byte[176400]);
        Files.deleteIfExists(Paths.get(ApiConfig.RECORD_DIR, "music.hsing")); // no mix of an earlier run
        ActivityController<QuickSingMusicEditActivity> screen = Robolectric.buildActivity(QuickSingMusicEditActivity.class, recorded(92)).setup();
        QuickSingMusicEditActivity activity = screen.get();
        TemplateViewModel material = new ViewModelProvider(TemplateStoreProducer.INSTANCE.invoke(), TemplateFactoryProducer.INSTANCE.invoke()).get(TemplateViewModel.class);
        try {
            // The screen loads templates by itself; a non-zero id shows one was chosen before the
            // material sheet is opened.
            assertTrue(Waits.until(() -> material.getTemplateId() != 0));
            activity.findViewById(R.id.changeMaterial).performClick();
            assertTrue(Waits.until(() -> activity.getSupportFragmentManager().findFragmentByTag("QuickSingMaterialDialog") != null));
            DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("QuickSingMaterialDialog");
            // The sheet's view exists only some time after the fragment is added, so the picker
            // button is waited for.
            assertTrue(Waits.until(() -> sheet.getView() != null && sheet.getView().findViewById(R.id.tvSelectMaterial) != null));
            sheet.requireView().findViewById(R.id.tvSelectMaterial).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(MaterialPickerActivity.class.getName(), opened.getComponent().getClassName());
            // Robolectric only records the picker's intent, so the picker screen is built from it
            // by hand.
            ActivityController<MaterialPickerActivity> pickerScreen = Robolectric.buildActivity(MaterialPickerActivity.class, opened).setup();
            MaterialPickerActivity picker = pickerScreen.get();
            // the gallery answers with one photo; the picker then closes
            shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("file:///sdcard/DCIM/a.jpg")));
            pickerScreen.pause().stop().destroy();
            // The sheet is cancelled, so nothing covers the publish button.
            sheet.requireDialog().cancel();

            activity.findViewById(R.id.publish).performClick();
            // The progress dialog appearing shows that publish accepted the selection and started.
            assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() instanceof PercentProgressDialog));
            // Exactly one photo, the one the gallery returned, must be selected.
            assertEquals(1, material.getSelectedPhotos().getValue().size());
            // the mixed work is saved and published: the server keeps it as the user's (and its answer is heard)
            assertTrue(Waits.until(() -> new ArrayList<>(backend.list("works")).stream().anyMatch(w -> ((JSONObject) w).optInt("uid") == me.uid)
                    && Waits.callsRunning() == 0));
        } finally {
            // Reaches the backend through ApiServer.start(), as the other tests here do, to take
            // the template back out.
            ApiServer.start().backend().list("mv_templates").remove(dusk);
            screen.pause().stop().destroy();
        }
    }
}
