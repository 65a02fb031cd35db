/*
 * Robolectric tests that open the red-envelope records screen against the in-process server
 * backend and check its totals, header texts and record detail. Each test first seeds rows in the
 * backend's "red_envelopes" list, then builds the activity with type_from 0. signIn registers a
 * fresh account, opens a session and puts the uid and token on the application singleton before
 * any screen is built, so the screen's requests run as that user. signOut clears the UserManager
 * cache so the next test does not see this one's user. Server answers arrive asynchronously, so
 * the tests wait on Waits.until before reading the views.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.fragment.OpenRoomRedEnvelopeFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The user's red-envelope records, with the coins and beans they cost, from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeRecordsActivityTest {
    private Backend backend;
    private Backend.Account me;

    @Before
    public void signIn() {
        // A launch state of 1 lets the screen open directly rather than going back through the
        // start screen.
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        me = backend.register("+886-977" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // Clearing the user cache here makes the screen load the newly signed-in user and not one
        // cached by an earlier test.
        UserManager.getInstance().clear();
    }

    @After
    public void signOut() {
        UserManager.getInstance().clear();
    }

    @Test
    public void showsTheEnvelopesSentInKRoomsWithTheirTotals() throws Exception {
        // e1 and e2 are room_type 0, the kind type_from 0 asks for, and cost 300 in currency 0 and
        // 50 in currency 1. e3 is room_type 1, so its 999 must not reach the totals or the count.
        backend.list("red_envelopes").add(new JSONObject().put("id", "e1").put("uid", me.uid).put("room_type", 0).put("currency", 0).put("cost", 300));
        backend.list("red_envelopes").add(new JSONObject().put("id", "e2").put("uid", me.uid).put("room_type", 0).put("currency", 1).put("cost", 50));
        backend.list("red_envelopes").add(new JSONObject().put("id", "e3").put("uid", me.uid).put("room_type", 1).put("currency", 0).put("cost", 999));

        // setup() runs the activity through create, start and resume, so its records request is
        // already under way when the views are read.
        RedEnvelopeRecordsActivity activity = Robolectric.buildActivity(RedEnvelopeRecordsActivity.class,
                new Intent().putExtra("type_from", 0)).setup().get();

        TextView gold = activity.findViewById(R.id.gold_value);
        // The gold total is polled because it is only filled in once the server answers; 300 is e1
        // alone, since e3 is in another room type.
        assertTrue(Waits.until(() -> "300".equals(gold.getText().toString())));
        // The bean total needs no wait, because it arrives in the same answer as the gold total
        // already seen: 50 from e2.
        assertEquals("50", ((TextView) activity.findViewById(R.id.bean_value)).getText().toString());
        // The count is the two envelopes of room type 0, followed by the string resource's suffix.
        assertEquals("2" + HSingApplication.getAppString(R.string.number),
                ((TextView) activity.findViewById(R.id.send_num)).getText().toString());
    }

    /** The records' header reads as words: what was sent and how many. */
    @Test
    public void theHeaderReadsAsWords() throws Exception {
        RedEnvelopeRecordsActivity activity = Robolectric.buildActivity(RedEnvelopeRecordsActivity.class,
                new Intent().putExtra("type_from", 0)).setup().get();
        assertEquals("Red envelopes sent", ((TextView) activity.findViewById(R.id.send_gift_red_envelope)).getText().toString());
        // With no records seeded, the count reads as zero in words.
        assertEquals("0 envelopes", ((TextView) activity.findViewById(R.id.send_num)).getText().toString());
        // The test waits for the screen's requests to finish so that none is still running when
        // the next test starts.
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
    }

    @Test
    public void lookingAtARecordShowsWhoOpenedThatEnvelope() throws Exception {
        // The id is built from the account's uid, so it differs for each signed-in account.
        String id = "k" + me.uid;
        // The envelope was for 3 recipients, and the opens array lists one opener, uid 77, who
        // received 20 of item type 9; the sender is not among the openers.
        backend.list("red_envelopes").add(new JSONObject().put("id", id).put("uid", me.uid).put("room_type", 0)
                .put("currency", 0).put("cost", 100).put("type", 1).put("num", 3).put("authtoken", "a")
                .put("opens", new JSONArray().put(new JSONObject().put("uid", 77).put("nick", "Mei")
                        .put("item", new JSONObject().put("item_type", 9).put("item_num", "20")))));
        RedEnvelopeRecordsActivity activity = Robolectric.buildActivity(RedEnvelopeRecordsActivity.class,
                new Intent().putExtra("type_from", 0)).setup().get();
        RecyclerView records = activity.findViewById(R.id.records);
        // The test waits for both an adapter item and a laid-out child, since getChildAt(0) is
        // only non-null once the RecyclerView has laid out a row.
        assertTrue(Waits.until(() -> records.getAdapter().getItemCount() > 0 && records.getChildCount() > 0));

        assertEquals("View", ((TextView) records.getChildAt(0).findViewById(R.id.look)).getText().toString());
        records.getChildAt(0).findViewById(R.id.look).performClick();

        // The detail is shown as a fragment under the tag "OpenRoomRedEnvelopeFragment", which is
        // added after the click, so it is polled for.
        assertTrue(Waits.until(() -> activity.getSupportFragmentManager().findFragmentByTag("OpenRoomRedEnvelopeFragment") != null));
        OpenRoomRedEnvelopeFragment envelope = (OpenRoomRedEnvelopeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("OpenRoomRedEnvelopeFragment");
        // The receiver list is filled in later than the fragment's view, so the test waits for its
        // single entry.
        assertTrue(Waits.until(() -> envelope.getView() != null
                && ((RecyclerView) envelope.getView().findViewById(R.id.receiver_list)).getAdapter().getItemCount() == 1));
        TextView info = envelope.getView().findViewById(R.id.inner_info_tv);
        // The format is filled with 3, the envelope's num, and 1, the size of its opens array.
        assertEquals(String.format(activity.getString(R.string.n_red_envelope_m_reveived), 3, 1), info.getText().toString());
        // the sender never opened their own envelope
        assertEquals(activity.getString(R.string.red_envelope_have_not_reveive),
                ((TextView) envelope.getView().findViewById(R.id.inner_tips_tv)).getText().toString());
    }
}
