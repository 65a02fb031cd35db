/*
 * Seeds a local backend with two gift types and some received gifts, then opens GiftDetailActivity
 * on an ordered list of gift ids passed as an integer-array extra. setUp registers the signed-in
 * user and one sender, and adds Rose and Crown to the gifts catalogue with consecutive ids. It
 * records that sender giving Rose twice, 2 and then 1, so Rose totals x3 and Crown x0. The tests
 * page from the first gift to the second with the next button and open the share card from the
 * show-off control, waiting on the tvNum text first.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.dialog.share.ShareGiftDetailDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.WorkListEndpoints;

/** The gift detail page: how many of each gift the user received and who sent it, and its share card. */
@RunWith(RobolectricTestRunner.class)
public class GiftDetailActivityTest {
    /**
     * These are the ids of the two seeded gifts; crown is always rose + 1.
     */
    private int rose;
    private int crown;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-977" + Numbers.unique(), "pw");
        Backend.Account mia = backend.register("+886-978" + Numbers.unique(), "pw");
        mia.nickname = "Mia";
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // For a non-negative nanoTime the id falls in 900000 to 999999; for example, a nanoTime
        // ending in 12345 gives rose 912345 and crown 912346.
        rose = (int) (System.nanoTime() % 100000) + 900000;
        crown = rose + 1;
        // Each catalogue entry has an id, a name and an image; only the name is checked on screen.
        backend.list("gifts").add(new JSONObject().put("id", rose).put("name", "Rose").put("image", ""));
        backend.list("gifts").add(new JSONObject().put("id", crown).put("name", "Crown").put("image", ""));
        // There are two records from the same sender for the same gift: the counts add to 3, while
        // the sender list still shows one row.
        WorkListEndpoints.record(backend, mia.uid, me.uid, rose, 2);
        WorkListEndpoints.record(backend, mia.uid, me.uid, rose, 1);
    }

    private GiftDetailActivity open() {
        // The order of ids in the extra is the paging order, rose first and then crown.
        Intent intent = new Intent(HSingApplication.getContext(), GiftDetailActivity.class)
                .putIntegerArrayListExtra("gifts", new ArrayList<>(Arrays.asList(rose, crown)));
        return Robolectric.buildActivity(GiftDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theReceivedGiftShowsWithItsSendersAndNextGoesToTheNextGift() throws Exception {
        GiftDetailActivity activity = open();
        TextView num = activity.findViewById(R.id.tvNum);
        RecyclerView users = activity.findViewById(R.id.rvUsers);
        // x3 is 2 + 1 from setUp, and one child in rvUsers means the sender appears once despite
        // two records.
        assertTrue(Waits.until(() -> "x3".contentEquals(num.getText()) && users.getChildCount() == 1));
        assertEquals("Rose", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Mia", ((TextView) users.getChildAt(0).findViewById(R.id.tvNick)).getText().toString());
        // The first gift has no previous one, so btnPrev is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.btnPrev).getVisibility());

        activity.findViewById(R.id.btnNext).performClick();
        // Crown was never recorded, so its count reads x0, and as the last gift it hides btnNext.
        assertTrue(Waits.until(() -> "x0".contentEquals(num.getText())));
        assertEquals("Crown", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btnNext).getVisibility());
    }

    @Test
    public void showingOffOpensTheShareCardOfTheGiftWithItsSenders() throws Exception {
        GiftDetailActivity activity = open();
        TextView num = activity.findViewById(R.id.tvNum);
        assertTrue(Waits.until(() -> "x3".contentEquals(num.getText())));

        activity.findViewById(R.id.tvToShowOff).performClick();
        // The one-element array lets the lambda keep the dialog it finds for use after the wait.
        ShareGiftDetailDialog[] card = new ShareGiftDetailDialog[1];
        // The dialog is looked up by the tag ShareGiftDetailDialog, and its view can arrive after
        // the fragment does, so both must be ready.
        assertTrue(Waits.until(() -> (card[0] = (ShareGiftDetailDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("ShareGiftDetailDialog")) != null && card[0].getView() != null));
        View view = card[0].getView();
        assertEquals("Rose", ((TextView) view.findViewById(R.id.tvName)).getText().toString());
        RecyclerView senders = view.findViewById(R.id.rvUsers);
        // The card's sender list fills separately, so the test waits again for its single row.
        assertTrue(Waits.until(() -> senders.getChildCount() == 1));
        assertEquals("Mia", ((TextView) senders.getChildAt(0).findViewById(R.id.tvNick)).getText().toString());
    }
}
