package com.quavovo.hsing.activity;

import android.os.Bundle;

import com.hou.ev.R;

import java.util.HashMap;

import app.util.ToolbarHelper;

/**
 * The user's friends: the users that the signed-in user follows who follow back ("User.getFriendList"), one
 * row each; a tap opens their space.
 */
public class ContactsFriendsActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, getString(R.string.friends), backClickListener);
        FansListActivity.showUsers(this, "User.getFriendList", new HashMap<>());
    }
}
