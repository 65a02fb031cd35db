/*
 * Holds the single ScoreDrawView of activity_test_score and offers static ways to inflate the
 * layout or attach to a view, each returning this abstract type. Two of the three inflate
 * overloads end in the four-argument one, which hands the layout id and a component to
 * ViewDataBinding.inflateInternal. bind instead looks up a binding for an already inflated view
 * with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * The views of activity_test_score, which ScoreViewBinding binds.
 */
public abstract class ActivityTestScoreBinding extends ViewDataBinding {

    public final com.quavovo.hsing.score.ScoreDrawView scoreView;

    protected ActivityTestScoreBinding(Object bindingComponent, View root, int localFieldCount, com.quavovo.hsing.score.ScoreDrawView scoreView) {
        super(bindingComponent, root, localFieldCount);
        this.scoreView = scoreView;
    }

    public static ActivityTestScoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTestScoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityTestScoreBinding>inflateInternal(inflater, R.layout.activity_test_score, root, attachToRoot, component);
    }

    public static ActivityTestScoreBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    public static ActivityTestScoreBinding bind(View view) {
        // The cast assumes that the binding found for this layout id is an
        // ActivityTestScoreBinding.
        return (ActivityTestScoreBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_test_score);
    }
}
