/*
 * Holds the game drawer's root layout, list and title views, set once by a subclass constructor,
 * plus a click handler slot. The subclass implements setClickHandler, and getClickHandler returns
 * mClickHandler.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.views.HSingTextXView;

/**
 * The views and variables of layout_drawer_game, which DrawerGameBinding binds.
 */
public abstract class DrawerGameBindingBase extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final RecyclerView rv;

    public final HSingTextXView titleText;

    /**
     * Null until a handler is stored; getClickHandler returns it as is, so callers must handle
     * null.
     */
    @Nullable
    protected android.view.View.OnClickListener mClickHandler;

    protected DrawerGameBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, RecyclerView rv, HSingTextXView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.rv = rv;
        this.titleText = titleText;
    }

    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler);

    @Nullable
    public android.view.View.OnClickListener getClickHandler() {
        return mClickHandler;
    }
}
