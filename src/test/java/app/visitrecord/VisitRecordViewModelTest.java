/*
 * Tests VisitRecordViewModel against per-host visits lists in the backend. loadVisitCount posts
 * the total, the count after a given time and the latest time. loadVisitLogs posts one page of
 * logs, newest first, together with a has-next flag. Each test signs in a fresh account whose uid
 * keys its own visits list, so visits from other tests are not seen.
 */
package app.visitrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavovo.hsing.HSingApplication;

import com.quavovo.hsing.activity.Numbers;
import hsingserver.ApiServer;
import hsingserver.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class VisitRecordViewModelTest {

    /**
     * Polls up to 250 times, idling the main looper and sleeping 20 ms each round, and returns the
     * final check.
     */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /**
     * Registers a unique account and makes it the signed-in user; the account is returned so its
     * uid can key the visits list.
     */
    private static Backend.Account signIn(Backend backend) {
        Backend.Account account = backend.register("+886-911" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = account.uid;
        HSingApplication.getInstance().token = backend.openSession(account);
        return account;
    }

    private static void visit(Backend backend, int host, int visitor, long time) throws Exception {
        // Appends one record to the list "visits:<host uid>", carrying the visitor's uid and the
        // visit time.
        backend.list("visits:" + host).add(new JSONObject().put("uid", visitor).put("visit_time", time));
    }

    @Test
    public void theCounterTellsTheNewAndAllVisitsAndKeepsTheLatestTime() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account me = signIn(backend);
        Backend.Account guest = backend.register("+886-912" + Numbers.unique(), "pw");
        visit(backend, me.uid, guest.uid, 100);
        visit(backend, me.uid, guest.uid, 300);
        visit(backend, me.uid, guest.uid, 500);

        VisitRecordViewModel model = new VisitRecordViewModel();
        // Of visits at 100, 300 and 500, all 3 count toward the total, the 2 after 200 count as
        // daily, and 500 is the latest time.
        model.loadVisitCount(200);

        assertTrue(waitFor(() -> model.getTotal_count().getValue() != null));
        assertEquals(3, (int) model.getTotal_count().getValue());
        assertEquals(2, (int) model.getDaily().getValue());
        assertEquals(500L, (long) model.getLastTime().getValue());
        // The latest time is also saved under key_last_read_time.
        assertEquals(500L, PreferenceHelper.getInstance().getLong("key_last_read_time", 0L));
    }

    @Test
    public void aPageOfVisitsComesNewestFirstWithItsVisitorsAndSaysWhetherMoreFollow() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account me = signIn(backend);
        Backend.Account guest = backend.register("+886-913" + Numbers.unique(), "pw");
        guest.nickname = "guest";
        visit(backend, me.uid, guest.uid, 10);
        visit(backend, me.uid, guest.uid, 30);
        visit(backend, me.uid, guest.uid, 20);

        VisitRecordViewModel model = new VisitRecordViewModel();
        // Asks for two logs from the start; visits were added at 10, 30 and 20 but come back
        // ordered by time, 30 then 20, and the visit at 10 left over makes hasNext true.
        model.loadVisitLogs(0, 2, 0);

        assertTrue(waitFor(() -> model.getVisitLogs().getValue() != null));
        assertEquals(2, model.getVisitLogs().getValue().size());
        assertEquals(30L, model.getVisitLogs().getValue().get(0).visitTime);
        assertEquals(20L, model.getVisitLogs().getValue().get(1).visitTime);
        assertTrue(model.getHasNext().getValue());
        // Loading the page puts each visitor's profile in UserManager's cache, so the guest's nick
        // can be read back without a request.
        assertEquals("guest", app.util.UserManager.getInstance().getUserInfo(guest.uid).nick);
    }

    @Test
    public void aPagePastTheEndPostsNoLogsAndNoMorePages() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account me = signIn(backend);
        visit(backend, me.uid, me.uid + 1, 10);

        VisitRecordViewModel model = new VisitRecordViewModel();
        // Starting at 5 is past the single visit, so hasNext becomes false and no log list is
        // posted.
        model.loadVisitLogs(5, 10, 0);

        // The wait is on hasNext because the logs value stays null.
        assertTrue(waitFor(() -> model.getHasNext().getValue() != null));
        assertFalse(model.getHasNext().getValue());
        assertNull(model.getVisitLogs().getValue());
    }
}
