/*
 * Shows the account-binding screen: the base layout with a toolbar titled from the account_binding
 * string, whose back button uses the listener inherited from BasicActivity.
 */
package com.quavovo.hsing.activity;

import android.os.Bundle;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import app.util.ToolbarHelper;

/**
 * The accounts bound to the user's login (phone, third-party sign-ins).
 */
public class AccountBindingActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.account_binding), backClickListener);
    }
}
