/*
 * Checks GuideChecker.shouldShow against the start count stored in PreferenceHelper: true at a
 * count of 2 and false at 3.
 */
package guide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideCheckerTest {

    @Test
    public void theGuideShowsOnceAfterTheFirstStart() {
        // The key is written directly, so the result depends only on the stored count; only the
        // values 2 and 3 are checked.
        PreferenceHelper.getInstance().putInt("key_start_count", 2);
        assertTrue(GuideChecker.getInstance().shouldShow());
        PreferenceHelper.getInstance().putInt("key_start_count", 3);
        assertFalse(GuideChecker.getInstance().shouldShow());
    }
}
