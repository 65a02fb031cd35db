/*
 * Declares two views and three bindable values for layout_item_live_bottom_view: a button bean, a
 * click listener and an unread count, each kept in a protected field with a getter. The setters
 * are abstract, so a subclass decides how a new value is stored and marks the binding dirty. The
 * getters only return the stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.room.live.bean.LiveBottomBtnBean;
import com.quavovo.hsing.views.HSingTextXView;

/**
 * The views and variables of layout_item_live_bottom_view, which LiveBottomBtnBinding binds.
 */
public abstract class BottomBtnBaseBinding extends ViewDataBinding {

    public final ImageView icon;

    public final HSingTextXView unreadView;

    @Nullable
    protected LiveBottomBtnBean btnBean;

    @Nullable
    protected View.OnClickListener clickListener;

    /**
     * This is a boxed Integer and may be null, so a caller must check for null before unboxing the
     * value from getUnreadCount.
     */
    @Nullable
    protected Integer unreadCount;

    protected BottomBtnBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, HSingTextXView unreadView) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.unreadView = unreadView;
    }

    public abstract void setBtnBean(@Nullable LiveBottomBtnBean btnBean);

    @Nullable
    public LiveBottomBtnBean getBtnBean() {
        return btnBean;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setUnreadCount(@Nullable Integer unreadCount);

    @Nullable
    public Integer getUnreadCount() {
        return unreadCount;
    }
}
