/*
 * Lets the user set a password that is bound to a phone number already carried in the launching
 * intent. onCreate reads the phone, token and zone code, wires up the views and subscribes to
 * EventBus id 807. A text watcher filters the input and enables the submit button, and onClick
 * checks the network and a 6-character minimum before submitBinding sends the hashed password.
 * onEvent handles the reply: on code 200 it finishes with RESULT_OK and opens
 * BindPhoneResultActivity, and on codes 405 and 403 it opens a dialog. The back key and the
 * toolbar home button both route through a give-up dialog rather than closing the screen directly.
 */
package com.quavovo.hsing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.dialog.DialogClickListener;
import app.event.EventBus;
import app.util.ActivityLauncher;
import app.util.BindPhoneSender;
import app.util.EventTracker;
import app.util.PreferenceHelper;
import app.util.ResourceProvider;
import app.util.SmsVerifyNavigator;
import app.util.StringFormatter;
import app.util.ToolbarHelper;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.views.CommonDialog;
import com.quavovo.hsing.views.DialogHandle;
import com.quavovo.hsing.views.LoadingHelper;
import com.quavovo.hsing.views.ToastHelper;

import fq.NetworkUtils;
import crypto.HashUtil;

import org.json.JSONObject;

public class BindPhoneActivity2 extends BasicActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, EventBus.EventListener {

    /**
     * Holds the HashUtil.hash output for the most recently submitted password. Only submitBinding
     * writes it, and the value is kept afterwards.
     */
    private String hashedPassword = "";
    private EditText passwordEdit;
    private CheckBox passwordVisibleCheck;
    private TextView registerButton;
    /**
     * phoneNum, token and zoneCode start as the intent's phone_num, token and code extras, and
     * onActivityResult replaces them. submitBinding and every result intent read the current
     * values.
     */
    private String phoneNum;
    private String token, zoneCode;

    /**
     * The dialogs are built once in setupDialogs at the end of onCreate. onBackPressed, the home
     * button and onEvent call show on them directly, so those paths rely on onCreate having run.
     */
    private CommonDialog giveUpDialog, recheckDialog, alreadyBoundDialog;

    private TextView titleView;

