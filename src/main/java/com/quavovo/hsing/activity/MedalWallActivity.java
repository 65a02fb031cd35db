package com.quavovo.hsing.activity;

import android.os.Bundle;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

/**
 * The medal wall of a user (extra "extra_uid"), opened from a user's space: the user's medals
 * (Medal.getUserMedals), one row each.
 */
public class MedalWallActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GiftListActivity.showList(this, R.string.medal_wall, "Medal.getUserMedals", "target_uid",
                getIntent().getIntExtra("extra_uid", HSingApplication.getInstance().uid), medal -> medal.optString("name"));
    }
}
