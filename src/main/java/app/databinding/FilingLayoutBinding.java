/*
 * Collects references to a horizontal filing layout and the many icons, lists, texts, dividers and
 * frame inside it. A subclass passes every view to the protected constructor, and it also
 * implements setClickHandler to supply one shared click listener. No inflate method exists here,
 * so creation belongs to the subclass or its caller.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.SimpleHorizontalFilingLayout;

public abstract class FilingLayoutBinding extends ViewDataBinding {
  public final SimpleHorizontalFilingLayout filingLayout;

  public final ImageView icon1;

  public final ImageView icon2;

  public final ImageView icon3;

  public final ImageView icon4;

  public final RecyclerView recyclerView1;

  public final RecyclerView recyclerView2;

  public final FrameLayout frameLayout;

  public final View divider1;

  public final View divider2;

  public final HSingTextXView text1;

  public final HSingTextXView text2;

  public final HSingTextXView text3;

  public final HSingTextXView text4;

  public final HSingTextXView text5;

  public final HSingTextXView text6;

  public final HSingTextXView text7;

  public final ImageView icon5;

  public final ImageView icon6;

  public final View divider3;

  public final View divider4;

  /**
   * Last listener passed to setClickHandler as kept by the subclass; it stays null until a handler
   * is set.
   */
  protected View.OnClickListener mClickHandler;

  /**
   * The parameters must arrive in exactly this order, because the views share types: swapping two
   * ImageView or text arguments compiles but binds the wrong view to a field.
   */
  protected FilingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleHorizontalFilingLayout filingLayout, ImageView icon1, ImageView icon2, ImageView icon3,
      ImageView icon4, RecyclerView recyclerView1, RecyclerView recyclerView2,
      FrameLayout frameLayout, View divider1, View divider2, HSingTextXView text1,
      HSingTextXView text2, HSingTextXView text3, HSingTextXView text4, HSingTextXView text5,
      HSingTextXView text6, HSingTextXView text7, ImageView icon5, ImageView icon6, View divider3,
      View divider4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filingLayout = filingLayout;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.frameLayout = frameLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.divider3 = divider3;
    this.divider4 = divider4;
  }

  /**
   * A subclass decides which views receive this listener, so a single handler must tell clicks
   * apart, for example by the clicked view's id.
   */
  public abstract void setClickHandler(View.OnClickListener clickHandler);
}
