/*
 * Checks two BindingAdapters on plain views made from the Robolectric application. `setTextRes`
 * with 0 leaves the current text alone, while a real string id shows that string. `setTintColor`
 * sets an image tint from a colour, and 0 removes the tint altogether.
 */
package binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.hou.ev.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingAdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void textResourceZeroKeepsTheText() {
        TextView view = new TextView(context);
        view.setText("kept");
        // A resource id of 0 means no resource, so the text set before stays.
        BindingAdapters.setTextRes(view, 0);
        assertEquals("kept", view.getText().toString());
        BindingAdapters.setTextRes(view, R.string.ok);
        assertEquals(context.getString(R.string.ok), view.getText().toString());
    }

    @Test
    public void tintColorZeroClearsTheTint() {
        ImageView view = new ImageView(context);
        BindingAdapters.setTintColor(view, Color.RED);
        assertEquals(Color.RED, view.getImageTintList().getDefaultColor());
        // Colour 0 (fully transparent) is not applied as a tint; it clears the tint list, which
        // then reads back as null.
        BindingAdapters.setTintColor(view, 0);
        assertNull(view.getImageTintList());
    }
}
