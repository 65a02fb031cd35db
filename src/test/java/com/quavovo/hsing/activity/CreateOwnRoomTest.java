package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.views.LoadingHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import JNI.pack.ProtoInterface;
import app.event.EventBus;
import app.util.LoginManager;
import app.util.UserManager;
import hsingserver.ApiServer;

/**
 * The main screen's room menu ("create" on the party page): without a room it opens the create
 * screen; once the user created a room there, the next main screen's menu enters that room.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateOwnRoomTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        Online.set();
    }

    @After
    public void tearDown() {
        // The room entered is still being looked up, under the app's loading dialog.
        LoadingHelper.hideLoading();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        ProtoInterface.getInstance().stopKeepLive();
    }

    /**
     * Opens the main screen, waits for the profile that it loads, goes to the party page and taps
     * its room menu's "enter my room".
     */
    private void enterMyRoom() throws InterruptedException {
        UserInfo before = UserManager.getInstance().getUserInfo(HSingApplication.getInstance().uid);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        MainActivity main = controller.get();
        assertTrue(Waits.until(() -> UserManager.getInstance().getUserInfo(HSingApplication.getInstance().uid) != before));
        BottomTabs.tap(main, 1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.menu_main_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.enterRoomText).performClick();
    }

    @Test
    public void aCreatedRoomIsEnteredFromTheMenuInsteadOfCreatedAgain() throws Exception {
        String number = "+886-961" + Numbers.unique();
        ApiServer.start().backend().register(number, "pw-hash");
        Waits.startKeepLive();
        LoginManager.login(HSingApplication.getInstance(), null, 1, number, "pw-hash");
        assertTrue(Waits.until(() -> ProtoInterface.getInstance().isLogined()));

        enterMyRoom();
        Intent create = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CreateRoomActivity.class.getName(), create.getComponent().getClassName());
        ActivityController<CreateRoomActivity> creating = Robolectric.buildActivity(CreateRoomActivity.class, create).setup();
        opened.add(creating);
        LinearLayout form = (LinearLayout) ((ViewGroup) creating.get().findViewById(R.id.frame_layout)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Moon hall");
        form.getChildAt(1).performClick();
        assertTrue(Waits.until(() -> creating.get().isFinishing()));
        JSONObject room = (JSONObject) ApiServer.start().backend().list("party_rooms").stream()
                .filter(o -> ((JSONObject) o).optInt("uid") == HSingApplication.getInstance().uid).findFirst().get();

        // The app opens again: its main screen loads the profile, and the menu enters the room.
        List<Bundle> entered = new ArrayList<>();
        EventBus.getInstance().register(message -> entered.add((Bundle) message.extra), 6601);
        enterMyRoom();
        assertEquals(room.getInt("rid"), entered.get(0).getInt("extra_kroom_id"));
        assertEquals("Moon hall", entered.get(0).getString("extra_kroom_name"));
    }
}
