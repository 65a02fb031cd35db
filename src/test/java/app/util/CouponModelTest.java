/*
 * Runs CouponModel and CouponDialog against a local ApiServer backend with a newly registered,
 * signed-in account. The first test seeds four coupons and expects the model to offer the one that
 * expires soonest, with a count of 2. It then checks that the dialog's banner lists only unexpired
 * coupons and that the use button starts the wallet with the offered coupon id. The second test
 * replaces the session token and expects a null value to be posted.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import com.youth.banner.Banner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.CouponDialog;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The main screen's coupon about to expire, and the coupons its dialog's banner shows. */
@RunWith(RobolectricTestRunner.class)
public class CouponModelTest {

    /**
     * Registers a new account under a unique number and stores its uid and an opened session token
     * on the application.
     */
    private static Backend.Account signIn(Backend backend) {
        Backend.Account me = backend.register("+886-955" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        return me;
    }

    /**
     * gold_coins is ten times the id, and expire_time is in epoch seconds, expiresInSeconds from
     * now; a negative value makes a coupon that has already expired.
     */
    private static JSONObject coupon(int id, long expiresInSeconds) throws Exception {
        return new JSONObject().put("id", id).put("gold_coins", 10 * id).put("type", 1)
                .put("expire_time", System.currentTimeMillis() / 1000 + expiresInSeconds);
    }

    @Test
    public void theSoonestCouponIsOfferedTheDialogShowsAllValidOnesAndItsUseOpensTheWalletWithIt() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account me = signIn(backend);
        backend.list("coupons:" + me.uid).add(coupon(3, 7200));
        backend.list("coupons:" + me.uid).add(coupon(2, 3600));
        backend.list("coupons:" + me.uid).add(coupon(5, 5 * 24 * 3600));
        // Coupon 7 expired a minute ago.
        backend.list("coupons:" + me.uid).add(coupon(7, -60));

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CouponModel model = new ViewModelProvider(activity).get(CouponModel.class);
        model.requestCoupon();
        assertTrue(Waits.until(model::hasCoupon));
        CouponModel.CouponData data = model.couponLiveData().getValue();
        // Coupon 2 expires first, in one hour, so its 10 × 2 = 20 gold coins are offered.
        assertEquals(20, data.goldCoins);
        // The expected 2 equals the number of valid coupons due within two hours, ids 2 and 3.
        assertEquals(2, data.expiryCount);

        CouponDialog dialog = new CouponDialog(activity, data, null);
        dialog.show();
        Banner<?, ?> banner = dialog.findViewById(R.id.banner);
        assertTrue(Waits.until(() -> banner.getAdapter() != null));
        // Three coupons are still valid; coupon 7 is left out.
        assertEquals(3, banner.getRealCount());
        // Using it opens the wallet with the offered coupon.
        dialog.findViewById(R.id.useTv).performClick();
        Intent wallet = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        // The params extra carries the offered coupon's id.
        assertEquals("&coupon_id=2", wallet.getStringExtra("params"));
        dialog.dismiss();
        // Runs the work posted by dismiss before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutASessionNoCouponIsOffered() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account me = signIn(backend);
        backend.list("coupons:" + me.uid).add(coupon(4, 600));
        // Replaces the opened session with a token the backend never issued.
        HSingApplication.getInstance().token = "expired";

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CouponModel model = new ViewModelProvider(activity).get(CouponModel.class);
        boolean[] answered = {false};
        // The observer flags any posted value, null included, so the wait ends once the model
        // answers.
        model.couponLiveData().observe(activity, c -> answered[0] = true);
        model.requestCoupon();
        assertTrue(Waits.until(() -> answered[0]));
        assertNull(model.couponLiveData().getValue());
        assertFalse(model.hasCoupon());
    }
}
