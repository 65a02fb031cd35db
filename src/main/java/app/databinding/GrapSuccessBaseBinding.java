/*
 * Exposes the four views of the grab success view plus one bound variable, clickHandler.
 * Subclasses implement setClickHandler to store the handler and apply it, and getClickHandler
 * returns whatever the protected field holds.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of syvavia_success_view, which GrapSuccessBinding binds.
 */
public abstract class GrapSuccessBaseBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final com.quavovo.hsing.views.RoundImageView1 ivAvatar;

    public final com.quavovo.hsing.views.HSingTextXView tvGrapSuccess;

    public final com.quavovo.hsing.views.HSingTextXView tvNick;

    /**
     * Protected so that the subclass setter can assign it; it stays null until setClickHandler is
     * called, and getClickHandler then returns null.
     */
    @Nullable
    protected android.view.View.OnClickListener clickHandler;

    protected GrapSuccessBaseBinding(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.quavovo.hsing.views.RoundImageView1 ivAvatar, com.quavovo.hsing.views.HSingTextXView tvGrapSuccess, com.quavovo.hsing.views.HSingTextXView tvNick) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.ivAvatar = ivAvatar;
        this.tvGrapSuccess = tvGrapSuccess;
        this.tvNick = tvNick;
    }

    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler);

    @Nullable
    public android.view.View.OnClickListener getClickHandler() {
        return clickHandler;
    }
}
