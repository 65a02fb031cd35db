/*
 * Keeps the quick-give dialog's window view and tips image as final fields. A click listener is
 * held as Object, and its getter returns it exactly as stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.ui.gift.quicklygivegift.KRoomQuicklyWindowView;

/**
 * The views and variables of dialog_kroom_quick_give, which DialogKroomQuickGiveBinding binds.
 */
public abstract class QuickGiveBinding extends ViewDataBinding {

    public final KRoomQuicklyWindowView quicklyWindowView;

    public final ImageView tipsImage;

    @Nullable
    protected Object mClickListener;

    protected QuickGiveBinding(Object bindingComponent, View root, int localFieldCount, KRoomQuicklyWindowView quicklyWindowView, ImageView tipsImage) {
        super(bindingComponent, root, localFieldCount);
        this.quicklyWindowView = quicklyWindowView;
        this.tipsImage = tipsImage;
    }

    /**
     * The subclass implements this setter. getClickListener only sees what that implementation
     * writes into mClickListener, which stays null until then.
     */
    public abstract void setClickListener(@Nullable Object clickListener);

    @Nullable
    public Object getClickListener() {
        return mClickListener;
    }
}
