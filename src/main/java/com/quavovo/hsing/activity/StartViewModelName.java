package com.quavovo.hsing.activity;

/** Class name of the start view model, used as its key. */
public final class StartViewModelName {
   public static String getViewModelName() {
      // Plain string, not a class reference, so renaming the class leaves it unchanged.
      return "com.quavovo.hsing.activity.StartViewModel";
   }
}
