/*
 * Holds the score view's nine views as final fields: two ConstraintLayouts, three images, a user
 * avatar, two text views and a mask view. One click listener is kept in a field that the abstract
 * setter fills.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.RoundImageView1;

/**
 * The views and variables of syvavia_score_view, which ScoreResultItemBinding binds.
 */
public abstract class ScoreResultItemBaseBinding extends ViewDataBinding {

    public final ConstraintLayout clScore;

    public final ConstraintLayout flTop;

    public final ImageView ivResult;

    public final ImageView ivScore;

    public final ImageView ivScoreSmall;

    public final RoundImageView1 rivUser;

    public final HSingTextXView tvScore;

    public final HSingTextXView tvTitle;

    public final View viewMask;

    /**
     * Null until the implementation of setClickListener stores a value, and getClickListener
     * returns it as is.
     */
    @Nullable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Views are assigned in argument order. Three ImageView and two HSingTextXView parameters sit
     * side by side, so a swap compiles but assigns the wrong views.
     */
    protected ScoreResultItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clScore, ConstraintLayout flTop, ImageView ivResult, ImageView ivScore, ImageView ivScoreSmall, RoundImageView1 rivUser, HSingTextXView tvScore, HSingTextXView tvTitle, View viewMask) {
        super(bindingComponent, root, localFieldCount);
        this.clScore = clScore;
        this.flTop = flTop;
        this.ivResult = ivResult;
        this.ivScore = ivScore;
        this.ivScoreSmall = ivScoreSmall;
        this.rivUser = rivUser;
        this.tvScore = tvScore;
        this.tvTitle = tvTitle;
        this.viewMask = viewMask;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
