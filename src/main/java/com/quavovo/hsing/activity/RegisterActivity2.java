/*
 * Runs the password step of phone registration, UID password setup or password reset, chosen by
 * the "extra_from" extra stored in fromType. The register button sends the flow to
 * attemptRegister, resetPassword or setUidPassword. Each of these hashes the trimmed password with
 * SHA-1 and posts it through HttpClient. After a successful registration or reset, the screen logs
 * in through LoginManager, and onIntPair passes the result to RegisterHandler, which moves on or
 * shows an error. A confirm dialog on back lets the user leave for the guide screen or switch to a
 * social login instead.
 */
package com.quavovo.hsing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.FacebookSdk;
import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.views.CommonDialog;
import com.quavovo.hsing.views.DialogHandle;
import com.quavovo.hsing.views.LoginConfirmDialog;
import com.quavovo.hsing.views.PwdStrengthView;
import com.quavovo.hsing.views.ToastHelper;

import net.HttpClient;
import fq.NetworkUtils;

import app.event.IntPairListener;
import app.event.LoginEventDispatcher;

import crypto.HashUtil;

import auth.GoogleLoginHelper;
import auth.LineLoginHelper;
import auth.ZaloLoginHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ActivityLauncher;
import app.util.Analytics;
import app.util.ApiConfig;
import app.util.DeviceInfo;
import util.FacebookLoginHelper;
import app.util.LoginManager;
import app.util.PreferenceHelper;
import app.util.ResourceProvider;
import app.util.SmsVerifyNavigator;
import app.util.StringFormatter;
import app.util.ToolbarHelper;

/**
 * Implements IntPairListener so that onIntPair receives login outcomes; onIntPair unregisters the
 * activity from LoginEventDispatcher on its first call.
 */
public class RegisterActivity2 extends BasicUmengReportActivity implements IntPairListener {
    /**
     * SHA-1 hash of the trimmed password, written by registerWithPhone, resetPassword or
     * setUidPassword and reused by loginByPhone, so a login retry needs no re-hash.
     */
    private String passwordHash = "";
    private String accessToken, phoneNum, countryCode;
    private ZaloLoginHelper zaloLogin;
    private GoogleLoginHelper googleLogin;
    private LineLoginHelper lineLogin;
    private FacebookLoginHelper facebookLogin;
    /**
     * 0 until the server accepts the registration or reset, then 1; at 1 attemptRegister skips the
     * register request and only retries the phone login, so an account is not registered twice.
     */
    private int registerStep = 0;
    private LoginConfirmDialog confirmDialog;
    private boolean passwordVisible;
    private boolean repeatPasswordVisible;
    /**
     * Read from the "extra_from" extra, default 0; any value other than 0 and 3 takes the
     * setUidPassword path on submit.
     */
    private int fromType = 0;    // 0: 手机号注册, 1：设置UID密码，2：第三方账号设置UID密码，3：找回密码
    /**
     * Last keyboard estimate, kept so that updateKeyboardVisibility changes the layout only when
     * the estimate flips.
     */
    private boolean isKeyboardShown = false;
    /**
     * Set true when phone registration starts and false when a social login is picked;
     * goToNextPage uses it to pick the screen after a successful login.
     */
    private boolean isRegistering;

    private CommonDialog recheckDialog;
    private CommonDialog loginPromptDialog;

