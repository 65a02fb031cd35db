/*
 * Tests GiftCallback.canSendGift against the balance of the signed-in user held by UserManager.
 * Helpers build a gift with a price and install a user with a balance. The After step clears
 * UserManager so that one test's balance never reaches the next. The shortfall case walks the real
 * dialog's view tree by visible text, clicks its button and reads the intent the application
 * started, so the main looper must be idled between the click and that read.
 */
package app.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.UserManager;
import xn.GiftCallback;

/** The gift panel's send check: a gift the balance can't pay for asks to recharge the shortfall. */
@RunWith(RobolectricTestRunner.class)
public class BaseGiftPanelTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Only the price is set; every other gift field keeps its default.
     */
    private static FriendsSongMenuGiftItem gift(int price) {
        FriendsSongMenuGiftItem gift = new FriendsSongMenuGiftItem();
        gift.mPrice = price;
        return gift;
    }

    private static void balance(int balance) {
        UserInfo info = new UserInfo();
        info.uid = 4101;
        info.balance = balance;
        UserManager.getInstance().setUserInfo(info);
    }

    @After
    public void signOut() {
        UserManager.getInstance().clear();
    }

    /**
     * Searches the view tree depth-first for the first view of the given type whose text equals
     * text, and returns null when nothing matches. The type must be TextView or a subclass,
     * because a candidate is cast to TextView to read its text.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && text.equals(String.valueOf(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aGiftDearerThanTheBalanceOpensTheWalletForTheShortfall() {
        balance(30);
        GiftCallback panel = new GiftCallback(activity);

        // Sending 2 of a gift priced 50 costs 100 against a balance of 30, so the check fails and
        // the top-up dialog opens instead.
        assertFalse(panel.canSendGift(gift(50), 2, false, false, false));

        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertTrue(find(root, TextView.class, "Your balance is too low. Top up now?") != null);
        find(root, Button.class, "Top up").performClick();
        // Runs the work the click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent wallet = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        assertEquals("com.quavovo.hsing.activity.WalletActivity", wallet.getComponent().getClassName());
        // The amount extra is the shortfall: 100 - 30 = 70.
        assertEquals(70, wallet.getIntExtra("amount", 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aGiftTheBalanceCoversMaySend() {
        balance(100);
        // A balance equal to the cost, 50 × 2 = 100, is enough to send.
        assertTrue(new GiftCallback(activity).canSendGift(gift(50), 2, false, false, false));
    }

    @Test
    public void withNoGiftChosenItAsksForOne() {
        // No user is installed here; a null gift fails the check and shows the please_select_gift
        // text as a toast.
        assertFalse(new GiftCallback(activity).canSendGift(null, 1, false, false, false));
        assertEquals(activity.getString(com.hou.ev.R.string.please_select_gift), ShadowToast.getTextOfLatestToast());
    }
}
