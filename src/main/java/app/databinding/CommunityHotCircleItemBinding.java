/*
 * Exposes two text views, a divider and a nested RecyclerView from one item layout. The
 * three-argument inflate passes the default binding component to the four-argument one, which
 * inflates that layout, optionally attaches it to root, and returns the binding cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;

public abstract class CommunityHotCircleItemBinding extends ViewDataBinding {
  public final HSingTextXView text1;

  public final View divider;

  /**
   * A nested list shows nothing until the caller gives it a layout manager and an adapter; this
   * binding only hands back the view.
   */
  public final RecyclerView recyclerView;

  public final HSingTextXView text2;

  protected CommunityHotCircleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HSingTextXView text1, View divider, RecyclerView recyclerView,
      HSingTextXView text2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text1 = text1;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.text2 = text2;
  }

  public static CommunityHotCircleItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityHotCircleItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (CommunityHotCircleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_community_hot_circle_item, root, attachToRoot, component);
  }
}
