/*
 * Robolectric tests for the message page. Each test registers users on a local API server, starts
 * the IM keep-live, sends chats or notices through Chats, and then builds NewMsgActivity with
 * session type 0. The test finds a row by its text, taps it, and checks the intent the page
 * started, sometimes building the next screen from that intent and going on. tearDown stops the
 * keep-live that every test starts, directly or through signIn.
 */
package com.quavovo.hsing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.NewMsgActivity;
import com.quavovo.hsing.activity.ClanSpaceActivity;
import com.quavovo.hsing.activity.GameNotifyMsgActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.PrivateChatActivity;
import com.quavovo.hsing.activity.SessionClanActivity;
import com.quavovo.hsing.activity.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import JNI.pack.ProtoInterface;
import app.session.IMMessageManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.Chats;

/** The message page lists the chats and notices that the IM service delivered, and a tap opens each as it routes. */
@RunWith(RobolectricTestRunner.class)
public class NewMsgListFragmentTest {
    @Before
    public void started() {
        // The app has started normally (StartActivity), so screens open instead of restarting it.
        HSingApplication.launchState = 1;
    }

    @After
    public void tearDown() {
        // Every test starts keep-live through Waits.startKeepLive, so it is stopped here after
        // each one.
        ProtoInterface.getInstance().stopKeepLive();
    }

