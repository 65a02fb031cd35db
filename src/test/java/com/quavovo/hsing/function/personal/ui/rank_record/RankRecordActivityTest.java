/*
 * Drives the rank record screen end to end. It registers two accounts on the backend returned by
 * ApiServer.start(), signs in as one of them and seeds three honors for the other. It then opens
 * the screen through RankRecordActivity's start helper. The started intent is taken from the
 * Robolectric application shadow and used to build the activity, whose view model is polled until
 * the record has loaded. The test checks the counts per kind, the grouping of honors by title, the
 * singer's nickname, and that the composed page shows the honors and draws a group title in a
 * visible colour.
 */
package com.quavovo.hsing.function.personal.ui.rank_record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextStyle;

import com.hou.ev.R;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.model.RankRecordBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import composeinterop.ComposeHost;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The rank record screen of a user, opened by another signed-in user, loaded from the server's record of their honors. */
@RunWith(RobolectricTestRunner.class)
public class RankRecordActivityTest {
    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }

    @Test
    public void startOpensTheRecordOfTheUserWithTheirHonorsGroupedByTitle() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account singer = backend.register("+886-955" + Numbers.unique(), "pw");
        Backend.Account me = backend.register("+886-957" + Numbers.unique(), "pw");
        // Setting uid and token before the screen opens makes the request run as the viewer, not
        // as the singer whose record is asked for.
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        backend.list("honors:" + singer.uid).add(new JSONObject().put("title", "Weekly").put("name", "Top 1").put("new", true));
        backend.list("honors:" + singer.uid).add(new JSONObject().put("title", "Weekly").put("name", "Top 3"));
        backend.list("honors:" + singer.uid).add(new JSONObject().put("title", "Monthly").put("name", "Top 10").put("kind", "anchor"));

        // start is given only the singer's uid and returns no intent, so the launched intent is
        // read back from the application shadow on the next line.
        RankRecordActivity.Companion.start(singer.uid);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RankRecordActivity activity = Robolectric.buildActivity(RankRecordActivity.class, intent).setup().get();

        RankRecordViewModel viewModel = RankRecordActivity.access$getViewModel(activity);
        // Runs up to 250 rounds of idling the main looper and sleeping 20 ms, about five seconds,
        // so the background load can post its result. The loop stops as soon as the bean is
        // non-null.
        for (int i = 0; i < 250 && viewModel.getUiState().getValue().getRankRecordBean() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        RankRecordBean record = viewModel.getUiState().getValue().getRankRecordBean();
        // Totals over all three seeded honors: three entries, of which the first "Weekly" one is
        // flagged "new".
        assertEquals(3, record.getHonor().getNum());
        assertEquals(1, record.getHonor().getNew());
        // Counted by kind: the anchor's honor and the two others, the new one among them.
        assertEquals(1, record.getAnchor().getNum());
        assertEquals(2, record.getOther().getNum());
        assertEquals(1, record.getOther().getNew());
        // Two groups are expected, "Weekly" with two names and "Monthly" with one. Weekly, whose
        // entries were seeded first, is expected first, with its names in seeding order.
        assertEquals(2, record.getAllList().size());
        assertEquals("Weekly", record.getAllList().get(0).getTitle());
        assertEquals(Arrays.asList("Top 1", "Top 3"), record.getAllList().get(0).getList());
        assertEquals(singer.nickname, record.getUserInfo().getNick());
        // The page composes the record.
        ComposeView page = activity.findViewById(R.id.composeView);
        assertTrue(ComposeHost.until(() -> ComposeHost.of(page).strings().contains("Top 3")));
        // A group's title (no colour given) is drawn in a colour that can be seen, not transparent.
        for (SemanticsNode node : ComposeHost.of(page).nodes()) {
            List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            if (text != null && text.get(0).getText().equals("Weekly")) {
                List<TextLayoutResult> laid = new ArrayList<>();
                // The GetTextLayoutResult action fills the list with the node's layout result.
                // That result's input style carries the colour the text was laid out with.
                node.getConfig().get(SemanticsActions.INSTANCE.getGetTextLayoutResult()).getAction().invoke(laid);
                long color = (long) TextStyle.class.getMethod("getColor-0d7_KjU").invoke(laid.get(0).getLayoutInput().getStyle());
                // The unsigned shift keeps the top eight bits of the packed colour, where an sRGB
                // Compose colour keeps its alpha. Zero there means transparent or unspecified.
                assertTrue((color >>> 56) != 0);
            }
        }
    }
}
