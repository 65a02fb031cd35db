/*
 * Holds a container layout and a divider view, both supplied through the protected constructor;
 * with no inflate or bind method here, a subclass or caller must create the views.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintViewBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final View divider;

  protected ConstraintViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
  }
}
