/*
 * Abstract base binding for activity_global_search that exposes the FuzzySearchComposeView as
 * suggestionView. The static inflate and bind helpers hand the layout id and the default component
 * to the library, which builds the concrete binding and returns it typed as this base.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.function.global_search.ui.FuzzySearchComposeView;

/**
 * The views of activity_global_search, which ActivityGlobalSearchBinding binds.
 */
public abstract class GlobalSearchBinding extends ViewDataBinding {

    public final FuzzySearchComposeView suggestionView;

    /**
     * Subclasses pass the found suggestion view and their observable field count straight through;
     * the field is set once here.
     */
    protected GlobalSearchBinding(Object bindingComponent, View root, int localFieldCount, FuzzySearchComposeView suggestionView) {
        super(bindingComponent, root, localFieldCount);
        this.suggestionView = suggestionView;
    }

    public static GlobalSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<GlobalSearchBinding>inflateInternal(inflater, R.layout.activity_global_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GlobalSearchBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root unattached to any
        // parent.
        return inflate(inflater, null, false);
    }

    public static GlobalSearchBinding bind(View view) {
        return (GlobalSearchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_global_search);
    }
}
