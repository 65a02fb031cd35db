/*
 * Connects QuaraLinFragment to Hilt through a lazily made FragmentComponentManager and the
 * QuaraLinFragmentInjector from app.quaralin, whose injectFragment call does the injection. Attach
 * builds the context wrapper before injecting. getContext then hands out that wrapper, and
 * onGetLayoutInflater hands out a new wrapper around the inflater. The Activity overload of
 * onAttach refuses a second, different host.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.quavovo.hsing.fragment.BasicLazyLoadFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.quaralin.QuaraLinFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Lazy-load fragment base for QuaraLinFragment. The context and inflater are wrapped, and
 * injection runs at attach time, at most once.
 */
public abstract class Hilt_QuaraLinFragment extends BasicLazyLoadFragment implements GeneratedComponentManagerHolder {
   /**
    * Built on first need and never replaced, so it stays tied to the first host.
    */
   private ContextWrapper componentContext;
   /**
    * Becomes true only in the same step that creates componentContext, so a true value always
    * comes with a wrapper.
    */
   private boolean hasBaseContext;
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;

   private void ensureComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public final FragmentComponentManager componentManager() {
      // The first check avoids the lock after creation; the second, under componentLock, ensures
      // one manager per instance.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void inject() {
      // Set before the injector call so repeated attaches inject only once.
      if (!this.injected) {
         this.injected = true;
         ((QuaraLinFragmentInjector)this.generatedComponent()).injectFragment((QuaraLinFragment) UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Null whenever the host context is absent and hasBaseContext is false, which covers every
      // call before the first attach.
      if (super.getContext() == null && !this.hasBaseContext) {
         return null;
      } else {
         this.ensureComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // Creates the wrapper ahead of injection; both calls are no-ops after the first attach.
      this.ensureComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedContext = this.componentContext;
      // A wrapper from an earlier attach must belong to this same activity, or checkState throws;
      // the first attach has no wrapper and passes.
      Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentContext();
      this.inject();
   }
}
