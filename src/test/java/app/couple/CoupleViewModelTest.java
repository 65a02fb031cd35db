/*
 * Exercises CoupleViewModel against a local ApiServer seeded through CoupleEndpoints. It covers
 * the friend list ordered by intimacy with the couple marked, the couple's gifts grouped by kind,
 * the relation check between two users, and the status callback when the session is refused.
 * Results come back through callbacks rather than LiveData, so each test collects them into lists
 * and waits on a condition. Each test sets the session on the application singleton before
 * building the view model.
 */
package app.couple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.cp.models.CPStatusInfo;
import com.quavovo.hsing.cp.models.CheckCPInfo;
import com.quavovo.hsing.cp.models.FriendsIntimacyInfo;
import com.quavovo.hsing.cp.models.LoveGift;

import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.CoupleEndpoints;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoupleViewModelTest {

    /**
     * Polls the condition up to 500 times, sleeping 10 ms and idling the main looper each round so
     * callbacks posted there run, then asserts that it became true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    private static Backend.Account signIn(Backend backend, String number) {
        Backend.Account account = backend.register(number, "pw");
        HSingApplication.getInstance().uid = account.uid;
        HSingApplication.getInstance().token = backend.openSession(account);
        return account;
    }

    @Test
    public void theCoupleShowsAmongTheFriendsByIntimacyAndItsGiftsAreListedByKind() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account bob = backend.register("13800000102", "pw");
        Backend.Account carol = backend.register("13800000103", "pw");
        Backend.Account alice = signIn(backend, "13800000101");
        // Pairs alice with bob and returns the couple record id that the gifts and later checks
        // refer to.
        int cpId = CoupleEndpoints.pair(backend, alice.uid, bob.uid);
        // Two Roses at 10 each and one Ring at 500; carol's 5 below leaves her after bob.
        CoupleEndpoints.giveGift(backend, cpId, bob.uid, "Rose", 10, "rose.png");
        CoupleEndpoints.giveGift(backend, cpId, bob.uid, "Rose", 10, "rose.png");
        CoupleEndpoints.giveGift(backend, cpId, alice.uid, "Ring", 500, "ring.png");
        CoupleEndpoints.addIntimacy(backend, alice.uid, carol.uid, 5);
        CoupleViewModel viewModel = new CoupleViewModel();

        List<List<FriendsIntimacyInfo>> friends = new ArrayList<>();
        // Callbacks are registered under a key, and the friend list arrives as the third argument.
        viewModel.addFriendsIntimacyCallback("page", (owner, refresh, list) -> friends.add(list));
        viewModel.getFriendsIntimacyList(true);
        await(() -> !friends.isEmpty());
        // Bob, the partner with 520 intimacy from the gifts, comes first and carries the couple.
        assertEquals(2, friends.get(0).size());
        assertTrue(friends.get(0).get(0).isHasCP());
        assertEquals(cpId, friends.get(0).get(0).getCp_id());
        // Carol is a friend by intimacy only, so her entry carries couple id 0.
        assertEquals(0, friends.get(0).get(1).getCp_id());

        // Selects the couple record whose gifts are requested next.
        CoupleHelper.setCpRecordId(cpId);
        List<List<Object>> pages = new ArrayList<>();
        // Each gift callback delivers its arguments as one list: the key, the refresh flag, then
        // the gifts.
        viewModel.addGiftCallback("centre", pages::add);
        viewModel.getCPGiftList(true);
        await(() -> !pages.isEmpty());
        assertEquals("centre", pages.get(0).get(0));
        assertEquals(true, pages.get(0).get(1));
        @SuppressWarnings("unchecked")
        List<LoveGift> gifts = (List<LoveGift>) pages.get(0).get(2);
        // The two Roses merge into one entry with count 2, and the Ring keeps its price of 500,
        // giving two kinds.
        assertEquals(2, gifts.size());
        assertEquals("Rose", gifts.get(0).getGift_title());
        assertEquals(2, gifts.get(0).getGift_num());
        assertEquals(500, gifts.get(1).getGift_price());
    }

    @Test
    public void checkingARelationTellsAPartnerFromAnotherUser() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account singer = backend.register("13800000105", "pw");
        Backend.Account other = backend.register("13800000106", "pw");
        Backend.Account me = signIn(backend, "13800000104");
        CoupleEndpoints.pair(backend, singer.uid, me.uid);
        CoupleViewModel viewModel = new CoupleViewModel();

        List<CheckCPInfo> answers = new ArrayList<>();
        // Singer was paired with me, so the first check reports status 1 with friendship type 10;
        // other has no relation and gets status 0.
        viewModel.checkCp(singer.uid, me.uid, answers::add);
        await(() -> answers.size() == 1);
        viewModel.checkCp(singer.uid, other.uid, answers::add);
        await(() -> answers.size() == 2);

        assertEquals(1, answers.get(0).getStatus());
        assertEquals(10, answers.get(0).getFriendship_type());
        assertEquals(0, answers.get(1).getStatus());
    }

    @Test
    public void withoutASessionTheStatusComesBackEmpty() throws Exception {
        ApiServer.start();
        HSingApplication.getInstance().uid = 1;
        HSingApplication.getInstance().token = "expired";
        List<CPStatusInfo> answers = new ArrayList<>();
        // A one-element array gives the lambda a flag it can set.
        boolean[] answered = {false};
        new CoupleViewModel().getCPStatus(status -> {
            answers.add(status);
            answered[0] = true;
        });
        await(() -> answered[0]);
        // With the refused session, the callback receives null.
        assertNull(answers.get(0));
    }
}
