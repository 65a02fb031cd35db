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
