/*
 * Renders FuzzySearchContent through ComposeHost and reads the span styles of each title's
 * AnnotatedString. The first span covers the whole title, and a second span marks the part that
 * matches the query. A click on a title passes its bean to the callback.
 */
package fuzzysearch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;

import com.quavovo.hsing.model.FuzzySearchResultBean;

import composeinterop.ComposeHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FuzzySearchContentTest {

    /**
     * Returns the shown text whose plain string equals the title, or fails the test and lists
     * every shown string.
     */
    private static AnnotatedString textOf(ComposeHost host, String title) {
        for (AnnotatedString text : host.texts()) {
            if (text.getText().equals(title)) {
                return text;
            }
        }
        throw new AssertionError(title + " not shown in " + host.strings());
    }

    @Test
    public void typingShowsTheMatchesWithTheQueryHighlightedAndAClickReportsTheResult() {
        List<FuzzySearchResultBean> beans = Arrays.asList(new FuzzySearchResultBean("Hello World"), new FuzzySearchResultBean("Worldwide"));
        List<FuzzySearchResultBean> clicked = new ArrayList<>();
        // The two trailing ints are the changed and default bitmasks that a composable takes when
        // it is called from Java.
        ComposeHost host = ComposeHost.show((composer, changed) -> FuzzySearchContentKt.FuzzySearchContent(beans, "WORLD",
                bean -> {
                    clicked.add(bean);
                    return Unit.INSTANCE;
                }, composer, 8, 0));

        AnnotatedString first = textOf(host, "Hello World");
        // "Hello World" is 11 characters, so the first span, 0 to 11, covers the whole title.
        List<AnnotatedString.Range<SpanStyle>> styles = first.getSpanStyles();
        assertEquals(2, styles.size());
        assertEquals(0, styles.get(0).getStart());
        assertEquals(11, styles.get(0).getEnd());
        // The match is found without regard to case, and styled apart from the rest of the title.
        assertEquals(6, styles.get(1).getStart());
        assertEquals(11, styles.get(1).getEnd());
        assertNotEquals(styles.get(0).getItem(), styles.get(1).getItem());
        // In "Worldwide" the match starts at 0, so the highlight can open the title.
        assertEquals(0, textOf(host, "Worldwide").getSpanStyles().get(1).getStart());

        host.click("Worldwide");
        // Only the clicked title's bean is reported, and only once.
        assertEquals(Arrays.asList(beans.get(1)), clicked);
    }

    @Test
    public void aTitleWithoutTheQueryHasNoHighlightAndTheDefaultsIgnoreClicks() {
        List<FuzzySearchResultBean> beans = Arrays.asList(new FuzzySearchResultBean("Moon River"));
        // The default mask 4 marks the third parameter, so the click callback takes its default in
        // place of the null passed.
        ComposeHost host = ComposeHost.show((composer, changed) -> FuzzySearchContentKt.FuzzySearchContent(beans, "sun", null, composer, 8, 4));

        List<AnnotatedString.Range<SpanStyle>> styles = textOf(host, "Moon River").getSpanStyles();
        // With no match there is either no second span or an empty one.
        assertTrue(styles.size() < 2 || styles.get(1).getStart() == styles.get(1).getEnd());
        // ComposeHost.click throws if no clickable node holds the text, so this proves the title
        // stays clickable with the default callback.
        host.click("Moon River");
    }
}
