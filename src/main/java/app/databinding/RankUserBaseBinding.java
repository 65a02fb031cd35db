/*
 * Holds a rank row's views as final fields: a rank image, an avatar and six HSingTextXView labels,
 * all stored as the subclass passes them. A click handler is kept in a protected field that the
 * abstract setter must fill and getClickHandler returns.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of syvavia_item_rank, which RankUserBinding binds.
 */
public abstract class RankUserBaseBinding extends ViewDataBinding {

    public final android.widget.ImageView ivRank;

    public final com.quavovo.hsing.views.RoundImageView1 ivAvatar;

    public final com.quavovo.hsing.views.HSingTextXView tvGetNum;

    public final com.quavovo.hsing.views.HSingTextXView tvGrapedTitle;

    public final com.quavovo.hsing.views.HSingTextXView tvNick;

    public final com.quavovo.hsing.views.HSingTextXView tvRank;

    public final com.quavovo.hsing.views.HSingTextXView tvSucNum;

    public final com.quavovo.hsing.views.HSingTextXView tvSuccessTitle;

    /**
     * Unlike the mClickListener fields of the other bindings, this field has no m prefix.
     * Subclasses must write to clickHandler by this exact name.
     */
    @Nullable
    protected android.view.View.OnClickListener clickHandler;

    /**
     * Six HSingTextXView parameters sit in a row and are assigned by position, so their order must
     * match the fields or labels get swapped silently.
     */
    protected RankUserBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivRank, com.quavovo.hsing.views.RoundImageView1 ivAvatar, com.quavovo.hsing.views.HSingTextXView tvGetNum, com.quavovo.hsing.views.HSingTextXView tvGrapedTitle, com.quavovo.hsing.views.HSingTextXView tvNick, com.quavovo.hsing.views.HSingTextXView tvRank, com.quavovo.hsing.views.HSingTextXView tvSucNum, com.quavovo.hsing.views.HSingTextXView tvSuccessTitle) {
        super(bindingComponent, root, localFieldCount);
        this.ivRank = ivRank;
        this.ivAvatar = ivAvatar;
        this.tvGetNum = tvGetNum;
        this.tvGrapedTitle = tvGrapedTitle;
        this.tvNick = tvNick;
        this.tvRank = tvRank;
        this.tvSucNum = tvSucNum;
        this.tvSuccessTitle = tvSuccessTitle;
    }

    /**
     * Until an implementation stores the argument, getClickHandler returns null, which is the
     * field's default.
     */
    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler);

    @Nullable
    public android.view.View.OnClickListener getClickHandler() {
        return clickHandler;
    }
}
