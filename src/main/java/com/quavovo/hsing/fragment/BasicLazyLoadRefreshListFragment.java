package com.quavovo.hsing.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.event.EventBus;
import listener.LoadMoreListener;

/**
 * A lazy fragment over a data-bound layout and its view model, for a list that refreshes and loads
 * more: the first time it becomes visible it loads (loadingWithRefreshData), a pull refreshes
 * (refreshData) and the list's end loads the next page (loadMoreData). It hears the EventBus ids
 * that registerEventBusIds names while its view exists.
 */
public abstract class BasicLazyLoadRefreshListFragment<VM extends ViewModel, B extends ViewDataBinding>
        extends BasicLazyLoadFragment
        implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, EventBus.EventListener {

    protected B mBinding;

    protected VM mViewModel;

    protected FragmentActivity mActivity;

    protected abstract DataBindingConfig createDataBindingConfig();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void observeLiveData();

    protected abstract void loadingWithRefreshData();

    protected abstract void refreshData();

    protected abstract void loadMoreData();

    /** The EventBus ids that onEvent hears; none by default. */
    protected ArrayList<Integer> registerEventBusIds() {
        return null;
    }

    @Override
    public void onEvent(EventBus.EventMessage event) {
    }

    /** The view model of this fragment's own scope. */
    protected <T extends ViewModel> T getFragmentViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = requireActivity();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DataBindingConfig config = createDataBindingConfig();
        mViewModel = (VM) config.getViewModel();
        mBinding = DataBindingUtil.inflate(inflater, config.getLayoutId(), container, false);
        mBinding.setLifecycleOwner(this);
        if (config.getVariableId() != 0) {
            mBinding.setVariable(config.getVariableId(), mViewModel);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<Integer> ids = registerEventBusIds();
        if (ids != null && !ids.isEmpty()) {
            int[] what = new int[ids.size()];
            for (int i = 0; i < what.length; i++) {
                what[i] = ids.get(i);
            }
            EventBus.getInstance().register(this, what);
        }
        initData();
        initView();
        observeLiveData();
    }

    @Override
    protected void onFirstVisible() {
        loadingWithRefreshData();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().unregister(this);
    }
}
