/*
 * Finds seven views by id (three ConstraintLayouts, two TextViews, an EditText and an ImageView)
 * and exposes them as final fields for callers to use directly. A handler value is kept in
 * mHandler through setHandler and getHandler, but executeBindings never reads it. The only binding
 * work is clearing the single dirty bit that invalidateAll sets in the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds dialog_brush_verify.
 */
public class DialogBrushVerifyBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 7, so mapBindings is asked for an 8-slot array. Adding a view needs a
     * new slot here, a matching cast in the private constructor and a larger size.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.confirmButton, 2);
        sViewsWithIds.put(R.id.inputEdit, 3);
        sViewsWithIds.put(R.id.inputLayout, 4);
        sViewsWithIds.put(R.id.refreshButton, 5);
        sViewsWithIds.put(R.id.rootLayout, 6);
        sViewsWithIds.put(R.id.verifyImage, 7);
    }

    @NonNull
    public final ConstraintLayout closeButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final ConstraintLayout inputLayout;

    @NonNull
    public final TextView refreshButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView verifyImage;

    @Nullable
    protected Object mHandler;

    private long mDirtyFlags = -1L;

    public DialogBrushVerifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogBrushVerifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view's class in the layout, or construction throws
        // ClassCastException; for example, slot 3 must hold an EditText.
        this.closeButton = (ConstraintLayout) bindings[1];
        this.confirmButton = (TextView) bindings[2];
        this.inputEdit = (EditText) bindings[3];
        this.inputLayout = (ConstraintLayout) bindings[4];
        this.refreshButton = (TextView) bindings[5];
        this.rootLayout = (ConstraintLayout) bindings[6];
        this.verifyImage = (ImageView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void setHandler(@Nullable Object handler) {
        // Only stores the value; no dirty bit is set and no rebind follows.
        this.mHandler = handler;
    }

    @Nullable
    public Object getHandler() {
        return mHandler;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the handler can be set only through setHandler.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
