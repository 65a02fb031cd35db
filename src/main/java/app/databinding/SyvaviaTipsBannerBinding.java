/*
 * Abstract binding base for a tips banner layout that holds a Banner and a plain View. A static
 * inflate builds the concrete binding straight from the layout resource, so callers need no
 * subclass name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.youth.banner.Banner;

import com.hou.ev.R;

/**
 * The views of syvavia_tips_banner_view, which GrapsingTipsBannerViewBinding binds.
 */
public abstract class SyvaviaTipsBannerBinding extends ViewDataBinding {

    public final Banner banner;

    public final View tipsLine;

    protected SyvaviaTipsBannerBinding(Object bindingComponent, View root, int localFieldCount, Banner banner, View tipsLine) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.tipsLine = tipsLine;
    }

    public static SyvaviaTipsBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout with the default DataBindingComponent and returns
        // the binding that the data-binding mapper creates for it. With attachToRoot true, the
        // inflated view is added to root.
        return ViewDataBinding.<SyvaviaTipsBannerBinding>inflateInternal(inflater, R.layout.syvavia_tips_banner_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
