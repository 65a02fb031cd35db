/*
 * Turns launch extras into a wallet request and closes itself at once. extra_panel and
 * extra_new_ver arrive as strings and are parsed, defaulting to 0 and -1 when absent or empty;
 * extra_params and an optional H5Config are passed along to ActivityLauncher.startWallet with the
 * fixed name "walletConfig".
 */
package com.quavovo.hsing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.ActivityLauncher;

import com.quavovo.hsing.model.H5Config;

public class StartWalletActivity extends BasicActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String strPanel = intent.getStringExtra("extra_panel");
		int panel = 0;
		if (!TextUtils.isEmpty(strPanel)) {
			panel = Integer.parseInt(strPanel);
		}
		String strNewVer = intent.getStringExtra("extra_new_ver");
		int newVer = -1;
		if (!TextUtils.isEmpty(strNewVer)) {
			newVer = Integer.parseInt(strNewVer);
		}
		String params = intent.getStringExtra("extra_params");
		H5Config h5Config = null;
		// The key check leaves h5Config null when the intent carries no extras or no
		// extra_h5config entry.
		if (intent.getExtras() != null && intent.getExtras().containsKey("extra_h5config")) {
			h5Config = (H5Config) intent.getSerializableExtra("extra_h5config");
		}
		ActivityLauncher.startWallet(0, params, "walletConfig", panel, newVer, 0, h5Config);
		finish();
	}
}
