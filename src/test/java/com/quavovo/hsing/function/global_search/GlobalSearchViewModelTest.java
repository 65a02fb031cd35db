/*
 * Tests GlobalSearchViewModel's typing delay and its handling of empty answers against a stub
 * search service that records each keyword it is asked. The stub answers right away with one
 * suggestion titled after the keyword, or with no data for the keyword "none". Its hot-topic and
 * hot-song calls throw, so only search is answered. Each test moves the main looper forward by
 * hand to pass the delay.
 */
package com.quavovo.hsing.function.global_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavovo.hsing.haloapplication.MidaVanBean;
import com.quavovo.hsing.model.FuzzySearchResultBean;
import com.quavovo.hsing.model.WarpHotSongBean;
import com.quavovo.hsing.model.WarpHotTopicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import nk.ApiResult;
import retrofit2.Response;
import search.network.GlobalSearchService;

@RunWith(RobolectricTestRunner.class)
public class GlobalSearchViewModelTest {

    /** Answers each keyword with one suggestion named after it, or with no data for "none". */
    private static final class Suggestions implements GlobalSearchService {
        /**
         * Keywords the view model actually sent, in order, so a test can tell which keystrokes
         * were dropped.
         */
        final List<String> asked = new ArrayList<>();

        @Override
        public Object search(String key, Continuation<? super ApiResult<MidaVanBean<List<FuzzySearchResultBean>>>> continuation) {
            asked.add(key);
            // "none" yields null data, which stands for an answer without suggestions.
            List<FuzzySearchResultBean> data = key.equals("none") ? null : Collections.singletonList(new FuzzySearchResultBean(key + " song"));
            // Always a success response, so these tests exercise the empty-data case, not
            // failures.
            return new ApiResult.ApiResultSuccess<>(Response.success(new MidaVanBean<>(null, data)));
        }

        @Override
        public Object getHotTopicList(Continuation<? super ApiResult<MidaVanBean<WarpHotTopicBean>>> continuation) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object getHotSongList(Continuation<? super ApiResult<MidaVanBean<WarpHotSongBean>>> continuation) {
            throw new UnsupportedOperationException();
        }
    }

    @Test
    public void onlyTheLastKeywordTypedWithin300msIsAskedAndShown() {
        Suggestions service = new Suggestions();
        GlobalSearchViewModel vm = new GlobalSearchViewModel(service);
        // The first keyword is typed at time 0.
        vm.search("a");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // "ab" follows 100 ms later, inside the 300 ms window, so "a" is never sent.
        vm.search("ab");
        // Moving 400 ms further, to 500 ms in total, passes 300 ms after "ab", so its request
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        // Only "ab" reached the service.
        assertEquals(Collections.singletonList("ab"), service.asked);
        GlobalSearchViewModel.UiState state = vm.getUiState().getValue();
        assertEquals("ab", state.getKeyword());
        assertEquals("ab song", state.getFuzzySearchResult().get(0).getTitle());
    }

    @Test
    public void anAnswerWithoutDataClearsTheSuggestionsButKeepsTheLastKeyword() {
        GlobalSearchViewModel vm = new GlobalSearchViewModel(new Suggestions());
        // The first search returns data, so the state has a keyword and suggestions before the
        // empty answer arrives.
        vm.search("ab");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // This answer has no data, which clears the suggestions.
        vm.search("none");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        GlobalSearchViewModel.UiState state = vm.getUiState().getValue();
        assertTrue(state.getFuzzySearchResult().isEmpty());
        // The keyword stays "ab", not "none", even though "none" was the last search.
        assertEquals("ab", state.getKeyword());
    }
}
