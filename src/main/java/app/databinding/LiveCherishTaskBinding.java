/*
 * Exposes the loading view, empty-state view, list and tip text of fragment_live_cherish_task,
 * with static ways to get an instance. An instance comes either from inflating the layout with the
 * default binding component or from binding a view that is already inflated. Either way, the data
 * binding library picks the concrete subclass registered for that layout id and returns it cast to
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.views.NoDataView2;

/**
 * The views of fragment_live_cherish_task, which FragmentLiveCherishTaskBinding binds.
 */
public abstract class LiveCherishTaskBinding extends ViewDataBinding {

    public final NoDataView2 loadingView;

    public final NoDataView2 noDataView;

    public final RecyclerView recyclerView;

    public final TextView tvTip;

    protected LiveCherishTaskBinding(Object bindingComponent, View root, int localFieldCount, NoDataView2 loadingView, NoDataView2 noDataView, RecyclerView recyclerView, TextView tvTip) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.noDataView = noDataView;
        this.recyclerView = recyclerView;
        this.tvTip = tvTip;
    }

    public static LiveCherishTaskBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LiveCherishTaskBinding>inflateInternal(inflater, R.layout.fragment_live_cherish_task, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LiveCherishTaskBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root's layout params are not resolved against
        // any parent and the caller must add the view itself.
        return inflate(inflater, null, false);
    }

    public static LiveCherishTaskBinding bind(View view) {
        return (LiveCherishTaskBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_live_cherish_task);
    }
}
