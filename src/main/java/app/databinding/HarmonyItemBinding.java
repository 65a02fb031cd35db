/*
 * Binds a rich list item with an avatar, icon, badge, animation, card, nickname layout, progress
 * bar, seven text views and two stub proxies. A concrete subclass takes every view through the
 * protected constructor and implements the click and long-click setters. Callers create it through
 * the three-argument inflate, which passes the default binding component to the four-argument
 * form. That form inflates the item layout under root, attaching only when asked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.HeadPortraitView;
import com.quavovo.hsing.views.NickLayout;
import com.quavovo.hsing.views.WrapSVGAImageView;

public abstract class HarmonyItemBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final HeadPortraitView avatar;

  public final ImageView icon;

  public final ImageView badge;

  public final WrapSVGAImageView animation;

  public final ConstraintLayout infoLayout;

  public final CardView card;

  public final ConstraintLayout bottomLayout;

  public final NickLayout nickLayout;

  public final ProgressBar progress;

  public final HSingTextXView titleText;

  public final HSingTextXView subtitleText;

  public final HSingTextXView countText;

  public final HSingTextXView timeText;

  public final HSingTextXView scoreText;

  public final HSingTextXView rankText;

  public final HSingTextXView tagText;

  /**
   * A ViewStubProxy wraps a stub whose view exists only after inflation, so callers check
   * isInflated before using its root or binding.
   */
  public final ViewStubProxy firstInclude;

  public final ViewStubProxy secondInclude;

  /**
   * Listener stored for click handling; it stays null until setClickHandler is called.
   */
  protected View.OnClickListener mClickHandler;

  /**
   * Listener stored for long presses; the platform ignores the press unless onLongClick returns
   * true.
   */
  protected View.OnLongClickListener mLongClickHandler;

  /**
   * Three ConstraintLayout and seven text parameters share types, so order must match the field
   * list exactly or views land in the wrong fields.
   */
  protected HarmonyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, HeadPortraitView avatar, ImageView icon, ImageView badge,
      WrapSVGAImageView animation, ConstraintLayout infoLayout, CardView card,
      ConstraintLayout bottomLayout, NickLayout nickLayout, ProgressBar progress,
      HSingTextXView titleText, HSingTextXView subtitleText, HSingTextXView countText,
      HSingTextXView timeText, HSingTextXView scoreText, HSingTextXView rankText,
      HSingTextXView tagText, ViewStubProxy firstInclude, ViewStubProxy secondInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.avatar = avatar;
    this.icon = icon;
    this.badge = badge;
    this.animation = animation;
    this.infoLayout = infoLayout;
    this.card = card;
    this.bottomLayout = bottomLayout;
    this.nickLayout = nickLayout;
    this.progress = progress;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.timeText = timeText;
    this.scoreText = scoreText;
    this.rankText = rankText;
    this.tagText = tagText;
    this.firstInclude = firstInclude;
    this.secondInclude = secondInclude;
  }

  /**
   * A subclass maps this one listener onto its own choice of views.
   */
  public abstract void setClickHandler(View.OnClickListener clickHandler);

  /**
   * A subclass may route long presses on any of its views to this listener.
   */
  public abstract void setLongClickHandler(View.OnLongClickListener longClickHandler);

  public static HarmonyItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HarmonyItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Returns the binding for the freshly inflated item; pass attachToRoot false from a
    // RecyclerView adapter, since the list adds item views itself.
    return (HarmonyItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_harmony, root, attachToRoot, component);
  }
}
