/*
 * Keeps final references to the views of the fast-sing player item, from the guideline and cover
 * image to the lyric list and text views. A subclass constructor hands them over once.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.RoundImageView1;
import com.quavovo.hsing.views.SingFastPlayerLayout;
import com.quavovo.hsing.views.WrapSVGAImageView;

/**
 * The views of include_sing_fast_player, which FastSingItemBinding binds.
 */
public abstract class FastSingItemBaseBinding extends ViewDataBinding {

    public final Guideline guideLine;

    public final WrapSVGAImageView ivSingFastStatus;

    public final SingFastPlayerLayout playerLayout;

    public final RoundImageView1 rivSingFast;

    public final RecyclerView rvLyric;

    /**
     * songStateBt and viewMask are typed as plain View, so callers can use only View methods on
     * them without a cast.
     */
    public final View songStateBt;

    public final HSingTextXView tvSingFastAuthor;

    public final HSingTextXView tvSingFastName;

    public final HSingTextXView tvSingFastTime;

    public final View viewMask;

    /**
     * Ten view arguments follow the framework's three and are assigned in field order. The three
     * HSingTextXView text arguments share a type, so swapping them compiles but shows author, name
     * and time in the wrong views.
     */
    protected FastSingItemBaseBinding(Object bindingComponent, View root, int localFieldCount, Guideline guideLine, WrapSVGAImageView ivSingFastStatus, SingFastPlayerLayout playerLayout, RoundImageView1 rivSingFast, RecyclerView rvLyric, View songStateBt, HSingTextXView tvSingFastAuthor, HSingTextXView tvSingFastName, HSingTextXView tvSingFastTime, View viewMask) {
        super(bindingComponent, root, localFieldCount);
        this.guideLine = guideLine;
        this.ivSingFastStatus = ivSingFastStatus;
        this.playerLayout = playerLayout;
        this.rivSingFast = rivSingFast;
        this.rvLyric = rvLyric;
        this.songStateBt = songStateBt;
        this.tvSingFastAuthor = tvSingFastAuthor;
        this.tvSingFastName = tvSingFastName;
        this.tvSingFastTime = tvSingFastTime;
        this.viewMask = viewMask;
    }
}
