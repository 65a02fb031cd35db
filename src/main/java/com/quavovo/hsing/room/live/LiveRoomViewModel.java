/*
 * Holds a live room's RTC state as a StateFlow. Writers call updateRtcStates, and readers collect
 * getRtcStates, a read-only view of the same flow.
 */
package com.quavovo.hsing.room.live;

import rtc.RtcStates;

import hl.BaseViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.internal.Intrinsics;

public final class LiveRoomViewModel extends BaseViewModel {
   private final MutableStateFlow<RtcStates> mutableRtcStates;
   private final StateFlow<RtcStates> rtcStates;

   public LiveRoomViewModel() {
      // Seeded with RtcStates(0), so collectors always receive a current value at once.
      this.mutableRtcStates = StateFlowKt.MutableStateFlow((new RtcStates(0)));
      // Read-only wrapper: outside code can collect the state but cannot set it.
      this.rtcStates = FlowKt.asStateFlow(this.mutableRtcStates);
   }

   public final StateFlow<RtcStates> getRtcStates() {
      return this.rtcStates;
   }

   public final void updateRtcStates(RtcStates rtcStates) {
      Intrinsics.checkNotNullParameter(rtcStates, "rtcStates");
      // StateFlow skips a value equal to the current one, so collectors only see changes.
      this.mutableRtcStates.setValue(rtcStates);
   }
}
