/*
 * Base activity that connects GlobalSearchActivity to Hilt injection. The constructor registers a
 * listener that calls inject once a context is available. The component manager is created lazily
 * with double-checked locking on componentLock, and the volatile field makes the published
 * instance visible to other threads. ViewModels are created through a Hilt factory that wraps the
 * superclass's default factory.
 */
package com.quavovo.hsing.ui.search;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.quavovo.hsing.activity.BasicActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_GlobalSearchActivity extends BasicActivity implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_GlobalSearchActivity() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_GlobalSearchActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a repeated context callback does not inject a
            // second time.
            this.injected = true;
            ((GlobalSearchActivityInjector)this.generatedComponent()).injectGlobalSearch((GlobalSearchActivity)UnsafeCasts.unsafeCast(this));
        }
    }
}
