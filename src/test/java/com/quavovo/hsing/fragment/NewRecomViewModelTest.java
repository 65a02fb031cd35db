package com.quavovo.hsing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavovo.hsing.HSingApplication;

import hsingserver.ApiServer;
import hsingserver.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.GiftRepository;

@RunWith(RobolectricTestRunner.class)
public class NewRecomViewModelTest {

    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    private static NewRecomViewModel.UiState load(int uid) throws InterruptedException {
        HSingApplication.getInstance().uid = uid;
        NewRecomViewModel vm = new NewRecomViewModel(GiftRepository.getInstance());
        assertNull(vm.getUiState().getValue().flag());
        vm.loadWidget();
        assertTrue(waitFor(() -> vm.getUiState().getValue().getShowWidget() != null));
        return vm.getUiState().getValue();
    }

    @Test
    public void theGiftWidgetShowsWhileANewUserTaskIsStillToDo() throws Exception {
        Backend backend = ApiServer.start().backend();
        int uid = 5100 + (int) (System.nanoTime() % 1000);
        backend.list("new_user_tasks_done:" + uid).add(1);
        NewRecomViewModel.UiState state = load(uid);
        assertEquals(Boolean.TRUE, state.getShowWidget());
        assertEquals("widget.png", state.getBean().getIcon());
    }

    @Test
    public void theWidgetHidesOnceEveryTaskIsDone() throws Exception {
        Backend backend = ApiServer.start().backend();
        int uid = 6100 + (int) (System.nanoTime() % 1000);
        for (int type = 1; type <= 3; type++) {
            backend.list("new_user_tasks_done:" + uid).add(type);
        }
        assertEquals(Boolean.FALSE, load(uid).getShowWidget());
    }
}
