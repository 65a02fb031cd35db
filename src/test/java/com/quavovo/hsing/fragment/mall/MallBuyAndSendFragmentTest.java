/*
 * Robolectric tests that open the details page of prop 101 against the in-process ApiServer
 * backend, reach its buy or send child page, press its action button and check the balance and
 * owned-prop lists the backend keeps. started() registers a fresh account and puts its uid and
 * session token on the application, so the page's requests run as that account. Each test must
 * call page() before it ends, because closed() tears down the activity that page() built.
 */
package com.quavovo.hsing.fragment.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.activity.mall.PropDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** A prop's page: buying it, or sending it to a friend, takes its price from the balance. */
@RunWith(RobolectricTestRunner.class)
public class MallBuyAndSendFragmentTest {
    /**
     * The backend of this test; purchases are checked through its "mall.owned." + uid lists.
     */
    private Backend backend;
    /**
     * The account the app acts as; tests set its balance here and read the charged balance back
     * from this same object.
     */
    private Backend.Account me;
    /**
     * Set only by page(), and closed() uses it unchecked, so a test that never opens the page
     * fails in teardown.
     */
    private ActivityController<PropDetailsActivity> screen;

    @Before
    public void started() {
        // Marks the app as already launched, so the activity under test opens directly.
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        // Appending System.nanoTime() gives each test a different number to register.
        me = backend.register("135" + System.nanoTime(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        // The session is opened for the account just registered, so the token matches the uid set
        // above.
        HSingApplication.getInstance().token = backend.openSession(me);
    }

    @After
    public void closed() {
        screen.pause().stop().destroy();
    }

    /** The prop 101's page (7 days for 20 picked first) and its buy (0) or send (1) page once shown. */
    private View page(int index) throws Exception {
        // The store_item_id extra chooses which prop the page loads.
        Intent intent = new Intent(HSingApplication.getInstance(), PropDetailsActivity.class).putExtra("store_item_id", 101);
        screen = Robolectric.buildActivity(PropDetailsActivity.class, intent).setup();
        PropDetailsActivity activity = screen.get();
        // A one-element array lets the lambda below hand the fragment it found back out, since a
        // lambda can only capture effectively final locals.
        Fragment[] panel = new Fragment[1];
        // The panel fills its child pages asynchronously; assertTrue fails the test if the wait
        // ends without the condition holding.
        assertTrue(Waits.until(() -> {
            panel[0] = activity.getSupportFragmentManager().findFragmentById(R.id.fl_buy_and_send);
            // Both child pages must exist, index 0 being buy and index 1 send, and the chosen one
            // must already have its view.
            return panel[0] != null && panel[0].getChildFragmentManager().getFragments().size() == 2
                    && panel[0].getChildFragmentManager().getFragments().get(index).getView() != null;
        }));
        return panel[0].getChildFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void buyingThePropTakesItsPriceFromTheBalance() throws Exception {
        // Set before the page opens, so the page sees this balance.
        me.balance = 500;
        View buy = page(0);

        buy.findViewById(R.id.btn_action).performClick();

        assertTrue(Waits.until(() -> "Bought".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // 500 minus the 20 of the option picked first leaves 480.
        assertEquals(480, me.balance);
        assertEquals(1, backend.list("mall.owned." + me.uid).size());
    }

    @Test
    public void sendingThePropGivesItToTheFriendAndTakesThePriceFromTheSender() throws Exception {
        // A second account on the same backend to receive the prop.
        Backend.Account friend = backend.register("135" + System.nanoTime(), "pw");
        me.balance = 500;
        View send = page(1);

        ((EditText) send.findViewById(R.id.et_friend_uid)).setText(String.valueOf(friend.uid));
        send.findViewById(R.id.btn_action).performClick();

        // Balance and toast are awaited together because the charge arrives asynchronously.
        assertTrue(Waits.until(() -> me.balance == 480 && "Sent successfully".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals(1, backend.list("mall.owned." + friend.uid).size());
        // Sending gives the prop to the friend only; the sender's own list stays empty.
        assertEquals(0, backend.list("mall.owned." + me.uid).size());
    }

    @Test
    public void aFriendIdTooLongForAnIdSendsNothing() throws Exception {
        me.balance = 500;
        View send = page(1);

        ((EditText) send.findViewById(R.id.et_friend_uid)).setText("12345678901");
        send.findViewById(R.id.btn_action).performClick();

        assertEquals(500, me.balance);
    }

    @Test
    public void aBalanceShortOfThePriceBuysNothing() throws Exception {
        // 10 is below the 20 price, so the buy must be refused.
        me.balance = 10;
        View buy = page(0);

        buy.findViewById(R.id.btn_action).performClick();

        assertTrue(Waits.until(() -> "balance not enough".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // The balance is unchanged and nothing is owned, so a refused buy charges nothing.
        assertEquals(10, me.balance);
        assertEquals(0, backend.list("mall.owned." + me.uid).size());
    }
}
