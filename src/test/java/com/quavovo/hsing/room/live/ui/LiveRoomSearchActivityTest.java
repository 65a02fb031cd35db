package com.quavovo.hsing.room.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.room.live.LiveRoomWrapperActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;
import live.recommend.AnchorAdapter;

/** The room search screen: a name typed in the toolbar's field and searched lists the live anchor, whose line enters their room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomSearchActivityTest {
    private ActivityController<LiveRoomSearchActivity> screen;

    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void searchingANicknameListsTheLiveAnchorWithTheirRoom() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-921" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        Backend.Account anchor = backend.register("+886-922" + System.nanoTime() % 1000000, "pw");
        anchor.nickname = "Mirabelle" + me.uid;
        LiveRooms.get().createLive(anchor.uid, "evening songs", "", 0, "", System.currentTimeMillis());

        screen = Robolectric.buildActivity(LiveRoomSearchActivity.class).setup();
        Toolbar toolbar = screen.get().findViewById(R.id.real_tool_bar);
        EditText field = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof EditText) {
                field = (EditText) toolbar.getChildAt(i);
            }
        }
        field.setText("mirabelle" + me.uid);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView list = screen.get().findViewById(R.id.recyclerView);
        assertTrue(Waits.until(() -> list.getVisibility() == View.VISIBLE));
        assertEquals(1, list.getAdapter().getItemCount());
        AnchorAdapter.AnchorHolder line = (AnchorAdapter.AnchorHolder) list.getAdapter().createViewHolder(list, 0);
        ((AnchorAdapter) list.getAdapter()).onBindViewHolder(line, 0);
        assertEquals("Mirabelle" + me.uid, line.getNick().getText().toString());

        // Tapping the line enters the anchor's live room.
        line.itemView.performClick();
        Intent entered = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        assertEquals(LiveRoomWrapperActivity.class.getName(), entered.getComponent().getClassName());
    }
}
