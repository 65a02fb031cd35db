package com.quavovo.hsing.activity;

/**
 * Members injector for {@link AccountLoginActivity}
 */
public interface AccountLoginInjector {
    /**
     * Fills the injected fields of the given AccountLoginActivity instance.
     */
    void injectAccountLogin(AccountLoginActivity target);
}
