package com.quavovo.hsing.room.syvavia.act;

/**
 * Cast target used by Hilt_SyvaviaEndActivity to inject SyvaviaEndActivity through its generated
 * component.
 */
public
interface SyvaviaEndActivityInjector {
    void injectSyvaviaEnd(SyvaviaEndActivity syvaviaEndActivity);
}
