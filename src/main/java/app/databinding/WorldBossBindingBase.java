/*
 * Abstract binding base for a world boss battle dialog that holds sixteen views as final public
 * fields. They are a GiftNum, two ConstraintLayouts, six ImageViews, a ProgressBar, three
 * TextViews, a StrokeTextView, and SVGA and VAP animation views. The protected constructor
 * forwards the binding component, root and local field count to ViewDataBinding and stores each
 * view as passed. A subclass must therefore supply the views in this order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of layout_fragment_dialog_world_boss_battle, which WorldBossBinding binds.
 */
public abstract class WorldBossBindingBase extends ViewDataBinding {

    public final com.quavovo.hsing.views.GiftNum cirtNum;

    public final androidx.constraintlayout.widget.ConstraintLayout clBossContainer;

    /**
     * A separate field filled from its own argument. Only the constructor's root argument decides
     * what getRoot() returns, so the two need not be the same object.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final android.widget.ImageView ivBossSmallLogo;

    public final android.widget.ImageView ivClose;

    public final android.widget.ImageView ivCritBg;

    public final android.widget.ImageView ivHitCard;

    public final android.widget.ImageView ivHitGift;

    public final android.widget.ImageView ivHpBackground;

    /**
     * Only the reference is held here; this class sets no range or progress on it.
     */
    public final android.widget.ProgressBar pbWorldBossHp;

    public final com.quavovo.hsing.views.WrapSVGAImageView svgaBossView;

    public final android.widget.TextView tvBossDisappearingTime;

    public final com.quavovo.hsing.views.StrokeTextView tvHitCardNum;

    public final android.widget.TextView tvHitNum;

    public final android.widget.TextView tvHp;

    public final com.quavovo.hsing.views.HsingVapView vapBossView;

    /**
     * Six ImageView and three TextView parameters share types, so swapping any two of them
     * compiles yet binds the wrong view. Keep the order in step with the field list.
     */
    protected WorldBossBindingBase(Object bindingComponent, View root, int localFieldCount, com.quavovo.hsing.views.GiftNum cirtNum, androidx.constraintlayout.widget.ConstraintLayout clBossContainer, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.ImageView ivBossSmallLogo, android.widget.ImageView ivClose, android.widget.ImageView ivCritBg, android.widget.ImageView ivHitCard, android.widget.ImageView ivHitGift, android.widget.ImageView ivHpBackground, android.widget.ProgressBar pbWorldBossHp, com.quavovo.hsing.views.WrapSVGAImageView svgaBossView, android.widget.TextView tvBossDisappearingTime, com.quavovo.hsing.views.StrokeTextView tvHitCardNum, android.widget.TextView tvHitNum, android.widget.TextView tvHp, com.quavovo.hsing.views.HsingVapView vapBossView) {
        super(bindingComponent, root, localFieldCount);
        this.cirtNum = cirtNum;
        this.clBossContainer = clBossContainer;
        this.rootLayout = rootLayout;
        this.ivBossSmallLogo = ivBossSmallLogo;
        this.ivClose = ivClose;
        this.ivCritBg = ivCritBg;
        this.ivHitCard = ivHitCard;
        this.ivHitGift = ivHitGift;
        this.ivHpBackground = ivHpBackground;
        this.pbWorldBossHp = pbWorldBossHp;
        this.svgaBossView = svgaBossView;
        this.tvBossDisappearingTime = tvBossDisappearingTime;
        this.tvHitCardNum = tvHitCardNum;
        this.tvHitNum = tvHitNum;
        this.tvHp = tvHp;
        this.vapBossView = vapBossView;
    }
}
