/*
 * Runs one red-packet flow end to end under Robolectric with the in-process backend. The anchor,
 * holding 500 coins, goes on air, opens the more panel, picks a packet kind from the backend's
 * 'anchor_gift_packets' list and sends it. The test then checks that the server and local balances
 * both drop by the cost and that the packet bar shows the packet. Next the anchor's screen is
 * destroyed and the room service released, so the same process can sign in as a viewer, enter the
 * room, open the packet and receive one share. Dialog text is found by walking each showing
 * dialog's view tree.
 */
package com.quavovo.hsing.room.live;

import static com.quavovo.hsing.activity.Waits.untilTicking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import JNI.pack.ProtoInterface;
import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;
import live.entry.LiveRoomEntry;
import live.entry.LiveRoomService;

/** The anchor on air sends a red packet from the more panel; its coins leave the anchor and reach a viewer who opens it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRedPacketSendTest {
    /**
     * Registered inside the test, then read by close to finish its live.
     */
    private Backend.Account anchor;
    private ActivityController<LiveRoomWrapperActivity> screen;

    @After
    public void close() {
        leave();
        LiveRooms.get().finishLive(anchor.uid, System.currentTimeMillis());
        ProtoInterface.getInstance().stopKeepLive();
    }

    /**
     * Clearing screen lets close and a second call skip the teardown once it has run.
     */
    private void leave() {
        if (screen != null) {
            LiveRoomEntry.getInstance().leaveRoom();
            screen.pause().stop().destroy();
            screen = null;
        }
    }

    /**
     * Copies the account's server balance into the local UserInfo, so both start from the same
     * coin count.
     */
    private static void signIn(Backend.Account account, String nick) {
        HSingApplication.getInstance().uid = account.uid;
        HSingApplication.getInstance().token = ApiServer.start().backend().openSession(account);
        UserInfo me = new UserInfo();
        me.uid = account.uid;
        me.nick = nick;
        me.balance = account.balance;
        UserManager.getInstance().setUserInfo(me);
    }

    private LiveRoomWrapperActivity open(boolean startLive) {
        // Clears the room list left by an earlier list page, so the room is entered from the
        // Intent alone.
        LiveRoomEntry.getInstance().getPrepareDataList().clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomWrapperActivity.class)
                .putExtra("extra_start_live", startLive).putExtra("extra_anchor_uid", anchor.uid);
        screen = Robolectric.buildActivity(LiveRoomWrapperActivity.class, intent).setup();
        return screen.get();
    }

    /** The text view of a showing dialog whose text is this one (exact), or that holds it. */
    private static TextView shown(String text, boolean exact) {
        // Returns the first match in the order dialogs were shown; dialogs no longer showing are
        // skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView found = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text, exact) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView shown(String text) {
        return shown(text, true);
    }

    /**
     * Depth-first; exact compares the whole text, otherwise a TextView matches when its text
     * contains text anywhere.
     */
    private static TextView find(View view, String text, boolean exact) {
        if (view instanceof TextView && (exact ? text.contentEquals(((TextView) view).getText())
                : ((TextView) view).getText().toString().contains(text))) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text, exact);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Retries until a showing dialog has exactly this text and the click succeeds; shown runs
     * twice, so the view is found again for the click.
     */
    private static boolean tap(String text) throws InterruptedException {
        return untilTicking(() -> shown(text) != null && shown(text).performClick());
    }

    @Test
    public void theAnchorSendsARedPacketFromTheMorePanelAndAViewerOpensIt() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        anchor = backend.register("+886-9541" + Numbers.unique(), "pw");
        Backend.Account viewer = backend.register("+886-9542" + Numbers.unique(), "pw");
        // Set before signIn, which copies it into UserInfo.
        anchor.balance = 500;
        LiveRooms.get().profile(anchor.uid, "Rosalind", "");
        // One packet kind costing 100 coins split into num 2 shares, giving the '2 shares of 100
        // coins' line and a 50-coin share (100 / 2).
        backend.list("anchor_gift_packets").add(new JSONObject().put("id", 31).put("name", "Lucky pair")
                .put("cost", 100).put("currency", 0).put("num", 2));
        UserManager.getInstance().clear();
        signIn(anchor, "Rosalind");
        Waits.startKeepLive();

        // The anchor goes on air and opens the more panel from the bottom bar.
        LiveRoomWrapperActivity activity = open(true);
        assertTrue(untilTicking(() -> activity.findViewById(R.id.tvStartLive) != null));
        ((EditText) activity.findViewById(R.id.etLiveTitle)).setText("packets");
        activity.findViewById(R.id.tvStartLive).performClick();
        assertTrue(untilTicking(() -> LiveRooms.get().room(anchor.uid) != null && LiveRooms.get().room(anchor.uid).live));
        // A layout pass at 1080×1920 so the bottom bar's buttons exist and have sizes before they
        // are searched.
        View page = activity.getWindow().getDecorView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        ViewGroup buttons = activity.findViewById(R.id.buttonList);
        View more = null;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            ImageView icon = buttons.getChildAt(i).findViewById(R.id.img);
            // The more button is found by the drawable resource its icon was created from; if
            // several match, the last one found is kept.
            if (shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.kroom_chat_bottom_btn_more) {
                more = buttons.getChildAt(i);
            }
        }
        more.performClick();

        // Red envelope → the kind → Send.
        assertTrue(tap("Red envelope"));
        // The kind is listed by its name and its cost in coins.
        assertTrue(tap("Lucky pair, 100 coins"));
        assertTrue(untilTicking(() -> shown("2 shares of 100 coins") != null));
        assertTrue(tap("Send"));

        // Sending takes the cost from the anchor on the server and then in UserInfo: 500 − 100 =
        // 400.
        assertTrue(untilTicking(() -> anchor.balance == 400));
        assertTrue(untilTicking(() -> UserManager.getInstance().getUserInfo().balance == 400));
        ViewGroup anchorsBar = activity.findViewById(R.id.mLiveRedPacketBar);
        // The anchor's own bar shows the one packet just sent.
        assertTrue(untilTicking(() -> anchorsBar.getVisibility() == View.VISIBLE && anchorsBar.getChildCount() == 1));

        // A viewer in the room sees it in the red packet bar and opens it. The anchor's screen stays
        // on air (leaving ends the live), so the viewer's phone starts from a fresh room service.
        screen.pause().stop().destroy();
        screen = null;
        // Releasing the service lets the viewer's entry start a fresh room session rather than
        // reuse the anchor's.
        LiveRoomService.Companion.getInstance().releaseService();
        // Read before signing in, to check the share against it at the end.
        int before = viewer.balance;
        signIn(viewer, "me" + viewer.uid);
        LiveRoomWrapperActivity room = open(false);
        ViewGroup bar = room.findViewById(R.id.mLiveRedPacketBar);
        assertTrue(untilTicking(() -> bar.getVisibility() == View.VISIBLE && bar.getChildCount() == 1));
        bar.getChildAt(0).performClick();
        // A substring match, so the title only needs to contain this text.
        assertTrue(untilTicking(() -> shown("Red envelope from Rosalind", false) != null));
        shown("Open").performClick();

        assertTrue(untilTicking(() -> shown("You got a share 50 coins", false) != null));
        // One of the 2 shares, 100 / 2 = 50 coins, is added to the viewer's server balance.
        assertEquals(before + 50, viewer.balance);
    }
}
