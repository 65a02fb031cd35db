/*
 * Single-method listener that receives a SearchActivity through onSearchResult.
 */
package com.quavovo.hsing.ui.recorded;

public interface SearchActivityListener {
    void onSearchResult(SearchActivity activity);
}
