/*
 * Holds the views of an include layout as public final fields, filled once by a subclass through
 * the protected constructor and then used directly by callers. Among them are a CheckBox, an
 * ImageView, a RecyclerView, a ShadowLayout, a Space and a Barrier, with five HSingTextXView
 * texts. The class sets no listener and no text, so all behavior lives in the code that receives
 * the binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of include_layout_cherish_has_not_settled, which CherishJoinInBinding binds.
 */
public abstract class CherishJoinInBaseBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Barrier draws nothing; it only positions sibling views against the
     * furthest edge of the views it references.
     */
    public final androidx.constraintlayout.widget.Barrier barrier;

    /**
     * The CheckBox keeps its own checked state; this binding adds no listener, so reading or
     * watching it is up to the caller.
     */
    public final android.widget.CheckBox cbAutoPay;

    /**
     * Just another stored view; the binding's root is the View passed to the constructor and is
     * kept separately by ViewDataBinding.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final androidx.constraintlayout.widget.ConstraintLayout clCherishJoinIn;

    public final com.quavovo.hsing.views.HSingTextXView cherishAutoPayRuleView;

    public final android.widget.ImageView ivCherishHelp;

    public final androidx.constraintlayout.widget.ConstraintLayout joinLayout;

    public final com.quavovo.hsing.views.HSingTextXView origPrice;

    public final androidx.recyclerview.widget.RecyclerView rvCherishFunction;

    public final com.quavovo.hsing.views.ShadowLayout shadowLayout;

    /**
     * An androidx.legacy Space takes up room in the layout without drawing anything.
     */
    public final androidx.legacy.widget.Space space;

    public final com.quavovo.hsing.views.HSingTextXView totalPrice;

    public final com.quavovo.hsing.views.HSingTextXView cherishJoinInView;

    public final com.quavovo.hsing.views.HSingTextXView cherishJoinInWithCoinView;

    public final com.quavovo.hsing.views.HSingTextXView firstTimeView;

    /**
     * Passes bindingComponent, root and localFieldCount to ViewDataBinding and copies every view
     * argument into its field as is; a null argument is kept and fails only when used.
     */
    protected CherishJoinInBaseBinding(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.Barrier barrier, android.widget.CheckBox cbAutoPay, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.constraintlayout.widget.ConstraintLayout clCherishJoinIn, com.quavovo.hsing.views.HSingTextXView cherishAutoPayRuleView, android.widget.ImageView ivCherishHelp, androidx.constraintlayout.widget.ConstraintLayout joinLayout, com.quavovo.hsing.views.HSingTextXView origPrice, androidx.recyclerview.widget.RecyclerView rvCherishFunction, com.quavovo.hsing.views.ShadowLayout shadowLayout, androidx.legacy.widget.Space space, com.quavovo.hsing.views.HSingTextXView totalPrice, com.quavovo.hsing.views.HSingTextXView cherishJoinInView, com.quavovo.hsing.views.HSingTextXView cherishJoinInWithCoinView, com.quavovo.hsing.views.HSingTextXView firstTimeView) {
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.cbAutoPay = cbAutoPay;
        this.rootLayout = rootLayout;
        this.clCherishJoinIn = clCherishJoinIn;
        this.cherishAutoPayRuleView = cherishAutoPayRuleView;
        this.ivCherishHelp = ivCherishHelp;
        this.joinLayout = joinLayout;
        this.origPrice = origPrice;
        this.rvCherishFunction = rvCherishFunction;
        this.shadowLayout = shadowLayout;
        this.space = space;
        this.totalPrice = totalPrice;
        this.cherishJoinInView = cherishJoinInView;
        this.cherishJoinInWithCoinView = cherishJoinInWithCoinView;
        this.firstTimeView = firstTimeView;
    }
}
