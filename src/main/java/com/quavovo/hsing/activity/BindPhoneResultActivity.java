/*
 * Shows the binding result. ButterKnife binds two text views, the phone_num extra is read, and one
 * view gets a formatted string with the number's middle masked while the other gets a fixed tip.
 */
package com.quavovo.hsing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import java.util.Locale;

import app.util.ResourceProvider;
import app.util.ToolbarHelper;

public class BindPhoneResultActivity extends BasicUmengReportActivity {

    @BindView(R.id.bind_phone_content)
    TextView mContent;
    @BindView(R.id.bind_phone_tip)
    TextView mTip;
    private String phoneNum;
    private Unbinder unbinder;

    private void initView() {
        ToolbarHelper.setupToolbar(getToolbar(), this, ResourceProvider.getInstance().getString(R.string.bind_succeed), backClickListener);
        // Locale.US keeps the formatting independent of the device locale, and the masked number
        // fills the resource string's placeholder.
        mContent.setText(String.format(Locale.US, HSingApplication.getResString(R.string.bind_phone_content), maskPhoneNum()));
        mTip.setText(HSingApplication.getResString(R.string.bind_phone_tip));
    }

    /**
     * A null or empty number gives "", and fewer than 8 chars come back unmasked. Otherwise the
     * result is the first 3 chars, then "****", then the last 4, so "12345678901" becomes
     * "123****8901". At exactly 8 chars, one char is hidden but four stars are shown.
     */
    private String maskPhoneNum() {
        if (TextUtils.isEmpty(phoneNum)) {
            return "";
        }
        int length = phoneNum.length();
        if (length < 8) {
            return phoneNum;
        }
        return phoneNum.substring(0, 3) + "****" + phoneNum.substring(length - 4, length);
    }

    private void readPhoneNumFromIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            phoneNum = intent.getStringExtra("phone_num");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_result);
        unbinder = ButterKnife.bind(this);
        // This must run before initView, because initView reads phoneNum through maskPhoneNum.
        // ButterKnife.bind must also come first, so that mContent and mTip are set.
        readPhoneNumFromIntent();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder = null;
    }
}
