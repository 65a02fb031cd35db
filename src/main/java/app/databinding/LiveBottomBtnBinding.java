/*
 * Binds a live-room bottom button: an icon and an unread badge driven by three variables, an
 * unread count, a click listener and a button bean. Each setter stores its value, sets its own
 * dirty bit (count 1, listener 2, bean 4), notifies the matching property id and requests a
 * rebind. invalidateAll sets bit 8, which stands for everything. executeBindings copies and clears
 * the flags, then writes only the view properties whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BindingAdapters;
import com.quavovo.hsing.room.live.bean.LiveBottomBtnBean;
import com.quavovo.hsing.views.HSingTextXView;

public class LiveBottomBtnBinding extends BottomBtnBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LiveBottomBtnBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // These ids are the same ones each setter passes to notifyPropertyChanged. Any other id
        // leaves everything untouched and returns false.
        boolean variableSet = true;
        if (20 == variableId) {
            setUnreadCount((Integer) variable);
        } else if (18 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (1 == variableId) {
            setBtnBean((LiveBottomBtnBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBtnBean(@Nullable LiveBottomBtnBean BtnBean) {
        this.btnBean = BtnBean;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setUnreadCount(@Nullable Integer unreadCount) {
        this.unreadCount = unreadCount;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Integer unreadCount = this.unreadCount;
        View.OnClickListener clickListener = this.clickListener;
        LiveBottomBtnBean btnBean = this.btnBean;
        // Each mask pairs a variable bit with bit 8, so 9 means the count changed or a full rebind
        // is due. The tint is the unboxed count itself, and safeUnbox turns a null count into 0.
        int tintColor = (dirtyFlags & 9) != 0 ? safeUnbox(unreadCount) : 0;
        int drawableResId = 0;
        int unreadVisibility = 0;
        String unreadText = null;
        // With a null bean, the count and drawable stay 0, so the badge text becomes "0" and the
        // badge is hidden. A bean reporting 3 unread gives text "3" and a visible badge.
        if ((dirtyFlags & 12) != 0) {
            int beanUnreadCount = 0;
            if (btnBean != null) {
                beanUnreadCount = btnBean.getUnreadCount();
                drawableResId = btnBean.getDrawableResId();
            }
            boolean hasUnread = beanUnreadCount > 0;
            unreadText = String.valueOf(beanUnreadCount);
            dirtyFlags |= hasUnread ? 32 : 16;
            // the unread badge is only shown when there is something unread
            unreadVisibility = hasUnread ? View.VISIBLE : View.GONE;
        }
        // After only setBtnBean the flags are 4, so this check and the next fail. The tint and the
        // listener keep their old values, and only the icon image and the badge change.
        if ((dirtyFlags & 9) != 0) {
            BindingAdapters.setTintColor(this.icon, tintColor);
        }
        if ((dirtyFlags & 10) != 0) {
            // A null listener is passed straight through, which removes the icon's click handler.
            this.icon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 12) != 0) {
            BindingAdapters.setImageResource(this.icon, drawableResId);
            this.unreadView.setVisibility(unreadVisibility);
            TextViewBindingAdapter.setText(this.unreadView, unreadText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read uses the same lock as the setters, so it sees a bit set on another thread.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 falls in all three masks, so a full rebind rewrites the tint, the listener,
            // the image and the badge.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    private LiveBottomBtnBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (HSingTextXView) bindings[2]);
        // invalidateAll at the end of this constructor replaces the -1 with 8.
        this.mDirtyFlags = -1;
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.unreadView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
