package com.quavovo.hsing.activity;

/** Class name of the guide view model, used as its key. */
public final class GuideViewModelName {
   public static String getViewModelName() {
      // Plain string, not a class reference, so renaming the class leaves it unchanged.
      return "com.quavovo.hsing.activity.GuideViewModel";
   }
}
