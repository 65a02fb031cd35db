/*
 * Drives a search screen made of a toolbar text field, a pager adapter that shows results for one
 * search category, and a suggestion list fed by GlobalSearchViewModel. Typing shows suggestions
 * when the category allows them, and clearing the field resets the result state. The keyboard
 * search key, the menu item, a tapped suggestion and keywords pushed by the adapter all end in
 * submitSearch. That method calls performSearch, which hands the keyword to the adapter and logs
 * an analytics event.
 */
package com.quavovo.hsing.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.function.global_search.GlobalSearchViewModel;
import com.quavovo.hsing.model.FuzzySearchResultBean;
import com.quavovo.hsing.views.ToastHelper;

import handler.HandlerManager;

import databinding.GlobalSearchBinding;

import java.util.HashMap;

import kotlin.Unit;

import app.util.ActivityLauncher;
import app.util.ToolbarHelper;
import app.util.Analytics;
import app.util.KeyboardUtils;
import app.util.ResourceProvider;
import app.util.EventTracker;
import app.util.DimenUtils;

import search.SearchCategory;
import search.SearchPagerAdapter;

public class GlobalSearchActivity extends Hilt_GlobalSearchActivity implements TextWatcher {
    /**
     * Last submitted search text, compared with new input ignoring case so repeat searches are
     * skipped.
     */
    private String keyword;
    private String defaultKeyword;
    private EditText searchInput;
    private GlobalSearchBinding binding;
    private MenuItem searchMenuItem;
    private SearchPagerAdapter pagerAdapter;
    /**
     * True from beginSearch until resetSearchState; while it is false, even an unchanged keyword
     * searches again.
     */
    private boolean hasSearched;
    private GlobalSearchViewModel viewModel;
    /**
     * Set for the comprehensive and accompany categories; it gates the suggestion list and the
     * ViewModel queries.
     */
    private boolean suggestionsEnabled;

