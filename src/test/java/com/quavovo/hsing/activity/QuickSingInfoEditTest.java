/*
 * Drives the quick-sing music edit activity under Robolectric: it is built with a song and a
 * score, its description view is clicked, and the info editor fragment is then found by tag and
 * checked for its title. Clicking the editor's add-topic view must then add the topic search
 * dialog with a view. The main looper is idled after each click, so the fragment transactions
 * those clicks post are run before the lookups by tag.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.dialog.SearchTopicDialog;
import com.quavovo.hsing.model.Song;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The quick-sing music edit's description box opens the info editor, titled in its own tool bar,
 * whose "add topic" opens the topic search.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickSingInfoEditTest {
    private ActivityController<QuickSingMusicEditActivity> controller;

    @Before
    public void started() {
        // These static fields are set before buildActivity so they hold during the activity's
        // creation; being static, they also carry into any later test in the same process.
        HSingApplication.launchState = 1;
        HSingApplication.sPublishingId = 0;
        Song song = new Song();
        song.SongName = "Moon River";
        // The song goes under QuickSingActivity's key with a score of 92; setup() takes the
        // activity through create, start and resume.
        controller = Robolectric.buildActivity(QuickSingMusicEditActivity.class, new Intent()
                .putExtra(QuickSingActivity.EXTRA_SONG, song).putExtra(QuickSingActivity.EXTRA_SCORE, 92)).setup();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void theDescriptionOpensTheInfoEditorWithItsTitle() {
        QuickSingMusicEditActivity activity = controller.get();
        activity.findViewById(R.id.worksDes).performClick();
        // Without this idle, the fragment the click adds may not yet be attached, and
        // findFragmentByTag would return null.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment editor = activity.getSupportFragmentManager().findFragmentByTag("QuickSingInfoEditFragment");
        // requireView throws if the editor has no view, and a null editor throws on the call, so
        // either case fails the test.
        assertTrue(ShownTexts.in(editor.requireView(), "Edit details"));

        editor.requireView().findViewById(R.id.tvAddTopic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment topics = activity.getSupportFragmentManager().findFragmentByTag("SearchTopicDialog");
        // instanceof is false for null, so a missing dialog fails the assertion instead of
        // throwing.
        assertTrue(topics instanceof SearchTopicDialog && topics.getView() != null);
        ((DialogFragment) topics).dismiss();
        ((DialogFragment) editor).dismiss();
        // The two dismissals are also posted transactions; idling runs them before the teardown
        // destroys the activity.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
