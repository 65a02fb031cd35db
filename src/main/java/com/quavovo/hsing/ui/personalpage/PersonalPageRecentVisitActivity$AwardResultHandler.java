/*
 * Turns an observed push-award result into UI changes on the recent-visit page: the result goes to
 * SideDialogHelper.showAward, and the permission banner in the captured binding is dismissed.
 * invoke unwraps the untyped LiveData value and delegates to handle.
 */
package com.quavovo.hsing.ui.personalpage;

import android.view.View;

import databinding.PersonalPageRecentVisitBinding;

import com.quavovo.hsing.model.PushAwardResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.util.SideDialogHelper;

/**
 * Hides the banner and shows the award only when the banner is visible and the
 * result carries an award. A null result or a hidden banner changes nothing.
 */
final class PersonalPageRecentVisitActivity$AwardResultHandler extends Lambda implements Function1 {
   /**
    * Page binding captured at construction; its permissionContainer is both the visibility test
    * and the view hidden after an award is shown.
    */
   final PersonalPageRecentVisitBinding binding;

   PersonalPageRecentVisitActivity$AwardResultHandler(PersonalPageRecentVisitBinding binding) {
      super(1);
      this.binding = binding;
   }

   public final void handle(PushAwardResult result) {
      boolean initial = false;
      View container = this.binding.permissionContainer;
      boolean isVisible;
      if (container.getVisibility() == View.VISIBLE) {
         isVisible = true;
      } else {
         isVisible = false;
      }

      // hasAward stays false unless the banner is visible and result is non-null, so getAward
      // below is never called on a null result.
      boolean hasAward = initial;
      if (isVisible) {
         hasAward = initial;
         if (result != null) {
            if (result.getAward() != null) {
               hasAward = true;
            } else {
               hasAward = false;
            }
         }
      }

      if (hasAward) {
         SideDialogHelper.showAward(result.getAward());
         this.binding.permissionContainer.setVisibility(View.GONE);
      }

   }

   @Override
   public Object invoke(Object value) {
      // The cast fails with ClassCastException if the observed value is not a PushAwardResult;
      // Unit is returned to satisfy Function1.
      this.handle((PushAwardResult)value);
      return Unit.INSTANCE;
   }
}
