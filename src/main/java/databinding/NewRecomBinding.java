/*
 * Holds a ComposeView and a FrameLayout, and offers static factories that inflate or bind
 * fragment_new_recommend through the default data binding component. The factories return the
 * concrete subclass, typed as this class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * The views of fragment_new_recommend, which FragmentNewRecommendBinding binds.
 */
public abstract class NewRecomBinding extends ViewDataBinding {

    public final ComposeView composeViewGiftWidget;

    public final FrameLayout flEntryLayout;

    protected NewRecomBinding(Object bindingComponent, View root, int localFieldCount, ComposeView composeViewGiftWidget, FrameLayout flEntryLayout) {
        super(bindingComponent, root, localFieldCount);
        this.composeViewGiftWidget = composeViewGiftWidget;
        this.flEntryLayout = flEntryLayout;
    }

    public static NewRecomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated views to root. With false, root may be null and the
        // caller attaches getRoot() itself.
        return ViewDataBinding.<NewRecomBinding>inflateInternal(inflater, R.layout.fragment_new_recommend, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NewRecomBinding inflate(LayoutInflater inflater) {
        // Shorthand for a parentless, unattached inflation.
        return inflate(inflater, null, false);
    }

    public static NewRecomBinding bind(View view) {
        // The view must be the root of an inflated fragment_new_recommend, because the generic
        // result is cast to this type.
        return (NewRecomBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_new_recommend);
    }
}
