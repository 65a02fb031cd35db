/*
 * Exposes a tab layout and a ViewPager2 from fragment_fragments. It offers three ways to get the
 * binding: two that inflate the layout and one that binds a view already inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * The views of fragment_fragments, which FragmentFragmentsBinding binds.
 */
public abstract class FragmentsOverviewBinding extends ViewDataBinding {

    public final com.quavovo.hsing.views.SpaceTabLayout2 tabLayout;

    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    protected FragmentsOverviewBinding(Object bindingComponent, View root, int localFieldCount, com.quavovo.hsing.views.SpaceTabLayout2 tabLayout, androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static FragmentsOverviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so the binding object comes from the app's
        // layout-to-binding mapping for this layout id.
        return ViewDataBinding.<FragmentsOverviewBinding>inflateInternal(inflater, R.layout.fragment_fragments, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentsOverviewBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the root view gets no layout parameters from a parent until
        // it is added somewhere.
        return inflate(inflater, null, false);
    }

    public static FragmentsOverviewBinding bind(View view) {
        // The view must be the root of an inflated fragment_fragments layout for its binding to be
        // found and cast.
        return (FragmentsOverviewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_fragments);
    }
}
