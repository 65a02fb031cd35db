package com.quavovo.hsing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;

import com.hou.ev.R;
import com.quavovo.hsing.views.ToastHelper;

import app.util.ActivityLauncher;
import databinding.ActivityGuideBinding;

/**
 * The landing screen of a logged-out user: it offers the ways to log in, and tells why the last
 * session ended when another login ended it (extras "kicked" and "errorMsg").
 */
public class GuideActivity extends Hilt_GuideActivity {
    private ActivityGuideBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide);

        LinearLayout options = new LinearLayout(this);
        options.setOrientation(LinearLayout.VERTICAL);
        options.setGravity(Gravity.CENTER);
        // The hint of the way this device logged in last (LastLoginPop in the app's theme).
        ComposeView lastLogin = new ComposeView(this);
        lastLogin.setContent(ComposableSingletons.INSTANCE.getThemedLastLoginPopLambda());
        options.addView(lastLogin);
        Button phoneLogin = new Button(this);
        phoneLogin.setText(R.string.login);
        phoneLogin.setOnClickListener(v -> {
            ActivityLauncher.start(this, new Intent(this, AccountLoginActivity.class));
            finish();
        });
        options.addView(phoneLogin);
        ((ViewGroup) binding.getRoot()).addView(options);

        Intent intent = getIntent();
        String errorMsg = intent.getStringExtra("errorMsg");
        if (intent.getBooleanExtra("kicked", false) && !TextUtils.isEmpty(errorMsg)) {
            ToastHelper.show(this, errorMsg);
        }
    }
}
