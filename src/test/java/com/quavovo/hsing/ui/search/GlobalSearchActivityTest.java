/*
 * Robolectric tests of the global search screen, run against the local ApiServer, whose "songs"
 * list is reset to three songs before each test. Each test opens the screen through
 * GlobalSearchActivity.launchSearch and builds the activity from the intent that call started. It
 * then finds the keyword field by walking the decor view. Typing fills the FuzzySearchComposeView
 * suggestion panel, which is read through its static state accessor. Sending the keyboard action
 * puts a results fragment in fl_search, and that fragment's first child is the results list.
 * Background answers are awaited with until, which advances the main looper between checks. One
 * test swaps the SearchKeyword.search route on the server and puts the original back in finally.
 */
package com.quavovo.hsing.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.SongActivity;
import com.quavovo.hsing.activity.TapTargets;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.function.global_search.ui.FuzzySearchComposeView;
import com.quavovo.hsing.model.FuzzySearchResultBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import hsingserver.ApiServer;
import search.SearchCategory;

/** The global search: suggestions for the typed keyword, and the results of a searched one, come from the server's song catalogue. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchActivityTest {
    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() throws Exception {
        HSingApplication.launchState = 1;
        // The list is cleared before the songs go in, so every test starts from exactly these
        // three entries, whatever an earlier test left there.
        List<Object> songs = ApiServer.start().backend().list("songs");
        songs.clear();
        // The tests rely on these match counts: "moon" is in the first two names and not the
        // third, so it yields 2 results. "yesterday" yields 1 (song 3), and "zzz" yields none.
        songs.add(new JSONObject().put("song_id", 1).put("song_name", "Moon River").put("singer", "Audrey"));
        songs.add(new JSONObject().put("song_id", 2).put("song_name", "Blue Moon").put("singer", "Billie"));
        songs.add(new JSONObject().put("song_id", 3).put("song_name", "Yesterday").put("singer", "Paul"));
    }

    /**
     * Polls the condition up to 250 times. Each round first runs main-looper work due within the
     * next 20 ms, so answers already posted are handled before the check. It then sleeps 20 ms of
     * real time for background threads. Returns true at the first success, and false once the
     * rounds run out, after about 5 s of sleeping (250 × 20 ms).
     */
    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * launchSearch starts the screen itself. The intent it started is taken from the application's
     * record and built with setup(), so the activity receives exactly the intent launchSearch made
     * and has been through create, start and resume.
     */
    private static GlobalSearchActivity open(SearchCategory category) {
        GlobalSearchActivity.launchSearch(category);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(GlobalSearchActivity.class, intent).setup().get();
    }

    /** Types the keyword (unless typed already) and sends the keyboard's action key; the results page, once it lists count results. */
    private static RecyclerView searched(GlobalSearchActivity activity, String keyword, int count) throws InterruptedException {
        EditText input = editText(activity.getWindow().getDecorView());
        // contentEquals compares the field's CharSequence with the keyword. When they already
        // match (the same text was typed, or a suggestion filled it), the text is not set again,
        // which would otherwise fire the field's text change once more.
        if (!keyword.contentEquals(input.getText())) {
            input.setText(keyword);
        }
        EditorInfo keyboard = new EditorInfo();
        // onCreateInputConnection fills the EditorInfo with the field's imeOptions. Masking with
        // IME_MASK_ACTION keeps only the action id, and performEditorAction hands that id to the
        // field as the keyboard's action key would.
        input.onCreateInputConnection(keyboard).performEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        // Waits for the results page in fl_search, its view, and an adapter count equal to count.
        // With count 0 this can hold as soon as the page's list exists, before any answer is
        // shown, which is why the no-hits test waits for its message separately.
        assertTrue(until(() -> {
            Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_search);
            return page != null && page.getView() != null && list(page).getAdapter().getItemCount() == count;
        }));
        // Looked up again here because the lambda's page is local to it.
        return list(activity.getSupportFragmentManager().findFragmentById(R.id.fl_search));
    }

    /** The results page's list (its first child; the words saying nothing was found lie over it). */
    private static RecyclerView list(Fragment page) {
        return (RecyclerView) ((android.view.ViewGroup) page.getView()).getChildAt(0);
    }

    /**
     * Titles are copied in the panel's order, so comparing with a list also checks that order.
     */
    private static List<String> suggestions(FuzzySearchComposeView view) {
        List<String> titles = new ArrayList<>();
        for (FuzzySearchResultBean bean : FuzzySearchComposeView.getStateOf(view).getSearchResult()) {
            titles.add(bean.getTitle());
        }
        return titles;
    }

    /**
     * Searches depth-first, parent before children, and returns the first EditText met, or null
     * when the tree holds none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = editText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void typingAKeywordShowsTheMatchingSongsAsSuggestions() throws Exception {
        GlobalSearchActivity activity = open(SearchCategory.COMPREHENSIVE);
        FuzzySearchComposeView panel = activity.findViewById(R.id.suggestionView);
        EditText input = editText(activity.getWindow().getDecorView());
        input.setText("moon");
        // Checked straight after setText with no looper run, so the panel must become visible on
        // the text change itself; its rows arrive later.
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(until(() -> !suggestions(panel).isEmpty()));
        assertEquals(List.of("Moon River", "Blue Moon"), suggestions(panel));
    }

    @Test
    public void aSearchedKeywordListsItsResultsInPlaceOfTheSuggestions() throws Exception {
        GlobalSearchActivity activity = open(SearchCategory.COMPREHENSIVE);
        searched(activity, "moon", 2);
        assertEquals(View.GONE, activity.findViewById(R.id.suggestionView).getVisibility());
    }

    @Test
    public void searchingTheTypedKeywordAsksForItsResultsOnce() throws Exception {
        GlobalSearchActivity activity = open(SearchCategory.COMPREHENSIVE);
        editText(activity.getWindow().getDecorView()).setText("moon");
        // Waiting for both suggestions means the suggestion request for "moon" has already been
        // answered before the route is wrapped.
        assertTrue(until(() -> suggestions(activity.findViewById(R.id.suggestionView)).size() == 2));
        ApiServer server = ApiServer.start();
        // The route's current handler is kept so the wrapper can forward each request to it, and
        // so the finally block can put it back.
        ApiServer.Handler search = Waits.routeOf("SearchKeyword.search");
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        server.route("SearchKeyword.search", request -> {
            asked.incrementAndGet();
            return search.handle(request);
        });
        try {
            searched(activity, "moon", 2);
            // Past the suggestions' 300 ms wait, with time for a request to reach the server.
            for (int i = 0; i < 25; i++) {
                ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }

            // The wrapper counts only requests made after it was installed. Zero means neither the
            // search nor the 500 ms of idling after it (25 × 20 ms) sent one on this route.
            assertEquals(0, asked.get());
        } finally {
            // Restored even when an assertion fails, so later tests reach the unwrapped handler.
            server.route("SearchKeyword.search", search);
        }
    }

    @Test
    public void aTappedSuggestionIsSearched() throws Exception {
        GlobalSearchActivity activity = open(SearchCategory.COMPREHENSIVE);
        FuzzySearchComposeView panel = activity.findViewById(R.id.suggestionView);
        EditText input = editText(activity.getWindow().getDecorView());
        input.setText("moon");
        assertTrue(until(() -> suggestions(panel).size() == 2));
        // The row's tap hands its suggestion to the panel's click listener.
        FuzzySearchComposeView.getOnClick(panel).invoke(FuzzySearchComposeView.getStateOf(panel).getSearchResult().get(1));

        // Index 1 of the results is "Blue Moon", in the order the suggestions test asserts.
        // Invoking the click copies its title into the field and hides the panel.
        assertEquals("Blue Moon", input.getText().toString());
        assertEquals(View.GONE, panel.getVisibility());
        // Only "Blue Moon" contains that whole title, so the search started by the tap lists one
        // result.
        assertTrue(until(() -> {
            Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_search);
            return page != null && page.getView() != null && list(page).getAdapter().getItemCount() == 1;
        }));
    }

    @Test
    public void tappingTheResultOfTheSearchedKeywordLeavesTheSuggestionsHidden() throws Exception {
        GlobalSearchActivity activity = open(SearchCategory.COMPREHENSIVE);
        RecyclerView results = searched(activity, "yesterday", 1);
        android.view.ViewGroup root = (android.view.ViewGroup) activity.getWindow().getDecorView();
        // The decor view is measured and laid out at 1080 × 1920 so the first result row has a
        // position and size for the touch at its centre.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        TapTargets.touchCentre(root, results.getChildAt(0));

        assertEquals(View.GONE, activity.findViewById(R.id.suggestionView).getVisibility());
    }

    /** A search that finds nothing says so; a found song tapped opens its page. */
    @Test
    public void aSearchWithNoHitsSaysSoAndAFoundSongOpensItsPage() throws Exception {
        GlobalSearchActivity activity = open(SearchCategory.COMPREHENSIVE);
        // No song contains "zzz". Since searched's wait can end before the empty answer is shown,
        // the message is awaited on the page's view.
        searched(activity, "zzz", 0);
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_search).getView();
        assertTrue(until(() -> ShownTexts.find(page, "No results found") != null));

        RecyclerView results = searched(activity, "yesterday", 1);
        // The adapter count can reach 1 before a row view is laid out, and the click needs that
        // child view.
        assertTrue(until(() -> results.getChildCount() == 1));
        results.getChildAt(0).performClick();
        Intent song = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SongActivity.class.getName(), song.getComponent().getClassName());
        // song_id 3 is "Yesterday", the only match, and it reaches the song screen as
        // accompany_id.
        assertEquals(3, song.getIntExtra("accompany_id", 0));
    }

    @Test
    public void theAccompanimentAndComprehensiveSearchsHintsReadWords() {
        // Two screens are opened in one test, and each open takes the intent its own launchSearch
        // call started.
        GlobalSearchActivity activity = open(SearchCategory.ACCOMPANY);
        assertEquals("Search for a song or singer", String.valueOf(editText(activity.getWindow().getDecorView()).getHint()));
        GlobalSearchActivity all = open(SearchCategory.COMPREHENSIVE);
        assertEquals("Enter a song or singer", String.valueOf(editText(all.getWindow().getDecorView()).getHint()));
    }

    @Test
    public void aCategoryWithoutSuggestionsKeepsThePanelHidden() {
        // Checked right after setText with no looper run: for CIRCLE, the text change leaves the
        // panel GONE.
        GlobalSearchActivity activity = open(SearchCategory.CIRCLE);
        editText(activity.getWindow().getDecorView()).setText("moon");
        assertEquals(View.GONE, activity.findViewById(R.id.suggestionView).getVisibility());
    }
}