    private Unbinder unbinder;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.password_edit)
    EditText mPasswordEdit;
    @BindView(R.id.password_can_see)
    CheckBox mPasswordCanSee;
    @BindView(R.id.register)
    TextView mRegister;
    @BindView(R.id.pwd_strength_view)
    PwdStrengthView mPwdStrengthView;
    @BindView(R.id.tip_tv)
    TextView mTipTv;
    @BindView(R.id.pw_tip_tv)
    TextView mPwTipTv;
    @BindView(R.id.repeat_password_edit)
    EditText mRepeatPasswordEdit;
    @BindView(R.id.repeat_password_can_see)
    CheckBox mRepeatPasswordCanSee;
    @BindView(R.id.tpup_layout)
    View mTPUPLayout;
    @BindView(R.id.uid_tv)
    TextView mUidTv;
    @BindView(R.id.repeat_divider)
    View mRepeatDivider;
    @BindView(R.id.repeat_icon_pwd)
    View mRepeatIconPwd;

    @OnClick({R.id.repeat_password_can_see, R.id.password_can_see, R.id.register})
    public void onViewClicked(View view) {
        // Routes the register button by fromType: 0 registers, 3 resets, and 1, 2 or any other
        // value sets a UID password.
        int id = view.getId();
        if (id == R.id.repeat_password_can_see) {
            toggleRepeatPasswordVisibility();
        } else if (id == R.id.password_can_see) {
            togglePasswordVisibility();
        } else if (id == R.id.register) {
            if (fromType == 0) {
                // Must be set before the request so that a later successful login opens
                // SetBriefInfoActivity instead of MainActivity.
                isRegistering = true;
                attemptRegister();
            } else if (fromType == 3) {
                resetPassword();
            } else {
                setUidPassword();
            }
        }
    }

    /**
     * Hands the phone number and country code to the account login screen; countryCode must be
     * digits only, because Integer.parseInt rejects anything else, including a leading '+'.
     */
    private void goToAccountLogin(DialogHandle dialog, int which) {
        Intent intent = new Intent(this, AccountLoginActivity.class);
        intent.putExtra("phone_num", phoneNum);
        intent.putExtra("phone_code", Integer.parseInt(countryCode));
        ActivityLauncher.start(this, intent);
        finish();
    }

    /**
     * 简单粗暴的evaluate一下键盘状态
     */
    private void updateKeyboardVisibility() {
        int allHeight = this.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The keyboard counts as shown when the visible frame ends above two-thirds of the decor
        // height. For example, with a 1800 px decor the limit is 1200; a bottom of 1000 means
        // shown, and a bottom of 1750 means hidden.
        boolean visibility = allHeight * 2 / 3 > rect.bottom;
        // Runs on every global layout pass, so this early return keeps visibility from being reset
        // again and again.
        if (isKeyboardShown == visibility) {
            return;
        }
        isKeyboardShown = visibility;

        // Hides the third-party tip block while the keyboard takes up the screen and shows it
        // again once the keyboard closes.
        if (isKeyboardShown) {
            mTPUPLayout.setVisibility(View.GONE);
        } else {
            mTPUPLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Carries login results from onIntPair to the thread whose Looper it was built on, which is
     * the onCreate thread; the weak reference lets a finished activity be collected while messages
     * are still queued.
     */
    private static class RegisterHandler extends Handler {
        WeakReference<RegisterActivity2> activityRef;

        RegisterHandler(RegisterActivity2 activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RegisterActivity2 activity = activityRef.get();
            // Drops results that arrive after the activity is gone or closing, so no dialog or
            // navigation touches a dead window.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // onIntPair sends only what 1. Here arg1 1 means success and 0 means failure, and any
            // other arg1 is ignored.
            if (msg.what == 1) {
                final int status = msg.arg1;
                if (status == 1) {
                    activity.finishRegistration();
                    return;
                }

                if (status == 0) {
                    // arg2 is used as a string resource id by ToastHelper.showResId.
                    final int code = msg.arg2;
                    activity.showErrorCode(code);
                    return;
                }
            } else {
                throw new RuntimeException("eeee");
            }
        }
    }

    private RegisterHandler registerHandler;

    /**
     * Parses the register reply. rescode 200 logs in, 401 shows the login prompt and 403 shows the
     * recheck dialog. Any other rescode shows "rescode:message"; for example, 500 with message
     * "busy" shows "500:busy". A non-200 HTTP status or a JSON error shows the generic failure
     * toast. On success the loading dialog stays up for the login that follows.
     */
    private void handleRegisterResponse(int statusCode, String result, int errorType, Object errorObject) {
        // The network callback can arrive after finish, so dialogs and toasts are skipped then.
        if (isFinishing()) {
            return;
        }

        if (statusCode == 200) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int rescode = jsonObject.getInt("rescode");
                if (rescode == 200) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("click_content", "填写密码页-点击完成注册");
                    map.put("register_done_ret", "0");
                    Analytics.trackClick(map);

                    // Marked before the login so that if the login fails, the next tap logs in
                    // without registering again.
                    registerStep = 1;

                    HashMap<String, String> regTokenParam = new HashMap<>();
                    // If "uid" is absent, getString throws and the catch shows the failure toast,
                    // yet registerStep is already 1, so the next tap only logs in.
                    regTokenParam.put("uid", jsonObject.getString("uid"));
                    Analytics.trackAdjustEvent(HSingApplication.getResString(R.string.adjust_register_token), regTokenParam);
                    loginByPhone();
                } else if (rescode == 401) {    // user had been registered
                    // The loading dialog is dismissed first so it does not stay on top of the
                    // login prompt.
                    dismissLoadingDialog();
                    loginPromptDialog.show();
                    ResourceProvider.getInstance().getString(R.string.register_failed);
                } else if (rescode == 403) {
                    dismissLoadingDialog();
                    recheckDialog.show();
                    ResourceProvider.getInstance().getString(R.string.register_failed);
                } else {
                    dismissLoadingDialog();
                    final String message = rescode + ":" + jsonObject.getString("message");
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    ResourceProvider.getInstance().getString(R.string.register_failed);
                }
            } catch (JSONException e) {
                dismissLoadingDialog();
                Toast.makeText(this, ResourceProvider.getInstance().getString(R.string.register_failed), Toast.LENGTH_SHORT).show();
            }
        } else {
            dismissLoadingDialog();
            Toast.makeText(this, ResourceProvider.getInstance().getString(R.string.register_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the UID password reply and dismisses the loading dialog on every path. On rescode
     * 200 it stores has_uid_pw and finishes, and for fromType 1 it first opens the success screen.
     * Otherwise the server message, or the network error text, is toasted.
     */
    private void handleSetUidPwResponse(int statusCode, String result, int errorType, Object errorObject) {
        if (isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        String tip = "";
        if (statusCode == 200) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optInt gives 0 when rescode is missing, which falls through to the message
                // toast.
                int rescode = jsonObject.optInt("rescode");
                // 成功
                if (rescode == 200) {
                    if (fromType == 1) {
                        startActivity(new Intent(this, SetUidPwSuccActivity.class));
                    }
                    PreferenceHelper.getInstance().put("has_uid_pw", true);
                    finish();
                    return;
                }
                tip = jsonObject.optString("message");
            } catch (JSONException ignore) {
                // Only the JSONObject constructor can throw here, since opt methods return
                // defaults instead of throwing.
                tip = HSingApplication.getResString(R.string.net_error);
            }
        } else {
            tip = HSingApplication.getResString(R.string.net_error);
        }

        ToastHelper.show(getApplicationContext(), tip);
    }

    /**
     * Logs in with type 1, using the "+code-phone" account and the stored hash; for example, code
     * "84" and phone "123456" give "+84-123456". The result comes back through onIntPair.
     */
    private void loginByPhone() {
        LoginManager.login(this, this, 1, "+" + countryCode + "-" + phoneNum, passwordHash);
    }

    /**
     * Creates the LINE helper once and replaces its listener on each call. On success it shows the
     * wait dialog and logs in with type 6 using the returned id and token.
     */
    private void startLineLogin() {
        if (lineLogin == null) {
            lineLogin = new LineLoginHelper(RegisterActivity2.this);
        }
        lineLogin.setListener(new LineLoginHelper.LineLoginListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError() {
                dismissLoadingDialog();
                Toast.makeText(RegisterActivity2.this, ResourceProvider.getInstance()
                        .getString(R.string.login_failed_by_line), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String sdk_id, String source, String token) {
                // The SDK callback may come after the screen closed, so a login is not started
                // then.
                if (isFinishing()) {
                    return;
                }
                showWaitDialog();
                LoginManager.login(RegisterActivity2.this, RegisterActivity2.this, 6, sdk_id, token);
            }
        });
        Analytics.logEvent(100214);
    }

    private void startThirdPartyLogin() {
        // Chooses the provider by build channel; a channel not listed here does nothing.
        String channel = ApiConfig.CHANNEL;
        switch (channel) {
            case "hsing":
                startLineLogin();
                break;
            case "singnow":
                startZaloLogin();
                break;
        }
    }

    /**
     * Creates the Zalo helper once; its onStart shows the wait dialog, and on success the login is
     * type 7 with the returned id and token.
     */
    private void startZaloLogin() {
        if (zaloLogin == null) {
            zaloLogin = new ZaloLoginHelper(RegisterActivity2.this);
        }
        zaloLogin.setListener(new ZaloLoginHelper.ZaloLoginListener() {

            @Override
            public void onStart() {
                showWaitDialog();
            }

            @Override
            public void onError() {
                dismissLoadingDialog();
                Toast.makeText(RegisterActivity2.this, ResourceProvider.getInstance()
                        .getString(R.string.login_failed_by_zalo), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String sdk_id, String source, String token) {
                if (isFinishing()) {
                    return;
                }
                LoginManager.login(RegisterActivity2.this, RegisterActivity2.this
                        , 7, sdk_id, token);
            }
        });
    }

    /**
     * Failure path of RegisterHandler: removes the loading dialog and toasts the resource id taken
     * from the login result.
     */
    private void showErrorCode(int resId) {
        dismissLoadingDialog();
        ToastHelper.showResId(this, resId);
    }

    /**
     * Success path of RegisterHandler: navigates first, then removes the loading dialog and closes
     * this screen.
     */
    private void finishRegistration() {
        goToNextPage();
        dismissLoadingDialog();
        finish();
    }

    /**
     * Checks the network and a minimum length of 6 as counted by StringFormatter.getLength, and
     * logs a failed click with ret "1" when the password is too short. Then it registers at step 0
     * or only logs in again at step 1.
     */
    private void attemptRegister() {
        // A null network state counts as offline.
        if (NetworkUtils.getNetworkState() == null || !NetworkUtils.getNetworkState().connected) {
            Toast.makeText(this, ResourceProvider.getInstance().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        String password = mPasswordEdit.getText().toString().trim();

        int pwdLen = StringFormatter.getLength(password);
        if (pwdLen < 6) {
            Toast.makeText(this, ResourceProvider.getInstance().getString(R.string.pw_not_enough), Toast.LENGTH_SHORT).show();
            HashMap<String, String> map = new HashMap<>();
            map.put("click_content", "填写密码页-点击完成注册");
            map.put("register_done_ret", "1");
            Analytics.trackClick(map);
            return;
        }
        if (registerStep == 0) {
            registerWithPhone();
            Analytics.recordEvent(100017);
        } else if (registerStep == 1) {
            showWaitDialog();
            loginByPhone();
        }
    }

    /**
     * Rejects simple passwords through isPasswordValid, then posts the mobile, the password hash,
     * the SMS access token and device data. The hash is also kept in passwordHash for the login
     * that follows.
     */
    private void registerWithPhone() {
        if (!isPasswordValid()) {
            ToastHelper.show(this, getString(R.string.string_password_too_simple));
            return;
        }
        showWaitDialog();

        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", "+" + countryCode + "-" + phoneNum);
        String str = HashUtil.hash(mPasswordEdit.getText().toString().trim(), "SHA-1");
        passwordHash = str;
        params.put("passwd", str);
        params.put("access_token", accessToken);
        params.put("app_source", "google");
        params.put("device_id", DeviceInfo.getDeviceId(HSingApplication.getInstance()));
        // Sent as 1 when DeviceInfo reports an emulator and 0 otherwise.
        params.put("simulation", DeviceInfo.isSimulator() ? 1 : 0);
        // The reply is handled by handleRegisterResponse.
        HttpClient.request(ApiConfig.HTTP_REGISTER_PHONE_ACCOUNT, "register_account_kit", HttpClient.HttpMethod.POST, params
                , (statusCode, result, errorType, errorObject) ->
                        handleRegisterResponse(statusCode, result, errorType, errorObject), 0, null);
    }

    /**
     * Posts the new hash with the verified mobile and access token. On rescode 200 it sets step 1
     * and logs in with the new hash. A missing or other rescode, or a parse error, shows the reset
     * failure toast, and a non-200 HTTP status shows the network tip.
     */
    private void resetPassword() {
        if (!isPasswordValid()) {
            ToastHelper.show(this, getString(R.string.string_password_too_simple));
            return;
        }
        showWaitDialog();
        String passwordValue = mPasswordEdit.getText().toString().trim();
        passwordValue = HashUtil.hash(passwordValue, "SHA-1");
        passwordHash = passwordValue;

        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", "+" + countryCode + "-" + phoneNum);
        params.put("passwd", passwordHash);
        params.put("access_token", accessToken);
        HttpClient.request(ApiConfig.RESET_PWD, "reset_pwd", HttpClient.HttpMethod.POST, params, new HttpClient.ApiCallback() {
            @Override
            public void onResult(int status, String json, int errorType, Object errorObject) {
                if (isFinishing()) {
                    return;
                }
                // Dismissed before the toast; the success branch shows the wait dialog again for
                // the login.
                dismissLoadingDialog();
                if (status == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.has("rescode")) {
                            int statusCode = jsonObject.getInt("rescode");
                            if (statusCode != 200) {
                                ToastHelper.show(RegisterActivity2.this, ResourceProvider.getInstance().getString(R.string.reset_password_fail));
                            } else {
                                ToastHelper.show(RegisterActivity2.this, ResourceProvider.getInstance().getString(R.string.reset_password_success));
                                registerStep = 1;
                                showWaitDialog();
                                loginByPhone();
                            }
                        } else {
                            ToastHelper.show(RegisterActivity2.this, ResourceProvider.getInstance().getString(R.string.reset_password_fail));
                        }
                    } catch (Exception ignore) {
                        ToastHelper.show(RegisterActivity2.this, ResourceProvider.getInstance().getString(R.string.reset_password_fail));
                    }
                } else {
                    ToastHelper.show(RegisterActivity2.this, ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
                }
            }
        }, 0, null);
    }

    /**
     * Compares the hashes of both fields before checking strength, so a mismatch is reported even
     * for a simple password. It then posts the hash with the session token and uid held by
     * HSingApplication.
     */
    private void setUidPassword() {
        String passwordValue = mPasswordEdit.getText().toString().trim();
        passwordValue = HashUtil.hash(passwordValue, "SHA-1");
        passwordHash = passwordValue;
        String repeatPasswordValue = mRepeatPasswordEdit.getText().toString().trim();
        repeatPasswordValue = HashUtil.hash(repeatPasswordValue, "SHA-1");
        if (!repeatPasswordValue.equals(passwordHash)) {
            ToastHelper.show(this, HSingApplication.getResString(R.string.pwd_reset));
            return;
        }
        if (!isPasswordValid()) {
            ToastHelper.show(this, getString(R.string.string_password_too_simple));
            return;
        }

        showWaitDialog();

        HashMap<String, Object> params = new HashMap<>();
        params.put("passwd", passwordHash);
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("uid", HSingApplication.getInstance().getUid());
        HttpClient.request(ApiConfig.URL_SET_UID_PW, "URL_SET_UID_PW", HttpClient.HttpMethod.POST, params
                , (statusCode, result, errorType, errorObject) ->
                        handleSetUidPwResponse(statusCode, result, errorType, errorObject), 0, null);
    }

    /**
     * Needs at least 6 characters and refuses strings made only of digits, only of letters or only
     * of other symbols. The class [0-9A-Za-z[^a-zA-Z0-9]] is a union that matches any character.
     * For example, "123456" and "abcdef" fail and "abc123" passes.
     */
    private boolean isPasswordValid() {
        String pwd = mPasswordEdit.getText().toString().trim();
        return Pattern.matches("^((?![0-9]+$)(?![a-zA-Z]+$)(?![[^a-zA-Z0-9]]+$))[0-9A-Za-z[^a-zA-Z0-9]]{6,}$", pwd);
    }

    /**
     * After a registration, opens SetBriefInfoActivity and leaves closing to the caller. After a
     * social login, opens MainActivity with the ad flag, marks the login state and finishes.
     */
    private void goToNextPage() {
        Intent intent = new Intent();
        if (isRegistering) {
            intent.setClass(this, SetBriefInfoActivity.class);
            startActivity(intent);
        } else {
            intent.setClass(this, MainActivity.class);
            intent.putExtra("extra_is_show_ad", true);
            ActivityLauncher.start(this, intent);
            HSingApplication.loginStateChanged = true;
            PreferenceHelper.getInstance().markLoggedIn();
            finish();
        }
    }

    /**
     * setInputType moves the cursor, so the end of the selection is saved and restored to keep the
     * caret in place.
     */
    private void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        mPasswordCanSee.setChecked(passwordVisible);
        int cursorPos = mPasswordEdit.getSelectionEnd();
        if (passwordVisible) {
            mPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            mPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        mPasswordEdit.setSelection(cursorPos);
    }

    /**
     * The toolbar title comes from fromType: 3 is reset, 0 is register and any other value is set
     * UID password. The button reads reset for 3, ok for 1, and finish register for 0 and 2.
     */
    private void initView() {
        ToolbarHelper.setup(getToolbar(), this, fromType == 3 ? HSingApplication.getResString(R.string.reset_pw)
                : (fromType == 0 ? ResourceProvider.getInstance().getString(R.string.register2) : HSingApplication.getResString(R.string.set_uid_pw)), backClickListener);
        ToolbarHelper.setStatusBarColor(this, HSingApplication.getResColor(R.color.transparent));
        mTitle.setText(ResourceProvider.getInstance().getString(R.string.set_pw));
        mPasswordEdit.setHint(ResourceProvider.getInstance().getString(R.string.set_password));
        mRegister.setText(fromType == 3 ? HSingApplication.getResString(R.string.reset_pw)
                : (fromType == 1 ? ResourceProvider.getInstance().getString(R.string.ok) : ResourceProvider.getInstance().getString(R.string.finish_register)));

        // Kept off until the watcher sees text; the length and strength checks run at submit time.
        mRegister.setEnabled(false);
        mPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 检查空格和换行回车
                if (s.toString().contains(" ") || s.toString().contains("\n") || s.toString().contains("\r")) {
                    String t = s.toString();
                    t = t.replaceAll(" ", "")
                            .replaceAll("[\\n\\r]", "");
                    // Replacing the Editable fires afterTextChanged again; that pass finds no
                    // spaces or line breaks, so the loop ends.
                    s.replace(0, s.length(), t);
                }

                // Keeps codes 32 through 127 and deletes the rest; src steps back so the char that
                // moves into the freed index is checked. For example, in "a\tb" the tab at 1 is
                // deleted, src goes back to 0, and then 'b' is read at 1.
                for (int src = 0; src < s.length(); src++) {
                    char c = s.charAt(src);
                    if (c < 32 || c > 127) {//移除控制字符和非ASCII字符
                        s.delete(src, src + 1);
                        src--;
                    }
                }

                // Any text left after filtering enables the button.
                mRegister.setEnabled(!"".equals(s.toString()));
                mPwdStrengthView.updateStrength(s.toString());
            }
        });
        // Names the account provider from loginType 3, 5, 6 or 7; any other type leaves the name
        // empty in the tip.
        if (fromType == 2) {
            String from = "";
            switch (HSingApplication.getInstance().loginType) {
                case 3:
                    from = HSingApplication.getResString(R.string.facebook);
                    break;
                case 5:
                    from = HSingApplication.getResString(R.string.google);
                    break;
                case 6:
                    from = HSingApplication.getResString(R.string.line);
                    break;
                case 7:
                    from = HSingApplication.getResString(R.string.zalo);
                    break;
            }
            mTPUPLayout.setVisibility(View.VISIBLE);
            mTipTv.setText(StringFormatter.format(HSingApplication.getResString(R.string.third_party_uid_pw_tip), from));
            mUidTv.setText(String.valueOf(HSingApplication.getInstance().getUid()));

            // Checks the keyboard estimate again after each layout pass, since this screen gets no
            // direct keyboard event.
            getContentView().getViewTreeObserver().addOnGlobalLayoutListener(() ->
                    updateKeyboardVisibility());
        }

        // Shows the repeat field that setUidPassword compares against, for both UID password
        // flows.
        if (fromType == 2 || fromType == 1) {
            mPwTipTv.setVisibility(View.VISIBLE);
            mPwTipTv.setText(HSingApplication.getResString(R.string.set_uid_pw_recom));
            mRepeatPasswordEdit.setVisibility(View.VISIBLE);
            mRepeatPasswordEdit.setHint(HSingApplication.getResString(R.string.please_repeat_pwd));
            mRepeatPasswordCanSee.setVisibility(View.VISIBLE);
            mRepeatDivider.setVisibility(View.VISIBLE);
            mRepeatIconPwd.setVisibility(View.VISIBLE);
        }
    }

    private void toggleRepeatPasswordVisibility() {
        repeatPasswordVisible = !repeatPasswordVisible;
        mRepeatPasswordCanSee.setChecked(repeatPasswordVisible);
        int cursorPos = mRepeatPasswordEdit.getSelectionEnd();
        if (repeatPasswordVisible) {
            mRepeatPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            mRepeatPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        mRepeatPasswordEdit.setSelection(cursorPos);
    }

    /**
     * Builds three dialogs: confirmDialog for back or home, recheckDialog for a 403 register reply
     * and loginPromptDialog for a 401. It must run before any of them can be shown.
     */
    private void setupLoginDialogs() {
        // 中断登录并返回引导页的确认框
        confirmDialog = new LoginConfirmDialog(this);
        confirmDialog.setMessage(ResourceProvider.getInstance().getString(R.string.confirm_abort_login));
        confirmDialog.setNegativeText(ResourceProvider.getInstance().getString(R.string.i_think));
        confirmDialog.setPositiveText(ResourceProvider.getInstance().getString(R.string.confirm2));
        confirmDialog.setListener(new LoginConfirmDialog.ConfirmListener() {
            @Override
            public void onBackToGuide() {
                Intent intent = new Intent(RegisterActivity2.this, GuideActivity.class);
                ActivityLauncher.start(RegisterActivity2.this, intent);
                finish();
                Analytics.recordEvent(100018);
                Analytics.logEvent(100203);
            }

            @Override
            public void onCancel() {
                confirmDialog.cancel();
                Analytics.logEvent(100204);
            }

            @Override
            public void onFacebookLogin() {
                // Clearing the flag sends a successful social login to MainActivity instead of the
                // profile setup screen.
                isRegistering = false;
                confirmDialog.dismiss();
                // The Facebook helper and its listener are created once and reused on later taps.
                // On success the login is type 3.
                if (facebookLogin == null) {
                    facebookLogin = new FacebookLoginHelper();
                    facebookLogin.setListener(new FacebookLoginHelper.FacebookLoginListener() {
                        @Override
                        public void onSuccess(String sdk_id, String source, String token) {
                            if (isFinishing()) {
                                return;
                            }
                            LoginManager.login(RegisterActivity2.this, RegisterActivity2.this
                                    , 3, sdk_id, token);
                            Analytics.logEvent(100237);
                        }

                        @Override
                        public void onStart() {
                            showWaitDialog();
                        }

                        @Override
                        public void onError() {
                            dismissLoadingDialog();
                            Toast.makeText(RegisterActivity2.this, ResourceProvider.getInstance()
                                    .getString(R.string.login_failed_by_facebook), Toast.LENGTH_SHORT).show();
                            Analytics.logEvent(100238);
                        }
                    });
                }
                facebookLogin.login(RegisterActivity2.this);
                Analytics.logEvent(100215);
            }

            @Override
            public void onGoogleLogin() {
                // Clearing the flag sends a successful login to MainActivity. The Google helper is
                // created once, and its listener is replaced on each tap; on success the login is
                // type 5 with the id token.
                isRegistering = false;
                confirmDialog.dismiss();
                if (googleLogin == null) {
                    googleLogin = new GoogleLoginHelper(RegisterActivity2.this);
                }
                googleLogin.setListener(new GoogleLoginHelper.GoogleLoginListener() {
                    @Override
                    public void onSuccess(String sdk_id, String source, String id_token) {
                        if (isFinishing()) {
                            return;
                        }
                        LoginManager.login(RegisterActivity2.this, RegisterActivity2.this
                                , 5, sdk_id, id_token);
                    }

                    @Override
                    public void onStart() {
                        showWaitDialog();
                    }

                    @Override
                    public void onError() {
                        dismissLoadingDialog();
                        Toast.makeText(RegisterActivity2.this, ResourceProvider.getInstance()
                                .getString(R.string.login_failed_by_google), Toast.LENGTH_SHORT).show();
                    }
                });
                Analytics.logEvent(100213);
            }

            @Override
            public void onThirdPartyLogin() {
                // Clearing the flag sends a successful login to MainActivity before the LINE or
                // Zalo login chosen by startThirdPartyLogin.
                isRegistering = false;
                confirmDialog.dismiss();
                startThirdPartyLogin();
            }
        });

        // 检查信息正确性的确认框
        recheckDialog = new CommonDialog(this);
        recheckDialog.setGravity(Gravity.CENTER);
        recheckDialog.setTitle(ResourceProvider.getInstance().getString(R.string.recheck_txt));
        recheckDialog.setNegativeButton(ResourceProvider.getInstance().getString(R.string.cancel)
                , RegisterActivity2::cancelRecheck);
        recheckDialog.setPositiveButton(ResourceProvider.getInstance().getString(R.string.recheck)
                , (dialog, which) -> onRecheckConfirmed(dialog, which));

        // 提示用户登录
        loginPromptDialog = new CommonDialog(this);
        loginPromptDialog.setGravity(Gravity.CENTER);
        loginPromptDialog.setTitle(ResourceProvider.getInstance().getString(R.string.login2_txt));
        loginPromptDialog.setNegativeButton(ResourceProvider.getInstance().getString(R.string.cancel)
                , RegisterActivity2::cancelLoginPrompt);
        loginPromptDialog.setPositiveButton(ResourceProvider.getInstance().getString(R.string.login)
                , (dialog, which) -> goToAccountLogin(dialog, which));
    }

    /**
     * Missing string extras become null, and fromType falls back to 0; a null intent leaves every
     * field at its default.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        phoneNum = intent.getStringExtra("phone_num");
        accessToken = intent.getStringExtra("token");
        countryCode = intent.getStringExtra("code");
        fromType = intent.getIntExtra("extra_from", 0);
    }

    private static void cancelRecheck(DialogHandle dialog, int which) {
        dialog.cancel();
    }

    /**
     * Opens SMS verification again, and its result is read in onActivityResult under
     * SmsVerifyNavigator.REQUEST_CODE.
     */
    private void onRecheckConfirmed(DialogHandle dialog, int which) {
        SmsVerifyNavigator.openSmsVerify(this, 1);
    }

    private static void cancelLoginPrompt(DialogHandle dialog, int which) {
        dialog.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A verified SMS result replaces the phone, code and token, so the next register request
        // uses the new values.
        if (requestCode == SmsVerifyNavigator.REQUEST_CODE) {
            // A cancelled verification keeps the earlier phone, code and token.
            if (resultCode != RESULT_OK) {
                return;
            }
            final String token = data.getStringExtra("result_sms_token");
            final String mobile = data.getStringExtra("result_sms_mobile");
            final String zoneCode = data.getStringExtra("result_sms_zone_code");
            phoneNum = mobile;
            countryCode = zoneCode;
            accessToken = token;
        } else if (requestCode == 64725) {
            // Each login helper gets results only if it was created, which happens when its login
            // was started from this screen.
            if (zaloLogin != null) {
                zaloLogin.handleActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 101) {
            if (googleLogin != null) {
                googleLogin.handleActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 102) {
            if (lineLogin != null) {
                lineLogin.handleActivityResult(requestCode, resultCode, data);
            }
        } else if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            facebookLogin.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumes hide the soft keyboard.
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null)
            im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // In phone registration, back asks before leaving; other flows close normally.
        if (fromType == 0) {
            confirmDialog.show();
            Analytics.logEvent(100202);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home arrow shows the confirm dialog in every flow, not only fromType 0 as back does;
        // tracking runs on both paths before returning.
        if (itemId == android.R.id.home) {
            confirmDialog.show();
            Analytics.logEvent(100202);
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and extras read before initView and setupLoginDialogs, because both read
        // fromType and the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register3);
        unbinder = ButterKnife.bind(this);

        readIntentExtras();

        registerHandler = new RegisterHandler(this);

        initView();
        setupLoginDialogs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (registerHandler != null) {
            // Dropping queued messages and nulling the handler makes a later onIntPair skip its
            // result.
            registerHandler.removeCallbacksAndMessages(null);
            registerHandler = null;
        }

        unbinder = null;
    }

    @Override
    public void onIntPair(int state, int reason) {
        // Records the login time and unregisters so that this activity gets no more login events.
        HSingApplication.getInstance().lastLoginTime = System.currentTimeMillis();
        LoginEventDispatcher.getInstance().removeListener(this);
        if (registerHandler != null) {
            Message message = new Message();
            message.what = 1;
            message.arg1 = state;
            message.arg2 = reason;

            // Removes any earlier result not yet handled, so only the latest state reaches
            // RegisterHandler.
            registerHandler.removeMessages(1);
            registerHandler.sendMessage(message);
        }
    }
}
