/*
 * Binds one challenger ranking row: an icon, an avatar, a nickname layout, five badges, a list
 * layout and several text views. A subclass passes these to the protected constructor, which
 * assigns only the final fields; the public non-final fields keep their Java default of null
 * unless code elsewhere sets them. Callers use the three-argument inflate, which supplies the
 * default binding component to the deprecated overload that inflates the row layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.HeadPortraitView;
import com.quavovo.hsing.views.NickLayout;

public abstract class MyChallengerRankBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final ImageView icon;

  public final HSingTextXView titleText;

  public final HSingTextXView subtitleText;

  public final HSingTextXView thirdText;

  public final HSingTextXView fourthText;

  public final HSingTextXView fifthText;

  public final NickLayout nickLayout;

  public final HeadPortraitView avatar;

  public final HSingTextXView sixthText;

  public final ImageView badge1;

  public final ImageView badge2;

  public final ImageView badge3;

  public final ImageView badge4;

  public final ImageView badge5;

  public final LinearLayout listLayout;

  /**
   * Last constructor argument, so a subclass must pass it after listLayout.
   */
  public final HSingTextXView extraText;

  /** The level's stars, the star count shown at the top level, and the row's shadow. */
  public View star1;
  public View star2;
  public View star3;
  public HSingTextXView starNum;
  public View shadow;
  /** The row's root (id bottomLayout), the pinned row's background. */
  public View bottomLayout;

  /**
   * Six text and five badge parameters share types, so the order here is the only thing tying each
   * view to its field.
   */
  protected MyChallengerRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView icon, HSingTextXView titleText,
      HSingTextXView subtitleText, HSingTextXView thirdText, HSingTextXView fourthText,
      HSingTextXView fifthText, NickLayout nickLayout, HeadPortraitView avatar,
      HSingTextXView sixthText, ImageView badge1, ImageView badge2, ImageView badge3,
      ImageView badge4, ImageView badge5, LinearLayout listLayout, HSingTextXView extraText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.nickLayout = nickLayout;
    this.avatar = avatar;
    this.sixthText = sixthText;
    this.badge1 = badge1;
    this.badge2 = badge2;
    this.badge3 = badge3;
    this.badge4 = badge4;
    this.badge5 = badge5;
    this.listLayout = listLayout;
    this.extraText = extraText;
  }

  public static MyChallengerRankBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyChallengerRankBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Attaches the row to root only when attachToRoot is true; adapters pass false, because the
    // list adds rows itself.
    return (MyChallengerRankBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_my_challenger_rank, root, attachToRoot, component);
  }
}