    /**
     * requestCode and resultCode are not checked, so any returned Intent overwrites the phone,
     * zone and token. An extra that is absent sets its field to null, while a null Intent leaves
     * all three fields unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        String token = data.getStringExtra("result_sms_token");
        String phoneNum = data.getStringExtra("result_sms_mobile");
        String zoneCode = data.getStringExtra("result_sms_zone_code");
        this.phoneNum = phoneNum;
        this.zoneCode = zoneCode;
        this.token = token;
    }

    /**
     * Changing the input type can move the cursor, so the end of the selection is saved first and
     * restored afterwards. Both the visible and the hidden variant keep TYPE_CLASS_TEXT.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int tempLocation = passwordEdit.getSelectionEnd();
        if (isChecked) {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        passwordEdit.setSelection(tempLocation);
    }

    /**
     * The back key never closes the screen directly. It opens giveUpDialog, whose give-up button
     * finishes with status -1.
     */
    @Override
    public void onBackPressed() {
        giveUpDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register:
                // If the network state is null or not connected, the method stops here, before any
                // length check or request.
                if (NetworkUtils.getNetworkState() == null || !NetworkUtils.getNetworkState().connected) {
                    Toast.makeText(this, ResourceProvider.getInstance().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The 6-character rule is enforced only at submit time, because the text watcher
                // enables the button for any non-empty text. A password of 1 to 5 characters
                // therefore gets this toast.
                if (StringFormatter.getTextLength(passwordEdit.getText().toString().trim()) < 6) {
                    Toast.makeText(this, ResourceProvider.getInstance().getString(R.string.pw_not_enough), Toast.LENGTH_SHORT).show();
                } else {
                    // The loading view stays up until onEvent receives id 807, which dismisses it
                    // before checking anything else.
                    LoadingHelper.show(this, ResourceProvider.getInstance().getString(R.string.in_binding), true);
                    submitBinding();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register3);
        // Subscribes for event id 807, the only id onEvent handles, and the subscription lasts
        // until onDestroy.
        EventBus.getInstance().register(this, 807);
        ToolbarHelper.setupToolbar(getToolbar(), this, ResourceProvider.getInstance().getString(R.string.set_pw), backClickListener);
        phoneNum = getIntent().getStringExtra("phone_num");
        token = getIntent().getStringExtra("token");
        zoneCode = getIntent().getStringExtra("code");
        titleView = findViewById(R.id.title);
        titleView.setText(ResourceProvider.getInstance().getString(R.string.set_pw));
        passwordEdit = (EditText) findViewById(R.id.password_edit);
        passwordEdit.setHint(ResourceProvider.getInstance().getString(R.string.set_password));
        passwordVisibleCheck = (CheckBox) findViewById(R.id.password_can_see);
        passwordVisibleCheck.setOnCheckedChangeListener(this);
        registerButton = (TextView) findViewById(R.id.register);
        registerButton.setText(ResourceProvider.getInstance().getString(R.string.finish_bind));
        registerButton.setOnClickListener(this);
        // The button starts disabled, and the text watcher enables it once the field holds at
        // least one character.
        registerButton.setEnabled(false);
        passwordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Editing s inside afterTextChanged calls this watcher again. A pass that removes
            // characters is therefore followed by a pass that finds nothing left to remove, and
            // that last pass sets the button state.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().contains(" ") || s.toString().contains("\n") || s.toString().contains("\r")) {
                    // 对于事件编辑，需要改变 s的内容，直接用s重新赋值是不行的，所以需要调用replace方法
                    s.replace(0, s.length(), s.toString().replaceAll(" ", "").replaceAll("[\\n\\r]", ""));
                }
                // Deletes every char below 32 or above 127. After a deletion, i steps back so the
                // char that shifted into position i is also checked. For example, "pä1" loses 'ä'
                // (228) and becomes "p1", while 127 itself is kept.
                for (int i = 0; i < s.length(); i++) {
                    if ((s.charAt(i)) < 32 || (s.charAt(i)) > 127) {
                        s.delete(i, i + 1);
                        i--;
                    }
                }
                // Only an empty result disables the button, and any length from 1 up enables it,
                // so the minimum length is left to onClick.
                if (s.toString() == null || s.toString().equals("")) {
                    registerButton.setEnabled(false);
                } else {
                    registerButton.setEnabled(true);
                }
            }
        });
        setupDialogs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                giveUpDialog.show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hashes the trimmed text with HashUtil.hash and "SHA-1", then sends the number as "+" zone
     * "-" phone along with the hash and the token. For example, zone "1" and phone "5550100" give
     * "+1-5550100". The reply is handled in onEvent under id 807.
     */
    private void submitBinding() {
        hashedPassword = HashUtil.hash(passwordEdit.getText().toString().trim(), "SHA-1");
        BindPhoneSender.getInstance().bindPhone("+" + zoneCode + "-" + phoneNum, hashedPassword, token);

    }

    @Override
    public void onEvent(EventBus.EventMessage message) {
        switch (message.what) {
            case 807:
                LoadingHelper.dismiss();
                // A message that is not successful shows only the network-invalid toast, and
                // rescode is never read.
                if (message.success) {

                    // Throws into the catch below if the payload is not a JSONObject, or if
                    // rescode or message is missing. The catch only prints the trace, and since
                    // loading is already dismissed, the user sees nothing.
                    try {
                        JSONObject response = (JSONObject) message.data;
                        int rescode = response.getInt("rescode");
                        switch (rescode) {
                            // On success, stores the bound number in the same +zone-phone form
                            // used for the request. It then sets RESULT_OK with phone, token and
                            // code but no status extra, and finishes the activity.
                            case 200:
                                PreferenceHelper.getInstance().setBoundPhone("+" + zoneCode + "-" + phoneNum);
                                ToastHelper.show(this, ResourceProvider.getInstance().getString(R.string.bind_success));
                                Intent intent = new Intent();
                                intent.putExtra("phone_num", phoneNum);
                                intent.putExtra("token", token);
                                intent.putExtra("code", zoneCode);
                                setResult(RESULT_OK, intent);
                                EventTracker.logEvent("绑定成功");
                                finish();
                                // Launched through ActivityLauncher with the application context
                                // rather than this activity, after finish has already been called,
                                // and it carries only phone_num.
                                Intent intentToBindResult = new Intent(this, BindPhoneResultActivity.class);
                                intentToBindResult.putExtra("phone_num", phoneNum);
                                ActivityLauncher.start(HSingApplication.getContext(), intentToBindResult);
                                PreferenceHelper.getInstance().refreshUserInfo();
                                break;
                            // Codes 405 and 403 keep the screen open and show a dialog. Any other
                            // code shows rescode and message joined by a colon, so code 500 with
                            // message "x" shows "500:x".
                            case 405:
                                alreadyBoundDialog.show();
                                EventTracker.logEvent("绑定失败");
                                break;
                            case 403:
                                recheckDialog.show();
                                EventTracker.logEvent("绑定失败");
                                break;
                            default:
                                EventTracker.logEvent("绑定失败");
                                ToastHelper.show(this, rescode + ":" + response.getString("message"));
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastHelper.show(this, ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
                }
                break;
        }
    }

    /**
     * Giving up returns status -1 and acknowledging the already-bound case returns status 0, both
     * with RESULT_OK. A caller can tell them apart only by status, and the success path in onEvent
     * sends no status at all.
     */
    private void setupDialogs() {
        giveUpDialog = new CommonDialog(this);
        giveUpDialog.setGravity(Gravity.CENTER);
        giveUpDialog.setMessage(ResourceProvider.getInstance().getString(R.string.give_up_bing_txt));
        giveUpDialog.setNegativeButton(ResourceProvider.getInstance().getString(R.string.give_up), new DialogClickListener() {
            @Override
            public void onClick(DialogHandle dialog, int which) {
                Intent intent = new Intent();
                intent.putExtra("phone_num", phoneNum);
                intent.putExtra("token", token);
                intent.putExtra("code", zoneCode);
                intent.putExtra("status", -1);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        giveUpDialog.setPositiveButton(ResourceProvider.getInstance().getString(R.string.keep_on_bind), new DialogClickListener() {
            @Override
            public void onClick(DialogHandle dialog, int which) {
                dialog.cancel();
            }
        });
        recheckDialog = new CommonDialog(this);
        recheckDialog.setGravity(Gravity.CENTER);
        recheckDialog.setMessage(ResourceProvider.getInstance().getString(R.string.recheck_txt));
        recheckDialog.setNegativeButton(ResourceProvider.getInstance().getString(R.string.cancel), new DialogClickListener() {

            @Override
            public void onClick(DialogHandle dialog, int which) {
                dialog.cancel();
            }
        });
        // Opens SMS verification with argument 3 without closing this screen or the dialog. New
        // values that arrive in onActivityResult replace the ones used by the next submitBinding.
        recheckDialog.setPositiveButton(ResourceProvider.getInstance().getString(R.string.recheck), new DialogClickListener() {
            @Override
            public void onClick(DialogHandle dialog, int which) {
                SmsVerifyNavigator.openSmsVerify(BindPhoneActivity2.this, 3);
            }
        });

        alreadyBoundDialog = new CommonDialog(this);
        alreadyBoundDialog.setGravity(Gravity.CENTER);
        alreadyBoundDialog.setMessage(ResourceProvider.getInstance().getString(R.string.is_bind));
        alreadyBoundDialog.setPositiveButton(ResourceProvider.getInstance().getString(R.string.i_know), new DialogClickListener() {
            @Override
            public void onClick(DialogHandle dialog, int which) {
                Intent intent = new Intent();
                intent.putExtra("phone_num", phoneNum);
                intent.putExtra("token", token);
                intent.putExtra("code", zoneCode);
                intent.putExtra("status", 0);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        alreadyBoundDialog.setSingleButton();
    }
}
