package com.quavovo.hsing.function.multilogin;

/**
 * Hilt_MultiAccountActivity casts the object returned by Z3() to this type to inject the activity.
 */
public interface MultiAccountActivityInjector {
   void injectMultiAccountActivity(MultiAccountActivity activity);
}
