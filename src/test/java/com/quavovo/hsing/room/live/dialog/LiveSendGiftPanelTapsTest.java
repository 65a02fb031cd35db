package com.quavovo.hsing.room.live.dialog;

import static com.quavovo.hsing.activity.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.room.live.LiveRoomWrapperActivity;
import com.quavovo.hsing.room.shared.miniprofile.MiniProfileDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import JNI.pack.LiveRoomJNI;
import JNI.pack.ProtoInterface;
import app.coroutines.LiveDialogHelperProvider;
import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;
import live.entry.LiveRoomEntry;
import live.entry.LiveRoomService;

/** Taps on the live gift panel: the user shown at its top opens their mini profile; its backdrop closes it. */
@RunWith(RobolectricTestRunner.class)
public class LiveSendGiftPanelTapsTest {
    private Backend.Account anchor;
    private ActivityController<LiveRoomWrapperActivity> screen;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account viewer = backend.register("+886-963" + System.nanoTime() % 1000000, "pw");
        anchor = backend.register("+886-964" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = viewer.uid;
        HSingApplication.getInstance().token = backend.openSession(viewer);
        UserManager.getInstance().clear();
        Waits.startKeepLive();
    }

    @After
    public void close() {
        if (screen != null) {
            LiveRoomEntry.getInstance().leaveRoom();
            screen.pause().stop().destroy();
        }
        ProtoInterface.getInstance().stopKeepLive();
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
            T found = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Enters the anchor's live and opens the gift panel for the anchor, as the mini profile's "send gift" does. */
    private LiveSendGiftDialog openPanel() throws Exception {
        LiveRooms.get().createLive(anchor.uid, "evening", "", 0, "", System.currentTimeMillis());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomWrapperActivity.class)
                .putExtra("extra_start_live", false).putExtra("extra_anchor_uid", anchor.uid);
        screen = Robolectric.buildActivity(LiveRoomWrapperActivity.class, intent).setup();
        assertTrue(until(() -> LiveRoomService.Companion.getInstance().isJoined()));
        LiveDialogHelperProvider.get().showSendGift(LiveRoomJNI.getLRoomUserInfo(anchor.uid), true, Integer.MIN_VALUE, 0);
        assertTrue(until(() -> find(screen.get().getSupportFragmentManager(), LiveSendGiftDialog.class) != null));
        return find(screen.get().getSupportFragmentManager(), LiveSendGiftDialog.class);
    }

    @Test
    public void tappingTheBackdropClosesThePanel() throws Exception {
        LiveSendGiftDialog panel = openPanel();
        assertTrue(until(() -> panel.getView() != null));
        panel.getView().findViewById(R.id.cl_send_gift_root).performClick();

        assertTrue(until(() -> !panel.isAdded()));
    }

    @Test
    public void tappingTheUserAtThePanelsTopOpensTheirMiniProfile() throws Exception {
        LiveSendGiftDialog panel = openPanel();
        LiveRoomWrapperActivity activity = screen.get();
        assertTrue(until(() -> panel.getView() != null && panel.getView().findViewById(R.id.gift_user_layout_info).isShown()));
        panel.getView().findViewById(R.id.gift_user_layout_info).performClick();

        assertTrue(until(() -> find(activity.getSupportFragmentManager(), MiniProfileDialog.class) != null));
        MiniProfileDialog profile = find(activity.getSupportFragmentManager(), MiniProfileDialog.class);
        assertNotNull(profile.getArguments());
        assertEquals(anchor.uid, ((UserInfo) profile.getArguments().getSerializable("userInfo")).uid);
        assertTrue(until(() -> !panel.isAdded()));
    }
}
