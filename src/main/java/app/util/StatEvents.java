/*
 * Gives each stat-reporting entry point an empty body, so callers can report toggle, switch, list,
 * long, simple and timed events with a StatTracker.StatEvent and details, and nothing is recorded
 * or sent.
 */
package app.util;

import java.util.ArrayList;

// No-op handlers for the event callbacks.
public final class StatEvents {
    public static void reportToggleEvent(StatTracker.StatEvent statEvent, boolean srcIsSong, boolean stat, int dstSongId, int dstMyPage) {
    }

    public static void reportSwitchEvent(StatTracker.StatEvent statEvent, boolean srcIsSong, boolean stat, int dstSongId, int dstMyPage) {
    }

    public static void reportListEvent(StatTracker.StatEvent statEvent, boolean z, int i, int i2, ArrayList arrayList) {
    }

    public static void reportLongEvent(StatTracker.StatEvent statEvent, int i, int i2, int i3, boolean z, long j, ArrayList arrayList) {
    }

    /**
     * Arguments are never read, so any values, null included, are accepted.
     */
    public static void reportSimpleEvent(StatTracker.StatEvent statEvent, boolean isLoadMore, int songId, int errorCode) {
    }

    public static void reportTimedEvent(StatTracker.StatEvent statEvent, int i, int i2, boolean z, long j, ArrayList arrayList) {
    }
}
