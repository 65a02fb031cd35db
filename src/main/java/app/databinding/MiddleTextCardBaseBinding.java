/*
 * Holds the image, card and text views of game_center_collect_middle, plus a click handler that a
 * subclass fills in. The views arrive once through the protected constructor. getClickHandler
 * returns the stored clickHandler, which only the subclass's setClickHandler writes.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of game_center_collect_middle, which MiddleTextCardBinding binds.
 */
public abstract class MiddleTextCardBaseBinding extends ViewDataBinding {

    public final com.quavovo.hsing.views.WrapSVGAImageView middleIv;

    public final androidx.cardview.widget.CardView middleIvLayout;

    public final com.quavovo.hsing.views.HSingTextXView middleTv;

    /**
     * Null until the subclass stores a handler.
     */
    @Nullable
    protected android.view.View.OnClickListener clickHandler;

    /**
     * localFieldCount is passed straight to ViewDataBinding; the three views are kept exactly as
     * given.
     */
    protected MiddleTextCardBaseBinding(Object bindingComponent, View root, int localFieldCount, com.quavovo.hsing.views.WrapSVGAImageView middleIv, androidx.cardview.widget.CardView middleIvLayout, com.quavovo.hsing.views.HSingTextXView middleTv) {
        super(bindingComponent, root, localFieldCount);
        this.middleIv = middleIv;
        this.middleIvLayout = middleIvLayout;
        this.middleTv = middleTv;
    }

    /**
     * Abstract: the subclass both stores the handler and schedules the rebind that applies it.
     */
    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler);

    @Nullable
    public android.view.View.OnClickListener getClickHandler() {
        return clickHandler;
    }
}
