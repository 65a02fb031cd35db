package com.quavovo.hsing.function.gift.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.fragment.NewRecomFragment;
import com.quavovo.hsing.fragment.NewRecomViewModel;
import com.quavovo.hsing.model.GTAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import hsingserver.ApiServer;
import hsingserver.Backend;
import session.SessionStore;

/** The new-user gift dialog that the main screen pops up over its recommend page, with the user's tasks from the server. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveGiftDialogFragmentTest {
    private Backend.Account account;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // The app has started normally (StartActivity), so screens open instead of restarting it.
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        account = backend.register("+886-966" + Numbers.unique(), "pw");
        HSingApplication app = HSingApplication.getInstance();
        app.uid = account.uid;
        app.token = backend.openSession(account);
        SessionStore.getInstance(app).saveLogin(new GTAccount(account.number, account.passwd), app.uid, app.token);
    }

    /**
     * The main screen is closed: its start dialogs end with a server answer that can come after the
     * test, and a live screen then loads the leads of a later test and pops them up over it.
     */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theMainScreenPopsTheDialogUpWithTheUsersTasksTheDoneOnesInactiveAndItsWidgetCountsDown() throws Exception {
        java.util.List<Object> tasks = ApiServer.start().backend().list("new_user_tasks");
        tasks.clear();
        for (int type = 1; type <= 3; type++) {
            tasks.add(new org.json.JSONObject().put("type", type).put("awards",
                    new org.json.JSONArray().put(new org.json.JSONObject().put("icon", "").put("name", "Rose x" + type))));
        }
        ApiServer.start().backend().list("new_user_tasks_done:" + account.uid).add(2);
        Online.set();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        NewRecomViewModel widget = new ViewModelProvider((NewRecomFragment) activity.fragments.get(0)).get(NewRecomViewModel.class);
        ReceiveGiftDialogFragment[] popped = new ReceiveGiftDialogFragment[1];
        for (int i = 0; i < 500 && popped[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            popped[0] = (ReceiveGiftDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ReceiveGiftDialogFragment");
        }
        ReceiveGiftDialogFragment dialog = popped[0];
        assertNotNull(dialog);
        ReceiveGiftViewModel viewModel = new ViewModelProvider(dialog).get(ReceiveGiftViewModel.class);
        for (int i = 0; i < 250 && viewModel.getUiState().getValue().isLoading(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ReceiveGiftViewModel.ReceiveGiftUiState state = viewModel.getUiState().getValue();
        assertFalse(state.isLoading());
        assertEquals(3, state.getAwardMap().size());
        assertTrue(state.getAwardMap().get(1).isActive());
        assertFalse(state.getAwardMap().get(2).isActive());
        assertTrue(dialog.isVisible());
        // The rows and their buttons read as words.
        composeinterop.ComposeHost host = composeinterop.ComposeHost.of((androidx.compose.ui.platform.ComposeView) dialog.getView());
        java.util.List<String> words = java.util.Arrays.asList("Play a song to claim", "Enter a K room to claim", "Go", "Done",
                "Catch a doll for a gift", "A chance to win a gift", "seconds until it closes", "Rose x1", "Rose x2");
        assertTrue(host.strings().toString(), composeinterop.ComposeHost.until(() -> host.strings().containsAll(words)));

        // The home page's gift widget counts down the time left of the new user's first day.
        assertTrue(Boolean.TRUE.equals(widget.getUiState().getValue().getShowWidget()));
        long left = widget.getUiState().getValue().getBean().getLeftTime();
        assertTrue(String.valueOf(left), left > 23 * 3600 && left <= 24 * 3600);
    }
}
