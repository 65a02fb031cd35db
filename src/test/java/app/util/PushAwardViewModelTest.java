/*
 * Tests PushAwardViewModel against the backend's push_award and push_award_given lists, which are
 * emptied before each test. queryPushAward fetches the offer and keeps it as an open reward of
 * name*count, and markDialogShown clears the dialog flag. requestAward posts its outcome to
 * getAwardResult and forgets the kept reward. Switching accounts with signIn shows that a take by
 * one user does not block another.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavovo.hsing.HSingApplication;

import com.quavovo.hsing.activity.Numbers;
import hsingserver.ApiServer;
import hsingserver.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushAwardViewModelTest {

    private Backend backend;

    /**
     * Polls up to 250 times, idling the main looper so posted LiveData updates run and sleeping 20
     * ms between rounds, which is about five seconds at most; the final check is returned so the
     * caller can assert it.
     */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    @Before
    public void setUp() {
        backend = ApiServer.start().backend();
        backend.list("push_award").clear();
        backend.list("push_award_given").clear();
        signIn();
    }

    private void signIn() {
        // A unique phone number makes a new account on every call, and its uid and token on the
        // application make it the signed-in user.
        Backend.Account account = backend.register("+886-955" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = account.uid;
        HSingApplication.getInstance().token = backend.openSession(account);
    }

    @Test
    public void anAwardOnOfferIsKeptAsNameTimesCountForTheUser() throws Exception {
        backend.list("push_award").add(new JSONObject().put("name", "Gold").put("numStr", "5"));
        PushAwardViewModel model = new PushAwardViewModel();
        // This kept value must be replaced by what the query finds.
        model.saveOpenReward("old");

        model.queryPushAward(false);

        // Name "Gold" and numStr "5" are joined with an asterisk into "Gold*5".
        assertTrue(waitFor(() -> "Gold*5".equals(model.getOpenReward())));
        assertTrue(model.isShowDialog());
        model.markDialogShown();
        assertFalse(model.isShowDialog());
    }

    @Test
    public void noAwardOnOfferClearsTheKeptOne() throws Exception {
        PushAwardViewModel model = new PushAwardViewModel();
        model.saveOpenReward("Gold*5");

        model.queryPushAward(false);

        // With nothing on offer, the kept reward becomes an empty string rather than staying
        // "Gold*5".
        assertTrue(waitFor(() -> "".equals(model.getOpenReward())));
    }

    @Test
    public void takingTheAwardPostsItOnceAndForgetsTheKeptOne() throws Exception {
        backend.list("push_award").add(new JSONObject().put("name", "Gold").put("numStr", "5"));
        PushAwardViewModel model = new PushAwardViewModel();
        model.saveOpenReward("Gold*5");

        model.requestAward();

        assertTrue(waitFor(() -> model.getAwardResult().getValue() != null));
        assertEquals("Gold", model.getAwardResult().getValue().getAward().getName());
        assertTrue(model.getAwardResult().getValue().getRet());
        // After a take, the kept reward is cleared to an empty string.
        assertEquals("", model.getOpenReward());

        // Each user takes it once: the same user again gets none, another user gets theirs.
        PushAwardViewModel again = new PushAwardViewModel();
        again.requestAward();
        assertTrue(waitFor(() -> again.getAwardResult().getValue() != null));
        // The same signed-in user asking again gets a result with ret false.
        assertFalse(again.getAwardResult().getValue().getRet());
        // Switches the application to a new account before the third model asks.
        signIn();
        PushAwardViewModel other = new PushAwardViewModel();
        other.requestAward();
        // The wait also requires an award so that the name read below is present.
        assertTrue(waitFor(() -> other.getAwardResult().getValue() != null && other.getAwardResult().getValue().getAward() != null));
        assertEquals("Gold", other.getAwardResult().getValue().getAward().getName());
    }
}
