/*
 * Shows every function group of the personal page in a scrolling dialog built from plain views,
 * refreshed each time the view model's UI state flow emits. onCreateView makes an empty vertical
 * container, and onViewCreated observes the view model's state, converted to LiveData, for the
 * view's lifecycle. showGroups then rebuilds the container from scratch each time. A tap on an
 * entry calls openFunctionItem on the parent fragment as a redirect and dismisses the dialog.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset.more_function;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import com.quavovo.hsing.function.personal.ui.personal_asset.QuaraLinFragment;
import com.quavovo.hsing.function.personal.ui.personal_asset.more_function.viewModel.TotalMoreFunctionViewModel;

import app.util.DimenUtils;

/**
 * The dialog of all the personal page's functions: each group's title and its entries, in the view
 * model's order. A tap on an entry has the page (its parent) open it as a redirect and closes the
 * dialog.
 */
public class TotalMoreFunctionDialogFragment extends Hilt_TotalMoreFunctionDialogFragment {
    /**
     * The vertical container inside the ScrollView; it is replaced with each new view.
     */
    private LinearLayout groups;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        groups = new LinearLayout(inflater.getContext());
        groups.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(inflater.getContext());
        // A ScrollView takes a single child, so all titles and entries go into groups.
        scroll.addView(groups);
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TotalMoreFunctionViewModel viewModel = new ViewModelProvider(this).get(TotalMoreFunctionViewModel.class);
        // asLiveData collects the flow only while it is observed, and the view lifecycle owner
        // removes the observer when the view is destroyed.
        FlowLiveDataConversions.asLiveData(viewModel.getUiState()).observe(getViewLifecycleOwner(), this::showGroups);
    }

    private void showGroups(MoreFunctionState state) {
        // Clearing first makes a new state replace the list instead of appending a second copy.
        groups.removeAllViews();
        // Converted once per rebuild and shared: titles get no bottom padding, entries get padding
        // on all sides.
        int padding = DimenUtils.dp2px(12);
        for (MoreFunctionGroup group : state.getGroups()) {
            TextView title = new TextView(requireContext());
            title.setText(group.getTitle());
            title.setPadding(padding, padding, padding, 0);
            groups.addView(title);
            for (MoreFunctionItem item : group.getItems()) {
                TextView entry = new TextView(requireContext());
                entry.setText(item.getTitle());
                entry.setPadding(padding, padding, padding, padding);
                // The cast requires the dialog to be shown from QuaraLinFragment's
                // childFragmentManager. With no parent, requireParentFragment throws
                // IllegalStateException; with another parent, the cast throws ClassCastException.
                entry.setOnClickListener(v -> {
                    ((QuaraLinFragment) requireParentFragment()).openFunctionItem(item, true);
                    dismiss();
                });
                groups.addView(entry);
            }
        }
    }
}
