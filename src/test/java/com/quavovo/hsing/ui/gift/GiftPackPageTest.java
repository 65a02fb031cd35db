package com.quavovo.hsing.ui.gift;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Waits;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hsingserver.ApiServer;
import hsingserver.Backend;
import xn.GiftCallback;

/** The gift panel of the friends' songs screens: its pack tab lists the gifts in the user's pack, the used-up ones left out. */
@RunWith(RobolectricTestRunner.class)
public class GiftPackPageTest {

    @Test
    public void thePackTabListsTheGiftsInThePack() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-922" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        backend.list("knapsack:" + me.uid).add(new JSONObject().put("id", 9901).put("name", "Lily").put("price", 20).put("bid", 1).put("num", 3));
        backend.list("knapsack:" + me.uid).add(new JSONObject().put("id", 9902).put("name", "Tulip").put("price", 30).put("bid", 2).put("num", 0));

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GiftCallback panel = new GiftCallback(activity);
        GiftPopWindow<GiftCallback> window = new GiftPopWindow<>(activity, panel);
        window.show();

        GiftViewPage pack = panel.findPageByType(3);
        assertTrue(Waits.until(() -> pack.selectGiftById(9901)));
        assertFalse(pack.selectGiftById(9902));
        window.dismiss();
        // As a screen's panel is released when the screen goes: a panel left listening hears a later test's sends.
        window.release();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
