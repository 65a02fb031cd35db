/*
 * Checks how an item turns its judges' scores into text: the displayed total, the message filled
 * into a resource template, and which judge uids count as having reviewed.
 */
package com.quavovo.hsing.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GoodVoiceItemScoreInfoTest {

    /**
     * Builds one judge entry from the given values; the tests mix status 0 and status 1 entries.
     */
    private static GoodVoiceScoreInfo judge(int uid, int score, int status) {
        GoodVoiceScoreInfo info = new GoodVoiceScoreInfo();
        info.uid = uid;
        info.score = score;
        info.status = status;
        return info;
    }

    @Test
    public void showsTheScoresOfTheJudgesWhoScored() {
        GoodVoiceItemScoreInfo item = new GoodVoiceItemScoreInfo();
        item.totalScore = 8.5f;
        item.charmScore = 3;
        item.scoreInfos = Arrays.asList(judge(1, 8, 0), judge(2, 7, 1), judge(3, 9, 0));
        assertEquals("8.5", item.getDisplayScore());
        // The template is filled by hand. "8-9" spans the scores 8 and 9 of the status 0 judges,
        // and judge 2's 7, with status 1, is left out. 3 is the charm score and 8.5 the total.
        assertEquals(HSingApplication.getResString(R.string.star_voice_score_msg1).replace("%1$s", "8-9")
                .replace("%2$s", "3").replace("%3$s", "8.5"), item.getScoreMessage());
        assertTrue(item.hadReview(2));
        assertFalse(item.hadReview(4));
    }

    @Test
    public void aZeroTotalShowsOnlyOnceAJudgeHasScored() {
        GoodVoiceItemScoreInfo item = new GoodVoiceItemScoreInfo();
        item.scoreInfos = Arrays.asList(judge(1, 0, 1));
        assertEquals(HSingApplication.getResString(R.string.score_none), item.getDisplayScore());
        // Once a status 0 judge is present, a zero total shows as "0.0". With only a status 1
        // judge, or with no list at all, the none text shows instead.
        item.scoreInfos = Arrays.asList(judge(1, 0, 1), judge(2, 0, 0));
        assertEquals("0.0", item.getDisplayScore());
        item.scoreInfos = null;
        assertEquals(HSingApplication.getResString(R.string.score_none), item.getDisplayScore());
    }
}
