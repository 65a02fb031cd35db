package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.views.SpaceTabLayout2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import util.IabHelper;

/** The wallet: balances from the server stand-in, and purchases through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }

    private Backend.Account account;

    @Before
    public void setUp() {
        Backend backend = ApiServer.start().backend();
        account = backend.register("+886-922" + Numbers.unique(), "pw");
        // The two values differ so each label can be told apart: the balance (120) appears in
        // wallet_coin_count and the coin value (30) in wallet_bean_count.
        account.balance = 120;
        account.coin = 30;
        HSingApplication.getInstance().uid = account.uid;
        UserManager.getInstance().clear();
    }

    private WalletActivity openWallet() throws InterruptedException {
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TextView coins = activity.findViewById(R.id.wallet_coin_count);
        // If the text never reaches 120 within Waits.until's turns, the assertion fails here
        // rather than in the calling test's later checks.
        assertTrue(Waits.until(() -> "120".equals(coins.getText().toString())));
        return activity;
    }

    @Test
    public void showsTheBalancesOfTheUser() throws Exception {
        WalletActivity activity = openWallet();
        // Set in setUp as account.coin, and already loaded by the time openWallet returns.
        assertEquals("30", ((TextView) activity.findViewById(R.id.wallet_bean_count)).getText().toString());
        assertEquals("Wallet", String.valueOf(activity.getToolbar().getTitle()));
    }

    /** The wallet's coin tab and its tips read as words. */
    @Test
    public void theTabAndTipsReadAsWords() throws Exception {
        View root = openWallet().getWindow().getDecorView();
        assertTrue(ShownTexts.in(root, "Top up coins"));
        assertTrue(ShownTexts.in(root, "Contact customer service"));
        assertTrue(ShownTexts.in(root, "Top-ups cannot be refunded."));
    }

    @Test
    public void theTabsAreAsWideAsTheWalletAsksAndSwitchThePages() throws Exception {
        WalletActivity activity = openWallet();
        View page = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at a fixed 1080 by 1920, because the tab widths
        // only exist after a layout pass.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        // The tab strip is the scroll view's first child; its child 1 is the bean tab.
        ViewGroup tabs = (ViewGroup) ((SpaceTabLayout2) activity.findViewById(R.id.wallet_space_tab)).getScrollView().getChildAt(0);
        View beans = tabs.getChildAt(1);
        assertEquals(241, tabs.getChildAt(0).getWidth());
        // A left edge of 241 equals the first tab's width of 241, so the two tabs sit side by side
        // with no gap.
        assertEquals(241, beans.getLeft());
        assertEquals(241, beans.getWidth());
        beans.performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** The coin tab lists the store's coin packs; a tapped one comes back unpaid and credits nothing. */
    @Test
    public void theCoinTabListsTheStoresPacksAndATappedOneCreditsNothing() throws Exception {
        View root = openWallet().getWindow().getDecorView();
        // Each pack row's text is the coin amount and a price, separated by two spaces.
        View pack = ShownTexts.find(root, "60  US$0.99");
        assertTrue(ShownTexts.in(root, "300  US$4.99"));
        // The no_data view is GONE, which shows the pack list was filled rather than left empty.
        assertEquals(View.GONE, ShownTexts.find(root, root.getContext().getString(R.string.no_data)).getVisibility());
        pack.performClick();
        // A single idle is enough because nothing should change: no purchase was set on IabHelper,
        // so the tap yields no payment.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("120", ((TextView) root.findViewById(R.id.wallet_coin_count)).getText().toString());
        assertEquals(120, account.balance);
    }

    @Test
    public void anUnpaidPurchaseLeavesTheBalanceAsItWas() throws Exception {
        WalletActivity activity = openWallet();
        // Calls the click handler directly with a product id, bypassing the pack views.
        activity.onProductClick("coins_60");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("120", ((TextView) activity.findViewById(R.id.wallet_coin_count)).getText().toString());
        assertEquals(120, account.balance);
    }

    @Test
    public void aPaidPurchaseRefreshesTheBalance() throws Exception {
        WalletActivity activity = openWallet();
        IabHelper.setPurchaseForTest("coins_60");
        account.balance = 180;
        activity.onProductClick("coins_60");
        TextView coins = activity.findViewById(R.id.wallet_coin_count);
        assertTrue(Waits.until(() -> "180".equals(coins.getText().toString())));
    }

    @Test
    public void startWalletOpensTheWalletAndFinishes() {
        // The extras are strings. The asserts below expect panel "1" to reach WalletActivity as
        // the int 1 under "panel", and params to be carried under "params".
        Intent intent = new Intent().putExtra("extra_panel", "1").putExtra("extra_params", "p");
        StartWalletActivity start = Robolectric.buildActivity(StartWalletActivity.class, intent).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("panel", -1));
        assertEquals("p", next.getStringExtra("params"));
        assertTrue(start.isFinishing());
    }
}
