/*
 * Checks SearchHotTopicViewModel's hot topics against works seeded on the backend. Topics are
 * expected to come from each work's "#"-separated "topics" string, counted and listed most used
 * first. The search service handed to the model is a proxy that answers every call with null, so
 * the expected topics must come from the seeded works.
 */
package com.quavovo.hsing.mvvm.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavovo.hsing.model.HotTopic;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import hsingserver.ApiServer;
import hsingserver.Backend;
import search.network.GlobalSearchService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hot topics offered when a work is published: those of the song's works, most used first. */
@RunWith(RobolectricTestRunner.class)
public class SearchHotTopicViewModelTest {
    private SearchHotTopicViewModel model;

    @Before
    public void setUp() throws Exception {
        Backend backend = ApiServer.start().backend();
        // Clearing the works list first makes the counts depend only on the three works added
        // below.
        backend.list("works").clear();
        backend.list("works").add(new JSONObject().put("mid", 31).put("topics", "#summer#love"));
        backend.list("works").add(new JSONObject().put("mid", 31).put("topics", "#love"));
        backend.list("works").add(new JSONObject().put("mid", 32).put("topics", "#rain"));
        GlobalSearchService unused = (GlobalSearchService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GlobalSearchService.class}, (proxy, method, args) -> null);
        model = new SearchHotTopicViewModel(unused);
    }

    private List<String> topics() throws InterruptedException {
        // Runs up to 250 rounds of idling the main looper and sleeping 20 ms until the live data
        // holds a list.
        for (int i = 0; i < 250 && model.getHotTopicListLiveData().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<String> names = new ArrayList<>();
        for (HotTopic topic : model.getHotTopicListLiveData().getValue()) {
            names.add(topic.getTopic());
        }
        return names;
    }

    @Test
    public void aSongsHotTopicsComeFromItsWorksMostUsedFirst() throws Exception {
        model.getHotSongTopic(31);
        // For song 31, "love" is used twice and "summer" once; "rain" belongs to song 32, so it is
        // left out.
        assertEquals(List.of("love", "summer"), topics());
    }

    @Test
    public void withoutASongTheTopicsOfAllWorksAreOffered() throws Exception {
        // A song id of 0 is expected to take every work. "love" still leads with two uses, and the
        // order of the single-use "summer" and "rain" is not checked.
        model.getHotSongTopic(0);
        List<String> names = topics();
        assertEquals("love", names.get(0));
        assertTrue(names.containsAll(List.of("summer", "rain")));
    }
}
