package com.quavovo.hsing.activity;

import android.os.Bundle;

import com.hou.ev.R;

/**
 * The gifts of a user (extras "request_gifts_uid", "sourcePage", "indexPage"), opened from a user's space:
 * each gift received, with how many came, as the server has them.
 */
public class MyGiftActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GiftListActivity.showList(this, R.string.my_gift, "Gift.getUserGifts", "request_uid", getIntent().getIntExtra("request_gifts_uid", 0),
                gift -> gift.optString("name") + " x" + gift.optInt("amount"));
    }
}
