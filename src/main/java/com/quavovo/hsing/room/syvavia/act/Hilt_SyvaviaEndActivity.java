/*
 * componentManager() lazily creates one ActivityComponentManager per activity using double-checked
 * locking on componentLock, and generatedComponent() returns that manager's component.
 * injectIfNeeded casts the component to SyvaviaEndActivityInjector and passes this activity, at
 * most once because of the injected flag. getDefaultViewModelProviderFactory returns the inherited
 * factory wrapped by DefaultViewModelFactories, so view models obtained through the default
 * factory go through the activity component.
 */
package com.quavovo.hsing.room.syvavia.act;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.quavovo.hsing.activity.BasicActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for SyvaviaEndActivity. Injection is tied to context availability so fields are set
 * before onCreate continues.
 */
public abstract class Hilt_SyvaviaEndActivity extends BasicActivity implements GeneratedComponentManagerHolder {
    private final Object componentLock = new Object();
    /**
     * volatile because the first null check runs without the lock and must see a fully built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    Hilt_SyvaviaEndActivity() {
        // Registered in the constructor so the listener exists before onCreate dispatches context
        // availability.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_SyvaviaEndActivity.this.injectIfNeeded();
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
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second check inside the lock keeps a racing thread from replacing a manager
                // that was just created.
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
            this.injected = true;
            ((SyvaviaEndActivityInjector) generatedComponent()).injectSyvaviaEnd((SyvaviaEndActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
