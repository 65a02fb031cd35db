package com.quavovo.hsing.activity;

/** Class name of the account login view model, used as its key. */
public final class AccountLoginViewModelName {
   public static String getViewModelName() {
      return "com.quavovo.hsing.activity.AccountLoginViewModel";
   }
}
