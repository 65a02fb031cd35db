/*
 * Pairs an image view with a text view for one layout; a subclass passes both to the protected
 * constructor, and nothing here inflates or binds a layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.HSingTextXView;

public abstract class ImageTextBinding extends ViewDataBinding {
  public final ImageView icon;

  public final HSingTextXView text;

  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, HSingTextXView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }
}
