/*
 * Base for PartyCallActivity that injects it once through PartyCallActivityInjector as soon as a
 * context is available. The ActivityComponentManager is created on first use and then cached.
 * generatedComponent and inject both draw on that one manager.
 */
package com.quavovo.hsing.function.party;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.quavovo.hsing.activity.BasicActivity;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PartyCallActivity extends BasicActivity implements GeneratedComponentManagerHolder {
   private volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
   private final Object componentLock = new Object();
   /**
    * Guards inject: it is flipped before injection, so later calls, including re-entrant ones,
    * return at once.
    */
   private boolean injected = false;

   /**
    * Registering in the constructor puts the listener in place before the context arrives.
    */
   Hilt_PartyCallActivity() {
      this.registerInjectionListener();
   }

   // Injection runs as soon as the activity has a context.
   private void registerInjectionListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_PartyCallActivity.this.inject();
         }
      });
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's activity factory wraps the parent factory and uses it as the fallback.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
      // This is an unsynchronized fast path once the field is set; the second check inside the
      // lock stops two threads from both creating a manager.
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
    * Overriding this changes what componentManager caches; it runs only while that field is still
    * null.
    */
   protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
      return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((PartyCallActivityInjector)this.generatedComponent()).injectPartyCallActivity((PartyCallActivity) UnsafeCasts.unsafeCast(this));
      }

   }
}
