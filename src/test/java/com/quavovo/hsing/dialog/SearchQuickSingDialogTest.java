/*
 * Shows SearchQuickSingDialog over a minimal BasicActivity and drives it the way a user would.
 * open() signs an account in, marks the app online, shows the dialog and idles the main looper so
 * the dialog's view exists. search() types a keyword into the toolbar's EditText and fires its
 * keyboard action. shows() looks for a TextView with the exact text anywhere under a view. The
 * tests cover a matching list, the loading line during a search, and the empty view that starts
 * FeedbackMusicActivity with the keyword.
 */
package com.quavovo.hsing.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BasicActivity;
import com.quavovo.hsing.activity.FeedbackMusicActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.Waits;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** The quick-sing song search: a keyword searched on the server stand-in lists its songs; no song leads to the song request. */
@RunWith(RobolectricTestRunner.class)
public class SearchQuickSingDialogTest {
    /** A screen of the quick-sing pages. */
    public static class QuickSingScreen extends BasicActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // activity_base gives the host a content layout, and the dialog is shown over it
            // through the fragment manager.
            setContentView(R.layout.activity_base);
        }
    }

    private Backend backend;
    private QuickSingScreen screen;
    private SearchQuickSingDialog dialog;

    @Before
    public void open() {
        HSingApplication.launchState = 1;
        Online.set();
        backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-955" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        screen = Robolectric.buildActivity(QuickSingScreen.class).setup().get();
        dialog = new SearchQuickSingDialog();
        dialog.show(screen.getSupportFragmentManager(), "search");
        // Idling runs the fragment transaction, so dialog.getView() is not null when the tests use
        // it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private EditText search(String keyword) {
        Toolbar toolbar = dialog.getView().findViewById(R.id.real_tool_bar);
        EditText edit = null;
        // Scans only the toolbar's direct children. If several are EditTexts the last one wins,
        // and if there are none the setText below throws NullPointerException.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof EditText) {
                edit = (EditText) toolbar.getChildAt(i);
            }
        }
        edit.setText(keyword);
        // The keyboard's action key, which sends the action the field asks for.
        EditorInfo keyboard = new EditorInfo();
        // onCreateInputConnection fills the EditorInfo with the field's imeOptions, and masking
        // with IME_MASK_ACTION keeps only the action id.
        edit.onCreateInputConnection(keyboard).performEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        return edit;
    }

    /**
     * Searches depth-first. A TextView, which includes buttons and edit fields, matches on exact
     * text and is not searched further; a ViewGroup matches if any of its descendants does.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aKeywordListsTheMatchingSongs() throws Exception {
        // The nanoTime suffix keeps the keyword from matching songs that other tests left in the
        // list.
        String tag = "Tide" + System.nanoTime();
        backend.list("songs").add(new JSONObject().put("song_id", 81001).put("song_name", tag + " Rising").put("singer", "Mira"));
        backend.list("songs").add(new JSONObject().put("song_id", 81002).put("song_name", "Low " + tag).put("singer", "Joss"));
        backend.list("songs").add(new JSONObject().put("song_id", 81003).put("song_name", "Elsewhere").put("singer", "Ann"));

        // The lowercase keyword still finds both names, which spell "Tide" with a capital T.
        search(tag.toLowerCase());

        RecyclerView list = dialog.getView().findViewById(R.id.recycler_view);
        assertTrue(Waits.until(() -> list.getAdapter().getItemCount() == 2));
        // Measuring and laying out the list at 720 × 1280 binds its rows; without it,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Each row is a single TextView that reads "name - singer".
        assertEquals(tag + " Rising - Mira", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("Low " + tag + " - Joss", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
    }

    @Test
    public void theLoadingLineShowsOnlyWhileASearchIsUnderway() throws Exception {
        View loading = dialog.getView().findViewById(R.id.loading_text);
        assertEquals(View.GONE, loading.getVisibility());
        search("nothing" + System.nanoTime());
        // The loading line is visible right after search returns, before any reply has been
        // handled.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertTrue(Waits.until(() -> loading.getVisibility() == View.GONE));
    }

    @Test
    public void noSongFoundShowsTheEmptyViewWhichAsksForTheSong() throws Exception {
        String keyword = "nothing" + System.nanoTime();
        search(keyword);

        View noData = dialog.getView().findViewById(R.id.noDataView);
        String empty = screen.getString(R.string.no_data_search_for_song);
        // Both conditions are awaited together, because the text shown under noDataView must be
        // the request prompt and not just any view.
        assertTrue(Waits.until(() -> noData.getVisibility() == View.VISIBLE && shows(noData, empty)));
        noData.findViewById(R.id.no_data_root_layout).performClick();
        // Clicking the empty view's root starts FeedbackMusicActivity, which the activity shadow
        // records.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(FeedbackMusicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(keyword, intent.getStringExtra(FeedbackMusicActivity.EXTRA_KEYWORD));
    }
}
