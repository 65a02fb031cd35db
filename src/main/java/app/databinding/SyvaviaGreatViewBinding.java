/*
 * Holds final references to a plain View, a WrapSVGAImageView and an HSingTextXView, together with
 * a nullable click-listener variable. The concrete binding receives the listener through the
 * abstract setter and exposes it back through the getter.
 */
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

    public final com.quavovo.hsing.views.WrapSVGAImageView svgaGreat;

    public final com.quavovo.hsing.views.HSingTextXView tvGreatNum;

    /**
     * Defaults to null. It is typed Object, so a caller of getClickListener must cast it before
     * use.
     */
    @Nullable
    protected Object mClickListener;

    protected SyvaviaGreatViewBinding(Object bindingComponent, View root, int localFieldCount, View btnGreat, com.quavovo.hsing.views.WrapSVGAImageView svgaGreat, com.quavovo.hsing.views.HSingTextXView tvGreatNum) {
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
