package com.quavovo.hsing.room.live.dialog;

/**
 * Members injector for {@link LiveMoreFuncDialog}: implemented by the app's component, which Hilt_LiveMoreFuncDialog
 * casts to this type to inject.
 */
public interface LiveMoreFuncDialog_GeneratedInjector {
    void injectLiveMoreFunc(LiveMoreFuncDialog liveMoreFuncDialog);
}
