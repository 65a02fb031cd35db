/*
 * Drives the coupon dialog with hand-built coupon data and checks what it shows and what its
 * controls do. open builds the dialog on the activity, passes dismissed::add as the close callback
 * so closes can be counted, then shows it and drains the main looper. coupon gives the baseline of
 * 50 coins and one coupon expiring an hour ahead, and tests change fields on it before opening.
 * The last test pins the screen size and checks that no two of the card's views overlap.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.quavovo.hsing.activity.Waits;

import app.util.CouponModel;

/** The expiring-coupon card: its amount; "use" opens the wallet with the coupon, "close" closes it. */
@RunWith(RobolectricTestRunner.class)
public class CouponDialogTest {

    /**
     * JUnit makes a new instance of the test class for each test method, so each test gets its own
     * activity and its own dismissed list.
     */
    private final ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    private final List<Object> dismissed = new ArrayList<>();

    private CouponDialog open(CouponModel.CouponData data) {
        CouponDialog dialog = new CouponDialog(activity, data, dismissed::add);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static CouponModel.CouponData coupon() {
        CouponModel.CouponData data = new CouponModel.CouponData();
        data.goldCoins = 50;
        data.expiryCount = 1;
        // 3600_000 ms is one hour, so the coupon has not expired when the dialog reads it.
        data.expireTime = System.currentTimeMillis() + 3600_000L;
        return data;
    }

    @Test
    public void useOpensTheWalletAndCloseCloses() {
        CouponDialog dialog = open(coupon());
        // With goldCoins 50 the amount shows the bare number and the unit reads Coins.
        assertEquals("50", ((TextView) dialog.findViewById(R.id.amountTv)).getText().toString());
        assertEquals("Coins", ((TextView) dialog.findViewById(R.id.unitTv)).getText().toString());

        dialog.findViewById(R.id.useTv).performClick();
        // The wallet is started through the application, so the started intent is read from the
        // application's shadow rather than the activity's.
        Intent wallet = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        assertTrue(wallet.getComponent().getClassName().endsWith("WalletActivity"));
        assertTrue(wallet.getStringExtra("params").startsWith("&coupon_id="));

        dialog.findViewById(R.id.closeIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Exactly one callback shows that closing reports the dismissal once, not twice.
        assertEquals(1, dismissed.size());
    }

    @Test
    public void aDiscountShowsAsAPercent() {
        CouponModel.CouponData data = coupon();
        // goldCoins is zeroed so the discount is what the card shows. A discount of 0.5 reads as
        // 50 with a percent unit, the fraction times 100.
        data.goldCoins = 0;
        data.discount = 0.5;
        CouponDialog dialog = open(data);
        assertEquals("50", ((TextView) dialog.findViewById(R.id.amountTv)).getText().toString());
        assertEquals("%", ((TextView) dialog.findViewById(R.id.unitTv)).getText().toString());
        dialog.dismiss();
    }

    @Test
    public void aCouponEarnedByProgressShowsItOnItsBar() {
        CouponModel.CouponData data = coupon();
        // Type 4 with progress 3 toward target 10 gives a bar whose max is 10 and whose progress
        // is 3.
        data.type = 4;
        data.progress = 3;
        data.target = 10;
        CouponDialog dialog = open(data);
        android.widget.ProgressBar bar = dialog.findViewById(R.id.progressBar);
        assertEquals(10, bar.getMax());
        assertEquals(3, bar.getProgress());
        dialog.dismiss();
    }

    /** The amount and its unit, the expiry, the countdown, the progress and the buttons each stand apart on the card. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theCouponsTextsAndButtonsStandApart() throws Exception {
        CouponModel.CouponData data = coupon();
        data.type = 4;
        data.progress = 3;
        data.target = 10;
        CouponDialog dialog = open(data);
        // Waits until the countdown has text and no background calls are running, so the layout is
        // checked in its settled state. The looper is then idled again to apply anything those
        // calls posted.
        assertTrue(Waits.until(() -> ((TextView) dialog.findViewById(R.id.countdownTv)).length() > 0 && Waits.callsRunning() == 0));
        shadowOf(Looper.getMainLooper()).idle();

        int[] ids = {R.id.closeIv, R.id.amountTv, R.id.unitTv, R.id.expiryTv, R.id.countdownTv, R.id.progressBar, R.id.progressTv, R.id.useTv};
        // Each unordered pair of the eight views is checked once because j starts after i, which
        // makes 28 pairs. The message i,j gives the array indices of a pair that overlaps.
        for (int i = 0; i < ids.length; i++) {
            for (int j = i + 1; j < ids.length; j++) {
                assertFalse(i + "," + j, Rect.intersects(bounds(dialog.findViewById(ids[i])), bounds(dialog.findViewById(ids[j]))));
            }
        }
        dialog.dismiss();
    }

    /**
     * Builds a screen-space rectangle from the view's on-screen position and its laid-out size.
     * Rect.intersects needs strict overlap, so two views that only share an edge do not fail the
     * check.
     */
    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
