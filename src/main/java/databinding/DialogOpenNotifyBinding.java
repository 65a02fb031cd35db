/*
 * Binds the notification dialog layout: the constructor maps nine views by id into public fields,
 * and the click object stored by setClick is applied in executeBindings. On each rebind the
 * confirm and settings buttons both get click as their listener if it implements
 * View.OnClickListener, otherwise null. Dirty bits record why a rebind is due: 0x1 for the full
 * rebind that invalidateAll sets, and 0x2 for a changed click.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds dialog_open_notify.
 */
public class DialogOpenNotifyBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id's number is the array slot that the private constructor reads back and casts. A
        // number that does not match the cast there gives a field the wrong view or throws
        // ClassCastException.
        sViewsWithIds.put(R.id.awardContainer, 1);
        sViewsWithIds.put(R.id.awardIcon, 2);
        sViewsWithIds.put(R.id.awardName, 3);
        sViewsWithIds.put(R.id.checkbox, 4);
        sViewsWithIds.put(R.id.checkboxArea, 5);
        sViewsWithIds.put(R.id.confirmButton, 6);
        sViewsWithIds.put(R.id.dialogContent, 7);
        sViewsWithIds.put(R.id.messageText, 8);
        sViewsWithIds.put(R.id.settingsButton, 9);
    }

    @NonNull
    public final FrameLayout awardContainer;

    @NonNull
    public final ImageView awardIcon;

    @NonNull
    public final TextView awardName;

    @NonNull
    public final View checkbox;

    @NonNull
    public final View checkboxArea;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final View dialogContent;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView settingsButton;

    /**
     * Stored as a plain Object; executeBindings uses it only when it is a View.OnClickListener.
     */
    @Nullable
    protected Object mClick;

    private long mDirtyFlags = -1L;

    public DialogOpenNotifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the array that mapBindings fills, one more than the highest index (9)
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DialogOpenNotifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.awardContainer = (FrameLayout) bindings[1];
        this.awardIcon = (ImageView) bindings[2];
        this.awardName = (TextView) bindings[3];
        this.checkbox = (View) bindings[4];
        this.checkboxArea = (View) bindings[5];
        this.confirmButton = (TextView) bindings[6];
        this.dialogContent = (View) bindings[7];
        this.messageText = (TextView) bindings[8];
        this.settingsButton = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public void setClick(@Nullable Object click) {
        this.mClick = click;
        synchronized (this) {
            // ORed in so that a pending full-rebind bit is kept. For example, flags of 0x1 become
            // 0x3, and both bits pass the 0x3 test in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Nullable
    public Object getClick() {
        return mClick;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for every id, so click can only be set through setClick.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and the reset happen under the same lock. A setClick that lands after
            // the snapshot therefore leaves its 0x2 bit in place for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The two buttons call the dialog's onClick (android:onClick="@{click}").
        if ((dirtyFlags & 0x3L) != 0) {
            // A null click, or one that is not a listener, yields null, and passing null removes
            // any listener the buttons already had.
            View.OnClickListener listener = mClick instanceof View.OnClickListener ? (View.OnClickListener) mClick : null;
            confirmButton.setOnClickListener(listener);
            settingsButton.setOnClickListener(listener);
        }
    }
}
