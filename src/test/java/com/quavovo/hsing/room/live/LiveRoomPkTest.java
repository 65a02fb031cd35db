package com.quavovo.hsing.room.live;

import static org.junit.Assert.assertEquals;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.quavovo.hsing.activity.Waits.untilTicking;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.room.live.dialog.LivePkInviteNoticeDialog;
import com.quavovo.hsing.room.live.dialog.LivePkInviteSendDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import JNI.pack.LiveRoomJNI;
import JNI.pack.ProtoInterface;
import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;
import live.entry.LiveRoomEntry;
import live.entry.LiveRoomService;
import viewmodel.LivePkViewModel;

/** A PK in the live room: an anchor invites a rival who accepts, and either anchor ends it; the PK button then opens the invite list. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPkTest {
    private Backend.Account anchor;
    private Backend.Account rival;
    private ActivityController<LiveRoomWrapperActivity> screen;

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        anchor = backend.register("+886-951" + Numbers.unique(), "pw");
        rival = backend.register("+886-952" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = anchor.uid;
        HSingApplication.getInstance().token = backend.openSession(anchor);
        UserManager.getInstance().clear();
        UserInfo me = new UserInfo();
        me.uid = anchor.uid;
        me.nick = "Imogen";
        UserManager.getInstance().setUserInfo(me);
        Waits.startKeepLive();
    }

    @After
    public void close() {
        if (screen != null) {
            LiveRoomEntry.getInstance().leaveRoom();
            screen.pause().stop().destroy();
        }
        LiveRooms.get().finishLive(anchor.uid, System.currentTimeMillis());
        LiveRooms.get().finishLive(rival.uid, System.currentTimeMillis());
        ProtoInterface.getInstance().stopKeepLive();
    }

    private static LivePkViewModel pk() {
        return new ViewModelProvider(LiveRoomService.Companion.getInstance().getViewModelStoreOwner())
                .get(LivePkViewModel.class);
    }

    @Test
    public void theAnchorEndsARunningPkForBothRoomsAndMayInviteAgain() throws Exception {
        LiveRoomWrapperActivity activity = startLive();
        // The rival accepts the anchor's invite, and the service tells the anchor's room the PK runs.
        LiveRooms.get().createLive(rival.uid, "rival", "", 0, "", System.currentTimeMillis());
        LiveRooms.get().invitePk(anchor.uid, rival.uid, ShadowSystem.currentTimeMillis());
        assertEquals(LiveRooms.OK, LiveRooms.get().acceptPk(anchor.uid, rival.uid, ShadowSystem.currentTimeMillis()));
        View pkBackground = activity.findViewById(R.id.ivAudioModeBg);
        assertTrue(untilTicking(() -> pk().isInPk() && pkBackground.getVisibility() == View.VISIBLE));

        activity.findViewById(R.id.lyPk).performClick();

        assertTrue(untilTicking(() -> pk().getPkState().getValue() == LivePkViewModel.STATE_READY));
        assertEquals(0, LiveRooms.get().room(anchor.uid).pkWith);
        assertEquals(0, LiveRooms.get().room(rival.uid).pkWith);
        assertEquals(View.GONE, pkBackground.getVisibility());
        // Out of the PK, the PK button opens the invite list.
        activity.findViewById(R.id.lyPk).performClick();
        assertTrue(untilTicking(() -> shown(activity.getSupportFragmentManager()) != null));
    }

    /** Before any PK, the PK button opens the PK settings, whose invite entry opens the invite list. */
    @Test
    public void beforeAnyPkThePkButtonLeadsToTheInviteList() throws Exception {
        LiveRoomWrapperActivity activity = startLive();

        openInviteList(activity);
        assertTrue(untilTicking(() -> shown(activity.getSupportFragmentManager()) != null));
    }

    /** The anchor invites a rival from the invite list; the rival accepts, the PK runs in the anchor's room and ends when the rival ends it. */
    @Test
    public void theInvitedAnchorAcceptsThePkRunsAndEndsForTheInviter() throws Exception {
        LiveRooms.get().reset(); // no lives of other tests in the invite list
        LiveRooms.get().profile(rival.uid, "Rowan", "");
        LiveRooms.get().createLive(rival.uid, "rival", "", 0, "", System.currentTimeMillis());
        LiveRoomWrapperActivity activity = startLive();
        openInviteList(activity);
        assertTrue(untilTicking(() -> shown(activity.getSupportFragmentManager()) != null));
        View list = shown(activity.getSupportFragmentManager()).requireView();
        assertTrue(untilTicking(() -> com.quavovo.hsing.activity.ShownTexts.find(list, "Rowan") != null));
        ((View) com.quavovo.hsing.activity.ShownTexts.find(list, "Rowan").getParent()).performClick();
        list.findViewById(R.id.tvInvite).performClick();
        assertTrue(LiveRooms.get().room(anchor.uid).pkInvites.containsKey(rival.uid));

        // The rival accepts on its phone; the service tells the anchor's room that the PK runs.
        assertEquals(LiveRooms.OK, LiveRooms.get().acceptPk(anchor.uid, rival.uid, ShadowSystem.currentTimeMillis()));
        View pkBackground = activity.findViewById(R.id.ivAudioModeBg);
        assertTrue(untilTicking(() -> pk().isPkRunning() && pkBackground.getVisibility() == View.VISIBLE));
        // The rival ends it: the anchor's room is out of the PK, its PK button ready again.
        LiveRooms.get().endPk(LiveRooms.get().room(rival.uid));
        assertTrue(untilTicking(() -> pk().getPkState().getValue() == LivePkViewModel.STATE_READY
                && pkBackground.getVisibility() == View.GONE));
        assertEquals(0, LiveRooms.get().room(anchor.uid).pkWith);
    }

    /** On air with a rival's invite, the anchor opens the received invites from the invite list and accepts: the PK runs on the server and in its room. */
    @Test
    public void theAnchorAcceptsAReceivedInviteAndThePkRuns() throws Exception {
        LiveRooms.get().reset();
        LiveRooms.get().profile(rival.uid, "Rowan", "");
        LiveRooms.get().createLive(rival.uid, "rival", "", 0, "", System.currentTimeMillis());
        LiveRoomWrapperActivity activity = startLive();
        LiveRooms.get().invitePk(rival.uid, anchor.uid, System.currentTimeMillis());
        openInviteList(activity);
        assertTrue(untilTicking(() -> shown(activity.getSupportFragmentManager()) != null));
        shown(activity.getSupportFragmentManager()).requireView().findViewById(R.id.lyReceive).performClick();
        FragmentManager manager = activity.getSupportFragmentManager();
        assertTrue(untilTicking(() -> shown(manager, LivePkInviteNoticeDialog.class) != null
                && com.quavovo.hsing.activity.ShownTexts.find(shown(manager, LivePkInviteNoticeDialog.class).requireView(), "Rowan") != null));
        com.quavovo.hsing.activity.ShownTexts.find(shown(manager, LivePkInviteNoticeDialog.class).requireView(), "Accept").performClick();

        assertEquals(rival.uid, LiveRooms.get().room(anchor.uid).pkWith);
        View pkBackground = activity.findViewById(R.id.ivAudioModeBg);
        assertTrue(untilTicking(() -> pk().isPkRunning() && pkBackground.getVisibility() == View.VISIBLE));
    }

    /**
     * A viewer in the anchor's room sees the PK bar: both anchors, their scores and the time left; a
     * gift to the anchor puts the anchor ahead; when the rival ends the PK, the anchor's room and the
     * rival's room show the anchor as the winner with both scores.
     */
    @Test
    public void aViewersGiftWinsThePkAndBothRoomsShowTheResult() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account viewer = backend.register("+886-953" + Numbers.unique(), "pw");
        viewer.balance = 100;
        HSingApplication.getInstance().uid = viewer.uid;
        HSingApplication.getInstance().token = backend.openSession(viewer);
        UserManager.getInstance().clear();
        UserInfo me = new UserInfo();
        me.uid = viewer.uid;
        me.balance = 100;
        UserManager.getInstance().setUserInfo(me);
        backend.list("gifts").clear();
        backend.list("gifts").add(new org.json.JSONObject().put("id", 8811).put("name", "Rose").put("price", 10).put("currency", "coin"));
        android.net.ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        LiveRooms.get().profile(anchor.uid, "Imogen", "");
        LiveRooms.get().profile(rival.uid, "Rowan", "");
        LiveRooms.get().createLive(anchor.uid, "pk night", "", 0, "", System.currentTimeMillis());
        LiveRooms.get().createLive(rival.uid, "rival", "", 0, "", System.currentTimeMillis());
        LiveRoomWrapperActivity activity = enter(anchor.uid);

        // The anchor invites the rival, who accepts: the bar shows both anchors and the time left.
        LiveRooms.get().invitePk(anchor.uid, rival.uid, System.currentTimeMillis());
        assertEquals(LiveRooms.OK, LiveRooms.get().acceptPk(anchor.uid, rival.uid, System.currentTimeMillis()));
        View bar = activity.findViewById(R.id.live_pk_fast_view);
        android.widget.TextView time = bar.findViewById(R.id.tv_pk_time);
        assertTrue(untilTicking(() -> bar.isShown() && shows(bar, "Imogen: 0 points") && shows(bar, "Rowan: 0 points")
                && time.isShown() && time.getText().toString().matches("29\\d seconds left")));

        // The viewer sends the anchor a rose (10 coins): the anchor leads.
        activity.findViewById(R.id.send_gift).performClick();
        assertTrue(untilTicking(() -> shown(activity.getSupportFragmentManager(), com.quavovo.hsing.room.live.dialog.LiveSendGiftDialog.class) != null));
        View panel = shown(activity.getSupportFragmentManager(), com.quavovo.hsing.room.live.dialog.LiveSendGiftDialog.class).requireView();
        android.widget.GridView gifts = com.quavovo.hsing.activity.ShownTexts.find(panel, android.widget.GridView.class);
        assertTrue(untilTicking(() -> rose(gifts) >= 0));
        gifts.performItemClick(gifts.getAdapter().getView(rose(gifts), null, gifts), rose(gifts), rose(gifts));
        panel.findViewById(R.id.bottom_layout_send_gift_tv).performClick();
        assertTrue(untilTicking(() -> LiveRooms.get().room(anchor.uid).pkScore == 10));
        panel.findViewById(R.id.cl_send_gift_root).performClick();
        assertTrue(untilTicking(() -> shows(bar, "Imogen: 10 points") && shows(bar, "Rowan: 0 points")));

        // The rival ends the PK: the anchor's room shows the anchor won, with both scores.
        LiveRooms.get().endPk(LiveRooms.get().room(rival.uid));
        assertEquals(anchor.uid, LiveRooms.get().room(rival.uid).pkResult.winUid);
        assertTrue(untilTicking(() -> shows(bar, "Imogen won") && shows(bar, "Imogen: 10 points") && shows(bar, "Rowan: 0 points")));

        // The rival's room shows the same result to the viewer who goes there.
        LiveRoomEntry.getInstance().leaveRoom();
        screen.pause().stop().destroy();
        LiveRoomWrapperActivity rivalRoom = enter(rival.uid);
        View rivalBar = rivalRoom.findViewById(R.id.live_pk_fast_view);
        assertTrue(untilTicking(() -> shows(rivalBar, "Imogen won") && shows(rivalBar, "Imogen: 10 points") && shows(rivalBar, "Rowan: 0 points")));
    }

    /** The viewer enters the anchor's live. */
    private LiveRoomWrapperActivity enter(int anchorUid) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomWrapperActivity.class)
                .putExtra("extra_start_live", false).putExtra("extra_anchor_uid", anchorUid);
        screen = Robolectric.buildActivity(LiveRoomWrapperActivity.class, intent).setup();
        assertTrue(untilTicking(() -> LiveRoomService.Companion.getInstance().isJoined() && LiveRoomJNI.getInstance().getRoomId() == anchorUid));
        return screen.get();
    }

    /** Where the Rose stands in the gift panel's grid, -1 when it isn't listed. */
    private static int rose(android.widget.GridView grid) {
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof com.quavovo.hsing.model.FriendsSongMenuGiftItem
                    && "Rose".equals(((com.quavovo.hsing.model.FriendsSongMenuGiftItem) item).mName)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean shows(View view, String text) {
        View found = com.quavovo.hsing.activity.ShownTexts.find(view, text);
        return found != null && found.isShown();
    }

    /** The anchor goes on air from the start page. */
    private LiveRoomWrapperActivity startLive() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomWrapperActivity.class)
                .putExtra("extra_start_live", true).putExtra("extra_anchor_uid", anchor.uid);
        screen = Robolectric.buildActivity(LiveRoomWrapperActivity.class, intent).setup();
        LiveRoomWrapperActivity activity = screen.get();
        assertTrue(untilTicking(() -> activity.findViewById(R.id.tvStartLive) != null));
        ((EditText) activity.findViewById(R.id.etLiveTitle)).setText("pk night");
        activity.findViewById(R.id.tvStartLive).performClick();
        assertTrue(untilTicking(() -> LiveRooms.get().room(anchor.uid) != null && LiveRooms.get().room(anchor.uid).live
                && pk().getPkState().getValue() != null));
        return activity;
    }

    /** The PK button opens the PK settings, whose 'Invite friends' opens the invite list. */
    private static void openInviteList(LiveRoomWrapperActivity activity) throws InterruptedException {
        activity.findViewById(R.id.lyPk).performClick();
        assertTrue(untilTicking(() -> {
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                View invite = dialog.isShowing() ? com.quavovo.hsing.activity.ShownTexts.find(dialog.getWindow().getDecorView(), "Invite friends") : null;
                if (invite != null) {
                    return invite.performClick();
                }
            }
            return false;
        }));
    }

    private static LivePkInviteSendDialog shown(FragmentManager manager) {
        return shown(manager, LivePkInviteSendDialog.class);
    }

    private static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            T inner = shown(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
