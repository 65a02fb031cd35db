package request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavovo.hsing.model.RecomModule;

import hsingserver.ApiServer;
import hsingserver.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class EventSenderTest {

    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    private static List<EventBus.EventMessage> heard(int what) {
        List<EventBus.EventMessage> heard = new ArrayList<>();
        EventBus.getInstance().register(heard::add, what);
        return heard;
    }

    @Test
    public void theHomeModulesWithTheirFirstPageComeAsEvent512() throws Exception {
        Backend backend = ApiServer.start().backend();
        backend.list("recom_modules").clear();
        backend.list("recom_modules").add(new JSONObject().put("id", 1002).put("name", "Recent"));
        backend.list("recom_songs:1002").add(new JSONObject().put("id", 31));
        backend.list("recom_rooms:1002").add(new JSONObject().put("pos", 1).put("rid", 77).put("rname", "Room"));
        List<EventBus.EventMessage> heard = heard(512);
        new EventSender(512).send(1002);
        assertTrue(waitFor(() -> heard.size() == 1));
        EventBus.EventMessage msg = heard.get(0);
        assertTrue(msg.isSuccess());
        assertEquals(1002, msg.extra);
        RecomModule module = ((List<RecomModule>) msg.data).get(0);
        assertEquals("Recent", module.moduleName);
        assertEquals(1, module.getSongList().size());
        assertEquals(1, module.pagenum);
        assertEquals(77, module.mRms.get(1).mKRoom.rid);
    }

    @Test
    public void noModulesIsAFailedAnswerButNotATimeout() throws Exception {
        ApiServer.start().backend().list("recom_modules").clear();
        List<EventBus.EventMessage> heard = heard(513);
        new EventSender(513).send(-1);
        assertTrue(waitFor(() -> heard.size() == 1));
        assertFalse(heard.get(0).isSuccess());
        assertFalse(heard.get(0).isTimeout());
    }
}
