package com.quavovo.hsing;

import androidx.compose.ui.platform.AndroidUiDispatcher;

import com.quavovo.hsing.utils.KRoomHandler;

import java.lang.reflect.Field;
import java.util.Collection;

import app.util.ActivityLauncher;
import app.util.UserManager;
import hsingserver.ApiServer;
import kotlin.coroutines.ContinuationInterceptor;

/**
 * The Application of every Robolectric test (Robolectric picks it by its name): the server stand-in
 * is up before the app first reads its API address, whichever test runs first.
 */
public class TestHSingApplication extends HSingApplication {
    @Override
    public void onCreate() {
        ApiServer.start();
        forgetComposeFrames();
        forgetActivities();
        // The signed-in user's info is static too (an earlier test's, or a late answer's for it).
        UserManager.getInstance().clear();
        // So is the K room the user is in: a room page that an earlier test opened keeps it, and the home feed previews no room while in one.
        KRoomHandler.getInstance().setCurrentRoom(null);
        super.onCreate();
    }

    /**
     * ActivityLauncher's stack of live activities is static: the screens that an earlier test left
     * open stayed on it, and a screen opened from the top activity (the wallet, say) was started from
     * a stale one, out of sight of this test's application. Each test starts with an empty stack.
     */
    private static void forgetActivities() {
        try {
            for (String name : new String[]{"activities", "names"}) {
                Field field = ActivityLauncher.class.getDeclaredField(name);
                field.setAccessible(true);
                ((Collection<?>) field.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Compose's main dispatcher lives as long as the JVM, but Robolectric empties the main looper
     * between tests: a dispatch or frame that an earlier test left posted is dropped, and the
     * dispatcher, which posts anew only when none is pending, would never run a composition change
     * again. Its pending work and flags are cleared for each test.
     */
    private static void forgetComposeFrames() {
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        try {
            for (String name : new String[]{"toRunTrampolined", "toRunOnFrame", "scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
                Field field = AndroidUiDispatcher.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(dispatcher);
                if (value instanceof Collection) {
                    ((Collection<?>) value).clear();
                } else {
                    field.setBoolean(dispatcher, false);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
