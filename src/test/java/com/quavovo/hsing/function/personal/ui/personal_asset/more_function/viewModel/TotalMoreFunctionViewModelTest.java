/*
 * Checks the more-function screen's model, built from the Robolectric application context. Its
 * first state must list six groups in display order. setItemChecked must replace one item, found
 * by type, and leave the other items equal. The item helper searches every group of a state for a
 * type, so a test can compare the same item in the state before and after a call. A call that
 * names no item must leave the very same state object in place, not an equal copy.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset.more_function.viewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.hou.ev.R;
import com.quavovo.hsing.function.personal.ui.personal_asset.more_function.MoreFunctionGroup;
import com.quavovo.hsing.function.personal.ui.personal_asset.more_function.MoreFunctionItem;
import com.quavovo.hsing.function.personal.ui.personal_asset.more_function.MoreFunctionState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TotalMoreFunctionViewModelTest {

    /**
     * Scans groups, then items, and returns the first item whose type matches, so if two groups
     * held the same type only the earlier one would be found. Throwing AssertionError instead of
     * returning null turns a missing type into a test failure that names the type.
     */
    private static MoreFunctionItem item(MoreFunctionState state, int type) {
        for (MoreFunctionGroup group : state.getGroups()) {
            for (MoreFunctionItem item : group.getItems()) {
                if (item.getType() == type) return item;
            }
        }
        throw new AssertionError("no item " + type);
    }

    @Test
    public void buildsTheGroupsInDisplayOrder() {
        Context context = RuntimeEnvironment.getApplication();
        List<MoreFunctionGroup> groups = new TotalMoreFunctionViewModel(context).getUiState().getValue().getGroups();
        assertEquals(6, groups.size());
        assertEquals(context.getString(R.string.my_relationship), groups.get(0).getTitle());
        assertEquals(context.getString(R.string.other_function), groups.get(5).getTitle());
        // Types 4 and 17 are the first items of the first and last groups, so these checks pin
        // both the group order and the item order inside those groups.
        assertEquals(4, groups.get(0).getItems().get(0).getType());
        assertEquals(17, groups.get(5).getItems().get(0).getType());
    }

    @Test
    public void setItemCheckedChangesOnlyTheMatchingItem() {
        TotalMoreFunctionViewModel viewModel = new TotalMoreFunctionViewModel(RuntimeEnvironment.getApplication());
        MoreFunctionState before = viewModel.getUiState().getValue();
        assertFalse(item(before, 11).getRedSpot());

        viewModel.setItemChecked(11, true);

        MoreFunctionState after = viewModel.getUiState().getValue();
        MoreFunctionItem checked = item(after, 11);
        assertTrue(checked.getRedSpot());
        assertEquals(item(before, 11).getTitle(), checked.getTitle());
        // Item 16 is compared with equals, not identity, so the model may rebuild untouched items
        // as long as their values stay the same.
        assertEquals(item(before, 16), item(after, 16));
    }

    @Test
    public void anIdThatMatchesNoItemLeavesTheStateAsItWas() {
        TotalMoreFunctionViewModel viewModel = new TotalMoreFunctionViewModel(RuntimeEnvironment.getApplication());
        MoreFunctionState before = viewModel.getUiState().getValue();

        viewModel.setItemChecked(999, true);

        MoreFunctionState after = viewModel.getUiState().getValue();
        assertSame(before, after);
    }
}
