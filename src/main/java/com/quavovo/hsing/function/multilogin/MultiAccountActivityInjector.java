package com.quavovo.hsing.function.multilogin;

/**
 * Hilt_MultiAccountActivity casts the object returned by generatedComponent() to this type to inject the activity.
 */
public interface MultiAccountActivityInjector {
   void injectMultiAccount(MultiAccountActivity activity);
}
