/*
 * Abstract binding base that exposes eight views of a state layout as public final fields: six
 * custom syvavia panels and two text views. A subclass finds the views and passes them to the
 * protected constructor. The constructor hands the binding component, root and local field count
 * to ViewDataBinding, then stores each view unchanged. Because the fields are final, the set of
 * panels is fixed for the binding's lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;


/**
 * The views of syvavia_state_view, which GrapsingStateViewBinding binds.
 */
public abstract class SyvaviaStateViewBinding extends ViewDataBinding {

    public final com.quavovo.hsing.room.syvavia.view.SyvaviaFailureView syvaviaFailureView;

    public final com.quavovo.hsing.room.syvavia.view.SyvaviaFlowView syvaviaFlowView;

    public final com.quavovo.hsing.room.syvavia.view.SyvaviaMicView syvaviaMicView;

    public final com.quavovo.hsing.room.syvavia.view.SyvaviaReadyView syvaviaReadyView;

    public final com.quavovo.hsing.room.syvavia.view.SyvaviaScoreView syvaviaScoreView;

    public final com.quavovo.hsing.room.syvavia.view.SyvaviaSuccessView syvaviaSuccessView;

    public final TextView tvSongNum;

    public final TextView tvYouGrap;

    /**
     * The six custom views come first, then tvSongNum and tvYouGrap. Those two share the TextView
     * type, so swapping them compiles but binds the wrong views.
     */
    protected SyvaviaStateViewBinding(Object bindingComponent, View root, int localFieldCount, com.quavovo.hsing.room.syvavia.view.SyvaviaFailureView syvaviaFailureView, com.quavovo.hsing.room.syvavia.view.SyvaviaFlowView syvaviaFlowView, com.quavovo.hsing.room.syvavia.view.SyvaviaMicView syvaviaMicView, com.quavovo.hsing.room.syvavia.view.SyvaviaReadyView syvaviaReadyView, com.quavovo.hsing.room.syvavia.view.SyvaviaScoreView syvaviaScoreView, com.quavovo.hsing.room.syvavia.view.SyvaviaSuccessView syvaviaSuccessView, TextView tvSongNum, TextView tvYouGrap) {
        super(bindingComponent, root, localFieldCount);
        this.syvaviaFailureView = syvaviaFailureView;
        this.syvaviaFlowView = syvaviaFlowView;
        this.syvaviaMicView = syvaviaMicView;
        this.syvaviaReadyView = syvaviaReadyView;
        this.syvaviaScoreView = syvaviaScoreView;
        this.syvaviaSuccessView = syvaviaSuccessView;
        this.tvSongNum = tvSongNum;
        this.tvYouGrap = tvYouGrap;
    }
}
