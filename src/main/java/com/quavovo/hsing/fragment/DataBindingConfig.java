package com.quavovo.hsing.fragment;

import androidx.lifecycle.ViewModel;

/**
 * What a binding fragment inflates: its layout, the binding variable that takes the view model
 * (0 for none) and the view model.
 */
public class DataBindingConfig {

    private final int layoutId;
    private final int variableId;
    private final ViewModel viewModel;

    public DataBindingConfig(int layoutId, int variableId, ViewModel viewModel) {
        this.layoutId = layoutId;
        this.variableId = variableId;
        this.viewModel = viewModel;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getVariableId() {
        return variableId;
    }

    public ViewModel getViewModel() {
        return viewModel;
    }
}
