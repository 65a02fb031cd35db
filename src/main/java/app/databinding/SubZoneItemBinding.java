/*
 * Wraps one title text view of an item layout that already exists as a view. The one-argument bind
 * supplies the default binding component and delegates to the deprecated overload, which looks up
 * the binding for the view by layout id and casts it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;

public abstract class SubZoneItemBinding extends ViewDataBinding {
  public final HSingTextXView titleText;

  protected SubZoneItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HSingTextXView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public static SubZoneItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubZoneItemBinding bind(View view, Object component) {
    // Unlike inflate, this binds a view that is already inflated, so the view must come from this
    // item layout for the lookup and cast to succeed.
    return (SubZoneItemBinding) ViewDataBinding.bind(component, view, R.layout.item_sub_zone);
  }
}
