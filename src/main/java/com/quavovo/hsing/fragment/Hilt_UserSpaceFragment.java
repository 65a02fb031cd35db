/*
 * Gives its UserSpaceFragment subclass Hilt field injection, on top of a lazily loading fragment
 * base. The first attach builds a context wrapper and injects through UserSpaceFragment's injector
 * from the fragment component. Later attach calls only check that the host activity has not
 * changed. The component manager is created once, lazily and under a lock. Contexts and inflaters
 * handed out are wrapped by FragmentComponentManager, and view models use Hilt's factory.
 */
package com.quavovo.hsing.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that performs Hilt injection. The cast in inject() fails unless the concrete instance
 * is a UserSpaceFragment.
 */
public abstract class Hilt_UserSpaceFragment extends BasicLazyLoadFragment implements GeneratedComponentManager {
    /**
     * Built from the host context on the first attach or getContext call, then reused for the
     * fragment's lifetime.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix. If true, getContext returns the wrapper even when the
     * fragment's own context has become null.
     */
    private boolean contextInjected;
    /**
     * volatile so that the double-checked read in getComponentManager never sees a half-built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Prevents double injection when both onAttach overloads run for a single attach, the Activity
     * one being called from super.onAttach(context).
     */
    private boolean injected = false;

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // A second null check inside the lock stops a waiting thread from replacing a
                    // manager another thread just created.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails if the fragment is re-attached to a new activity while still holding a wrapper,
        // and the component built from it, for the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A clone is returned with a component-aware context, so views inflated for this fragment
        // resolve their injection from its component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public Context getContext() {
        // A fragment without a base context yields null here, as a plain fragment would, unless
        // the fix flag allows the wrapper instead.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models requested with the default factory go through Hilt's factory first, which
        // falls back to the wrapped default for classes it does not handle.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // Marked before the injector call, so only the first of the attach callbacks injects this
        // instance.
        this.injected = true;
        ((UserSpaceFragment_GeneratedInjector) generatedComponent()).injectUserSpaceFragment((UserSpaceFragment) UnsafeCasts.unsafeCast(this));
    }
}
