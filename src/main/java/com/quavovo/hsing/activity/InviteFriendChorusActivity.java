/*
 * Keeps two lists in step. friends is filled by the focus-list callback and gives the user behind
 * each row of the multiple-choice ListView. invited starts from the intent extra, is edited on
 * each tap and goes back as the result. load runs only after list and adapter exist, because its
 * callback writes to both and re-checks rows whose uid is already invited.
 */
package com.quavovo.hsing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.UserItem;
import com.quavovo.hsing.ui.community.MentionFriendListActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.util.ToolbarHelper;

/**
 * Chooses the friends invited to a chorus (extra "invite_friend_list": those chosen so far); the choice comes back as the result.
 * The friends are the users that the signed-in user follows ("User.getFocusList"); a tap checks or
 * unchecks one, and the result, set at each tap, goes back when the user leaves.
 */
public class InviteFriendChorusActivity extends BasicActivity {
    /**
     * Index-aligned with the adapter rows, so a click position is also an index into this list.
     */
    private final List<UserItem> friends = new ArrayList<>();
    private ArrayList<UserItem> invited;
    private ArrayAdapter<String> adapter;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.invite_friend_chorus), backClickListener);
        // Null when the caller sent no extra, so it falls back to an empty list.
        invited = (ArrayList<UserItem>) getIntent().getSerializableExtra("invite_friend_list");
        if (invited == null) {
            invited = new ArrayList<>();
        }
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            UserItem friend = friends.get(position);
            // Removing by uid first means that unchecking drops the friend and re-checking does
            // not add a duplicate. For example, if uid 7 is invited and its row is checked, the
            // entry is removed and then added once.
            invited.removeIf(user -> user.uid == friend.uid);
            if (list.isItemChecked(position)) {
                invited.add(friend);
            }
            // The result is replaced on every tap, so leaving at any time returns the latest
            // choice. Invited users missing from the loaded friends stay in it untouched.
            setResult(RESULT_OK, new Intent().putExtra("invite_friend_list", invited));
        });
        ((FrameLayout) findViewById(R.id.frame_layout)).addView(list);
        load();
    }

    private void load() {
        MentionFriendListActivity.loadFocusList(this, array -> {
            // Both lists are cleared together so that rows and friends stay aligned if the
            // callback runs again.
            friends.clear();
            adapter.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                UserItem user = new UserItem();
                user.uid = item.optInt("uid");
                user.nick = item.optString("nick");
                friends.add(user);
                adapter.add(user.nick);
                // Restores the checks for users who were invited before this screen opened.
                for (UserItem chosen : invited) {
                    if (chosen.uid == user.uid) {
                        list.setItemChecked(i, true);
                    }
                }
            }
        });
    }
}
