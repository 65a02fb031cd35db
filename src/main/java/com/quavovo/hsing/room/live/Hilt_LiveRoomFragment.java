/*
 * Sets up dependency injection for LiveRoomFragment on top of BasicLazyLoadFragment. When the
 * fragment attaches, its context is wrapped once through FragmentComponentManager. getContext and
 * the layout inflater then hand out context wrappers that carry the fragment's component. The
 * component manager is built lazily under a lock, and inject runs the injector once per instance,
 * even though both onAttach overloads call it.
 */
package com.quavovo.hsing.room.live;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.quavovo.hsing.fragment.BasicLazyLoadFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base fragment that creates the Hilt component of {@link LiveRoomFragment} and injects it.
 */
public abstract class Hilt_LiveRoomFragment extends BasicLazyLoadFragment implements GeneratedComponentManager {
  /**
   * Wrapper around the host context. It is null until the first injectContext call and is never
   * reset here, so later calls reuse the same wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * When true, getContext keeps returning the stored wrapper even after the base context has
   * become null.
   */
  private boolean contextProvided;

  /**
   * Volatile, so the unlocked first check in getComponentManager sees a manager that another
   * thread has fully built and published.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards inject so the injector runs only once, although both onAttach overloads and any
   * repeated attach call it.
   */
  private boolean injected = false;

  /**
   * Builds the wrapper at most once and keeps it for every later getContext call. contextProvided
   * records whether Hilt's fragment getContext fix is disabled for the base context.
   */
  private void injectContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextProvided = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Gets the component managing injecting dependencies for this Fragment.
   */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking. Once the manager exists, the fast path skips the lock. The second
    // check inside the lock stops two racing threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component managing injecting dependencies for this Fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    // Called at most once per instance, from inside the lock in getComponentManager. A subclass
    // may override it to supply another manager.
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // With no base context and contextProvided false, this returns null rather than building a
    // wrapper around null. That includes after detach, even if a wrapper was built earlier.
    if (super.getContext() == null && !contextProvided) {
      return null;
    }
    injectContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models requested from this fragment can be created with
    // injected dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Inject dependencies into this Fragment.
   */
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so any later call returns at once.
      injected = true;
      ((LiveRoomFragmentInjector) generatedComponent()).injectLiveRoomFragment((LiveRoomFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // If a wrapper already exists, it must belong to the same activity; re-attaching to a
    // different activity fails this check.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    injectContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone lets views inflated for this fragment see a context that carries the fragment's
    // component, not just the activity's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
