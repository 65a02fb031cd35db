/*
 * Abstract binding base that keeps a tips layout's title and content TextViews as final fields set
 * by the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The views of syvavia_tips_view, which GrapsingTipsViewBinding binds.
 */
public abstract class SyvaviaTipsBinding extends ViewDataBinding {

    public final TextView tvContent;

    public final TextView tvTitle;

    /**
     * Content comes before title in the argument list, and both are TextViews, so a wrong order
     * still compiles.
     */
    protected SyvaviaTipsBinding(Object bindingComponent, View root, int localFieldCount, TextView tvContent, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }
}
