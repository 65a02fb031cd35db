package app.dialog;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The K room's exit dialog is built on the screen that shows it. */
@RunWith(RobolectricTestRunner.class)
public class KRoomExitDialogTest {
    @Test
    public void theExitDialogIsBuiltOnTheScreensContext() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNotNull(new KRoomExitDialog(activity).getWindow());
    }
}
