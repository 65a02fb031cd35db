/*
 * Holds an icon, a badge and a title and subtitle text for one layout, passed in through the
 * protected constructor; nothing here inflates or binds the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.HSingTextXView;

public abstract class ImageTwoTextBinding extends ViewDataBinding {
  public final ImageView icon;

  public final ImageView badge;

  public final HSingTextXView titleText;

  public final HSingTextXView subtitleText;

  /**
   * Protected so a subclass can store and read a click listener; nothing shown sets it.
   */
  protected View.OnClickListener mClickHandler;

  protected ImageTwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView badge, HSingTextXView titleText, HSingTextXView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.badge = badge;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
