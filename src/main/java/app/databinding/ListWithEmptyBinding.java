/*
 * Holds references for a list screen: a container, a RecyclerView, a header, left and right
 * layouts, a button, dividers, an empty-state view and five text views. A subclass passes the
 * views in through the protected constructor. Nothing here switches between the list and the empty
 * view; the caller decides which of the two is visible.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.NoDataView2;

public abstract class ListWithEmptyBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final RecyclerView recyclerView;

  public final RelativeLayout headerLayout;

  public final View divider;

  /**
   * Stays alongside recyclerView, so a caller typically shows this view when the list is empty and
   * hides it otherwise.
   */
  public final NoDataView2 emptyView;

  public final Button button;

  public final LinearLayout leftLayout;

  public final LinearLayout rightLayout;

  public final HSingTextXView text1;

  public final View divider2;

  public final HSingTextXView text2;

  public final HSingTextXView text3;

  public final HSingTextXView text4;

  public final HSingTextXView text5;

  /** The banner that asks to turn notifications on: its layout, its text and its button. */
  public android.widget.LinearLayout notifyBannerLayout;
  public android.widget.TextView notifyTipText;
  public android.widget.TextView openNotifyButton;

  /**
   * Three pairs of parameters share a type (two dividers, two side layouts and five texts), so
   * argument order alone decides which field gets which view.
   */
  protected ListWithEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, RecyclerView recyclerView, RelativeLayout headerLayout,
      View divider, NoDataView2 emptyView, Button button, LinearLayout leftLayout,
      LinearLayout rightLayout, HSingTextXView text1, View divider2, HSingTextXView text2,
      HSingTextXView text3, HSingTextXView text4, HSingTextXView text5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.headerLayout = headerLayout;
    this.divider = divider;
    this.emptyView = emptyView;
    this.button = button;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.text1 = text1;
    this.divider2 = divider2;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
  }
}
