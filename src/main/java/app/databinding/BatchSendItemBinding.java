/*
 * Holds direct references to one item layout's icon and text views, so callers reach them without
 * view lookups. The three-argument inflate fills in the app's default binding component and
 * delegates to the four-argument form. That form inflates the layout, adds it to root only when
 * attachToRoot is true, and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;

public abstract class BatchSendItemBinding extends ViewDataBinding {
  public final ImageView ivIcon;

  public final HSingTextXView text;

  protected BatchSendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, HSingTextXView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.text = text;
  }

  public static BatchSendItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BatchSendItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only while this layout resource maps to a subclass of this type; root may be
    // null when attachToRoot is false.
    return (BatchSendItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.batch_send_item, root, attachToRoot, component);
  }
}
