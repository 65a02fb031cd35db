package com.quavovo.hsing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.KRoomWrapperActivity;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.utils.KRoomHandler;
import com.quavovo.hsing.views.InterceptFrameLayout;
import com.quavovo.hsing.views.KRoomLayout;
import com.quavovo.hsing.views.chatinput.ChatInputLayout;

import JNI.pack.KRoomJNI;
import JNI.pack.ProtoInterface;
import app.util.NavUIHelper;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.KRooms;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The K room's chat: a text typed in the room's chat box and sent shows in the room's messages. */
@RunWith(RobolectricTestRunner.class)
public class KRoomChatTest {
    private Backend.Account me;
    private int rid;
    private ActivityController<KRoomWrapperActivity> controller;

    @Before
    public void signedIn() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        me = backend.register("+886-965" + System.nanoTime() % 1000000, "pw");
        HSingApplication app = HSingApplication.getInstance();
        app.uid = me.uid;
        app.token = backend.openSession(me);
        rid = 40000000 + (int) (System.nanoTime() % 10000000);
        backend.list("party_rooms").add(new JSONObject().put("rid", rid).put("rname", "Night Chat").put("uid", me.uid)
                .put("pic_url", "").put("users", 0));
        // The handler lives as long as the process and keeps the Application it was made with.
        Field context = KRoomHandler.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(KRoomHandler.getInstance(), RuntimeEnvironment.getApplication());
        Waits.startKeepLive();
    }

    @After
    public void leave() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        KRoomHandler.getInstance().closeRoom(true);
        KRooms.get().leave(rid, me.uid);
        ProtoInterface.getInstance().stopKeepLive();
    }

    @Test
    public void aTextSentFromTheChatBoxShowsInTheRoomsMessages() throws Exception {
        NavUIHelper.openKRoomNotify(rid, "Night Chat");
        Intent[] started = new Intent[1];
        assertTrue(Waits.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        controller = Robolectric.buildActivity(KRoomWrapperActivity.class, started[0]).setup();
        InterceptFrameLayout root = (InterceptFrameLayout) KRoomHandler.getInstance().getRoomFragment().requireView();
        KRoomLayout layout = (KRoomLayout) root.getChildAt(0);
        KRoomJNI.JoinRoomTransServer("", 0, me.uid, HSingApplication.getInstance().token, "Ann", "", rid, "");
        layout.getChatInputLayout().performClick();
        ChatInputLayout box = layout.findViewById(R.id.chat_input_box);

        box.editText.setText("good evening all");
        View send = ShownTexts.find(box, layout.getContext().getString(R.string.send));
        assertNotNull(send);
        send.performClick();

        View messages = layout.findViewById(R.id.kroom_msg_view_top);
        assertTrue(Waits.until(() -> ShownTexts.find(messages, "Ann: good evening all") != null));
        assertEquals("", box.editText.getText().toString());
    }
}
