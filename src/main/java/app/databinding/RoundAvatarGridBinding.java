/*
 * Holds references for a layout built from avatars, round image frames, icons, an animation view,
 * nine text views, two dividers and container, side and overlay layouts. A subclass supplies every
 * view through the protected constructor, which simply assigns each parameter to its field.
 * Nothing here inflates a layout or sets listeners, so creating the views and wiring behaviour
 * belong to the subclass or its caller.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.HeadPortraitView;
import com.quavovo.hsing.views.RoundImageView1;
import com.quavovo.hsing.views.WrapSVGAImageView;

public abstract class RoundAvatarGridBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final ConstraintLayout leftLayout;

  public final ConstraintLayout rightLayout;

  public final FrameLayout overlay;

  public final HeadPortraitView avatar1;

  public final HeadPortraitView avatar2;

  public final ImageView icon1;

  public final ImageView icon2;

  public final ImageView icon3;

  public final ImageView icon4;

  /**
   * One of four round image views, numbered 1 to 4 in field order to match the constructor's
   * parameter order.
   */
  public final RoundImageView1 avatarFrame1;

  public final RoundImageView1 avatarFrame2;

  public final RoundImageView1 avatarFrame3;

  public final RoundImageView1 avatarFrame4;

  /**
   * Holds the single animation view; starting or stopping it is up to the caller.
   */
  public final WrapSVGAImageView animation;

  public final HSingTextXView text1;

  public final HSingTextXView text2;

  public final HSingTextXView text3;

  public final HSingTextXView text4;

  public final HSingTextXView text5;

  public final HSingTextXView text6;

  public final HSingTextXView text7;

  public final HSingTextXView text8;

  public final HSingTextXView text9;

  public final View divider1;

  public final View divider2;

  /**
   * Many parameters share a type (three ConstraintLayouts, four icons, four frames, nine texts and
   * two dividers), so only their position ties each view to its field.
   */
  protected RoundAvatarGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ConstraintLayout leftLayout, ConstraintLayout rightLayout,
      FrameLayout overlay, HeadPortraitView avatar1, HeadPortraitView avatar2, ImageView icon1,
      ImageView icon2, ImageView icon3, ImageView icon4, RoundImageView1 avatarFrame1,
      RoundImageView1 avatarFrame2, RoundImageView1 avatarFrame3, RoundImageView1 avatarFrame4,
      WrapSVGAImageView animation, HSingTextXView text1, HSingTextXView text2,
      HSingTextXView text3, HSingTextXView text4, HSingTextXView text5, HSingTextXView text6,
      HSingTextXView text7, HSingTextXView text8, HSingTextXView text9, View divider1,
      View divider2) {
    // The superclass receives the component, root and local field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.overlay = overlay;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.avatarFrame1 = avatarFrame1;
    this.avatarFrame2 = avatarFrame2;
    this.avatarFrame3 = avatarFrame3;
    this.avatarFrame4 = avatarFrame4;
    this.animation = animation;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }
}
