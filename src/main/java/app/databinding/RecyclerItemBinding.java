/*
 * Concrete binding for a layout whose only bound view is a RecyclerView, which it passes to its
 * superclass constructor. The public constructor maps the root's tagged views into an array, and
 * the private one takes the list view from slot 0, clears tags, records itself on the root and
 * marks itself dirty. It has no variables or observed fields, so a rebind only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemBinding extends RecyclerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Starts at -1, which is nonzero, so hasPendingBindings reports true even before the
   * constructor's invalidateAll sets the flag to 1.
   */
  private long mDirtyFlags = -1L;

  public RecyclerItemBinding(DataBindingComponent bindingComponent, View root) {
    // Asks for one binding slot with no includes and no id map, so only the tagged RecyclerView
    // lands in the array at index 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any variable id without storing it, since this layout declares nothing to bind.
    return true;
  }

  @Override
  protected void executeBindings() {
    // Resetting the flag under the instance lock is the whole rebind; for example, after
    // invalidateAll sets 1, this sets 0 and hasPendingBindings turns false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  private RecyclerItemBinding(DataBindingComponent bindingComponent, View root,
    Object[] bindings) {
      super(bindingComponent, root, 0
      , (RecyclerView) bindings[0]
      );
    // Clears the tag once the view is mapped, so the tag no longer marks it for binding lookups.
    recyclerView.setTag(null);
    setRootTag(root);
    // Flags the binding dirty and schedules a first executeBindings, so a fresh binding starts out
    // with one rebind pending.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
