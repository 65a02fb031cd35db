/*
 * Checks the live notice switch of each followed anchor against a local API server. The first test
 * binds one anchor in a laid-out RecyclerView, turns its switch on, waits for the
 * EVENT_TIPS_STATUS answer and the server's stored list, and taps the row. The second sends a
 * notice change with a session the server does not know. Answers are collected from EventBus, and
 * the listener is unregistered after each test.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.LiverInfo;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.event.EventBus;
import app.util.LiveTipsManager;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The followed anchors' live notices: each row's switch turns the anchor's notice on or off on the server. */
@RunWith(RobolectricTestRunner.class)
public class LiveNoticeAdapterTest {
    private final List<EventBus.EventMessage> answers = new ArrayList<>();
    private final EventBus.EventListener listener = answers::add;

    @After
    public void unregister() {
        EventBus.getInstance().unregister(listener);
    }

    @Test
    public void theSwitchTurnsTheAnchorsNoticeOnAndATapOpensTheRow() throws Exception {
        Backend backend = ApiServer.start().backend();
        // A suffix from the clock keeps account names different from one run to the next.
        long n = System.nanoTime() % 100000000L;
        Backend.Account anchor = backend.register("139" + n, "pw");
        Backend.Account me = backend.register("137" + n, "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        EventBus.getInstance().register(listener, LiveTipsManager.EVENT_TIPS_STATUS);

        LiverInfo liver = new LiverInfo();
        liver.userInfo = new UserInfo();
        liver.userInfo.uid = anchor.uid;
        liver.userInfo.nick = "Anchor";
        liver.userInfo.sign = "Sings at night";
        ArrayList<LiverInfo> list = new ArrayList<>();
        list.add(liver);
        Object[] tapped = new Object[2];
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // The row callback stores the position and the data it was handed, checked after the tap.
        recycler.setAdapter(new LiveNoticeAdapter(activity, list, (viewId, position, data) -> {
            tapped[0] = position;
            tapped[1] = data;
        }, 0));
        activity.setContentView(recycler);
        // Measuring and laying out the list creates the row holders; without it
        // findViewHolderForAdapterPosition would find no row.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = recycler.findViewHolderForAdapterPosition(0);

        assertEquals("Anchor", ((TextView) row.itemView.findViewById(R.id.name)).getText().toString());
        assertEquals("Sings at night", ((TextView) row.itemView.findViewById(R.id.desc)).getText().toString());
        SwitchButton switchButton = row.itemView.findViewById(R.id.switch_btn);
        assertFalse(switchButton.isChecked());

        switchButton.setChecked(true);
        // Throttled: the switch waits a second before it takes another toggle.
        assertFalse(switchButton.isEnabled());
        assertTrue(Waits.until(() -> !answers.isEmpty()));
        assertTrue(answers.get(0).success);
        // The answer's obj carries the value handed to setTipsStatus as its third argument, as the
        // second test shows with 3; it is 0 here.
        assertEquals(0, answers.get(0).obj);
        // The server now keeps the anchor in the notice list of this user.
        assertTrue(backend.list("liveTips:" + me.uid).contains(anchor.uid));
        // After one second of idle main looper time the switch takes toggles again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(switchButton.isEnabled());

        row.itemView.findViewById(R.id.click_rl).performClick();
        assertEquals(0, tapped[0]);
        assertEquals(liver, tapped[1]);
    }

    @Test
    public void withoutASessionTheServerRefusesAndNothingIsKept() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account anchor = backend.register("136" + System.nanoTime() % 100000000L, "pw");
        // Uid 99997 and the token "none" were never opened as a session on the server.
        HSingApplication.getInstance().uid = 99997;
        HSingApplication.getInstance().token = "none";
        EventBus.getInstance().register(listener, LiveTipsManager.EVENT_TIPS_STATUS);

        // Asks to turn the notice on for the anchor, with 3 as the value the answer should carry
        // back.
        LiveTipsManager.getInstance().setTipsStatus(true, anchor.uid, 3, 0);

        assertTrue(Waits.until(() -> !answers.isEmpty()));
        assertFalse(answers.get(0).success);
        assertEquals(3, answers.get(0).obj);
        // A refused request leaves the server's notice list for this uid empty.
        assertTrue(backend.list("liveTips:99997").isEmpty());
    }
}
