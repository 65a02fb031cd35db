/*
 * Holds two image views passed in through the protected constructor, plus a protected
 * click-listener field for subclasses; nothing here inflates the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoImageBinding extends ViewDataBinding {
  public final ImageView icon1;

  public final ImageView icon2;

  protected View.OnClickListener mClickHandler;

  protected TwoImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon1, ImageView icon2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon1 = icon1;
    this.icon2 = icon2;
  }
}
