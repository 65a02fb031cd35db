/*
 * Holds an icon, a container layout, a RecyclerView and three text views for one layout, all
 * passed through the protected constructor. Nothing here inflates or binds the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.views.HSingTextXView;

public abstract class ThreeTextListBinding extends ViewDataBinding {
  public final ImageView icon;

  public final ConstraintLayout container;

  /**
   * Shows nothing until the caller sets a layout manager and an adapter.
   */
  public final RecyclerView recyclerView;

  public final HSingTextXView text1;

  public final HSingTextXView text2;

  public final HSingTextXView text3;

  /**
   * The three text parameters share a type, so only their order decides which view becomes text1,
   * text2 or text3.
   */
  protected ThreeTextListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout container, RecyclerView recyclerView, HSingTextXView text1,
      HSingTextXView text2, HSingTextXView text3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.recyclerView = recyclerView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }
}
