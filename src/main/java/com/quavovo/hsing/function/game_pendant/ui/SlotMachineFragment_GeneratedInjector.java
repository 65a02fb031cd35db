package com.quavovo.hsing.function.game_pendant.ui;

/**
 * Members injector for {@link SlotMachineFragment}: implemented by the app's component, which Hilt_SlotMachineFragment
 * casts to this type to inject.
 */
public interface SlotMachineFragment_GeneratedInjector {
    void injectSlotMachine(SlotMachineFragment slotMachineFragment);
}
