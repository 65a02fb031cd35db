/*
 * Handles Hilt injection for StartActivity. A constructor-registered listener calls injectIfNeeded
 * when the context is ready, and that call uses the StartInjector from the component to inject the
 * activity's fields once. generatedComponent and injection both go through componentManager, which
 * lazily creates one manager per instance using double-checked locking on componentLock.
 */
package com.quavovo.hsing.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects StartActivity before its onCreate code runs and supplies the Hilt
 * view model factory.
 */
public abstract class Hilt_StartActivity extends BasicActivity implements GeneratedComponentManagerHolder {
    private final Object componentLock = new Object();
    /**
     * Volatile so that a manager assigned under the lock is visible to threads that read it on the
     * lock-free path.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Prevents a second injection when the context-available callback runs again.
     */
    private boolean injected = false;

    Hilt_StartActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_StartActivity.this.injectIfNeeded();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Creates the manager on first use if injection has not already done so.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // Marked before injection, so a repeated or nested call does nothing.
            this.injected = true;
            ((StartInjector) generatedComponent()).injectStart((StartActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
