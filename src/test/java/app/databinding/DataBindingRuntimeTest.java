/*
 * Inflates layouts through DataBindingUtil and checks that each comes back as its mapped binding
 * class. The cases are plain layouts, a layout whose include is bound through its own binding, a
 * merge layout attached to a parent, and views whose tag names no layout, which must be refused.
 * The inflater is rebuilt from the Robolectric application before each test.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DataBindingUtil finds each layout's binding through the app's merged mapper, which loads
 * com.valtemex.hsing.DataBinderMapperImpl, which names every binding class.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingRuntimeTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        inflater = LayoutInflater.from(context);
    }

    @Test
    public void inflatesEachLayoutIntoItsMappedBinding() {
        ViewDataBinding alarm = DataBindingUtil.inflate(inflater, R.layout.layout_harmony_time_tip, null, false);
        assertTrue(alarm instanceof AlarmTimeBinding);
        ViewDataBinding empty = DataBindingUtil.inflate(inflater, R.layout.birthday_barrage_empty, null, false);
        assertTrue(empty instanceof ConstraintOnlyBinding);
        // getBinding on the root must return the same instance that inflate made, so the binding
        // can be found again from its root view.
        assertSame(empty, DataBindingUtil.getBinding(empty.getRoot()));
    }

    @Test
    public void bindsAnIncludedLayoutThroughItsOwnBinding() {
        // The include becomes a field typed with the included layout's binding; executing the
        // bindings then leaves nothing pending.
        QuickSingRankBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_quick_sing_ring, null, false);
        assertTrue(binding.rankHead instanceof databinding.ItemQuickSingRankHeadBinding);
        binding.executePendingBindings();
        assertTrue(!binding.hasPendingBindings());
    }

    @Test
    public void bindsAMergeLayoutBindingFromItsFirstView() {
        FrameLayout parent = new FrameLayout(context);
        // A merge layout needs a parent with attachToParent true; its content is added to the
        // parent, here as one child.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_drawer_game, parent, true);
        assertTrue(binding instanceof DrawerGameBinding);
        assertEquals(1, parent.getChildCount());
    }

    @Test
    public void refusesAViewWithoutABindingTag() {
        View view = new View(context);
        try {
            // An untagged view has no layout to map, so bind throws IllegalArgumentException.
            DataBindingUtil.bind(view);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // A tag in the layout form that names no known layout is refused the same way.
        view.setTag("layout/not_a_layout_0");
        try {
            DataBindingUtil.bind(view);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
