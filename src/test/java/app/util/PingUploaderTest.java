/*
 * Drives the ping request of system message 147 from end to end. setUp signs in a fresh account
 * and starts keep-live so the IM service's messages arrive. Each test sends the request through
 * Chats with a unique sn. uploaded then looks in the backend's pings list for the report that
 * carries that sn and this user's uid.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import JNI.pack.ProtoInterface;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.Chats;

/** A ping request that the IM service sends (system message 147): the app pings the hosts and uploads the report. */
@RunWith(RobolectricTestRunner.class)
public class PingUploaderTest {
    private Backend backend;
    private Backend.Account me;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        me = backend.register("+886-933" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // The IM service's messages reach the app once the callback thread has its handler.
        Waits.startKeepLive();
    }

    @After
    public void tearDown() {
        // Stops the keep-live started in setUp so it does not outlive the test.
        ProtoInterface.getInstance().stopKeepLive();
    }

    private JSONObject uploaded(int sn) {
        // Scans a copy of the pings list, and matching both sn and uid keeps reports from other
        // tests or accounts apart.
        for (Object o : new java.util.ArrayList<>(backend.list("pings"))) {
            JSONObject ping = (JSONObject) o;
            if (ping.optInt("sn") == sn && ping.optInt("uid") == me.uid) {
                return ping;
            }
        }
        return null;
    }

    @Test
    public void aPingRequestOfTheImServiceIsAnsweredWithTheReportOfEachHost() throws Exception {
        // The unique number, cast to int, is the request's sn, which the uploaded report carries
        // back.
        int sn = (int) (Numbers.unique());
        JSONObject info = new JSONObject().put("sn", sn).put("urls", new JSONArray().put("127.0.0.1"));
        // The request goes from uid 0 to this user as type 147 with an empty body, and the sn and
        // hosts go as JSON in info.
        Chats.get().send(0, me.uid, false, 147, "", info.toString());

        assertTrue(Waits.until(() -> uploaded(sn) != null));
        // The report for each host includes the waiting line for that host, here 127.0.0.1.
        assertTrue(uploaded(sn).optString("ping").contains(">>>> Waitting for ping 127.0.0.1"));
    }

    @Test
    public void aReportWithoutASessionIsRefusedAndNotKept() throws Exception {
        int sn = (int) (Numbers.unique());
        // A token that matches no session makes the backend refuse the upload.
        HSingApplication.getInstance().token = "expired";
        JSONObject info = new JSONObject().put("sn", sn).put("urls", new JSONArray());
        Chats.get().send(0, me.uid, false, 147, "", info.toString());

        // The wait's result is ignored, because it only gives a report time to arrive before the
        // test asserts that none was kept.
        Waits.until(() -> uploaded(sn) != null);
        assertEquals(null, uploaded(sn));
    }
}
