/*
 * Looks up six views of main_room_pop by id and puts one shared click listener on all of them. The
 * public constructor maps the layout into a seven-slot array and copies slots 1 to 6 into the view
 * fields. setClickListener stores the listener, sets dirty bit 0x1 and asks for a rebind.
 * executeBindings then runs later: it reads and clears the flags under this object's lock and
 * applies the listener to every view. Reads and writes of mDirtyFlags all share that lock, so
 * setting and clearing bits cannot interleave.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds main_room_pop.
 */
public class MainRoomPopBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array; the slots run from 1 to 6,
        // and slot 0 is never read here.
        sViewsWithIds.put(R.id.enterRoomIcon, 1);
        sViewsWithIds.put(R.id.enterRoomText, 2);
        sViewsWithIds.put(R.id.lastVisitIcon, 3);
        sViewsWithIds.put(R.id.lastVisitText, 4);
        sViewsWithIds.put(R.id.myRoomIcon, 5);
        sViewsWithIds.put(R.id.myRoomText, 6);
    }

    @NonNull
    public final ImageView enterRoomIcon;

    @NonNull
    public final TextView enterRoomText;

    @NonNull
    public final ImageView lastVisitIcon;

    @NonNull
    public final TextView lastVisitText;

    @NonNull
    public final ImageView myRoomIcon;

    @NonNull
    public final TextView myRoomText;

    /**
     * Held as Object: executeBindings uses it only when it is a View.OnClickListener, and
     * otherwise clears the listeners.
     */
    @Nullable
    protected Object mClickListener;

    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MainRoomPopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length, covering slots 0 to 6 of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MainRoomPopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which matches onFieldChange ignoring every change.
        super(bindingComponent, root, 0);
        this.enterRoomIcon = (ImageView) bindings[1];
        this.enterRoomText = (TextView) bindings[2];
        this.lastVisitIcon = (ImageView) bindings[3];
        this.lastVisitText = (TextView) bindings[4];
        this.myRoomIcon = (ImageView) bindings[5];
        this.myRoomText = (TextView) bindings[6];
        setRootTag(root);
        // Marks bit 0x1 dirty so that the first pass applies the current listener, null at this
        // point, to all six views.
        invalidateAll();
    }

    public void setClickListener(@Nullable Object clickListener) {
        // The field is written before the flag is set under the lock, so a pass that sees the bit
        // reads the new listener.
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Schedules a rebind instead of updating the views here; the listener reaches them only
        // when executeBindings runs.
        requestRebind();
    }

    @Nullable
    public Object getClickListener() {
        return mClickListener;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x1 is the only bit this binding uses.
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
        // Returns false for every id; the listener can be set only through setClickListener.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies the flags and clears them in one locked step, so a bit set while views are
        // updated waits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // A listener that is not a View.OnClickListener, or null, becomes null here. For
            // example, passing a String removes the click handling from all six views.
            View.OnClickListener listener = mClickListener instanceof View.OnClickListener ? (View.OnClickListener) mClickListener : null;
            enterRoomIcon.setOnClickListener(listener);
            enterRoomText.setOnClickListener(listener);
            lastVisitIcon.setOnClickListener(listener);
            lastVisitText.setOnClickListener(listener);
            myRoomIcon.setOnClickListener(listener);
            myRoomText.setOnClickListener(listener);
        }
    }
}
