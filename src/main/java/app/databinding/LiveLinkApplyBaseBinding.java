/*
 * Exposes the views of dialog_live_link_apply: an application list with its empty and loading
 * states, a title row, a switch, a bottom bar with cancel-all and refresh texts, and three matched
 * sets of container, radio button and check image suffixed 2, 3 and 5. The constructor only stores
 * each view it is given. The single variable, a click listener, is set through the abstract
 * setClickListener and read back with getClickListener.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.switchbutton.SwitchButton;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.LoadingDialogView;

/**
 * The views and variables of dialog_live_link_apply, which LiveLinkApplyBinding binds.
 */
public abstract class LiveLinkApplyBaseBinding extends ViewDataBinding {

    public final RelativeLayout bottomLayout;

    public final LinearLayout callListBt;

    /**
     * clNum has no suffix and no matching radio button or check image, unlike clNum2, clNum3 and
     * clNum5.
     */
    public final ConstraintLayout clNum;

    public final ConstraintLayout clNum2;

    public final ConstraintLayout clNum3;

    public final ConstraintLayout clNum5;

    public final LinearLayout emptyView;

    public final ImageView ivChecked2;

    public final ImageView ivChecked3;

    public final ImageView ivChecked5;

    public final View line;

    public final LoadingDialogView loading;

    public final RadioButton rbNum2;

    public final RadioButton rbNum3;

    public final RadioButton rbNum5;

    public final RecyclerView rvApply;

    public final SwitchButton switchBtn;

    public final LinearLayout titleLl;

    public final LinearLayout contentLayout;

    public final HSingTextXView cancelAllBtn;

    public final HSingTextXView tvLinkNum;

    public final HSingTextXView refreshBtn;

    /**
     * Typed View.OnClickListener rather than the Object used by the listener fields of
     * LiveCoverBinding and LiveRoomSearchBinding, so setClickListener accepts only that type; null
     * means no listener is set.
     */
    @Nullable
    protected View.OnClickListener clickListener;

    /**
     * Parameters arrive in the same order in which the fields are assigned below. Many of them
     * share a type (ConstraintLayout, ImageView, RadioButton, LinearLayout), so a caller that
     * passes two of them swapped still compiles and silently wires the wrong views.
     */
    protected LiveLinkApplyBaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout bottomLayout, LinearLayout callListBt, ConstraintLayout clNum, ConstraintLayout clNum2, ConstraintLayout clNum3, ConstraintLayout clNum5, LinearLayout emptyView, ImageView ivChecked2, ImageView ivChecked3, ImageView ivChecked5, View line, LoadingDialogView loading, RadioButton rbNum2, RadioButton rbNum3, RadioButton rbNum5, RecyclerView rvApply, SwitchButton switchBtn, LinearLayout titleLl, LinearLayout contentLayout, HSingTextXView cancelAllBtn, HSingTextXView tvLinkNum, HSingTextXView refreshBtn) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLayout = bottomLayout;
        this.callListBt = callListBt;
        this.clNum = clNum;
        this.clNum2 = clNum2;
        this.clNum3 = clNum3;
        this.clNum5 = clNum5;
        this.emptyView = emptyView;
        this.ivChecked2 = ivChecked2;
        this.ivChecked3 = ivChecked3;
        this.ivChecked5 = ivChecked5;
        this.line = line;
        this.loading = loading;
        this.rbNum2 = rbNum2;
        this.rbNum3 = rbNum3;
        this.rbNum5 = rbNum5;
        this.rvApply = rvApply;
        this.switchBtn = switchBtn;
        this.titleLl = titleLl;
        this.contentLayout = contentLayout;
        this.cancelAllBtn = cancelAllBtn;
        this.tvLinkNum = tvLinkNum;
        this.refreshBtn = refreshBtn;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
