package com.quavovo.hsing.function.personal.ui.personal_asset.more_function.viewModel;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.hou.ev.R;
import com.quavovo.hsing.function.personal.ui.personal_asset.more_function.MoreFunctionGroup;
import com.quavovo.hsing.function.personal.ui.personal_asset.more_function.MoreFunctionItem;
import com.quavovo.hsing.function.personal.ui.personal_asset.more_function.MoreFunctionItemFactory;
import com.quavovo.hsing.function.personal.ui.personal_asset.more_function.MoreFunctionState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.util.Analytics;

/**
 * The held context is read only by buildGroups, which runs once from the constructor.
 */
@SuppressLint("StaticFieldLeak")
public final class TotalMoreFunctionViewModel extends ViewModel {
    private final Context context;
    private final MutableStateFlow<MoreFunctionState> state;
    private final StateFlow<MoreFunctionState> uiState;

    /**
     * The initial state is built eagerly, so every string lookup and item factory call happens
     * here, once per view model.
     */
    public TotalMoreFunctionViewModel(Context context) {
        this.context = context;
        this.state = StateFlowKt.MutableStateFlow(new MoreFunctionState(buildGroups()));
        this.uiState = FlowKt.asStateFlow(this.state);
    }

    /**
     * This is a read-only view of state, so only setItemChecked can change what collectors see.
     */
    public final StateFlow<MoreFunctionState> getUiState() {
        return this.uiState;
    }

    /**
     * Sets the fourth field of every item whose id matches, across all groups. An id that matches
     * no item rebuilds an equal state, which the state flow does not take in place of the old one.
     */
    public final void setItemChecked(int id, boolean enabled) {
        MutableStateFlow<MoreFunctionState> stateFlow = this.state;
        // Retry until the state is replaced without a concurrent change in between.
        while (true) {
            MoreFunctionState current = stateFlow.getValue();
            List groups = this.state.getValue().getGroups();
            // The list is presized to the group count. collectionSizeOrDefault uses 10 only for
            // iterables that are not collections.
            ArrayList updatedGroups = new ArrayList(CollectionsKt.collectionSizeOrDefault(groups, 10));
            Iterator data_iterator = groups.iterator();
            while (data_iterator.hasNext()) {
                MoreFunctionGroup group = (MoreFunctionGroup) data_iterator.next();
                List items = group.getItems();
                ArrayList updatedItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                Iterator data1_iterator = items.iterator();
                while (data1_iterator.hasNext()) {
                    MoreFunctionItem item = (MoreFunctionItem) data1_iterator.next();
                    if (item.getType() == id) {
                        // Every field is kept except the fourth one.
                        item = withRedSpot(item, enabled);
                    }
                    updatedItems.add(item);
                }
                // Keeps the group's first field and takes the rebuilt items list.
                updatedGroups.add(group.copy(group.getTitle(), updatedItems));
            }
            if (stateFlow.compareAndSet(current, current.copy(updatedGroups))) {
                return;
            }
        }
    }

    /**
     * Group and item order here is the display order. Only the fourth field
     * is overridden: items from 11 and 16 start false, and the item from 14 starts from
     * Analytics.isEnabled().
     */
    private final List<MoreFunctionGroup> buildGroups() {
        return CollectionsKt.listOf(new MoreFunctionGroup[]{new MoreFunctionGroup(this.context.getString(R.string.my_relationship), CollectionsKt.listOf(new MoreFunctionItem[]{MoreFunctionItemFactory.create(this.context, 4), MoreFunctionItemFactory.create(this.context, 5), MoreFunctionItemFactory.create(this.context, 3), MoreFunctionItemFactory.create(this.context, 9)})), new MoreFunctionGroup(this.context.getString(R.string.my_grown), CollectionsKt.listOf(new MoreFunctionItem[]{MoreFunctionItemFactory.create(this.context, 1), MoreFunctionItemFactory.create(this.context, 10)})), new MoreFunctionGroup(this.context.getString(R.string.grow_and_income), CollectionsKt.listOf(new MoreFunctionItem[]{withRedSpot(MoreFunctionItemFactory.create(this.context, 11), false), MoreFunctionItemFactory.create(this.context, 12), MoreFunctionItemFactory.create(this.context, 13), withRedSpot(MoreFunctionItemFactory.create(this.context, 14), Analytics.isEnabled())})), new MoreFunctionGroup(this.context.getString(R.string.works), CollectionsKt.listOf(new MoreFunctionItem[]{MoreFunctionItemFactory.create(this.context, 15), withRedSpot(MoreFunctionItemFactory.create(this.context, 16), false)})), new MoreFunctionGroup(this.context.getString(R.string.dress_up), CollectionsKt.listOf(new MoreFunctionItem[]{MoreFunctionItemFactory.create(this.context, 2), MoreFunctionItemFactory.create(this.context, 7), MoreFunctionItemFactory.create(this.context, 6)})), new MoreFunctionGroup(this.context.getString(R.string.other_function), CollectionsKt.listOf(MoreFunctionItemFactory.create(this.context, 17)))});
    }

    /** The item with its fourth field set, every other field kept. */
    private static MoreFunctionItem withRedSpot(MoreFunctionItem item, boolean redSpot) {
        return item.copy(item.getType(), item.getTitle(), item.getIcon(), redSpot, item.getNewTag());
    }
}
