/*
 * Holds the views of one list item as public final fields: three HSingTextXView texts, a
 * RoundImageView1 cover and the ConstraintLayout around them, each set once by a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.RoundImageView1;

/**
 * The views of layout_join_chorus_request, which ChorusItemBinding binds.
 */
public abstract class ChorusItemBindingBase extends ViewDataBinding {

    public final HSingTextXView chorusArtist;

    public final HSingTextXView chorusBt;

    public final RoundImageView1 chorusCover;

    public final HSingTextXView chorusSongName;

    public final ConstraintLayout listItemContentLayout;

    /**
     * Stores each argument unchanged; chorusArtist, chorusBt and chorusSongName share a type, so
     * swapping them in the call would still compile.
     */
    protected ChorusItemBindingBase(Object bindingComponent, View root, int localFieldCount, HSingTextXView chorusArtist, HSingTextXView chorusBt, RoundImageView1 chorusCover, HSingTextXView chorusSongName, ConstraintLayout listItemContentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.chorusArtist = chorusArtist;
        this.chorusBt = chorusBt;
        this.chorusCover = chorusCover;
        this.chorusSongName = chorusSongName;
        this.listItemContentLayout = listItemContentLayout;
    }
}
