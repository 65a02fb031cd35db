/*
 * Exposes a single ViewPager2 from a guide screen layout. The one-argument inflate supplies the
 * default binding component and delegates to the deprecated overload, which inflates the layout
 * with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hou.ev.R;

public abstract class PreviewGuideBinding extends ViewDataBinding {
  public final ViewPager2 pager;

  protected PreviewGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
  }

  public static PreviewGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreviewGuideBinding inflate(LayoutInflater inflater,
      Object component) {
    // Because the root comes back detached with no parent, the caller must install it, and the
    // pager still needs an adapter before it shows pages.
    return (PreviewGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_preview_guide, null, false, component);
  }
}
