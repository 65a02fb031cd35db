/*
 * Holds a single final HSingTextXView reference from an inflated layout; the concrete binding
 * supplies it through the protected constructor and adds its own binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.HSingTextXView;

/**
 * The views of item_quick_sing_lyric, which SingleTextItemBinding binds.
 */
public abstract class SingleTextBinding extends ViewDataBinding {

    public final HSingTextXView text;

    protected SingleTextBinding(Object bindingComponent, View root, int localFieldCount, HSingTextXView text) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
    }
}
