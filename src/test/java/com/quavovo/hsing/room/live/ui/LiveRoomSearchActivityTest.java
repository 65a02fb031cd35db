/*
 * Searches LiveRoomSearchActivity for a live anchor by nickname and enters their room from the
 * result. openAndFindAnchor signs in, gives a new anchor the nickname plus the user's uid and
 * starts their live. It then types the lower-cased name into the toolbar's EditText and fires the
 * search action. One test binds the single result by hand and clicks it. The other waits for real
 * layout and sends a down and up touch pair through the window, so the tap passes through the
 * pull-to-refresh parent. Both expect LiveRoomWrapperActivity to be started on the application.
 */
package com.quavovo.hsing.room.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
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
    /**
     * Kept so that close() can tear the screen down after either test.
     */
    private ActivityController<LiveRoomSearchActivity> screen;
    /**
     * Kept so the tests can rebuild the anchor's full nickname.
     */
    private int meUid;

    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /** Signs in, puts an anchor live under this nickname (with the user's uid after it) and searches it. */
    private void openAndFindAnchor(String nickname) throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-921" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        Backend.Account anchor = backend.register("+886-922" + Numbers.unique(), "pw");
        // Appending the uid ties the nickname to this test's account, so exactly one result is
        // expected.
        anchor.nickname = nickname + me.uid;
        LiveRooms.get().createLive(anchor.uid, "evening songs", "", 0, "", System.currentTimeMillis());

        screen = Robolectric.buildActivity(LiveRoomSearchActivity.class).setup();
        Toolbar toolbar = screen.get().findViewById(R.id.real_tool_bar);
        EditText field = null;
        // The field is found by type among the toolbar's children. If several match, the last one
        // wins; if none does, the setText below throws.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof EditText) {
                field = (EditText) toolbar.getChildAt(i);
            }
        }
        // The query is lower-cased while the nickname is not, so the search must match regardless
        // of case.
        field.setText(nickname.toLowerCase() + me.uid);
        // Fires the keyboard's search action directly.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        meUid = me.uid;
    }

    @Test
    public void searchingANicknameListsTheLiveAnchorWithTheirRoom() throws Exception {
        openAndFindAnchor("Mirabelle");

        RecyclerView list = screen.get().findViewById(R.id.recyclerView);
        assertTrue(Waits.until(() -> list.getVisibility() == View.VISIBLE));
        assertEquals(1, list.getAdapter().getItemCount());
        // A holder is created and bound by hand for position 0, so its nickname view can be read
        // without depending on layout.
        AnchorAdapter.AnchorHolder line = (AnchorAdapter.AnchorHolder) list.getAdapter().createViewHolder(list, 0);
        ((AnchorAdapter) list.getAdapter()).onBindViewHolder(line, 0);
        assertEquals("Mirabelle" + meUid, line.getNick().getText().toString());

        // Tapping the line enters the anchor's live room.
        line.itemView.performClick();
        // The entry is looked for among the starts recorded on the application.
        Intent entered = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        assertEquals(LiveRoomWrapperActivity.class.getName(), entered.getComponent().getClassName());
    }

    /** A finger's tap on a found anchor's line (the list lies in the pull-to-refresh layout) enters their room. */
    @Test
    public void aTapOnAFoundAnchorsLineEntersTheirRoom() throws Exception {
        openAndFindAnchor("Orsolya");
        RecyclerView list = screen.get().findViewById(R.id.recyclerView);
        // Waits for a child with real height, because a tap needs real coordinates.
        assertTrue(Waits.until(() -> list.getChildCount() == 1 && list.getChildAt(0).getHeight() > 0));

        int[] at = new int[2];
        list.getChildAt(0).getLocationInWindow(at);
        View window = screen.get().getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Down and up land at the same point, 5 pixels inside the line's top-left corner and 50
        // milliseconds apart, so they read as a tap rather than a drag.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        // Idling runs the click that the view posts after the up event.
        shadowOf(Looper.getMainLooper()).idle();

        Intent entered = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        assertEquals(LiveRoomWrapperActivity.class.getName(), entered.getComponent().getClassName());
    }
}
