package com.quavovo.hsing.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.ui.community.MentionFriendListActivity;
import com.quavovo.hsing.HSingApplication;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.NavUIHelper;
import app.util.ToolbarHelper;

/**
 * A user's fans (extra "extra_query_type", sent as the list's type): the users that follow the signed-in
 * user ("User.getFansList"), one row each; a tap opens the fan's space.
 */
public class FansListActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.fans), backClickListener);
        Map<String, Object> params = new HashMap<>();
        params.put("type", getIntent().getIntExtra("extra_query_type", 2));
        showUsers(this, "User.getFansList", params);
    }

    /**
     * Asks the server for a list of users (response_data.list, each uid and nick) and shows their nicks in the
     * screen's frame_layout; a tap on one opens their space.
     */
    static void showUsers(BasicActivity activity, String action, Map<String, Object> params) {
        ListView list = new ListView(activity);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        List<Integer> uids = new ArrayList<>();
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> NavUIHelper.openUserSpaceWithSource(uids.get(position)));
        activity.<android.view.ViewGroup>findViewById(R.id.frame_layout).addView(list);
        MentionFriendListActivity.loadUsers(activity, action, params, array -> {
            for (int i = 0; i < array.length(); i++) {
                JSONObject user = array.optJSONObject(i);
                uids.add(user.optInt("uid"));
                adapter.add(user.optString("nick"));
            }
        });
    }
}
