package com.quavovo.hsing.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.hou.ev.R;

/** The user's friends among their phone contacts; no contact is read in this build, so the list is empty. */
public class ContactsFriendsActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView empty = new TextView(this);
        empty.setText(R.string.no_data);
        setContentView(empty);
    }
}
