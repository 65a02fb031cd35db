/*
 * Exercises ImMessageManager on the application instance in two ways. parseMessage turns a push
 * JSON into an IMMessage, reading the nested info string as it goes, and buildMessage, saveMessage
 * and updateStatus work on a stored row.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.IMMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImMessageManagerTest {

    private final ImMessageManager manager = new ImMessageManager(HSingApplication.getInstance());

    /**
     * Every push shares uid 7, body "hi" and timestamp 1000, so only the type and info differ
     * between cases; info is a JSON string inside the JSON.
     */
    private static JSONObject push(int type, String info) throws Exception {
        return new JSONObject().put("uid", 7).put("type", type).put("body", "hi").put("timestamp", 1000L).put("info", info);
    }

    @Test
    public void parsesAChatPushWithTheSpeakerNameFromInfo() throws Exception {
        IMMessage message = manager.parseMessage(push(35, "{\"user\":{\"nick\":\"Ann\"}}"));
        assertEquals(7, message.oppositeId);
        assertEquals("Ann", message.speakerName);
        assertEquals("hi", message.body);
    }

    @Test
    public void mapsAnOfficialSubGroupToItsFixedSession() throws Exception {
        // A sub_group in info moves the message off the sender's uid onto session -100 and sets
        // type 90, whatever the uid field said.
        IMMessage message = manager.parseMessage(push(35, "{\"sub_group\":\"1_2\"}"));
        assertEquals(-100, message.oppositeId);
        assertEquals(90, message.type);
    }

    @Test
    public void replacesTheBodyOfAnUnknownTypeOrDropsItWhenAsked() throws Exception {
        // An unknown type keeps the message but swaps its body for the app string; the
        // no_levelup_tips flag makes parseMessage return null instead.
        assertEquals(HSingApplication.getResString(R.string.version_too_low_to_immessage),
                manager.parseMessage(push(999, "{}")).body);
        assertNull(manager.parseMessage(push(999, "{\"no_levelup_tips\":1}")));
    }

    @Test
    public void aSavedMessageGetsARowWhoseStatusCanBeUpdated() {
        IMMessage message = manager.buildMessage(0, 42, 42, 2, 35, "hello", 0, 0, "Bob");
        long id = manager.saveMessage(message, false, false);
        assertEquals(id, message._id);
        // updateStatus returns the count of rows it changed and also sets status on the message
        // object, so an id with no row gives 0.
        assertEquals(1, manager.updateStatus(id, 3));
        assertEquals(3, message.status);
        assertEquals(0, manager.updateStatus(id + 1000, 3));
    }
}
