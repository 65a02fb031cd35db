package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of syvavia_great_view, which GrapsingGreatViewBinding binds.
 */
public abstract class SyvaviaGreatViewBinding extends ViewDataBinding {

    public final View btnGreat;

    public final View svgaGreat;

    public final TextView tvGreatNum;

    @Nullable
    protected Object mClickListener;

    protected SyvaviaGreatViewBinding(Object bindingComponent, View root, int localFieldCount, View btnGreat, View svgaGreat, TextView tvGreatNum) {
        super(bindingComponent, root, localFieldCount);
        this.btnGreat = btnGreat;
        this.svgaGreat = svgaGreat;
        this.tvGreatNum = tvGreatNum;
    }

    public abstract void setClickListener(@Nullable Object clickListener);

    @Nullable
    public Object getClickListener() {
        return mClickListener;
    }
}
