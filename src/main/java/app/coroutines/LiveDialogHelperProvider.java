/*
 * Static access to the LiveDialogHelper held by the LiveRoomService singleton. get is a shorter
 * alias that calls getLiveDialogHelper, so both return the same value.
 */
package app.coroutines;

import com.quavovo.hsing.room.live.base.LiveDialogHelper;

import live.entry.LiveRoomService;

public final class LiveDialogHelperProvider {

	public static final LiveDialogHelper getLiveDialogHelper() {
		return LiveRoomService.Companion.getInstance().getDialogHelper();
	}

	public static final LiveDialogHelper get() {
		return getLiveDialogHelper();
	}

}
