/*
 * Hooks a bottom-sheet dialog fragment into Dagger Hilt. On attach it wraps the host context in a
 * component-aware ContextWrapper, builds one FragmentComponentManager on demand, and injects the
 * subclass once through RecommendGamesDialogBinder.bindDialog. getContext, the layout inflater and
 * the default ViewModel factory all go through that wrapper or component, so views and ViewModels
 * made later can see Hilt bindings. Both onAttach overloads call initComponentContext before
 * inject, because the component is reached through the wrapped context.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.quavovo.hsing.common.ui.BottomDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import recentplay.RecommendGamesDialogBinder;

public abstract class Hilt_RecommendGamesDialogFragment extends BottomDialogFragment implements GeneratedComponentManagerHolder {
   private ContextWrapper componentContext;
   private boolean disableGetContextFix;
   /**
    * Volatile so that the double-checked lock in componentManager hands other threads a fully
    * built manager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Before attach, super.getContext is null and disableGetContextFix is still false, so this
      // returns null rather than building a wrapper around a null base context.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentContext;
      }
   }

   private void initComponentContext() {
      // The wrapper is built only once, so a later attach keeps the first one; onAttach(Activity)
      // checks that the activity still matches.
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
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
      // The flag makes injection run at most once, even when both onAttach overloads fire for the
      // same attach.
      if (!this.injected) {
         this.injected = true;
         ((RecommendGamesDialogBinder) this.generatedComponent()).bindDialog((RecommendGamesDialogFragment) UnsafeCasts.unsafeCast(this));
      }
   }

   public void onAttach(Context context) {
      super.onAttach(context);
      this.initComponentContext();
      this.inject();
   }

   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      boolean sameActivity;
      // This fails only when a wrapper already exists and points at a different activity, as when
      // a kept instance is attached again; a first attach with no wrapper passes.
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
      // Inflating with a wrapped clone lets views created by this fragment reach its Hilt
      // component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory is layered over the superclass default, so ViewModels requested from this
      // fragment can receive injected dependencies.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
