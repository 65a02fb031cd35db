package com.quavovo.hsing.room.syvavia.act;

/**
 * Implemented by the generated component; Hilt_SyvaviaActivity casts generatedComponent() to this
 * type to inject.
 */
public
interface SyvaviaActivityInjector {
    void injectSyvavia(SyvaviaActivity syvaviaActivity);
}
