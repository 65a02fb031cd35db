package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The views of dialog_pitch_new_correction, which DialogPitchNewCorrectionBinding binds.
 */
public abstract class PitchNewCorrectionBinding extends ViewDataBinding {

    public final ConstraintLayout closeButton;

    public final FrameLayout layout;

    public final TextView scoreLabel;

    public final View scoreView;

    protected PitchNewCorrectionBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout closeButton, FrameLayout layout, TextView scoreLabel, View scoreView) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.layout = layout;
        this.scoreLabel = scoreLabel;
        this.scoreView = scoreView;
    }
}
