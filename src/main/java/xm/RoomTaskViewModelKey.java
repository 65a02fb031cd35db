/*
 * Supplies the room task view model's fully qualified class name as a non-null string key.
 */
package xm;

import dagger.internal.Preconditions;

public final class RoomTaskViewModelKey {
   public static String provide() {
      return Preconditions.checkNotNullFromProvides("com.quavovo.hsing.room.shared.roomtask.RoomTaskViewModel");
   }
}
