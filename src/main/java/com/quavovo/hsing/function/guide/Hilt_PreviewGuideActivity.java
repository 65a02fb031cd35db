/*
 * Base activity that wires Hilt dependency injection into PreviewGuideActivity. The constructor
 * registers a context-available listener that calls inject. inject casts the lazily built
 * component to the generated injector, once per instance. The ViewModel factory is wrapped so Hilt
 * can supply view models.
 */
package com.quavovo.hsing.function.guide;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.quavovo.hsing.activity.BasicActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PreviewGuideActivity extends BasicActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_PreviewGuideActivity() {
    this._initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits until the activity has a context, which ComponentActivity signals from its
    // onCreate, so injected fields are ready once super.onCreate returns.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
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
    // Double-checked locking on the volatile field creates the manager at most once, even if
    // several threads ask at the same time.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    // The flag turns repeated calls into no-ops, so fields are injected only once.
    if (!injected) {
      injected = true;
      ((PreviewGuideActivity_GeneratedInjector) generatedComponent()).injectPreviewGuideActivity(UnsafeCasts.<PreviewGuideActivity>unsafeCast(this));
    }
  }
}
