/*
 * Builds three binding classes directly on inflated roots, without DataBindingUtil. It checks that
 * they find their views, clear their pending bindings, and set the text, listener and visibility
 * their layouts call for. showsText searches the whole tree for a TextView with the expected
 * resource string, so the tests do not depend on which view holds it.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hou.ev.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GivenBindingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private View inflate(int layout) {
        return LayoutInflater.from(context).inflate(layout, null, false);
    }

    /**
     * Depth-first search: returns true at the first TextView whose text equals the given text,
     * descends into every child of each group, and returns false when none match.
     */
    private static boolean showsText(View view, CharSequence text) {
        if (view instanceof TextView && text.toString().contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void alarmTimeBindingFindsItsViewsAndSetsItsLabel() {
        View root = inflate(R.layout.layout_harmony_time_tip);
        // Built with null as its first argument; it reports pending bindings until
        // executePendingBindings runs, which is what sets the label.
        AlarmTimeBinding binding = new AlarmTimeBinding(null, root);
        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.tvTime), binding.tvTime);
        assertTrue(binding.hasPendingBindings());

        binding.executePendingBindings();

        assertFalse(binding.hasPendingBindings());
        assertTrue(showsText(root, context.getString(R.string.harmony_record_end_alarm)));
    }

    @Test
    public void chatCommandBindingLabelsItsFieldsThroughTheBindingAdapters() {
        View root = inflate(R.layout.layout_dialog_live_anchor_red_packet_config);
        ChatCommandBinding binding = new ChatCommandBinding(null, root);
        binding.executePendingBindings();
        assertTrue(showsText(root, context.getString(R.string.input_command)));
        assertTrue(showsText(root, context.getString(R.string.red_packet_type)));
    }

    @Test
    public void liveBottomButtonTakesItsListenerAndHidesAnEmptyBadge() {
        View root = inflate(R.layout.layout_item_live_bottom_view);
        LiveBottomBtnBinding binding = new LiveBottomBtnBinding(null, root);
        // An empty lambda is enough to show the listener reaches the icon; with nothing set for
        // it, the unread view ends up GONE.
        binding.setClickListener(v -> { });
        binding.executePendingBindings();
        assertTrue(binding.icon.hasOnClickListeners());
        assertEquals(View.GONE, binding.unreadView.getVisibility());
    }
}
