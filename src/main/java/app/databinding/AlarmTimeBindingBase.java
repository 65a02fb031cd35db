/*
 * Holds the single text view tvTime, which a subclass constructor passes in together with the
 * component, the root and the observed-field count that go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.HSingTextXView;

/**
 * The views of layout_harmony_time_tip, which AlarmTimeBinding binds.
 */
public abstract class AlarmTimeBindingBase extends ViewDataBinding {

    public final HSingTextXView tvTime;

    protected AlarmTimeBindingBase(Object bindingComponent, View root, int localFieldCount, HSingTextXView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.tvTime = tvTime;
    }
}
