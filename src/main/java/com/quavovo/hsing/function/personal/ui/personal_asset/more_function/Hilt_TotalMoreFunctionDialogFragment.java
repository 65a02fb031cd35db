/*
 * Gives TotalMoreFunctionDialogFragment its Hilt dependencies. On the first onAttach it wraps the
 * host context, casts the app's component to TotalMoreFunctionDialogFragment_GeneratedInjector and
 * injects itself once. The component manager is created lazily under a lock and serves
 * generatedComponent, so injection and the view-model factory resolve through the same component.
 * Once attached, getContext hands out the wrapper, not the raw host context.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset.more_function;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base for TotalMoreFunctionDialogFragment, over a plain DialogFragment: the app's component
 * injects it on first attach and gives its Hilt view models.
 */
public abstract class Hilt_TotalMoreFunctionDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
   /**
    * The host context wrapped so lookups through it reach this fragment's component; built once by
    * initComponentContext and kept afterwards.
    */
   private ContextWrapper componentContext;
   /**
    * Read from the host context when the wrapper is built; while false, getContext returns null
    * whenever the fragment has no host context, even if a wrapper is kept.
    */
   private boolean disableGetContextFix;
   /**
    * volatile so the unlocked read in componentManager never sees a half-built manager written by
    * another thread.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Set before injecting, so each instance injects at most once, whichever onAttach overload runs
    * first.
    */
   private boolean injected = false;

   /**
    * Package-private, so the subclass has to sit in this package.
    */
   Hilt_TotalMoreFunctionDialogFragment() {
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Example: after detach super.getContext() is null and, with the flag false, this returns
      // null rather than the kept wrapper.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentContext;
      }
   }

   private void initComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public final FragmentComponentManager componentManager() {
      // Double-checked locking: the outer check skips the lock once a manager exists, the inner
      // one stops two racing threads from each creating one.
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   /**
    * Overridable so a subclass can supply a different manager.
    */
   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((TotalMoreFunctionDialogFragment_GeneratedInjector) this.generatedComponent()).injectTotalMoreFunction((TotalMoreFunctionDialogFragment) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public void onAttach(Context context) {
      // super runs first so the host context exists before it is wrapped.
      super.onAttach(context);
      this.initComponentContext();
      this.inject();
   }

   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      boolean sameActivity;
      // A wrapper kept from an earlier attach must belong to this same activity; a retained
      // fragment reattached elsewhere fails the check below.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(
         sameActivity,
         "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained."
      );
      this.initComponentContext();
      this.inject();
   }

   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The clone is built over a wrapper, so views inflated for this fragment reach its
      // component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory is tried first, with super's factory as the fallback for view models Hilt
      // does not provide.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
