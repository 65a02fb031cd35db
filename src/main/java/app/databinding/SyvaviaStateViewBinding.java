package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;


/**
 * The views of syvavia_state_view, which GrapsingStateViewBinding binds.
 */
public abstract class SyvaviaStateViewBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout syvaviaFailureView;

    public final androidx.constraintlayout.widget.ConstraintLayout syvaviaFlowView;

    public final androidx.constraintlayout.widget.ConstraintLayout syvaviaMicView;

    public final androidx.constraintlayout.widget.ConstraintLayout syvaviaReadyView;

    public final View syvaviaScoreView;

    public final androidx.constraintlayout.widget.ConstraintLayout syvaviaSuccessView;

    public final TextView tvSongNum;

    public final TextView tvYouGrap;

    protected SyvaviaStateViewBinding(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout syvaviaFailureView, androidx.constraintlayout.widget.ConstraintLayout syvaviaFlowView, androidx.constraintlayout.widget.ConstraintLayout syvaviaMicView, androidx.constraintlayout.widget.ConstraintLayout syvaviaReadyView, View syvaviaScoreView, androidx.constraintlayout.widget.ConstraintLayout syvaviaSuccessView, TextView tvSongNum, TextView tvYouGrap) {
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
