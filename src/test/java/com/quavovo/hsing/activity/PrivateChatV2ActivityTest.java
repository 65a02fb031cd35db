package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** A private message sent shows in the chat and reaches the other side through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatV2ActivityTest {
    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }

    private static PrivateChatV2Activity chat(int me, int other, String otherName) {
        HSingApplication.getInstance().uid = me;
        Intent intent = new Intent().putExtra("opposite_uid", other).putExtra("opposite_nick", otherName);
        return Robolectric.buildActivity(PrivateChatV2Activity.class, intent).setup().get();
    }

    @Test
    public void aSentMessageShowsAndReachesTheOtherSide() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account alice = backend.register("+886-955" + System.nanoTime() % 1000000, "pw");
        Backend.Account bob = backend.register("+886-956" + System.nanoTime() % 1000000, "pw");

        PrivateChatV2Activity mine = chat(alice.uid, bob.uid, "Bob");
        View root = mine.findViewById(android.R.id.content);
        ShownTexts.find(root, EditText.class).setText("hello bob");
        ShownTexts.find(root, Button.class).performClick();
        ListView list = ShownTexts.find(root, ListView.class);
        String me = HSingApplication.getResString(R.string.me);
        assertTrue(Waits.until(() -> list.getAdapter().getCount() == 1));
        assertEquals(me + ": hello bob", list.getAdapter().getItem(0));
        assertEquals("", ShownTexts.find(root, EditText.class).getText().toString());

        PrivateChatV2Activity theirs = chat(bob.uid, alice.uid, "Alice");
        ListView received = ShownTexts.find(theirs.findViewById(android.R.id.content), ListView.class);
        assertTrue(Waits.until(() -> received.getAdapter().getCount() == 1));
        assertEquals("Alice: hello bob", received.getAdapter().getItem(0));
    }
}
