/*
 * Gives typed access to a container layout and a text view in one layout. The short inflate
 * supplies the default binding component and delegates to the deprecated overload, which inflates
 * the layout under root and attaches it only when attachToRoot is true.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;

public abstract class CharmsViewBinding extends ViewDataBinding {
  public final LinearLayoutCompat container;

  public final HSingTextXView text;

  protected CharmsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat container, HSingTextXView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.text = text;
  }

  public static CharmsViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharmsViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is false, root still supplies layout parameters for the inflated view, but
    // the caller must add the view to a parent itself.
    return (CharmsViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_charms_view, root, attachToRoot, component);
  }
}