    private void submitSearch() {
        String text = searchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            // Searches only for new text or after a reset: with "Adele" already searched, input "
            // adele " trims to "adele", matches ignoring case and does nothing.
            if (!text.equalsIgnoreCase(keyword) || !hasSearched) {
                keyword = text;
                performSearch();
            }
        } else if (pagerAdapter.getCategory() == SearchCategory.COMPREHENSIVE) {
            // An empty field in the comprehensive category falls back to the default the adapter
            // supplied. setText fires afterTextChanged, which may show suggestions, before
            // performSearch hides them again.
            keyword = defaultKeyword;
            if (!TextUtils.isEmpty(keyword)) {
                searchInput.setText(keyword);
                performSearch();
            } else {
                ToastHelper.show(this, HSingApplication.getResString(R.string.input_singer_tips));
            }
        } else {
            // Other categories never search on empty input; they only show the adapter's hint as a
            // toast.
            ToastHelper.show(this, pagerAdapter.getHint());
        }
    }

    private void readIntentExtras() {
        // Expects the extras that launchSearch puts: a "keyword" that may be null and a
        // SearchCategory under "Category".
        Bundle  extras =  getIntent().getExtras();
        keyword = extras.getString("keyword");
        SearchCategory category = (SearchCategory)extras.getSerializable("Category");
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), category);
        suggestionsEnabled = category == SearchCategory.COMPREHENSIVE || category == SearchCategory.ACCOMPANY;
        searchInput.setHint(pagerAdapter.getHint());
        // Through applyKeyword, the adapter can push a keyword into the field and start a search.
        pagerAdapter.setKeywordCallback(this::applyKeyword);
        if (category == SearchCategory.COMPREHENSIVE) {
            pagerAdapter.setHintCallback(this::applyHint);
        }
    }

    private void setupSearchView() {
        // Registers this activity as the TextWatcher, so every text change, programmatic ones
        // included, reaches afterTextChanged.
        searchInput = ToolbarHelper.addSearchEditText(getToolbar(), this, backClickListener);
        searchInput.setCompoundDrawablePadding(DimenUtils.dp(8));
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
        searchInput.setTextAppearance(this, R.style.search_edit_text);
        searchInput.setMaxEms(100);
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this::onEditorAction);
        KeyboardUtils.showKeyboard(searchInput);
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(this).get(GlobalSearchViewModel.class);
        // Suggestion taps and ViewModel updates are wired only for categories that show
        // suggestions.
        if (suggestionsEnabled) {
            binding.suggestionView.setOnItemClick(this::onSuggestionSelected);
            viewModel.onReceiveEvent(this, this::onSuggestionsUpdated);
        }
    }

    private void applyKeyword(Object keyword) {
        // Ignores keywords that arrive before the search field exists.
        if (searchInput != null) {
            searchInput.setText((String) keyword);
            submitSearch();
        }
    }

    private void applyHint(Object hint) {
        defaultKeyword = (String) hint;
        if (searchInput != null) {
            searchInput.setHint(defaultKeyword);
        }
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitSearch();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    private Unit onSuggestionSelected(FuzzySearchResultBean bean) {
        String name = bean.getTitle();
        // setText triggers afterTextChanged, which shows the list and queries again, so the list
        // is cleared and hidden only after it, before submitting.
        searchInput.setText(name);
        if (name != null) {
            searchInput.setSelection(name.length());
        }
        binding.suggestionView.clearResults();
        binding.suggestionView.setVisibility(View.GONE);
        submitSearch();
        return null;
    }

    private Unit onSuggestionsUpdated(GlobalSearchViewModel.UiState uiState) {
        // Results that arrive while the list is hidden, for example after a search has started,
        // are dropped.
        if (binding.suggestionView.getVisibility() == View.GONE) {
            return null;
        }
        binding.suggestionView.updateResults(uiState.getFuzzySearchResult(), uiState.getKeyword());
        return null;
    }

    private void moveCursorToEnd() {
        // Moves the cursor only when the field still has the submitted keyword's length: keyword
        // "abc" in a field holding "abc" selects position 3, but "abcd" typed in the meantime is
        // left alone.
        if (searchInput.getText() != null && searchInput.getText().length() > 0 && searchInput.getText().length() == keyword.length()) {
            searchInput.setSelection(keyword.length());
        }
    }

    private void performSearch() {
        beginSearch();
        KeyboardUtils.hideKeyboard(searchInput);
        HandlerManager.getInstance().getMainHandler().postDelayed(this::moveCursorToEnd, 50L);
        HashMap<String, Object> params = new HashMap<>();
        // The logged values come from the adapter, which beginSearch has just given the keyword.
        params.put("global_search_keyword", pagerAdapter.getKeyword());
        params.put("global_search_type", pagerAdapter.getCategory().getValue());
        Analytics.trackEvent("do_global_search_by_keyword", params);
    }

    private void resetSearchState() {
        // Clearing the flag lets the same keyword be searched again after the field was emptied.
        hasSearched = false;
        pagerAdapter.clearContainer(R.id.fl_search);
    }

    private void beginSearch() {
        hasSearched = true;
        binding.suggestionView.setVisibility(View.GONE);
        pagerAdapter.setActiveContainer(R.id.fl_search);
        pagerAdapter.setKeyword(keyword);
    }

    public static void launchSearch(SearchCategory category) {
        Intent intent = new Intent(HSingApplication.getAppContext(), GlobalSearchActivity.class);
        Bundle bundle = new Bundle();
        // keyword is stored as null explicitly, so the screen opens with no submitted keyword.
        bundle.putString("keyword", null);
        bundle.putSerializable("Category", category);
        intent.putExtras(bundle);
        ActivityLauncher.startActivity(HSingApplication.getAppContext(), intent);
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Non-empty text queries suggestions only for categories that allow them; empty text
        // resets the search state and hides the list in every category.
        if (text != null && text.length() != 0) {
            if (!suggestionsEnabled) {
                return;
            }
            binding.suggestionView.setVisibility(View.VISIBLE);
            viewModel.search(text.toString());
            return;
        }
        resetSearchState();
        binding.suggestionView.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GlobalSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupSearchView();
        readIntentExtras();
        setupViewModel();
        resetSearchState();
        Analytics.trackEvent("global_search_page_open_times", null);
        EventTracker.logHotSongsSearchDisplay();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        searchMenuItem = menu.add(0, R.id.search_id, 0, ResourceProvider.getInstance().getString(R.string.search));
        MenuItemCompat.setShowAsAction(searchMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        searchMenuItem.setEnabled(true);
        return true;
    }

    @SensorsDataInstrumented
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search_id) {
            submitSearch();
        }
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        // Returns true for every item, search or not, after recording the tap with the Sensors
        // Data helper.
        return true;
    }
}
