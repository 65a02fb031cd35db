/*
 * Checks the lyric-size dialog's three size labels and its seek bar. The dialog is built with
 * starting size 1 and sizes::add as the listener, so each reported size index is appended to sizes
 * in order. Tapping a size label moves the bar and reports that label's index.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.SeekBar;

import com.hou.ev.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LrcSizeDialogTest {

    @Test
    public void aTappedSizeMovesTheBarAndIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> sizes = new ArrayList<>();
        LrcSizeDialog dialog = new LrcSizeDialog(activity, 1, sizes::add);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        // Views are looked up through the window's decor view.
        SeekBar bar = dialog.getWindow().getDecorView().findViewById(R.id.seekbar);
        // Size 1, Medium, puts the bar at progress 100; later, size 0, Small, puts it at 0.
        assertEquals(100, bar.getProgress());
        assertEquals("Small", ((android.widget.TextView) dialog.getWindow().getDecorView().findViewById(R.id.size0)).getText().toString());
        assertEquals("Medium", ((android.widget.TextView) dialog.getWindow().getDecorView().findViewById(R.id.size1)).getText().toString());
        assertEquals("Large", ((android.widget.TextView) dialog.getWindow().getDecorView().findViewById(R.id.size2)).getText().toString());
        // The starting size is set before the listener, so it is not reported.
        assertEquals(0, sizes.size());

        // Two taps report 2 and then 0 in tap order, and the bar ends at Small's position.
        dialog.getWindow().getDecorView().findViewById(R.id.size2).performClick();
        dialog.getWindow().getDecorView().findViewById(R.id.size0).performClick();
        assertEquals(0, bar.getProgress());
        assertEquals(List.of(2, 0), sizes);
    }
}
