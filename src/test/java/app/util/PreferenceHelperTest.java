/*
 * Checks values that PreferenceHelper stores. A saved invite JSON is read back once, label rules
 * are tested against a comma-separated label string, entry switches are read from flags and
 * numbers, and a value written through PreferenceStore is read back.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavovo.hsing.model.KRoomNewUserInviteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    @Test
    public void aKeptInvitationIsHandedOutOnce() {
        PreferenceHelper.getInstance().saveNewUserInviteInfo("{\"rid\":88,\"nick\":\"host\"}");
        KRoomNewUserInviteInfo info = PreferenceHelper.getInstance().getNewUserInviteInfo();
        assertEquals(88, info.rid);
        assertEquals("host", info.nick);
        // Reading the invite also removes it, so a second read gives null.
        assertNull(PreferenceHelper.getInstance().getNewUserInviteInfo());
    }

    @Test
    public void labelRulesAndEntrySwitchesFollowTheStoredValues() {
        PreferenceHelper helper = PreferenceHelper.instance();
        helper.setUserLabels("3,7");
        // matchesMust needs every listed label to be stored, so 3 and 9 fail because 9 is missing.
        assertTrue(helper.matchesMust(List.of(3, 7)));
        assertFalse(helper.matchesMust(List.of(3, 9)));
        // matchesExclude holds only when no listed label is stored: absent 9 passes and present 7
        // fails.
        assertTrue(helper.matchesExclude(List.of(9)));
        assertFalse(helper.matchesExclude(List.of(7)));
        assertTrue(helper.isEntryEnabled(true, 0));
        // With the flag true, 0 turns the entry on and -1 turns it off.
        assertFalse(helper.isEntryEnabled(true, -1));
        assertTrue(helper.isEnabled(false, 1));
        // The helper and the store share one file, so a value put through one is read by the other.
        PreferenceStore.getInstance().put("key_first_rec", true);
        assertTrue(helper.getBoolean("key_first_rec", false));
    }
}
