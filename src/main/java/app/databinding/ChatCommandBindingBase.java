/*
 * Keeps the views of one dialog layout as public final fields, each set once by a subclass through
 * the protected constructor. The class holds no logic, so code that fills or reads the dialog
 * works on these fields directly. The views include a MaxLengthEditText for input, a RecyclerView
 * inside a NestedScrollView, two ConstraintLayout containers and several HSingTextXView labels.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.MaxLengthEditText;

/**
 * The views of layout_dialog_live_anchor_red_packet_config, which ChatCommandBinding binds.
 */
public abstract class ChatCommandBindingBase extends ViewDataBinding {

    public final ConstraintLayout commandTextContainer;

    public final HSingTextXView conditionLabel;

    /**
     * A MaxLengthEditText rather than a plain EditText; any limit on its text comes from that
     * class, not from this binding.
     */
    public final MaxLengthEditText inputCommandEt;

    public final HSingTextXView inputCommandLabel;

    /**
     * Only the RecyclerView itself is held; its adapter and layout manager have to be set by the
     * code using this binding.
     */
    public final RecyclerView rvCondition;

    public final NestedScrollView scrollView;

    public final HSingTextXView sendCost;

    public final HSingTextXView onlyRecordText;

    public final HSingTextXView redPacketSettingLabel;

    public final HSingTextXView redPacketTypeLabel;

    public final ConstraintLayout typeRedPacketContainer;

    public final HSingTextXView typeRedPacketSelect;

    /**
     * Stores each argument in the field of the same name with no null check. The view parameters
     * are positional and many share the HSingTextXView type, so swapping two in the call would
     * still compile and bind the wrong views.
     */
    protected ChatCommandBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout commandTextContainer, HSingTextXView conditionLabel, MaxLengthEditText inputCommandEt, HSingTextXView inputCommandLabel, RecyclerView rvCondition, NestedScrollView scrollView, HSingTextXView sendCost, HSingTextXView onlyRecordText, HSingTextXView redPacketSettingLabel, HSingTextXView redPacketTypeLabel, ConstraintLayout typeRedPacketContainer, HSingTextXView typeRedPacketSelect) {
        super(bindingComponent, root, localFieldCount);
        this.commandTextContainer = commandTextContainer;
        this.conditionLabel = conditionLabel;
        this.inputCommandEt = inputCommandEt;
        this.inputCommandLabel = inputCommandLabel;
        this.rvCondition = rvCondition;
        this.scrollView = scrollView;
        this.sendCost = sendCost;
        this.onlyRecordText = onlyRecordText;
        this.redPacketSettingLabel = redPacketSettingLabel;
        this.redPacketTypeLabel = redPacketTypeLabel;
        this.typeRedPacketContainer = typeRedPacketContainer;
        this.typeRedPacketSelect = typeRedPacketSelect;
    }
}
