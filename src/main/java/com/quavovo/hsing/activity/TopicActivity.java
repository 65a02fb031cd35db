package com.quavovo.hsing.activity;

import android.content.Intent;
import android.os.Bundle;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.ui.community.topic.TopicHomeFragment;

import app.util.ActivityLauncher;
import app.util.ToolbarHelper;

/**
 * A topic's page (extra "tag_id", the topic's name): its home fragment.
 */
public class TopicActivity extends BasicActivity {
    public static void start(String tagId) {
        Intent intent = new Intent(HSingApplication.getContext(), TopicActivity.class);
        intent.putExtra("tag_id", tagId);
        ActivityLauncher.startActivity(HSingApplication.getContext(), intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.topic), backClickListener);
        // BasicActivity keeps no saved state, so a recreated page has no fragment and adds it again.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_layout) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_layout, new TopicHomeFragment(0, getIntent().getStringExtra("tag_id"), 0))
                    .commit();
        }
    }
}
