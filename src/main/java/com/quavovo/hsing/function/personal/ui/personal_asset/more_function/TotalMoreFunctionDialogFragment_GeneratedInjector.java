package com.quavovo.hsing.function.personal.ui.personal_asset.more_function;

/**
 * Members injector for {@link TotalMoreFunctionDialogFragment}: implemented by the app's component, which Hilt_TotalMoreFunctionDialogFragment
 * casts to this type to inject.
 */
public interface TotalMoreFunctionDialogFragment_GeneratedInjector {
    void injectTotalMoreFunction(TotalMoreFunctionDialogFragment totalMoreFunctionDialogFragment);
}
