package com.quavovo.hsing.function.gift.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.quavovo.hsing.activity.Waits.until;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.fragment.NewRecomFragment;

import composeinterop.ComposeHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import kotlin.jvm.functions.Function0;
import hsingserver.Backend;

/** The home page's new-user gift widget: a tap opens the receive-gift dialog with the user's tasks. */
@RunWith(RobolectricTestRunner.class)
public class NewUserGiftWidgetTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-967" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        backend.list("new_user_tasks_done:" + me.uid).add(1);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void tappingTheWidgetOpensTheDialogWithTheTasks() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        NewRecomFragment home = null;
        for (Fragment fragment : controller.get().fragments) {
            if (fragment instanceof NewRecomFragment) {
                home = (NewRecomFragment) fragment;
            }
        }
        ComposeView widget = home.requireView().findViewById(R.id.composeViewGiftWidget);
        assertTrue(until(() -> widget.getVisibility() == View.VISIBLE && click(widget) != null));
        // The widget is one clickable box (its countdown and "click to get" take turns in it).
        click(widget).getAction().invoke();
        NewRecomFragment page = home;
        assertTrue(until(() -> page.getChildFragmentManager().findFragmentByTag("ReceiveGiftDialogFragment") != null));
        ReceiveGiftDialogFragment dialog = (ReceiveGiftDialogFragment) page.getChildFragmentManager().findFragmentByTag("ReceiveGiftDialogFragment");
        ReceiveGiftViewModel viewModel = new ViewModelProvider(dialog).get(ReceiveGiftViewModel.class);
        assertTrue(until(() -> !viewModel.getUiState().getValue().isLoading()));
        assertEquals(3, viewModel.getUiState().getValue().getAwardMap().size());
        assertFalse(viewModel.getUiState().getValue().getAwardMap().get(1).isActive());
        assertTrue(dialog.isVisible());
    }

    private static AccessibilityAction<Function0<Boolean>> click(ComposeView widget) {
        if (widget.getChildCount() == 0) {
            return null;
        }
        for (SemanticsNode node : ComposeHost.of(widget).nodes()) {
            AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if (click != null) {
                return click;
            }
        }
        return null;
    }
}
