/*
 * Binds a list screen that combines side layouts, texts, icons, an animation view, two frames, a
 * loading view, an empty-state view and a RecyclerView. A subclass passes these views in through
 * the protected constructor. Which of loadingView, emptyView and recyclerView shows at a time is
 * left to the caller.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.LoadingDialogView;
import com.quavovo.hsing.views.NoDataView2;
import com.quavovo.hsing.views.WrapSVGAImageView;

public abstract class LoadingListBinding extends ViewDataBinding {
  public final RelativeLayout leftLayout;

  public final RelativeLayout rightLayout;

  public final HSingTextXView text1;

  public final ImageView icon1;

  public final WrapSVGAImageView animation;

  public final FrameLayout frame1;

  public final HSingTextXView text2;

  public final ImageView icon2;

  /**
   * Kept next to emptyView and recyclerView so a caller can show the loading state first and then
   * swap in the list or the empty view.
   */
  public final LoadingDialogView loadingView;

  public final NoDataView2 emptyView;

  public final RecyclerView recyclerView;

  public final ImageView icon3;

  public final HSingTextXView text3;

  public final FrameLayout frame2;

  /**
   * The two RelativeLayouts, three texts, three icons and two frames share types, so argument
   * order alone ties each view to its field.
   */
  protected LoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout leftLayout, RelativeLayout rightLayout, HSingTextXView text1, ImageView icon1,
      WrapSVGAImageView animation, FrameLayout frame1, HSingTextXView text2, ImageView icon2,
      LoadingDialogView loadingView, NoDataView2 emptyView, RecyclerView recyclerView,
      ImageView icon3, HSingTextXView text3, FrameLayout frame2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.text1 = text1;
    this.icon1 = icon1;
    this.animation = animation;
    this.frame1 = frame1;
    this.text2 = text2;
    this.icon2 = icon2;
    this.loadingView = loadingView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.icon3 = icon3;
    this.text3 = text3;
    this.frame2 = frame2;
  }
}
