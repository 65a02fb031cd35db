/*
 * Maps the views of the quick-sing edit layout into the fields of QuickSingInfoEditBinding and
 * wires four of them to one click handler. The public constructor fills a 21-slot array through
 * mapBindings and sViewsWithIds. It then passes slots 1 to 20, in order, to the superclass. There
 * are no variables or observed fields, so the dirty flag only tracks whether a pass is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

import databinding.QuickSingInfoEditBinding;

/**
 * Binds fr_quick_sing_edit.
 */
public class FrQuickSingEditBinding extends QuickSingInfoEditBinding {

    /**
     * No included layouts are mapped, so mapBindings is given null.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Each view id maps to a slot index. These indices must stay in step with the argument
     * positions in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.P, 1);
        sViewsWithIds.put(R.id.circleEmptyView, 2);
        sViewsWithIds.put(R.id.circleInfoView, 3);
        sViewsWithIds.put(R.id.circleName, 4);
        sViewsWithIds.put(R.id.clearCircle, 5);
        sViewsWithIds.put(R.id.confirm, 6);
        sViewsWithIds.put(R.id.etDes, 7);
        sViewsWithIds.put(R.id.etDesCl, 8);
        sViewsWithIds.put(R.id.flexbox, 9);
        sViewsWithIds.put(R.id.ivBg, 10);
        sViewsWithIds.put(R.id.ivClose, 11);
        sViewsWithIds.put(R.id.ivHead, 12);
        sViewsWithIds.put(R.id.selectCircle, 13);
        sViewsWithIds.put(R.id.toolbarLayout, 14);
        sViewsWithIds.put(R.id.tvAddTopic, 15);
        sViewsWithIds.put(R.id.tvAtFriend, 16);
        sViewsWithIds.put(R.id.tvCount, 17);
        sViewsWithIds.put(R.id.tvOrgSinger, 18);
        sViewsWithIds.put(R.id.tvSinger, 19);
        sViewsWithIds.put(R.id.tvSongName, 20);
    }

    private long mDirtyFlags = -1L;

    public FrQuickSingEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: indices 1 to 20 from sViewsWithIds plus slot 0, which the private constructor
        // does not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FrQuickSingEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow slots 1 to 20 in order, and each cast must match the view's real type
        // or ClassCastException is thrown. Adding a view means changing the map, the array size
        // and this list together.
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (View) bindings[3], (TextView) bindings[4], (ConstraintLayout) bindings[5], (View) bindings[6], (EditText) bindings[7], (View) bindings[8], (LinearLayout) bindings[9], (ImageView) bindings[10], (ImageView) bindings[11], (ImageView) bindings[12], (View) bindings[13], (FrameLayout) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[20]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickHandler(@Nullable Object clickHandler) {
        this.mClickHandler = clickHandler;
        // The views that call clickHandler's onClick (android:onClick="@{clickHandler::onClick}").
        for (View view : new View[]{tvAddTopic, confirm, ivClose, ivHead}) {
            // Each view gets the same listener. A clickHandler that is not a View.OnClickListener
            // throws ClassCastException on tvAddTopic, after mClickHandler is stored, and null
            // clears all four listeners.
            view.setOnClickListener((View.OnClickListener) clickHandler);
        }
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only clears the flag; no view is changed.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
