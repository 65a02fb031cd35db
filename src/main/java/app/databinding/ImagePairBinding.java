/*
 * Holds two image views and a divider from one layout, all supplied through the protected
 * constructor; creating the binding is left to a subclass or its caller.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {
  public final ImageView icon1;

  public final ImageView icon2;

  public final View divider;

  protected ImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon1, ImageView icon2, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.divider = divider;
  }
}
