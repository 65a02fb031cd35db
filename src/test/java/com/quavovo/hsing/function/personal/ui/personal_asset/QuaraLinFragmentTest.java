package com.quavovo.hsing.function.personal.ui.personal_asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.quavovo.hsing.activity.Waits.until;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.model.GTAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.function.BooleanSupplier;

import hsingserver.ApiServer;
import hsingserver.Backend;
import session.SessionStore;

/** The personal asset page, the main screen's "me" tab, filled from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuaraLinFragmentTest {
    private Backend.Account account;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // The app has started normally (StartActivity), so the screen opens instead of restarting it.
        HSingApplication.launchState = 1;
        Online.set();
        Backend backend = ApiServer.start().backend();
        account = backend.register("+886-911000221", "hash221");
        if (account == null) {
            account = backend.findByNumber("+886-911000221");
        }
        account.nickname = "Asset Owner";
        account.balance = 520;
        HSingApplication app = HSingApplication.getInstance();
        app.uid = account.uid;
        app.token = backend.openSession(account);
        SessionStore.getInstance(app).saveLogin(new GTAccount(account.number, account.passwd), app.uid, app.token);
        List<Object> pack = backend.list("pack:" + account.uid);
        pack.clear();
        pack.add("rose");
        pack.add("crown");
        pack.add("mic");
        List<Object> fans = backend.list("fans_new:" + account.uid);
        fans.clear();
        fans.add(7);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens the main screen and taps its last bottom tab, as the user does. */
    private QuaraLinFragment openAssetTab() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return AssetTab.open(controller.get());
    }

    @Test
    public void theAssetTabShowsTheUsersAssets() throws Exception {
        QuaraLinFragment page = openAssetTab();
        assertTrue(until(() -> "3".equals(page.getBinding().tvPacketNum.getText().toString())));
        assertEquals("520", page.getBinding().tvBalance.getText().toString());
        assertEquals("Asset Owner", page.getBinding().nickView.getNickTextView().getText().toString());
        // A new fan since the last look lights the fans dot, at the fans count rather than across the cell by the balance.
        assertEquals(View.VISIBLE, page.getBinding().viewDotFans.getVisibility());
        View root = controller.get().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View dot = page.getBinding().viewDotFans;
        assertTrue(dot.getLeft() - page.getBinding().tvFansNum.getRight() <= 8 * dot.getResources().getDisplayMetrics().density);
    }

    @Test
    public void theFirstVisitOfTheDayShowsTheTaskHint() throws Exception {
        QuaraLinFragment page = openAssetTab();
        // The view model's task-bubble event reaches the page: the hint shows for three seconds.
        assertTrue(until(() -> page.getBinding().flGuideTask.getVisibility() == View.VISIBLE));
        TextView hint = page.getBinding().guidePopView.getGuideTextView();
        assertEquals(page.getString(R.string.reward_for_doing_tasks), hint.getText().toString());
        // Its words are laid out at their full width in the bubble.
        assertTrue(until(() -> hint.getWidth() >= (int) hint.getPaint().measureText(hint.getText().toString())));
    }
}
