package com.quavovo.hsing.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.function.global_search.GlobalSearchViewModel;
import com.quavovo.hsing.model.FuzzySearchResultBean;

import java.util.ArrayList;
import java.util.List;

import app.util.DimenUtils;
import app.util.NavUIHelper;
import kotlin.Unit;
import search.SearchCategory;

/**
 * The search keyword page: the results found for one keyword (arguments "category" and
 * "keyword"), or words saying none was found. A tapped song opens its page (in the quick-sing
 * search, a result other than the page's keyword is passed on as the next keyword); the
 * first result of the search is passed on as the default keyword. The app's component injects it (nothing to inject).
 */
public class KeywordFragment extends Fragment {
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_KEYWORD = "keyword";

    private final List<FuzzySearchResultBean> results = new ArrayList<>();
    private Consumer<String> onKeywordSelected;
    private Consumer<String> onFirstResult;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private TextView emptyView;

    public static KeywordFragment newInstance(SearchCategory category, String keyword) {
        KeywordFragment fragment = new KeywordFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CATEGORY, category);
        args.putString(KEY_KEYWORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnKeywordSelected(Consumer<String> listener) {
        onKeywordSelected = listener;
    }

    public void setOnFirstResult(Consumer<String> listener) {
        onFirstResult = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                int padding = DimenUtils.dp(12);
                row.setPadding(padding, padding, padding, padding);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                String title = results.get(position).getTitle();
                ((TextView) holder.itemView).setText(title);
                int id = results.get(position).getId();
                holder.itemView.setOnClickListener(v -> {
                    if (requireArguments().getSerializable(KEY_CATEGORY) != SearchCategory.QUICK_SING) {
                        // A found song opens its page, as the search screen's hot songs do.
                        NavUIHelper.Companion.openSong(id);
                        return;
                    }
                    // The page's own keyword is already searched: passing it on would only reopen the suggestions.
                    if (onKeywordSelected != null && title != null && !title.equalsIgnoreCase(requireArguments().getString(KEY_KEYWORD))) {
                        onKeywordSelected.accept(title);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return results.size();
            }
        };
        list.setAdapter(adapter);
        FrameLayout page = new FrameLayout(requireContext());
        page.addView(list);
        emptyView = new TextView(requireContext());
        emptyView.setText(R.string.search_no_result);
        emptyView.setPadding(0, DimenUtils.dp(48), 0, 0);
        emptyView.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        emptyView.setVisibility(View.GONE);
        page.addView(emptyView);
        return page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String keyword = requireArguments().getString(KEY_KEYWORD, "");
        GlobalSearchViewModel viewModel = new ViewModelProvider(requireActivity()).get(GlobalSearchViewModel.class);
        viewModel.onReceiveEvent(getViewLifecycleOwner(), uiState -> {
            // Results of another keyword (the suggestions being typed) are not this page's; no results
            // keep the last keyword in the state, so any empty state means nothing was found.
            if (keyword.equals(uiState.getKeyword()) || uiState.getFuzzySearchResult().isEmpty()) {
                showResults(uiState.getFuzzySearchResult());
            }
            return Unit.INSTANCE;
        });
        // The suggestions of the keyword just typed are its results already: asking again would fetch them twice.
        if (!keyword.equals(viewModel.getUiState().getValue().getKeyword())) {
            viewModel.search(keyword);
        }
    }

    private void showResults(List<FuzzySearchResultBean> found) {
        results.clear();
        results.addAll(found);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (!found.isEmpty() && onFirstResult != null && found.get(0).getTitle() != null) {
            onFirstResult.accept(found.get(0).getTitle());
        }
    }
}
