/*
 * Shows a paged list of topics in a RecyclerView, fed by TopicViewModel. onCreate builds the
 * views, subscribes to the view model's topics result, and then asks for the first page. Each
 * successful result either replaces the shared topics list (on refresh) or appends to it. The
 * adapter's load-more callback then requests the page after the view model's current one.
 */
package com.quavovo.hsing.ui.community.topic;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.TopicAdapter;

import binding.RequestResult;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BasicActivity;
import com.quavovo.hsing.ui.community.circle.bean.PageInfo;
import com.quavovo.hsing.ui.community.model.HotTopicResponse;
import com.quavovo.hsing.ui.community.model.TopicDetail;

import community.TopicViewModel;

import app.databinding.LayoutActivityHotTopicBinding;

import hh.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import app.util.ActivityLauncher;
import app.util.ToolbarHelper;

/**
 * 话题列表页面
 */
public final class HotTopicActivity extends BasicActivity {
    /**
     * The adapter wraps this same list instance, so it must be changed in place with clear and
     * addAll, never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private final List<TopicDetail> topics = new ArrayList<>();
    private final TopicAdapter adapter = new TopicAdapter(topics);

    private LayoutActivityHotTopicBinding binding;
    private TopicViewModel viewModel;

    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.layout_activity_hot_topic);
        ToolbarHelper.setTitle(getToolbar(), this, R.string.hot_topic, backClickListener);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.noDataView.setNoDataText(ViewUtils.getString(R.string.hobby_square_empty_tip1));
    }

    /**
     * Must run after initView, because the observer uses binding; must also run before loadTopics,
     * because it creates viewModel.
     */
    private void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(TopicViewModel.class);
        viewModel.getTopicsResult().observe(this, new Observer<RequestResult<HotTopicResponse>>() {
            @Override
            public void onChanged(RequestResult<HotTopicResponse> result) {
                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    binding.noDataView.hide();
                    HotTopicResponse data = result.getData();
                    if (data != null) {
                        // A refresh result replaces the current topics, while any other result is
                        // treated as the next page and appended.
                        if (result.isRefresh()) {
                            topics.clear();
                        }
                        List<TopicDetail> list = data.getTopics();
                        if (list != null) {
                            topics.addAll(list);
                        }
                        PageInfo pageInfo = data.getPageInfo();
                        // Load-more is turned off when the response has no page info.
                        adapter.setHasMore(pageInfo != null && pageInfo.getHasMore());
                    }
                    adapter.notifyDataSetChanged();
                    // Checked after merging, so an empty load-more page does not hide topics that
                    // are already listed.
                    if (topics.isEmpty()) {
                        binding.noDataView.showNoData();
                    }
                } else {
                    // The full-screen network error appears only for a failed refresh; a failed
                    // load-more keeps the current items and only marks the adapter's footer as
                    // failed.
                    if (result.isRefresh()) {
                        binding.noDataView.showNetError();
                    }
                    adapter.showLoadFailed();
                }
            }
        });
        adapter.setLoadMoreListener(() -> {
            // Asks for the current page plus one, or page 1 if no page is known yet; for example,
            // a current page of 2 loads page 3.
            viewModel.loadTopics((viewModel.getPage().getValue() != null) ? (viewModel.getPage().getValue() + 1) : 1);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        observeViewModel();
        viewModel.loadTopics();
    }

    public static final class Companion {
        private Companion() {
        }

        public void start() {
            // The intent is built from the application instance rather than an activity.
            Intent intent = new Intent(HSingApplication.getInstance(), HotTopicActivity.class);
            ActivityLauncher.launch(HSingApplication.getInstance(), intent);
        }
    }

    public static final Companion Companion = new Companion();
}
