package com.quavovo.hsing.activity;

/** Class name of the pack view model, used as its key. */
public final class MyPackViewModelName {
   public static String getViewModelName() {
      // Plain string, not a class reference, so renaming the class leaves it unchanged.
      return "com.quavovo.hsing.activity.MyPackViewModel";
   }
}
