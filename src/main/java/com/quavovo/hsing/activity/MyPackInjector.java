package com.quavovo.hsing.activity;

/**
 * Members injector for {@link MyPackActivity}
 */
public interface MyPackInjector {
    /**
     * Fills the injected fields of the given MyPackActivity instance.
     */
    void injectMyPack(MyPackActivity target);
}
