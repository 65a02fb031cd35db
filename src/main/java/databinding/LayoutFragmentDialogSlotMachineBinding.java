/*
 * Holds one view reference that a concrete subclass passes in through the constructor, and leaves
 * variables and binding logic to that subclass.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of layout_fragment_dialog_slot_machine, which FragmentDialogSlotMachineBinding binds.
 */
public abstract class LayoutFragmentDialogSlotMachineBinding extends ViewDataBinding {

    public final View slotMachineWebView;

    /**
     * The base class receives the component, the root and the count of observed fields before the
     * view is kept.
     */
    protected LayoutFragmentDialogSlotMachineBinding(Object bindingComponent, View root, int localFieldCount, View slotMachineWebView) {
        super(bindingComponent, root, localFieldCount);
        this.slotMachineWebView = slotMachineWebView;
    }
}
