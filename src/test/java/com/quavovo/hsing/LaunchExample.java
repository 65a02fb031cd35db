package com.quavovo.hsing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.quavovo.hsing.activity.Waits;

import hsingserver.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app in Robolectric, its host here. Builds the launcher activity of the
 * manifest, or the activity named by -Dlaunch.activity (with -Dlaunch.extras=key=value,...),
 * against the app's server stand-in (stubs/hsingserver),
 * follows the activities that each screen starts for a few hops, and for each screen prints the
 * activity and the texts shown and saves a PNG under target/launch/.
 * -Dlaunch.taps=Karaoke,Me taps, on each screen that shows them, the views showing those texts in
 * turn, as a user does, and draws the screen after each once the app's calls are answered and a
 * second has passed (as on a device: a pager slides to the chosen page over a few hundred ms).
 * Not named *Test: the test run skips it; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchExample {
    private static final int HOPS = 4;

    @Test
    public void launch() throws Exception {
        // The app's API address (app.util.ApiConfig) points at the server stand-in.
        System.out.println("api server: " + ApiServer.start().url());
        HSingApplication app = (HSingApplication) RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        String name = System.getProperty("launch.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                System.out.println("no launcher activity is declared; name one with -Dlaunch.activity=");
                return;
            }
        } else {
            intent = new Intent().setClassName(app, name);
            // A screen named here opens as in an app that has started (BasicActivity restarts otherwise).
            HSingApplication.launchState = 1;
        }
        for (String pair : System.getProperty("launch.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        File dir = new File(System.getProperty("snapshot.dir", "target"), "launch");
        dir.mkdirs();
        for (int hop = 0; hop < HOPS && intent != null && intent.getComponent() != null; hop++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            System.out.println("screen " + hop + ": " + cls.getName());
            snapshot(activity, new File(dir, hop + "-" + cls.getSimpleName() + ".png"));
            for (String tap : System.getProperty("launch.taps", "").split(",")) {
                View view = tap.isEmpty() ? null : shown(activity.getWindow().getDecorView(), tap);
                while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (view == null) {
                    continue;
                }
                view.performClick();
                settle();
                System.out.println("screen " + hop + " after a tap on " + tap);
                snapshot(activity, new File(dir, hop + "-" + cls.getSimpleName() + "-" + tap + ".png"));
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Lets the app's calls be answered and a second pass, as a user sees a screen (a pager slides to its page). */
    private static void settle() throws InterruptedException {
        Waits.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void snapshot(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("  texts: " + texts);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  png: " + png.getAbsolutePath());
    }

    /** The shown view whose text is text. */
    private static View shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
