/*
 * Declares the six views of activity_test_net_work, three text views and three buttons, for a
 * subclass to fill in. The static methods go through the data binding library with its default
 * component: inflate builds the view tree, and bind wraps a view already inflated from that
 * layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * The views of activity_test_net_work, which ActivityTestNetWorkBinding binds.
 */
public abstract class ActivityTestNetworkBinding extends ViewDataBinding {

    public final TextView primaryTextView;

    public final TextView secondaryTextView;

    public final TextView tertiaryTextView;

    public final Button firstButton;

    public final Button secondButton;

    public final Button pickImageButton;

    /**
     * Stores the views in parameter order. All the text views share one type, and so do the
     * buttons, so swapped arguments compile without error.
     */
    protected ActivityTestNetworkBinding(Object bindingComponent, View root, int localFieldCount, TextView primaryTextView, TextView secondaryTextView, TextView tertiaryTextView, Button firstButton, Button secondButton, Button pickImageButton) {
        super(bindingComponent, root, localFieldCount);
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
        this.tertiaryTextView = tertiaryTextView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.pickImageButton = pickImageButton;
    }

    public static ActivityTestNetworkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityTestNetworkBinding>inflateInternal(inflater, R.layout.activity_test_net_work, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTestNetworkBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add the root to a view
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static ActivityTestNetworkBinding bind(View view) {
        // Throws ClassCastException if the binding made for this layout is of another type.
        return (ActivityTestNetworkBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_test_net_work);
    }
}
