/*
 * Opens the listeners screen for a song whose listens in the backend are reset to four before each
 * test. Tests check the rows, totals and VIP offer, paging for a VIP, the offline toast, a retry
 * from the no-network view, and a notification-setting event. Without VIP, three of the four
 * listeners are listed; a VIP with 25 listens gets 20 first and then 5. The user is cleared before
 * each test, so it starts without VIP.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.event.EventBus;
import app.util.UserManager;
import hsingserver.ApiServer;

/** Who listened to a work: the server stand-in's listens of the song, three of them for a user without VIP. */
@RunWith(RobolectricTestRunner.class)
public class ListenersActivityTest {
    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }

    /**
     * The seeded song's id, which open() passes as song_id.
     */
    private int songId;

    @Before
    public void fourListens() throws Exception {
        // 64000 plus nanoTime modulo 1000 is a narrow range, hence the clear below.
        songId = 64000 + (int) (System.nanoTime() % 1000);
        List<Object> listens = ApiServer.start().backend().list("song_listens:" + songId);
        // Another test may have drawn the same id: the song starts with no listens.
        listens.clear();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 4; i++) {
            // Four listens by uids 830000 to 830003, each one second older than the one before.
            listens.add(new JSONObject().put("uid", 830000 + i).put("nick", "fan" + i).put("time", now - i * 1000));
        }
        UserManager.getInstance().clear();
    }

    private ListenersActivity open() {
        // Tests that need the network call Online.set() before or after open(); this helper
        // doesn't call it.
        Intent intent = new Intent().putExtra("from_activity", 2).putExtra("song_id", songId);
        return Robolectric.buildActivity(ListenersActivity.class, intent).setup().get();
    }

    @Test
    public void theListenersOfASongAreListed() throws Exception {
        Online.set();

        ListenersActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.listener_list_rv);
        // The server holds four listens but the list has three rows: a user without VIP sees
        // three, while both totals count all four.
        assertTrue(Waits.until(() -> list.getAdapter().getItemCount() == 3));
        assertEquals("Total listens: 4", ((TextView) activity.findViewById(R.id.total_listeners_tv)).getText().toString());
        assertEquals("Today's listens: 4", ((TextView) activity.findViewById(R.id.today_listeners_tv)).getText().toString());
        // The title and, for a user without VIP, the offer to see the rest read words.
        assertTrue(ShownTexts.in(activity.getToolbar(), "Listeners of this song"));
        assertTrue(ShownTexts.in(activity.findViewById(R.id.open_vip_tip_llayout), "Become a VIP to see all the listeners"));
        assertTrue(ShownTexts.in(activity.findViewById(R.id.open_vip_tip_llayout), "Become a VIP"));
    }

    @Test
    public void aVipScrolledToTheEndSeesTheNextListenersOnce() throws Exception {
        Online.set();
        List<Object> listens = ApiServer.start().backend().list("song_listens:" + songId);
        long now = System.currentTimeMillis();
        // Adds listens 4 to 24, making 25 in all; the first page shows 20.
        for (int i = 4; i < 25; i++) {
            listens.add(new JSONObject().put("uid", 830000 + i).put("nick", "fan" + i).put("time", now - i * 1000));
        }
        UserInfo vip = new UserInfo();
        vip.setVip(true);
        // Only the VIP flag is set on the user; the rest of UserInfo stays at its defaults.
        UserManager.getInstance().setUserInfo(vip);

        RecyclerView list = open().findViewById(R.id.listener_list_rv);
        assertTrue(Waits.until(() -> list.getAdapter().getItemCount() == 20));
        // Scrolled to its end, the list is drawn again before the next page comes.
        ListEnds.drawnTwiceAt(list, 19);

        // The five earliest listeners follow, once each.
        assertTrue(Waits.until(() -> list.getAdapter().getItemCount() >= 25 && Waits.callsRunning() == 0));
        // Exactly 25 after a final idle shows the second page was added once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, list.getAdapter().getItemCount());
        // Clears the VIP user so it doesn't carry into later tests in the same process.
        UserManager.getInstance().clear();
    }

    @Test
    public void offlineNothingIsAskedAndTheUserIsTold() {
        // Online.set() isn't called, so the screen opens offline: the list stays empty and the
        // latest toast is net_is_invalid_tip.
        ListenersActivity activity = open();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.listener_list_rv)).getAdapter().getItemCount());
        assertEquals(HSingApplication.getResString(R.string.net_is_invalid_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNoNetworkViewTappedOnceOnlineLoadsTheListeners() throws Exception {
        ListenersActivity activity = open();
        // The screen opened offline; after going online, clicking the no-data root layout retries
        // and the three listeners load.
        Online.set();
        activity.findViewById(R.id.no_data_view).findViewById(R.id.no_data_root_layout).performClick();

        RecyclerView list = activity.findViewById(R.id.listener_list_rv);
        assertTrue(Waits.until(() -> list.getAdapter().getItemCount() == 3));
    }

    @Test
    public void aNotifySettingChangeLeavesTheListenersOfASongShown() throws Exception {
        Online.set();
        ListenersActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.listener_list_rv);
        assertTrue(Waits.until(() -> list.getAdapter().getItemCount() == 3));

        // Notifications are turned off in the shadow NotificationManager, event 10772 is posted,
        // and after the looper runs the list must still hold three items.
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        EventBus.getInstance().post(new EventBus.EventMessage(10772));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
