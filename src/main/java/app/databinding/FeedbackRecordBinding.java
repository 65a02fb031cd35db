/*
 * Gives typed access to a screen with an empty-state view, a RecyclerView, a divider and a text
 * view. The one-argument inflate supplies the default binding component and delegates to the
 * deprecated overload, which inflates the layout with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.NoDataView2;

public abstract class FeedbackRecordBinding extends ViewDataBinding {
  public final NoDataView2 emptyView;

  public final RecyclerView recyclerView;

  public final View divider;

  public final HSingTextXView text;

  protected FeedbackRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoDataView2 emptyView, RecyclerView recyclerView, View divider, HSingTextXView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.text = text;
  }

  public static FeedbackRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackRecordBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the root is returned detached and without
    // parent-derived layout parameters, so the caller must place it, for example as a screen's
    // content.
    return (FeedbackRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback_record, null, false, component);
  }
}
