/*
 * Declares the views of a rank list, a no-data view and a RecyclerView, as the base for a
 * generated binding, with static helpers that inflate or bind the fragment_syvavia_rank layout
 * through the default binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.views.NoDataView2;

/**
 * The views of fragment_syvavia_rank, which FragmentSyvaviaRankBinding binds.
 */
public abstract class FragmentGrapsingRankBinding extends ViewDataBinding {

    public final NoDataView2 noDataRank;

    public final RecyclerView rvRank;

    protected FragmentGrapsingRankBinding(Object bindingComponent, View root, int localFieldCount, NoDataView2 noDataRank, RecyclerView rvRank) {
        super(bindingComponent, root, localFieldCount);
        this.noDataRank = noDataRank;
        this.rvRank = rvRank;
    }

    public static FragmentGrapsingRankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout into root, attaching only when attachToRoot is true,
        // and returns the binding the library builds for it.
        return ViewDataBinding.<FragmentGrapsingRankBinding>inflateInternal(inflater, R.layout.fragment_syvavia_rank, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGrapsingRankBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add the root view itself.
        return inflate(inflater, null, false);
    }

    public static FragmentGrapsingRankBinding bind(View view) {
        return (FragmentGrapsingRankBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_syvavia_rank);
    }
}
