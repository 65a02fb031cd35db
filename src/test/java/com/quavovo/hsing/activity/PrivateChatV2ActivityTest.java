/*
 * Drives the private chat screen against the backend's chat service. Two tests log a fresh user in
 * through LoginManager with the keep-alive started. A second account then sends through Chats, and
 * the screen is opened on that account's uid and nickname. Adapter items are compared as whole
 * "name: text" strings. The paging test stores 25 messages locally for an id with no account and
 * lays the window out so the list pages back. After every test, the screen is torn down and
 * ProtoInterface's keep-alive stopped.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import JNI.pack.ProtoInterface;
import app.session.IMMessageManager;
import app.util.LoginManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.Chats;

/** The private chat shows the messages the IM service delivered, and a sent line goes through it. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatV2ActivityTest {
    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }

    /**
     * Kept in a field so tearDown can close whatever screen a test opened; it stays null when a
     * test fails before opening one.
     */
    private ActivityController<PrivateChatV2Activity> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // Stops the keep-alive that loggedInBesideBob starts, so it does not run on into the next
        // test.
        ProtoInterface.getInstance().stopKeepLive();
    }

    /**
     * Compares every adapter item with String.equals, so the whole item must match, for example
     * "Bob: see you at eight"; an item that is not a String never matches.
     */
    private static boolean shows(ListView list, String line) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (line.equals(list.getAdapter().getItem(i))) {
                return true;
            }
        }
        return false;
    }

    /** Logs a new user in through the app's login, with the IM service's news coming through, and returns Bob, a second user. */
    private static Backend.Account loggedInBesideBob() throws InterruptedException {
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-955" + Numbers.unique(), "pw");
        Backend.Account bob = backend.register("+886-956" + Numbers.unique(), "pw");
        // The keep-alive is started before the login so the deliveries the tests wait for can come
        // through.
        Waits.startKeepLive();
        LoginManager.login(HSingApplication.getInstance(), null, 1, me.number, "pw");
        // The end of the login is detected by the application's uid turning into the new account's
        // uid.
        assertTrue(Waits.until(() -> HSingApplication.getInstance().uid == me.uid));
        return bob;
    }

    @Test
    public void aDeliveredMessageShowsAndASentLineReachesTheOtherSide() throws Exception {
        Backend.Account bob = loggedInBesideBob();
        int me = HSingApplication.getInstance().uid;
        // Bob sends a type 35 message with a JSON extra naming him; the test waits for it in
        // IMMessageManager's type 35 list before the screen opens.
        Chats.get().send(bob.uid, me, false, 35, "see you at eight", "{\"name\":\"Bob\"}");
        IMMessageManager store = IMMessageManager.getInstance(HSingApplication.getInstance());
        assertTrue(Waits.until(() -> store.getChatMessages(35).stream().anyMatch(m -> m.oppositeId == bob.uid)));

        screen = Robolectric.buildActivity(PrivateChatV2Activity.class,
                new Intent().putExtra("opposite_uid", bob.uid).putExtra("opposite_nick", "Bob")).setup();
        View root = screen.get().findViewById(android.R.id.content);
        ListView list = ShownTexts.find(root, ListView.class);
        // Other people's lines show as the nickname passed in the intent, followed by a colon and
        // the text.
        assertTrue(Waits.until(() -> shows(list, "Bob: see you at eight")));

        ShownTexts.find(root, EditText.class).setText("fine, at eight");
        ShownTexts.find(root, Button.class).performClick();
        // The user's own lines are prefixed with the localized R.string.me instead of a nickname.
        assertTrue(Waits.until(() -> shows(list, HSingApplication.getResString(R.string.me) + ": fine, at eight")));
        // The sent line must also reach Chats with the user as sender, Bob as receiver and the
        // exact body.
        assertTrue(Chats.get().messages().stream()
                .anyMatch(m -> m.from == me && m.to == bob.uid && "fine, at eight".equals(m.body)));
    }

    /** A couple request from the other user shows in the chat as the request it is. */
    @Test
    public void aCoupleRequestShowsAsARequest() throws Exception {
        Backend.Account bob = loggedInBesideBob();
        // The body is empty, so the expected request text must come from the type 117 and the
        // extra's oper and cp_info fields.
        Chats.get().send(bob.uid, HSingApplication.getInstance().uid, false, 117, "", "{\"oper\":1,\"cp_info\":1}");

        screen = Robolectric.buildActivity(PrivateChatV2Activity.class,
                new Intent().putExtra("opposite_uid", bob.uid).putExtra("opposite_nick", "Bob")).setup();
        ListView list = ShownTexts.find(screen.get().findViewById(android.R.id.content), ListView.class);
        assertTrue(Waits.until(() -> shows(list, "Bob: I'd like to be your CP!")));
    }

    /** A chat longer than a page shows its older messages too when the list reaches its top, each page asked for once. */
    @Test
    public void aLongChatPagesBackToItsFirstMessage() throws Exception {
        // A partner id above 830000 with no registered account, so these messages exist only in
        // the local store.
        int ann = (int) (Numbers.unique()) + 830000;
        long start = System.currentTimeMillis() - 3_600_000;
        for (int i = 1; i <= 25; i++) {
            IMMessage message = new IMMessage();
            message.oppositeId = ann;
            message.type = 35;
            message.body = "line " + i;
            message.timestamp = start + i * 60_000L;
            IMMessageManager.getInstance(HSingApplication.getInstance()).insertMessage(message, false);
        }
        screen = Robolectric.buildActivity(PrivateChatV2Activity.class,
                new Intent().putExtra("opposite_uid", ann).putExtra("opposite_nick", "Ann")).setup();
        ListView list = ShownTexts.find(screen.get().findViewById(android.R.id.content), ListView.class);
        // Before layout, only the page holding the newest line is expected.
        assertTrue(Waits.until(() -> shows(list, "Ann: line 25")));
        View root = screen.get().getWindow().getDecorView();
        // Measuring and laying out at 1080x1920 gives the list a real size, so it can reach its
        // top and ask for the older page.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The result is not asserted here; the exact count below checks the outcome.
        Waits.until(() -> shows(list, "Ann: line 1"));
        // Both pages, each with its time header, in order and none twice.
        assertEquals(27, list.getAdapter().getCount());
        assertEquals("Ann: line 1", list.getAdapter().getItem(1));
        assertEquals("Ann: line 25", list.getAdapter().getItem(26));
    }
}
