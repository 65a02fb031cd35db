/*
 * Tests ReceiveGiftViewModel against a GiftService stub whose widget call returns its result at
 * once. viewModel builds the view model with a SavedStateHandle that holds extra_is_auto_show,
 * then idles the main looper so the widget load has finished before any assertion runs. The tests
 * check that tasks are kept by type when the call succeeds, that a failure leaves no tasks, that
 * an auto-shown card counts down from 5 and then posts GiftEventRefresh, and that
 * updateCurrentTime leaves a card shown on request unchanged.
 */
package com.quavovo.hsing.function.gift.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.SavedStateHandle;

import com.quavovo.hsing.haloapplication.MidaVanBean;
import com.quavovo.hsing.model.AwardBean;
import com.quavovo.hsing.model.AwardTaskBean;
import com.quavovo.hsing.model.NewUserWidgetBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import giftapi.GiftService;
import giftevent.GiftEventRefresh;
import kotlin.coroutines.Continuation;
import nk.ApiResult;
import ok.ApiError;
import retrofit2.Response;
import uievent.GiftUiEvent;

@RunWith(RobolectricTestRunner.class)
public class ReceiveGiftViewModelTest {

    /** Answers the widget call at once with the given result. */
    private static GiftService answering(ApiResult<MidaVanBean<NewUserWidgetBean>> result) {
        return new GiftService() {
            @Override
            public Object getNewUserWidget(Continuation<? super ApiResult<MidaVanBean<NewUserWidgetBean>>> continuation) {
                // Returning the value itself, not the coroutine suspended marker, makes the
                // suspend call finish without suspending.
                return result;
            }
        };
    }

    private static ReceiveGiftViewModel viewModel(GiftService service, boolean autoShow) {
        SavedStateHandle handle = new SavedStateHandle();
        // This flag decides whether the card counts down by itself, as the last two tests show.
        handle.set("extra_is_auto_show", autoShow);
        ReceiveGiftViewModel vm = new ReceiveGiftViewModel(service, handle);
        // Runs the work the constructor queued on the main looper, so the caller already sees
        // loading ended.
        shadowOf(Looper.getMainLooper()).idle();
        return vm;
    }

    @Test
    public void theTasksOfTheWidgetAreKeptByTypeAndLoadingEnds() {
        // Type 1 is done and carries one award. Type 3 is not done and has none.
        AwardTaskBean play = new AwardTaskBean(1, true, Collections.singletonList(new AwardBean("a.png", "Rose")));
        AwardTaskBean doll = new AwardTaskBean(3, false, Collections.emptyList());
        NewUserWidgetBean widget = new NewUserWidgetBean("w.png", 0, Arrays.asList(play, doll));
        // The MidaVanBean's first argument is left null. The view model reads only the widget in
        // the second.
        ReceiveGiftViewModel vm = viewModel(answering(new ApiResult.ApiResultSuccess<>(Response.success(new MidaVanBean<>(null, widget)))), false);

        ReceiveGiftViewModel.ReceiveGiftUiState state = vm.getUiState().getValue();
        assertFalse(state.isLoading());
        // Two tasks with types 1 and 3 give a map with keys 1 and 3, each holding its own bean.
        assertEquals(2, state.getAwardMap().size());
        assertEquals(play, state.getAwardMap().get(1));
        assertEquals(doll, state.getAwardMap().get(3));
    }

    @Test
    public void aFailedCallLeavesNoTasksAndEndsLoading() {
        // The failure carries an ApiError, and the state must still leave loading.
        ReceiveGiftViewModel vm = viewModel(answering(new ApiResult.ApiResultFailure(new ApiError("offline", new RuntimeException("offline")))), false);
        ReceiveGiftViewModel.ReceiveGiftUiState state = vm.getUiState().getValue();
        assertFalse(state.isLoading());
        assertTrue(state.getAwardMap().isEmpty());
    }

    @Test
    public void anAutoShownCardCountsDownFromFiveThenAsksToClose() {
        // An empty widget is enough, because only the countdown is checked.
        ReceiveGiftViewModel vm = viewModel(answering(new ApiResult.ApiResultSuccess<>(Response.success(new MidaVanBean<>(null, new NewUserWidgetBean())))), true);
        List<GiftUiEvent> events = new ArrayList<>();
        // observeForever collects every event without a lifecycle owner.
        FlowLiveDataConversions.asLiveData(vm.getEvents()).observeForever(events::add);
        // The countdown starts at 5.
        assertEquals(5, vm.getUiState().getValue().getCurrentTime());

        // After 3 seconds, 5 - 3 = 2, and no event has been sent yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, vm.getUiState().getValue().getCurrentTime());
        assertTrue(events.isEmpty());

        // Another 2.5 seconds brings the total to 5.5, past the fifth tick, so the count is 0 and
        // exactly one refresh event is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(0, vm.getUiState().getValue().getCurrentTime());
        assertEquals(Collections.singletonList(GiftEventRefresh.INSTANCE), events);
    }

    @Test
    public void skippingTheCountdownOfACardShownOnRequestDoesNothing() {
        ReceiveGiftViewModel vm = viewModel(answering(new ApiResult.ApiResultSuccess<>(Response.success(new MidaVanBean<>(null, new NewUserWidgetBean())))), false);
        List<GiftUiEvent> events = new ArrayList<>();
        FlowLiveDataConversions.asLiveData(vm.getEvents()).observeForever(events::add);
        // The card was not auto-shown, so asking it to move the countdown changes nothing and
        // sends nothing.
        vm.updateCurrentTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Still 5 after a full second, so no countdown was started either.
        assertEquals(5, vm.getUiState().getValue().getCurrentTime());
        assertTrue(events.isEmpty());
    }
}
