package com.quavovo.hsing.ui.search;

/**
 * Hilt_GlobalSearchActivity casts the object returned by generatedComponent() to this type to inject the activity.
 */
public interface GlobalSearchActivityInjector {
   void injectGlobalSearch(GlobalSearchActivity activity);
}
