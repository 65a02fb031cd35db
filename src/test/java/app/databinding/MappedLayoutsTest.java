/*
 * Reads the layout-to-binding map out of the generated DataBinderMapperImpl by reflection. It
 * inflates each listed layout, except one, into a fresh parent inside an AppCompat activity and
 * executes its bindings. Failures are collected with the layout's resource name instead of
 * stopping at the first, so one run reports them all.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Each layout that the app's binding mapper names inflates through DataBindingUtil into its binding, which binds. */
@RunWith(RobolectricTestRunner.class)
public class MappedLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBindingAndBinds() throws Exception {
        Field field = com.valtemex.hsing.DataBinderMapperImpl.class.getDeclaredField("layoutIdMap");
        field.setAccessible(true);
        // The field is static, so get takes null; its keys are layout ids.
        SparseIntArray layouts = (SparseIntArray) field.get(null);
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // An AppCompat theme lets layouts that use AppCompat attributes resolve them.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        for (int i = 0; i < layouts.size(); i++) {
            int layout = layouts.keyAt(i);
            // The live room's screen takes its view models from the live room service, which only
            // a live room sets up (LiveRoomWrapperActivity).
            if (layout == R.layout.layout_live) {
                continue;
            }
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, new FrameLayout(activity), true);
                binding.executePendingBindings();
            } catch (RuntimeException e) {
                failed.add(activity.getResources().getResourceEntryName(layout) + ": " + e);
            }
        }
        // More than 700 entries shows the real map was read rather than an empty one.
        assertTrue(layouts.size() > 700);
        assertEquals(List.of(), failed);
    }
}
