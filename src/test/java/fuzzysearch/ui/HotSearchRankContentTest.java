/*
 * Renders HotSearchRankContent with two songs and one topic and checks that the section title, the
 * song names and their rank numbers are shown. A tap on a song passes that song's id to the
 * callback.
 */
package fuzzysearch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hou.ev.R;
import com.quavovo.hsing.model.HotSongBean;
import com.quavovo.hsing.model.HotTopicBean;

import composeinterop.ComposeHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HotSearchRankContentTest {

    @Test
    public void showsTheHotSongsRankedAndATapOpensTheSong() {
        // The first argument is the id that a tap reports: 11 for "Rain", 12 for "Sea".
        List<HotSongBean> songs = Arrays.asList(new HotSongBean(11, "Rain", "Ann", 0), new HotSongBean(12, "Sea", "Bob", 0));
        List<HotTopicBean> topics = Arrays.asList(new HotTopicBean(5, "summer", 900L));
        List<Integer> opened = new ArrayList<>();
        // The default mask 0x38 marks the fourth to sixth parameters, so the three null callbacks
        // take their defaults.
        ComposeHost host = ComposeHost.show((composer, changed) -> HotSearchRankContent.SearchRankContent(songs, topics,
                song -> {
                    opened.add(song.getId());
                    return Unit.INSTANCE;
                }, null, null, null, composer, 72, 0x38));

        List<String> texts = host.strings();
        assertTrue(texts.toString(), texts.contains(RuntimeEnvironment.getApplication().getString(R.string.hot_search_songs)));
        assertTrue(texts.toString(), texts.contains("Rain"));
        assertTrue(texts.toString(), texts.contains("Sea"));
        // Ranks count from 1 and are shown as their own texts.
        assertTrue(texts.toString(), texts.contains("1"));
        assertTrue(texts.toString(), texts.contains("2"));

        host.click("Sea");
        assertEquals(Arrays.asList(12), opened);
    }
}
