/*
 * Abstract base that holds an ImageView and an HSingTextXView given by a subclass constructor. It
 * also has a protected click listener field with no setter here, left for subclasses to fill and
 * apply. localFieldCount goes unchanged to ViewDataBinding as the number of observable fields the
 * subclass may track.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.HSingTextXView;

public abstract class ImageTextBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final HSingTextXView labelView;
    // variables
    protected android.view.View.OnClickListener mClickListener;

    protected ImageTextBaseBinding(Object bindingComponent, View root, int localFieldCount
                                  , ImageView iconView
                                  , HSingTextXView labelView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
    }

}
