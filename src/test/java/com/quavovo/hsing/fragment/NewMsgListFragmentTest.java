package com.quavovo.hsing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.NewMsgActivity;
import com.quavovo.hsing.activity.PrivateChatActivity;
import com.quavovo.hsing.activity.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import JNI.pack.ProtoInterface;
import app.session.IMMessageManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.Chats;

/** The message page lists the chat that the IM service delivered, and a tap opens that chat. */
@RunWith(RobolectricTestRunner.class)
public class NewMsgListFragmentTest {
    @Before
    public void started() {
        // The app has started normally (StartActivity), so screens open instead of restarting it.
        HSingApplication.launchState = 1;
    }

    @After
    public void tearDown() {
        ProtoInterface.getInstance().stopKeepLive();
    }

    @Test
    public void aDeliveredChatIsListedAndATapOpensIt() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-957" + System.nanoTime() % 1000000, "pw");
        Backend.Account bob = backend.register("+886-958" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = me.uid;
        Waits.startKeepLive();

        Chats.get().send(bob.uid, me.uid, false, 35, "see you at eight", "{\"name\":\"Bob\"}");
        IMMessageManager store = IMMessageManager.getInstance(HSingApplication.getInstance());
        assertTrue(Waits.until(() -> store.getChatMessages(35).stream().anyMatch(m -> m.oppositeId == bob.uid)));

        NewMsgActivity page = Robolectric.buildActivity(NewMsgActivity.class,
                new Intent().putExtra("extra_session_type", 0)).setup().get();
        ListView list = page.findViewById(R.id.ptr_recyclerview);
        assertTrue(Waits.until(() -> list.getAdapter().getCount() > 0));
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("Bob: see you at eight".equals(list.getAdapter().getItem(i))) {
                row = i;
            }
        }
        assertTrue(row >= 0);

        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(PrivateChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob.uid, chat.getIntExtra("opposite_uid", 0));
        assertEquals("Bob", chat.getStringExtra("opposite_nick"));
    }
}
