package com.quavovo.hsing.function.party;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.quavovo.hsing.fragment.BasicFragment;

import cr.a_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import hr.c_2;
import hr.e_2;

/**
 * Base for PartyCallFragment. It wraps the fragment's context and inflater, and injects the
 * fragment on attach.
 */
public abstract class Hilt_PartyCallFragment extends BasicFragment implements c_2 {
   private ContextWrapper componentContext;
   private boolean hasBaseContext;
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;

   /**
    * Built only once. hasBaseContext is recorded together with the wrapper and is never reset.
    */
   private void ensureComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.b(super.getContext(), this);
         this.hasBaseContext = a_2.a(super.getContext());
      }

   }

   public final FragmentComponentManager getComponentManager() {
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
      if (!this.injected) {
         this.injected = true;
         ((PartyCallFragmentInjector)this.Z3()).injectPartyCallFragment((PartyCallFragment) e_2.a(this));
      }

   }

   @Override
   public final Object Z3() {
      return this.getComponentManager().Z3();
   }

   @Override
   public Context getContext() {
      // Before the first attach this returns null. Once hasBaseContext is true, the wrapper is
      // returned even if super.getContext() is null.
      if (super.getContext() == null && !this.hasBaseContext) {
         return null;
      } else {
         this.ensureComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return fr.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // The wrapper is built before injection. Both onAttach overloads run this, and the injected
      // flag keeps the second from injecting again.
      this.ensureComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated here get the component-aware context instead of the plain one.
      return inflater.cloneInContext(FragmentComponentManager.c(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedContext = this.componentContext;
      // The first attach passes because the wrapper is still null. Re-attaching to a different
      // activity fails the check.
      hr.d_2.c(wrappedContext == null || FragmentComponentManager.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentContext();
      this.inject();
   }
}
