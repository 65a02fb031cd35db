/*
 * Checks, under Robolectric, that the PK result dialog shows each player's ticket count and that
 * the first follow button makes the signed-in watcher follow that player through a locally started
 * API server. The test registers three accounts on the server's backend and signs in as the third
 * by setting the application's uid and session token. It gives the active network an internet
 * capability, then shows a two-entry result list. Finally it polls until RoomManager reports the
 * follow.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.KMicItem;

import hsingserver.ApiServer;
import hsingserver.Backend;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.util.RoomManager;

@RunWith(RobolectricTestRunner.class)
public class PkResultDialogTest {

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds in all, and idles the main
     * looper each round so callbacks posted there by the server's reply can run. The final assert
     * fails the test if the condition never became true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    /**
     * Builds a result entry through KMicItem's own JSON parser, with the uid at the top level and
     * the ticket count nested under "propers".
     */
    private static KMicItem player(int uid, int ticket) throws Exception {
        return KMicItem.praseFromJson(new JSONObject().put("uid", uid)
                .put("propers", new JSONObject().put("ticket", ticket)));
    }

    @Test
    public void aWatcherSeesBothTicketsAndFollowsTheWinnerThroughTheServer() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account winner = backend.register("13800000701", "pw");
        Backend.Account loser = backend.register("13800000702", "pw");
        Backend.Account me = backend.register("13800000703", "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        ConnectivityManager cm = (ConnectivityManager) HSingApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Adds the internet capability to the shadow of the active network, so connectivity checks
        // made through ConnectivityManager see the device as online.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PkResultDialog dialog = new PkResultDialog(activity);
        ArrayList<KMicItem> results = new ArrayList<>();
        results.add(player(winner.uid, 30));
        results.add(player(loser.uid, 12));

        dialog.showResult(2, results);
        // Idling the main looper runs any work that showResult posted, before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getWindow().getDecorView();
        assertEquals("30", ((TextView) root.findViewById(R.id.pk_result_num1)).getText().toString());
        assertEquals("12", ((TextView) root.findViewById(R.id.pk_result_num2)).getText().toString());
        // A watcher may follow both players.
        assertEquals(View.VISIBLE, root.findViewById(R.id.pk_result_focus1).getVisibility());

        // The first follow button belongs to the first list entry, the winner with 30 tickets.
        // Following needs a server round trip, so await waits for RoomManager to record it.
        root.findViewById(R.id.pk_result_focus1).performClick();
        await(() -> RoomManager.getInstance().isFollowing(winner.uid));
        // Stops the dialog's event bus subscription once the test is done with it.
        dialog.unregisterEventBus();
    }
}
