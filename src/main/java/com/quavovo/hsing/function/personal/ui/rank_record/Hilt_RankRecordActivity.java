/*
 * Hooks RankRecordActivity into Dagger Hilt. Its constructor registers a context-available
 * listener, so injection runs as soon as the activity has a context, ahead of the subclass's
 * onCreate body. A lazily created ActivityComponentManager supplies the component, and the default
 * ViewModel factory is wrapped with Hilt's.
 */
package com.quavovo.hsing.function.personal.ui.rank_record;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.quavovo.hsing.activity.BasicActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_RankRecordActivity extends BasicActivity implements GeneratedComponentManagerHolder {
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   Hilt_RankRecordActivity() {
      // This must be registered in the constructor, because the listener has to be in place before
      // the framework makes the context available.
      this.addContextListener();
   }

   private void addContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            // This runs inject when the context arrives, so fields are set before
            // RankRecordActivity.onCreate uses them.
            Hilt_RankRecordActivity.this.inject();
         }
      });
   }

   public final ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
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

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   protected void inject() {
      // The flag stops a second injection if the listener fires again.
      if (!this.injected) {
         this.injected = true;
         ((RankRecordInjector) this.generatedComponent()).inject((RankRecordActivity) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // RankRecordFactoryProvider reads this override, so RankRecordViewModel is created by Hilt's
      // factory.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
