/*
 * Works only as a redirect. For message group 1 with sub-group "1_1" to "1_4" it opens the
 * game-message screen; otherwise it forwards the chat extras to PrivateChatV2Activity. It finishes
 * itself in both cases, so it never shows its own layout.
 */
package com.quavovo.hsing.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.hou.ev.R;

import app.databinding.ActivityPrivateChatBinding;

import app.util.NavUIHelper;

/**
 * 该界面已废弃
 */
@Deprecated
public class PrivateChatActivity extends BasicActivity {

    private ActivityPrivateChatBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_private_chat);
        Intent intent = getIntent();
        // Missing int extras default to 0, so an intent without "msg_group" takes the chat path.
        int group = intent.getIntExtra("msg_group", 0);
        if (group == 1) {
            String subGroup = intent.getStringExtra("sub_group");
            if ("1_1".equals(subGroup) || "1_2".equals(subGroup) || "1_3".equals(subGroup) ||
                    "1_4".equals(subGroup)) {
                NavUIHelper.openGameMsgByType(subGroup);
                finish();
                return;
            }
        }
        boolean fromFindSameHobby = intent.getBooleanExtra("isFromFindSameHobby", false);
        int opMid = intent.getIntExtra("opposite_uid", 0);
        int sessionId = intent.getIntExtra("extra_session_id", 0);
        String opNickname = intent.getStringExtra("opposite_nick");
        String fromWhere = intent.getStringExtra("extra_from_where");
        // Passes the intent values through unchanged, with a fixed false first argument and null
        // in the sixth position.
        PrivateChatV2Activity.Companion.start(false, opMid, opNickname, sessionId, fromFindSameHobby, null, fromWhere);
        finish();
    }
}
