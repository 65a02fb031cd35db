/*
 * Base for MultiAccountActivity that creates its Hilt ActivityComponentManager lazily, once per
 * instance. The first time a context becomes available, it injects the activity through
 * MultiAccountActivityInjector. generatedComponent and inject both go through componentManager.
 * The default ViewModel factory is wrapped so Hilt can supply view models, with the parent factory
 * as the fallback.
 */
package com.quavovo.hsing.function.multilogin;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.quavovo.hsing.activity.BasicActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MultiAccountActivity extends BasicActivity implements GeneratedComponentManagerHolder {
   /**
    * Volatile so that a thread which sees it non-null outside the lock also sees a fully built
    * manager.
    */
   private volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
   private final Object componentLock = new Object();
   /**
    * Set before the injector call, so any later inject call does nothing.
    */
   private boolean injected = false;

   Hilt_MultiAccountActivity() {
      this.registerInjectionListener();
   }

   // Injection runs as soon as the activity has a context.
   private void registerInjectionListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_MultiAccountActivity.this.inject();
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

   public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
      // Double-checked: the outer test skips the lock once the field is set, and the inner test
      // keeps two racing threads from each creating a manager.
      if (this.activityComponentManager == null) {
         synchronized(this.componentLock) {
            if (this.activityComponentManager == null) {
               this.activityComponentManager = this.createComponentManager();
            }
         }
      }

      return this.activityComponentManager;
   }

   /**
    * Overridable hook, called at most once per instance by componentManager.
    */
   protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
      return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((MultiAccountActivityInjector)this.generatedComponent()).injectMultiAccount((MultiAccountActivity) UnsafeCasts.unsafeCast(this));
      }

   }
}
