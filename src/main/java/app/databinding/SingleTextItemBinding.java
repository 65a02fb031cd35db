/*
 * Concrete binding for a layout whose only bound view is a text view, passed to the superclass
 * constructor. The public constructor maps the root's tagged views into a one-slot array, and the
 * private one reads the text view from slot 0, clears its tag, stores itself on the root and
 * invalidates. Without variables or observed fields, a rebind only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.HSingTextXView;

public class SingleTextItemBinding extends SingleTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Begins at -1, which is nonzero, so a pending binding is reported until the first
   * executeBindings sets the flag to 0.
   */
  private long mDirtyFlags = -1L;

  public SingleTextItemBinding(DataBindingComponent bindingComponent, View root) {
    // One slot with null includes and a null id map means only the tagged text view is collected,
    // at index 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id but stores nothing, because the layout has no variables.
    return true;
  }

  @Override
  protected void executeBindings() {
    // Rebinding only clears the flag under the instance lock: after invalidateAll sets 1, this
    // sets 0 and hasPendingBindings then returns false.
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

  private SingleTextItemBinding(DataBindingComponent bindingComponent, View root,
    Object[] bindings) {
      super(bindingComponent, root, 0
      , (HSingTextXView) bindings[0]
      );
    // Clears the tag left on the text view once mapping has found it.
    text.setTag(null);
    setRootTag(root);
    // Marks the new binding dirty and schedules its first executeBindings.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
