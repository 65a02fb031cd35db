/*
 * Abstract binding that keeps the layout's praise container as a final field and inflates the
 * layout with the default binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * The views of layout_live_praise, which LayoutLivePraiseBinding binds.
 */
public abstract class ViewLivePraiseBinding extends ViewDataBinding {

    public final LinearLayout praiseContainer;

    protected ViewLivePraiseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout praiseContainer) {
        super(bindingComponent, root, localFieldCount);
        this.praiseContainer = praiseContainer;
    }

    /**
     * root may be null, and the view is then returned without a parent and without layout
     * parameters from one.
     */
    public static ViewLivePraiseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ViewLivePraiseBinding>inflateInternal(inflater, R.layout.layout_live_praise, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
