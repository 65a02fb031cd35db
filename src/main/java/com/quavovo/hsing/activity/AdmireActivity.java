package com.quavovo.hsing.activity;

import android.os.Bundle;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import app.util.ToolbarHelper;

/**
 * Who admires a user (extra "userInfo"): the users that sent the user gifts ("User.getAdmireList"), one row
 * each; a tap opens their space.
 */
public class AdmireActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.admire), backClickListener);
        UserInfo user = (UserInfo) getIntent().getSerializableExtra("userInfo");
        Map<String, Object> params = new HashMap<>();
        params.put("target_uid", user == null ? HSingApplication.getInstance().uid : user.uid);
        FansListActivity.showUsers(this, "User.getAdmireList", params);
    }
}
