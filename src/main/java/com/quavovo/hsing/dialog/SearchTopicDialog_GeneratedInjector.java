package com.quavovo.hsing.dialog;

/**
 * Members injector for {@link SearchTopicDialog}: implemented by the app's component, which Hilt_SearchTopicDialog
 * casts to this type to inject.
 */
public interface SearchTopicDialog_GeneratedInjector {
    void injectSearchTopicDialog(SearchTopicDialog searchTopicDialog);
}
