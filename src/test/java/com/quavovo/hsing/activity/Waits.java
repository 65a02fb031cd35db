package com.quavovo.hsing.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.compose.runtime.snapshots.Snapshot;

import JNI.pack.ProtoInterface;
import hsingserver.ApiServer;
import net.HttpClient;
import okhttp3.OkHttpClient;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds (answers of the server stand-in come back there). */
public final class Waits {
    private Waits() {
    }

    /**
     * Each turn also sends the apply notifications of global state writes (as ComposeHost.until
     * does), so a compose view redraws from a state that the looper's turn changed: compose's own
     * sender can be left waiting for a turn that an earlier test of the same run ended before it came.
     */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Runs the main looper until the app's HTTP calls have been answered and their answers handled. */
    public static boolean settle() throws InterruptedException {
        return until(() -> callsRunning() == 0) && until(() -> callsRunning() == 0);
    }

    /** The app's HTTP calls still waiting for their answer. */
    public static int callsRunning() {
        try {
            Field client = HttpClient.class.getDeclaredField("client");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(null)).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The same, with the looper's clock going on 100 ms a turn (for animations and countdowns). */
    public static boolean untilTicking(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Starts ProtoInterface's keep-live, through whose callback thread the room services answer.
     * startKeepLive makes a new callback thread only when the old one has ended, so the one that an
     * earlier test stopped is let end first; it returns once the new thread takes messages.
     */
    public static void startKeepLive() {
        ProtoInterface.getInstance().stopKeepLive();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("callback".equals(thread.getName())) {
                try {
                    thread.join(5000);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        ProtoInterface.getInstance().startKeepLive();
        try {
            Field handler = ProtoInterface.class.getDeclaredField("callbackHandler");
            handler.setAccessible(true);
            while (handler.get(ProtoInterface.getInstance()) == null) {
                Thread.sleep(5);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The started server stand-in's handler of a route, for a test to wrap (count, delay or refuse its calls). */
    @SuppressWarnings("unchecked")
    public static ApiServer.Handler routeOf(String name) {
        try {
            Field routes = ApiServer.class.getDeclaredField("routes");
            routes.setAccessible(true);
            return ((Map<String, ApiServer.Handler>) routes.get(ApiServer.start())).get(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