    @Test
    public void aDeliveredChatIsListedAndATapOpensIt() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-957" + Numbers.unique(), "pw");
        Backend.Account bob = backend.register("+886-958" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        Waits.startKeepLive();

        // A message from Bob to the user in group 35; the JSON's name is what the row and the
        // chat's opposite_nick show as "Bob".
        Chats.get().send(bob.uid, me.uid, false, 35, "see you at eight", "{\"name\":\"Bob\"}");
        IMMessageManager store = IMMessageManager.getInstance(HSingApplication.getInstance());
        // Waits until the local IM store holds Bob's group-35 message, so the page lists it when
        // it is built below.
        assertTrue(Waits.until(() -> store.getChatMessages(35).stream().anyMatch(m -> m.oppositeId == bob.uid)));

        NewMsgActivity page = Robolectric.buildActivity(NewMsgActivity.class,
                new Intent().putExtra("extra_session_type", 0)).setup().get();
        ListView list = page.findViewById(R.id.ptr_recyclerview);
        assertTrue(Waits.until(() -> list.getAdapter().getCount() > 0));
        // Keeps the last row whose item is exactly "Bob: see you at eight"; if no row matches it
        // stays -1 and the assert fails.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("Bob: see you at eight".equals(list.getAdapter().getItem(i))) {
                row = i;
            }
        }
        assertTrue(row >= 0);

        // Clicks with the view the adapter builds for that row, then reads the intent the page
        // started from the shadow activity.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(PrivateChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob.uid, chat.getIntExtra("opposite_uid", 0));
        assertEquals("Bob", chat.getStringExtra("opposite_nick"));
    }

    /** Signs a new user in, with the IM service's callbacks reaching the app. */
    private static Backend.Account signIn() {
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-959" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        Waits.startKeepLive();
        return me;
    }

    /** The message page, once the one row ending with this text shows; the row is tapped. */
    private static NewMsgActivity tapRow(String text) throws InterruptedException {
        NewMsgActivity page = Robolectric.buildActivity(NewMsgActivity.class,
                new Intent().putExtra("extra_session_type", 0)).setup().get();
        ListView list = page.findViewById(R.id.ptr_recyclerview);
        assertTrue(Waits.until(() -> rows(list).stream().anyMatch(r -> r.toString().endsWith(text))));
        assertEquals(rows(list).toString(), 1, rows(list).stream().filter(r -> r.toString().endsWith(text)).count());
        int row = -1;
        // Starts at -1 and pre-increments, so row 0 is checked first; it stops at the single match
        // asserted above.
        while (!rows(list).get(++row).toString().endsWith(text)) {
        }
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return page;
    }

    /**
     * Copies the adapter's items in order, so they can be searched and printed.
     */
    private static java.util.List<Object> rows(ListView list) {
        java.util.List<Object> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getItem(i));
        }
        return rows;
    }

    @Test
    public void clanNoticesListWithTheirNameAndOpenTheClanSessionAndSpace() throws Exception {
        Backend.Account me = signIn();
        Backend.Account rosa = ApiServer.start().backend().register("+886-960" + Numbers.unique(), "pw");
        rosa.nickname = "Rosa";
        // A clan id taken from the clock, below 100000.
        int clan = (int) (System.nanoTime() % 100000);
        // Makes the user a member of that clan on the server; the clan space checked at the end
        // lists just this one member.
        ApiServer.start().backend().list("clan_members").add(new org.json.JSONObject().put("clan_id", clan).put("uid", me.uid));
        String info = new org.json.JSONObject().put("fid", clan).put("name", "Rosa").toString();
        // Two group-94 notices carrying the clan id as fid and "Rosa" as name in their JSON.
        Chats.get().send(rosa.uid, me.uid, false, 94, "Rosa asks to join your clan", info);
        Chats.get().send(rosa.uid, me.uid, false, 94, "Rosa asks again", info);

        // The row text is the name from the JSON, then the body of the later notice.
        NewMsgActivity page = tapRow("Rosa: Rosa asks again");
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(SessionClanActivity.class.getName(), opened.getComponent().getClassName());
        // Built from the started intent, so its extras reach the clan session screen.
        SessionClanActivity session = Robolectric.buildActivity(SessionClanActivity.class, opened).setup().get();
        ListView notices = session.findViewById(R.id.ptr_recyclerview);
        java.util.List<String> bodies = new java.util.ArrayList<>();
        for (int i = 0; i < notices.getAdapter().getCount(); i++) {
            // Each item of the session list is a ClanMsgItem, and its mBody is the notice text.
            bodies.add(((com.quavovo.hsing.model.ClanMsgItem) notices.getAdapter().getItem(i)).mBody);
        }
        assertTrue(bodies.toString(), bodies.containsAll(java.util.List.of("Rosa asks to join your clan", "Rosa asks again")));

        // A notice's row opens its clan's space, which lists the clan's members.
        int row = bodies.indexOf("Rosa asks again");
        // The click goes to the row's inner session_clan_item view, not to the list item.
        notices.getAdapter().getView(row, null, notices).findViewById(R.id.session_clan_item).performClick();
        Intent space = shadowOf(session).getNextStartedActivity();
        // The clan id reaches the space through the extra_clan_id extra.
        assertEquals(clan, space.getIntExtra("extra_clan_id", 0));
        ClanSpaceActivity clanSpace = Robolectric.buildActivity(ClanSpaceActivity.class, space).setup().get();
        ListView members = clanSpace.findViewById(R.id.ptr_recyclerview);
        assertTrue(Waits.until(() -> members.getAdapter().getCount() == 1));
        assertEquals(me.nickname, members.getAdapter().getItem(0));
    }

    @Test
    public void aGameNoticeListsOnceAndOpensTheGameNotices() throws Exception {
        Backend.Account me = signIn();
        // Sender -1, group 91, with sub_group "1_1" in the JSON.
        Chats.get().send(-1, me.uid, false, 91, "Your challenge ended",
                new org.json.JSONObject().put("sub_group", "1_1").put("name", "Challenger").toString());

        // Matches any row name, since only the ": " and the body are fixed.
        NewMsgActivity page = tapRow(": Your challenge ended");
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("msg_group", 0));
        assertEquals("1_1", opened.getStringExtra("sub_group"));
        // Building the chat screen from that intent starts GameNotifyMsgActivity, read from the
        // application's shadow.
        Robolectric.buildActivity(PrivateChatActivity.class, opened).setup();
        Intent notices = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameNotifyMsgActivity.class.getName(), notices.getComponent().getClassName());
    }

    @Test
    public void aRecreatedMessagePageShowsItsListAgain() {
        signIn();
        // After setup, recreate() rebuilds the activity, and the fragment must still be found by
        // its tag.
        NewMsgActivity page = Robolectric.buildActivity(NewMsgActivity.class,
                new Intent().putExtra("extra_session_type", 0)).setup().recreate().get();
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("NewMsgListFragment") != null);
    }
}
