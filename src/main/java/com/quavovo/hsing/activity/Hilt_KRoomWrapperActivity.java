/*
 * Unlike most of these base classes it extends BasicKRoomActivity. A listener registered in the
 * constructor injects the KRoomWrapperActivity subclass once the activity has a context, using the
 * component of a lazily built ActivityComponentManager cast to KRoomWrapperInjector. A flag allows
 * a single injection per instance, and the manager is created at most once under a lock.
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
 * Base class that injects KRoomWrapperActivity before its onCreate code runs and supplies the Hilt
 * view model factory.
 */
public abstract class Hilt_KRoomWrapperActivity extends BasicKRoomActivity implements GeneratedComponentManagerHolder {
    /**
     * Used only to guard creation of componentManager.
     */
    private final Object componentLock = new Object();
    /**
     * Volatile so that a manager written under the lock is seen by threads that read it without
     * the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    /**
     * The listener fires at the start of ComponentActivity.onCreate, so injected fields are set
     * before the subclass's onCreate code that follows super.onCreate.
     */
    Hilt_KRoomWrapperActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_KRoomWrapperActivity.this.injectIfNeeded();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        // Double check: the outer test avoids locking once a manager exists, and the inner test
        // stops a second creation.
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
        // The flag is set before injecting, so an injection that throws is not retried.
        if (!this.injected) {
            this.injected = true;
            ((KRoomWrapperInjector) generatedComponent()).injectKRoomWrapper((KRoomWrapperActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
