/*
 * Checks the material picker of QuickSingMusicEditActivity. setUp clears the backend's
 * mv_templates list and seeds it with templates 501 and 502, and tearDown clears it again, so each
 * test sees exactly those two. Each test opens the screen with a named song and waits for a
 * template to be selected. It then opens the QuickSingMaterialDialog sheet, finds the RecyclerView
 * inside its child TemplateFragment, taps the second cell and expects 502 to become the selection.
 * Finally it cancels the sheet and waits for its fragment to be removed. The second test differs
 * only in giving the song a score file.
 */
package com.quavovo.hsing.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.QuickSingActivity;
import com.quavovo.hsing.activity.QuickSingMusicEditActivity;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.Song;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import hsingserver.ApiServer;
import template.TemplateStoreProducer;
import template.TemplateViewModel;

/** The quick-sing edit screen's material button: the templates from the server, one picked for the work. */
@RunWith(RobolectricTestRunner.class)
public class QuickSingMaterialDialogTest {
    /**
     * Kept so that tearDown can destroy the screen each test builds.
     */
    private ActivityController<QuickSingMusicEditActivity> screen;
    /**
     * The backend's mv_templates list, which setUp fills and tearDown clears through this same
     * reference.
     */
    private List<Object> templates;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        HSingApplication.sPublishingId = 0;
        templates = ApiServer.start().backend().list("mv_templates");
        templates.clear();
        templates.add(new JSONObject().put("id", 501).put("name", "Sunset").put("type", 1));
        templates.add(new JSONObject().put("id", 502).put("name", "Neon").put("type", 1));
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        templates.clear();
    }

    @Test
    public void theMaterialButtonListsTheTemplatesAndATapPicksOne() throws Exception {
        Song song = new Song();
        song.SongName = "Moon River";
        screen = Robolectric.buildActivity(QuickSingMusicEditActivity.class,
                new Intent().putExtra(QuickSingActivity.EXTRA_SONG, song).putExtra(QuickSingActivity.EXTRA_SCORE, 92)).setup();
        // This comes from the same store the screen uses, so the selection the screen makes is
        // visible here.
        TemplateViewModel material = new ViewModelProvider(TemplateStoreProducer.INSTANCE.invoke(),
                new ViewModelProvider.NewInstanceFactory()).get(TemplateViewModel.class);
        assertTrue(Waits.until(() -> material.getSelectedTemplate().getValue() != null));
        // With nothing picked yet, the first template in the list, 501, is the one selected.
        assertEquals(501, material.getSelectedTemplate().getValue().getId());

        screen.get().findViewById(R.id.changeMaterial).performClick();
        assertTrue(Waits.until(() -> screen.get().getSupportFragmentManager().findFragmentByTag("QuickSingMaterialDialog") != null));
        Fragment dialog = screen.get().getSupportFragmentManager().findFragmentByTag("QuickSingMaterialDialog");
        // The template list lives in a child fragment of the sheet, which shows up only after the
        // sheet itself.
        assertTrue(Waits.until(() -> dialog.getChildFragmentManager().findFragmentByTag("TemplateFragment") != null));
        RecyclerView list = dialog.getChildFragmentManager().findFragmentByTag("TemplateFragment").requireView().findViewById(R.id.recyclerView);
        // The test waits for two adapter items and two laid-out children, because the tap below
        // needs child 1 to exist as a view.
        assertTrue(Waits.until(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2));

        list.getChildAt(1).performClick();
        assertTrue(Waits.until(() -> material.getSelectedTemplate().getValue().getId() == 502));
        // After the pick, the screen's loading layout is gone.
        assertEquals(View.GONE, screen.get().findViewById(R.id.loadingLayout).getVisibility());

        // a tap outside the sheet closes it
        ((DialogFragment) dialog).requireDialog().cancel();
        // Cancelling dismisses the DialogFragment, which then leaves the fragment manager.
        assertTrue(Waits.until(() -> screen.get().getSupportFragmentManager().findFragmentByTag("QuickSingMaterialDialog") == null));
    }

    @Test
    public void aTakeOfAScoredSongPicksItsTemplateToo() throws Exception {
        Song song = new Song();
        song.SongName = "Moon River";
        // A score file marks the song as scored, and the picker has to behave the same for it.
        song.score_file = "score.bin";
        screen = Robolectric.buildActivity(QuickSingMusicEditActivity.class,
                new Intent().putExtra(QuickSingActivity.EXTRA_SONG, song).putExtra(QuickSingActivity.EXTRA_SCORE, 92)).setup();
        TemplateViewModel material = new ViewModelProvider(TemplateStoreProducer.INSTANCE.invoke(),
                new ViewModelProvider.NewInstanceFactory()).get(TemplateViewModel.class);
        assertTrue(Waits.until(() -> material.getSelectedTemplate().getValue() != null));

        screen.get().findViewById(R.id.changeMaterial).performClick();
        assertTrue(Waits.until(() -> screen.get().getSupportFragmentManager().findFragmentByTag("QuickSingMaterialDialog") != null));
        DialogFragment dialog = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("QuickSingMaterialDialog");
        assertTrue(Waits.until(() -> dialog.getChildFragmentManager().findFragmentByTag("TemplateFragment") != null));
        RecyclerView list = dialog.getChildFragmentManager().findFragmentByTag("TemplateFragment").requireView().findViewById(R.id.recyclerView);
        // Only the child count is awaited here, since two laid-out cells are enough for the tap on
        // index 1.
        assertTrue(Waits.until(() -> list.getChildCount() == 2));

        list.getChildAt(1).performClick();
        assertTrue(Waits.until(() -> material.getSelectedTemplate().getValue().getId() == 502));
        dialog.requireDialog().cancel();
        assertTrue(Waits.until(() -> screen.get().getSupportFragmentManager().findFragmentByTag("QuickSingMaterialDialog") == null));
    }
}
