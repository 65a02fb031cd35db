package com.quavovo.hsing.ui.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BasicActivity;
import com.quavovo.hsing.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import app.util.ApiConfig;
import net.HttpClient;

/**
 * Picks a friend to mention: the users that the signed-in user follows ("User.getFocusList"). The
 * one tapped goes back to the caller as the result's "mention_friend" (a UserInfo).
 */
public class MentionFriendListActivity extends BasicActivity {
    private final List<UserInfo> friends = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("mention_friend", friends.get(position));
            setResult(RESULT_OK, data);
            finish();
        });
        setContentView(list);
        load();
    }

    private void load() {
        loadFocusList(this, array -> {
            friends.clear();
            adapter.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                UserInfo user = new UserInfo();
                user.uid = item.optInt("uid");
                user.nick = item.optString("nick");
                friends.add(user);
                adapter.add(user.nick);
            }
        });
    }

    /**
     * Asks for the users that the signed-in user follows ("User.getFocusList"); their list goes to
     * onList unless the screen has finished. An answer that cannot be read leaves the screen's list
     * as it was.
     */
    public static void loadFocusList(Activity activity, Consumer<JSONArray> onList) {
        loadUsers(activity, "User.getFocusList", new HashMap<>(), onList);
    }

    /** Asks the server for a list of users (response_data.list) with the session, as loadFocusList does. */
    public static void loadUsers(Activity activity, String action, Map<String, Object> params, Consumer<JSONArray> onList) {
        HSingApplication app = HSingApplication.getInstance();
        params.put("uid", app.uid);
        params.put("token", app.token);
        HttpClient.request(ApiConfig.BASE_URL, action, HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            if (activity.isFinishing() || status != 200 || result == null) {
                return;
            }
            JSONObject data;
            try {
                data = new JSONObject(result).optJSONObject("response_data");
            } catch (JSONException e) {
                return;
            }
            JSONArray array = data == null ? null : data.optJSONArray("list");
            onList.accept(array == null ? new JSONArray() : array);
        }, 0, null);
    }
}
