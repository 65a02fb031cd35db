package com.quavovo.hsing.activity;

import android.os.Bundle;

import com.hou.ev.R;
import com.quavovo.hsing.fragment.UserSpaceFragment;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * A user's space: hosts UserSpaceFragment in the base layout, with the launch extras ("uid",
 * "key_vist_sourse", "tab") as its arguments.
 */
@AndroidEntryPoint
public class UserSpaceActivity extends Hilt_UserSpaceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        UserSpaceFragment fragment = new UserSpaceFragment();
        fragment.setArguments(getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle());
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, fragment, "UserSpaceFragment").commit();
    }
}
