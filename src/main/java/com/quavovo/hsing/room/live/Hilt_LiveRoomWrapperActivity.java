/*
 * Sets up dependency injection for LiveRoomWrapperActivity on top of BasicActivity. The
 * constructor registers a context-available listener, so injection runs as soon as the activity's
 * context becomes available during creation. The component manager is created lazily under a lock,
 * and inject runs the injector at most once.
 */
package com.quavovo.hsing.room.live;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.quavovo.hsing.activity.BasicActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that creates the Hilt component of {@link LiveRoomWrapperActivity} and injects it.
 */
public abstract class Hilt_LiveRoomWrapperActivity extends BasicActivity implements GeneratedComponentManager {
  /**
   * Volatile, so the unlocked check in getComponentManager sees a manager fully published by
   * another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package can be built on it. Registering here makes
   * the listener exist before creation starts.
   */
  Hilt_LiveRoomWrapperActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    // If the callback fires more than once, the injected flag makes every call after the first a
    // no-op.
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Gets the component managing injecting dependencies for this Activity.
   */
  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: after creation the lock is skipped, and the inner check stops a
    // second manager from being built by a racing thread.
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
   * Creates the component managing injecting dependencies for this Activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Inject dependencies into this Activity.
   */
  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so repeated context callbacks never inject
      // twice.
      injected = true;
      ((LiveRoomWrapperInjector) generatedComponent()).injectLiveRoomWrapperActivity((LiveRoomWrapperActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
