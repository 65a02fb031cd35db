/*
 * Builds LiveRoomEntry objects for the entry's lazy holder: the shared INSTANCE is a no-argument
 * function, and each invoke returns a new entry.
 */
package live.entry;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class InstanceFactory extends Lambda<LiveRoomEntry> implements Function0<LiveRoomEntry> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    InstanceFactory() {
        super(0);
    }

    @Override
    public final LiveRoomEntry invoke() {
        return new LiveRoomEntry(null);
    }
}
