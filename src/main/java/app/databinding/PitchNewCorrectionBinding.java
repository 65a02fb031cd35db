/*
 * Holds the close button, layout, score label and score view of dialog_pitch_new_correction, which
 * a subclass supplies once through the protected constructor. There are no variables or listeners
 * at this level.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavovo.hsing.views.ScoreNumView;
import androidx.databinding.ViewDataBinding;

/**
 * The views of dialog_pitch_new_correction, which DialogPitchNewCorrectionBinding binds.
 */
public abstract class PitchNewCorrectionBinding extends ViewDataBinding {

    public final ConstraintLayout closeButton;

    public final LinearLayout layout;

    public final TextView scoreLabel;

    public final ScoreNumView scoreView;

    /**
     * localFieldCount goes to ViewDataBinding unchanged, and each view argument lands in the field
     * of the same name.
     */
    protected PitchNewCorrectionBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout closeButton, LinearLayout layout, TextView scoreLabel, ScoreNumView scoreView) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.layout = layout;
        this.scoreLabel = scoreLabel;
        this.scoreView = scoreView;
    }
}
