/*
 * Runs the phone-number or UID login screen, in two steps for phone login: a phone check first,
 * then a password step. onCreate reads intent extras, settles the country code and prefills a
 * saved account or UID before the text watchers are attached. The login button calls submitLogin
 * or onLoginClicked, which start either a phone check or LoginManager.login. A phone-check result
 * arrives as EventBus event 803 and opens the password step or SMS registration. A login result
 * arrives through onIntPair and is posted to LoginHandler, which either opens MainActivity or
 * passes the reason code to handleLoginError.
 */
package com.quavovo.hsing.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import dialog.UidPopup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.mvp.CountryCodeAct;
import com.quavovo.hsing.model.Country;
import com.quavovo.hsing.model.GTAccount;
import com.quavovo.hsing.views.ConfirmDialog;
import com.quavovo.hsing.views.DialogHandle;
import com.quavovo.hsing.views.LimitTextWatcher;
import com.quavovo.hsing.views.MessageDialog;
import com.quavovo.hsing.views.ToastHelper;

import databinding.AccountLoginBinding;

import app.event.EventBus;
import app.event.IntPairListener;
import app.event.LoginEventDispatcher;

import session.SessionStore;

import app.util.ActivityLauncher;
import app.util.Analytics;
import app.util.AppConfig;
import util.CountryNameProvider;
import app.util.DimenUtils;
import app.util.GiftTrackingHelper;
import app.util.KeyboardUtils;
import app.util.Logger;
import app.util.LoginManager;
import util.PhoneCheckManager;
import util.PhoneHistory;
import app.util.PreferenceHelper;
import app.util.PreferenceStore;
import app.util.ResourceProvider;
import app.util.SmsVerifyNavigator;
import app.util.StringFormatter;
import app.util.ToolbarHelper;
import app.util.ViewBackgroundHelper;

import fq.NetworkUtils;

import crypto.HashUtil;

import handler.HandlerManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

public class AccountLoginActivity extends Hilt_AccountLoginActivity
        implements IntPairListener, EventBus.EventListener {
    /**
     * Log tag passed to Logger.d in onIntPair and restoreSavedAccount.
     */
    private static final String TAG = "AccountLoginActivity";
    /**
     * Login type passed to LoginManager.login for phone-number login; UID login uses
     * LoginManager.TYPE_UID instead.
     */
    private static final int LOGIN_TYPE_PHONE = 1;

    private AccountLoginViewModel viewModel;

    private AccountLoginBinding binding;
    private View protocolLayout;

    private TextView userProtocolView;
    private ImageView checkView;
    private Unbinder unbinder;
    private LinkedList<String> savedPhoneList;
    private UidPopup uidSelectPopup;
    private ConfirmDialog registerDialog;
    /**
     * Zero means no country is selected: updateCountryCode then shows a red "please select" label,
     * and onLoginClicked refuses to submit a phone login.
     */
    private int countryCode = 0;
    /**
     * Country code from the "phone_code" extra; it replaces countryCode only when a "phone_num"
     * extra was also supplied.
     */
    private int phoneCode;
    /**
     * Updated on every phone-field edit, untrimmed, and sent with the country code to the SMS
     * verification screen.
     */
    private String phoneNumber;
    /**
     * Trimmed length of the phone field; the only value hasInput actually reads.
     */
    private int phoneLength;
    private int passwordLength;
    private boolean phoneFocused;
    private boolean passwordFocused;
    /**
     * When false, submitLogin sends the saved account's stored number and password instead of the
     * field contents. Any text change in either field sets it to true.
     */
    private boolean inputEdited = false;
    /**
     * True while only the phone field is shown and the button reads "next step"; false once the
     * password field is visible.
     */
    private boolean nextStepMode = true;
    //登陆前需要手机验证返回时绑定手机使用的类型，1：注册，2：找回密码
    private int pendingRequestType;
    /**
     * Set from the "extra_by_uid" extra. It switches the screen to UID entry, which has no country
     * picker, no forgotten-password link and no phone check.
     */
    private boolean loginByUid;
    private GTAccount savedAccount;
    private LoginHandler loginHandler;
    /**
     * Makes onResume process the kicked-out extras only once for each activity instance.
     */
    private boolean intentHandled = false;

    /**
     * Delivers login results on the thread whose looper created it, which is the thread running
     * onCreate. It holds the activity weakly, so a queued message does not keep a destroyed
     * activity alive.
     */
    private static class LoginHandler extends Handler {
        WeakReference<AccountLoginActivity> activityRef;

        LoginHandler(AccountLoginActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns early once onDestroy has cleared the reference or the activity is finishing,
            // so no screen is opened from a dead activity.
            AccountLoginActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }

            if (activity.isFinishing()) {
                return;
            }

            // Only what == 1 is ever sent, by onIntPair; any other value raises an exception. arg1
            // == 1 means success and arg1 == 0 means failure, with the reason in arg2.
            if (msg.what == 1) {
                final int subCmd = msg.arg1;
                if (subCmd == 1) {
                    activity.goToMain();
                } else if (subCmd == 0) {
                    // The failure is tracked under a label for each login type (1, 3, 5, 6 or 7);
                    // other types go straight to handleLoginError without tracking.
                    switch(HSingApplication.getInstance().loginType) {
                        case 1: GiftTrackingHelper.instance.trackLoginResult("手机", msg.arg2); break;
                        case 3: GiftTrackingHelper.instance.trackLoginResult("FB", msg.arg2); break;
                        case 5: GiftTrackingHelper.instance.trackLoginResult("Google", msg.arg2); break;
                        case 6: GiftTrackingHelper.instance.trackLoginResult("Line", msg.arg2); break;
                        case 7: GiftTrackingHelper.instance.trackLoginResult("Zalo", msg.arg2); break;
                    }
                    activity.handleLoginError(msg.arg2);

                }
            } else {
                throw new RuntimeException("eeee");
            }
        }
    }

    /**
     * Listener callback for the login result. It records the login time and unregisters itself, so
     * each login attempt is answered once. It then hands the result to loginHandler rather than
     * touching views on the calling thread.
     */
    @Override
    public void onIntPair(final int subCmd, final int reason) {
        HSingApplication.getInstance().lastLoginTime = System.currentTimeMillis();
        Logger.d(TAG, "login res: sub_type=" + subCmd + ",reason=" + reason);
        LoginEventDispatcher.getInstance().removeListener(this);
        if (this.loginHandler != null) {
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = subCmd;
            msg.arg2 = reason;
            // Drops any result that is still queued, so only the newest one is handled.
            this.loginHandler.removeMessages(1);
            this.loginHandler.sendMessage(msg);
        }
    }

    /**
     * Handles results from two screens. SMS verification forwards its token, mobile and zone code
     * to RegisterActivity2, and the country picker (request code 1) changes the selected country.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SmsVerifyNavigator.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                String smsToken = data.getStringExtra("result_sms_token");
                String smsMobile = data.getStringExtra("result_sms_mobile");
                String smsZoneCode = data.getStringExtra("result_sms_zone_code");
                Intent intent = new Intent();
                intent.putExtra("phone_num", smsMobile);
                intent.putExtra("token", smsToken);
                intent.putExtra("code", smsZoneCode);
                // pendingRequestType decides the route: 1 (registration) finishes this screen, and
                // 2 (password recovery, with extra_from 3) keeps it on the back stack.
                if (pendingRequestType == 1) {
                    //去注册
                    intent.setClass(this, RegisterActivity2.class);
                    startActivity(intent);
                    finish();
                } else if (pendingRequestType == 2) {
                    //找回密码
                    intent.putExtra("extra_from", 3);
                    intent.setClass(this, RegisterActivity2.class);
                    startActivity(intent);
                }
            }
            return;
        }
        if (requestCode == 1) {
            if (resultCode == CountryCodeAct.RESULT_COUNTRY) {
                Country country = (Country) data.getSerializableExtra("country");
                if (country != null) {
                    // A zero mobile code leaves the previous selection unchanged, because zero is
                    // reserved for "none selected".
                    if (country.mobileCode != 0) {
                        countryCode = country.mobileCode;
                        PreferenceStore.getInstance().setCountryCode(country.mobileCode);
                        binding.countryCodeTv.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.country_code_s), country.name, country.mobileCode));
                        binding.countryCodeTv.setTextColor(HSingApplication.getResColor(R.color.color_111111));
                    }
                    // The button state is refreshed only when a number is already typed; with an
                    // empty field the button stays as the watcher left it.
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        setLoginButtonEnabled(hasInput(countryCode, phoneNumber.length()));
                    }
                }
            }
        }
    }

    /**
     * Back does not simply pop this screen: it opens GuideActivity and finishes.
     */
    @Override
    public void onBackPressed() {
        // 返回引导页
        ActivityLauncher.start(this, new Intent(this, GuideActivity.class));
        finish();
    }

    /**
     * The order matters. Extras must be read before loadCountryCode, which depends on phoneNumber
     * and phoneCode. nextStepMode must be set before initViews, which uses it to hide or show the
     * password row. Listeners are attached last, so the programmatic setText calls during restore
     * do not set inputEdited or change the button.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(AccountLoginViewModel.class);
        binding = AccountLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        unbinder = ButterKnife.bind(this);
        EventBus.getInstance().subscribe(this, 803);
        loginHandler = new LoginHandler(this);
        // 获取手机号和区号
        readIntentExtras();
        // 加载国家码
        loadCountryCode();

        // With no phone number passed in and not in UID mode, the screen starts at the phone step;
        // otherwise the password row is shown at once.
        nextStepMode = TextUtils.isEmpty(phoneNumber) && !loginByUid;

        initViews();    // 初始化界面
        initListener(); // 初始化事件监听器

        // 引导页功能
        if (StartActivity.needsIntroduction()) {
            ActivityLauncher.start(this, new Intent(this, IntroductionActivity.class));
        }
    }

    /**
     * Unsubscribes from both event sources and clears the handler's weak reference, so a late
     * login result is dropped instead of reaching this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unsubscribe(this);
        LoginEventDispatcher.getInstance().removeListener(this);
        if (loginHandler != null) {
            if (loginHandler.activityRef != null) {
                loginHandler.activityRef.clear();
            }
        }
        dismissRegisterDialog();
        loginHandler = null;
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * Event 803 carries an integer status in data. 200 opens the password step, any other status
     * opens SMS registration, and an unsuccessful message only dismisses the wait dialog.
     */
    @Override
    public void onEvent(EventBus.EventMessage msg) {
        if (msg.what == 803) {
            dismissLoadingDialog();
            if (msg.success) {
                int state = (int) msg.data;
                if (state == 200) {
                    showPasswordStep();
                } else {
                    openSmsRegister();
                }
            }
        }
    }

    /**
     * The home arrow behaves like onBackPressed. Every menu item is reported to analytics and
     * counted as handled.
     */
    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            ActivityLauncher.start(this, new Intent(this, GuideActivity.class));
            finish();
        }
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The kick-out notice in the launch extras is shown only on the first resume, not again
        // each time the screen returns.
        if (!intentHandled) {
            if (getIntent() != null) {
                handleKickedReason(getIntent().getExtras());
            }
            intentHandled = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.onPageStart("registerPages");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Map<String, Object> map = new HashMap<>();
        map.put("login_entrance", "手机登录");
        Analytics.onPageEnd("registerPages", map);
    }

    /**
     * A touch that reaches the activity, because no view consumed it, hides the soft keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return super.onTouchEvent(event);
    }

    @OnClick
    public void onViewClicked(View v) {
        final int id = v.getId();
        // The UID popup is created once and reused. Picking an entry re-runs restoreSavedAccount,
        // which in UID mode refills the field from the history list.
        if (id == R.id.uidSelectBtn) {
            if (uidSelectPopup == null) {
                uidSelectPopup = new UidPopup(this);
                uidSelectPopup.setOnSelectListener(this::restoreSavedAccount);
            }
            // The phone-field clear button is hidden while the popup covers the field.
            binding.deletePhoneBtn.setVisibility(View.GONE);
            uidSelectPopup.showAtLocation(binding.phoneEdit, Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, DimenUtils.dpInt(190));
            return;
        }
        if (id == R.id.countryCodeTv) {
            Analytics.trackViewClick(v, "手机登入页-点击切换国家");
            openCountryPicker();
            Analytics.logEvent(100010);
            return;
        }
        if (id == R.id.deletePhoneBtn) {
            clearPhone();
            return;
        }
        if (id == R.id.deletePasswordBtn) {
            clearPassword();
            return;
        }
        if (id == R.id.loginBtn) {
            onLoginClicked();
            Map<String, Object> map = new HashMap<>();
            map.put("button_type", "手机");
            map.put("login_entrance", "手机登录");
            Analytics.trackEventWithParams("registerButtonClick", map);
            GiftTrackingHelper.instance.trackLoginType("手机");
            return;
        }
        if (id == R.id.forgetPasswordTv) {
            Analytics.trackViewClick(v, "手机登入页-点击忘记密码");
            // 进入忘记密码页面
            pendingRequestType = 2;
            SmsVerifyNavigator.openSmsVerify(this, String.valueOf(countryCode), phoneNumber, 2);
            Analytics.logEvent(100014);
        }
    }

    /**
     * Enabled shows a left-to-right theme gradient and disabled shows solid grey, both with a 21dp
     * corner radius.
     */
    private void setLoginButtonEnabled(boolean enabled) {
        binding.loginBtn.setEnabled(enabled);
        if (enabled) {
            ViewBackgroundHelper.of(binding.loginBtn)
                    .gradient(new int[] { HSingApplication.getResColor(R.color.zhuti_jianbian_start), HSingApplication.getResColor(R.color.zhuti_jianbian_end)},
                            GradientDrawable.Orientation.LEFT_RIGHT, 0, DimenUtils.dp(21.0F), 0, 0);
        } else {
            ViewBackgroundHelper.of(binding.loginBtn).solid(HSingApplication.getResColor(R.color.color_dedede), DimenUtils.dp(21.0F));
        }
    }

    /**
     * A stored code of 0 means nothing has been chosen yet, so a default is picked from the app's
     * region and saved. A region without a default stays 0 and the user must choose. A phone
     * number passed in the intent overrides this with phone_code and fills the field directly.
     */
    private void loadCountryCode() {
        countryCode = PreferenceStore.getInstance().getCountryCode();
        if (countryCode == 0) {
            if (AppConfig.isVietnam()) {
                countryCode = 84; //越南
            } else if (AppConfig.isTaiwan()) {
                countryCode = 886; //台湾
            } else if (AppConfig.isSaudi()) {
                countryCode = 966;   // 沙特
            }  else if (AppConfig.isIndia()) {
                countryCode = 91;   // 印度
            } else {
                countryCode = 0;   // 其他
            }
            PreferenceStore.getInstance().setCountryCode(countryCode);
        }

        if (phoneNumber == null) {
            // With no phone number in the intent, the field is filled from the last saved account
            // or, in UID mode, from the UID history.
            restoreSavedAccount();
        } else {
            countryCode = phoneCode;
            PreferenceStore.getInstance().setCountryCode(countryCode);
            inputEdited = true;

            binding.phoneEdit.setText(phoneNumber);
            phoneLength = binding.phoneEdit.length();
        }
    }

    /**
     * Starts only the existence check for the number and shows the wait dialog; the answer is
     * handled in onEvent.
     */
    private void loginWithNumber(String phoneNumber) {
        showWaitDialog();
        PhoneCheckManager.getInstance().checkPhone(phoneNumber, false);
    }

    /**
     * In UID mode it loads the history list and shows its first entry. Otherwise it reads the
     * saved account from SessionStore and fills the form when the stored number starts with "+".
     */
    private void restoreSavedAccount() {
        if (loginByUid) {
            savedPhoneList = PhoneHistory.getInstance().getPhoneList();
            if (savedPhoneList.isEmpty()) {
                binding.phoneEdit.setText("");
                binding.deletePhoneBtn.setVisibility(View.GONE);
            } else {
                // The first history entry is shown, with the cursor placed at its end.
                String uid = savedPhoneList.get(0);
                binding.phoneEdit.setText(uid);
                binding.phoneEdit.setSelection(uid.length());
                binding.deletePhoneBtn.setVisibility(View.VISIBLE);
            }
            phoneLength = binding.phoneEdit.getText().toString().length();
            return;

        }
        final SessionStore sessionStore = SessionStore.getInstance(getApplicationContext());
        savedAccount = sessionStore.getSavedAccount();
        GTAccount account = this.savedAccount;
        if (null != account) {
            Logger.d(TAG, "try to login " + account);
            // A number in the "+code-number" form is split at the dash. For example,
            // "+84-912345678" gives 84 for the label and "912345678" for the field. Only the label
            // changes here; the countryCode field keeps its loaded value.
            if (account.number != null && account.number.startsWith("+")) {
                if (account.number.contains("-")) {
                    int plusIndex = account.number.indexOf("+");
                    int subIndex = account.number.indexOf("-");
                    int ccode = Integer.parseInt(account.number.substring(plusIndex + 1, subIndex));
                    showCountryCodeText(ccode);
                    phoneNumber = account.number.substring(subIndex + 1);
                    binding.phoneEdit.setText(phoneNumber);
                    binding.phoneEdit.setSelection(phoneNumber.length());
                } else {
                    // A number without a dash is cut by the length of the current country code
                    // instead.
                    fillPhoneNumber(normalizePhoneNumber(account.number));
                }
                if (TextUtils.isEmpty(account.password)) {
                    binding.passwordEdit.setText("");
                } else {
                    // When a password is stored, the field is filled with fixed text and
                    // inputEdited is reset. submitLogin then sends savedAccount.password rather
                    // than this text.
                    binding.passwordEdit.setText("123456");
                    binding.passwordEdit.setSelection("123456".length());
                    inputEdited = false;
                    setLoginButtonEnabled(true);
                }
                phoneLength = binding.phoneEdit.getText().toString().length();
                passwordLength = binding.passwordEdit.getText().toString().length();
                // A clear button appears only when its field is both non-empty and focused, which
                // matches what the focus listeners do later.
                if (phoneLength > 0) {
                    if (phoneFocused) {
                        binding.deletePhoneBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.deletePhoneBtn.setVisibility(View.GONE);
                }
                if (passwordLength > 0) {
                    if (passwordFocused) {
                        binding.deletePasswordBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.deletePasswordBtn.setVisibility(View.GONE);
                }

                // The button needs both a phone number and a password here, whatever mode the
                // screen is in.
                setLoginButtonEnabled(hasInput(countryCode, phoneLength) && passwordLength > 0);
                if (binding.phoneEdit.isFocused()) {
                    binding.phoneEdit.clearFocus();
                }
            } else {
                if (binding.passwordEdit.isFocused()) {
                    binding.passwordEdit.clearFocus();
                }
            }
        } else {
            if (binding.passwordEdit.isFocused()) {
                binding.passwordEdit.clearFocus();
            }
        }
    }

    /**
     * All three values keep their defaults when the activity has no intent.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            phoneNumber = intent.getStringExtra("phone_num");
            phoneCode = intent.getIntExtra("phone_code", 0);
            loginByUid = intent.getBooleanExtra("extra_by_uid", false);
        }
    }

    /**
     * Replaces a percent-encoded leading plus, "%2b", with "+". For example, "%2b84912" becomes
     * "+84912".
     */
    private String normalizePhoneNumber(String number) {
        return number.startsWith("%2b") ? number.replace("%2b", "+") : number;
    }

    /**
     * Removes as many leading characters as "+countryCode" has, without checking that they match.
     * With countryCode 84, "+84912345678" loses "+84" and "912345678" is shown.
     */
    private void fillPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        String countryCodeString = "+" + countryCode;
        String phoneWithoutCode = phoneNumber.substring(countryCodeString.length());
        binding.phoneEdit.setText(phoneWithoutCode);
    }

    /**
     * Clears the phone field and moves focus to it. The watcher then reacts to the empty field,
     * and in the password step that returns the screen to the phone step.
     */
    private void clearPhone() {
        binding.phoneEdit.setText("");
        if (binding.passwordEdit.isFocused()) {
            binding.passwordEdit.clearFocus();
        }
        binding.phoneEdit.requestFocus();
    }

    private void clearPassword() {
        binding.passwordEdit.setText("");
        if (binding.phoneEdit.isFocused()) {
            binding.phoneEdit.clearFocus();
        }
        binding.passwordEdit.requestFocus();
    }

    /**
     * Sets the label only for the codes listed here. For any other code the old text stays, but
     * the colour is still set to the normal dark shade.
     */
    private void showCountryCodeText(int code) {
        switch (code) {
            case 1 :
                binding.countryCodeTv.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.country_code_s), ResourceProvider.getInstance().getString(R.string.US), code));
                break;
            case 60 :
                binding.countryCodeTv.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.country_code_s), ResourceProvider.getInstance().getString(R.string.MY), code));
                break;
            case 65 :
                binding.countryCodeTv.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.country_code_s), ResourceProvider.getInstance().getString(R.string.SG), code));
                break;
            case 84 :
                binding.countryCodeTv.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.country_code_s), ResourceProvider.getInstance().getString(R.string.VN), code));
                break;
            case 852 :
                binding.countryCodeTv.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.country_code_s), ResourceProvider.getInstance().getString(R.string.HK), code));
                break;
            case 853 :
                binding.countryCodeTv.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.country_code_s), ResourceProvider.getInstance().getString(R.string.MO), code));
                break;
            case 886 :
                binding.countryCodeTv.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.country_code_s), ResourceProvider.getInstance().getString(R.string.TW), code));
                break;
            case 966 :
                binding.countryCodeTv.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.country_code_s), ResourceProvider.getInstance().getString(R.string.SA), code));
                break;
            case 86 :
                binding.countryCodeTv.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.country_code_s), ResourceProvider.getInstance().getString(R.string.CN), code));
                break;
            case 91 :
                binding.countryCodeTv.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.country_code_s), ResourceProvider.getInstance().getString(R.string.IN), code));
                break;
            default:
                break;
        }
        binding.countryCodeTv.setTextColor(HSingApplication.getResColor(R.color.color_111111));
    }

    /**
     * Cancels the dialog only while it is showing; the instance is kept, so createRegisterDialog
     * can reuse it.
     */
    private void dismissRegisterDialog() {
        if (registerDialog != null && registerDialog.isShowing()) {
            registerDialog.cancel();
        }
    }

    /**
     * Reuses the single dialog instance and logs the unregistered-number prompt to analytics each
     * time it is requested.
     */
    public void showRegisterPrompt() {
        registerDialog = createRegisterDialog();
        if (!registerDialog.isShowing()) {
            registerDialog.show();
        }
        Analytics.logEvent(100173);
        Map<String, String> map = new HashMap<>();
        map.put("$screen_name", "手机登入页-触发未注册弹窗");
        Analytics.trackScreen(map);
    }

    private ConfirmDialog createRegisterDialog(){
        if (registerDialog == null) {
            registerDialog = new ConfirmDialog(this);
            registerDialog.setGravity(Gravity.CENTER);
            registerDialog.setMessage(ResourceProvider.getInstance().getString(R.string.phone_not_register));
            registerDialog.setPositiveButton(ResourceProvider.getInstance().getString(R.string.forward_to_register), this::onRegisterDialogConfirm);
            registerDialog.setNegativeButton(ResourceProvider.getInstance().getString(R.string.cancel), this::onRegisterDialogCancel);

        }
        return registerDialog;
    }

    /**
     * 401 shows a wrong-password toast and 404 offers registration, with analytics codes "1" and
     * "2" for these cases ("0" is used on success in goToMain). Any other code goes to the generic
     * error toast.
     */
    public void handleLoginError(int code) {
        dismissLoadingDialog();
        switch(code) {
            case 401:
                Map<String, String> map = new HashMap<>();
                map.put("click_content", "手机登入页-点击登入");
                map.put("login_ret", "1");
                Analytics.trackEvent(map);
                ToastHelper.showToast(getApplicationContext(), HSingApplication.getResString(R.string.password_error));
                break;
            case 404:
                Map<String, String> map2 = new HashMap<>();
                map2.put("click_content", "手机登入页-点击登入");
                map2.put("login_ret", "2");
                Analytics.trackEvent(map2);
                showRegisterPrompt();
                break;
            default:
                ToastHelper.showErrorToast(this, code);
                break;
        }
    }

    /**
     * Does nothing unless the extras carry kicked = true. Without an explicit errorMsg, a reason
     * between 405 and 408 inclusive gets a formatted text and any other reason gets the generic
     * forced-logout text. Style 1 shows a dialog; any other style shows a toast.
     */
    public void handleKickedReason(Bundle bundle) {
        dismissLoadingDialog();
        if (bundle == null) {
            return;
        }
        final boolean isKicked = bundle.getBoolean("kicked", false);
        if (!isKicked) {
            return;
        }
        String errorMessage = bundle.getString("errorMsg");
        if (TextUtils.isEmpty(errorMessage)) {
            // 如果错误消息内容为空，则尝试读取原因判断
            final int kickedReason = bundle.getInt("reason", 0);
            if (kickedReason >= 405 && kickedReason <= 408) {
                errorMessage = StringFormatter.formatReason(kickedReason);
            } else {
                errorMessage = ResourceProvider.getInstance().getString(R.string.forced_logout_prompt);
            }
        }
        final int style = bundle.getInt("style", 0);
        if (style == 1) {
            showKickedDialog(errorMessage);
        } else {
            ToastHelper.showToast(this, errorMessage);
        }
    }

    private void showKickedDialog(final String message) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(message);
        dialog.show();
    }

    /**
     * The label and button text depend on the countryCode and nextStepMode values settled in
     * onCreate. The button starts enabled only if the password field was already filled by
     * restoreSavedAccount.
     */
    private void initViews() {
        userProtocolView = findViewById(R.id.user_protocol_tv);
        checkView = findViewById(R.id.check_iv);
        protocolLayout = findViewById(R.id.protocol_layout);

        // UID mode hides the country picker and the forgotten-password link. The UID selector
        // appears only when history entries exist.
        if (loginByUid) {
            ToolbarHelper.setTitle(getToolbar(), this, R.string.login_by_uid, backClickListener);
            if (savedPhoneList.size() > 0) {
                binding.uidSelectBtn.setVisibility(View.VISIBLE);
            }
            binding.forgetPasswordTv.setVisibility(View.GONE);
            binding.countryCodeTv.setVisibility(View.GONE);
            binding.phoneEdit.setHint(ResourceProvider.getInstance().getString(R.string.please_enter_uid));
        } else {
            ToolbarHelper.setTitle(getToolbar(), this, R.string.phone_login, backClickListener);
            binding.phoneEdit.setHint(ResourceProvider.getInstance().getString(R.string.please_input_number));
        }
        ToolbarHelper.setStatusBarColor(this, HSingApplication.getResColor(R.color.transparent));

        updateCountryCode(countryCode);

        binding.passwordEdit.setHint(ResourceProvider.getInstance().getString(R.string.please_input_pwd));
        binding.passwordEdit.setTypeface(binding.phoneEdit.getTypeface());
        binding.forgetPasswordTv.setText(ResourceProvider.getInstance().getString(R.string.forget_pwd));
        binding.passwordLayout.setVisibility(nextStepMode ? View.GONE : View.VISIBLE);
        binding.loginBtn.setText(ResourceProvider.getInstance().getString(nextStepMode ? R.string.next_step1 : R.string.login));
        ViewBackgroundHelper.of(binding.phoneBgView)
                .solid(HSingApplication.getResColor(R.color.color_0F777777), DimenUtils.dp(26.0F));
        ViewBackgroundHelper.of(binding.passwordBgView)
                .solid(HSingApplication.getResColor(R.color.color_0F777777), DimenUtils.dp(26.0F));

        setLoginButtonEnabled(!TextUtils.isEmpty(binding.passwordEdit.getText().toString()));
    }

    /**
     * Marks the SMS result as a registration (pendingRequestType 1), so onActivityResult opens
     * RegisterActivity2 and finishes this screen.
     */
    private void onRegisterDialogConfirm(DialogHandle dialogHandle, int which) {
        Map<String, String> map = new HashMap<>();
        map.put("click_content", "手机登入页-未注册弹窗点击注册");
        Analytics.trackEvent(map);
        dialogHandle.cancel();
        pendingRequestType = 1;
        SmsVerifyNavigator.openSmsVerify(this, String.valueOf(countryCode), phoneNumber, 1);
        Analytics.logEvent(100174);
    }

    /**
     * Clearing the phone field on cancel fires the phone watcher, which returns a password-step
     * screen to the phone step.
     */
    private void onRegisterDialogCancel(DialogHandle dialogHandle, int which) {
        dialogHandle.cancel();
        binding.phoneEdit.setText("");
    }

    /**
     * Tracks focus so the text watcher shows the clear button only for a focused, non-empty field.
     */
    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        phoneFocused = hasFocus;
        if (hasFocus && binding.phoneEdit.getText().toString().length() > 0) {
            binding.deletePhoneBtn.setVisibility(View.VISIBLE);
        } else {
            binding.deletePhoneBtn.setVisibility(View.GONE);
        }
    }

    private void onPasswordFocusChanged(View v, boolean hasFocus) {
        passwordFocused = hasFocus;
        if (hasFocus && binding.passwordEdit.getText().toString().length() > 0) {
            binding.deletePasswordBtn.setVisibility(View.VISIBLE);
        } else {
            binding.deletePasswordBtn.setVisibility(View.GONE);
        }
    }

    /**
     * A non-zero code uses the provider's country name; if the provider has none, it falls back to
     * the fixed labels in showCountryCodeText.
     */
    private void updateCountryCode(int countryCode) {
        if (countryCode == 0) {
            binding.countryCodeTv.setText(HSingApplication.getResString(R.string.please_select));
            binding.countryCodeTv.setTextColor(HSingApplication.getResColor(R.color.color_ff2f2f));
        } else {
            String name = CountryNameProvider.getInstance().getCountryName(countryCode);
            if (TextUtils.isEmpty(name)) {
                showCountryCodeText(countryCode);
            } else {
                binding.countryCodeTv.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.country_code_s), name, countryCode));
                binding.countryCodeTv.setTextColor(HSingApplication.getResColor(R.color.color_111111));
            }
        }
    }

    /**
     * The result depends only on phoneLength; the countryCode parameter is not read.
     */
    private boolean hasInput(int countryCode, int phoneLength) {
        return phoneLength > 0;
    }

    private void initListener() {

        binding.phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneLength = s.toString().trim().length();
                if (hasInput(countryCode, phoneLength)) {
                    if (nextStepMode) {
                        setLoginButtonEnabled(true);
                    } else {
                        setLoginButtonEnabled(passwordLength > 0);
                    }
                } else {
                    if (nextStepMode) {
                        setLoginButtonEnabled(false);
                    } else {
                        showPhoneStep();
                    }
                }
                if (phoneLength > 0) {
                    if (binding.phoneEdit.isFocused()) {
                        binding.deletePhoneBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.deletePhoneBtn.setVisibility(View.GONE);
                }
                // Stores the raw, untrimmed text, which is later passed to SMS verification.
                phoneNumber = s.toString();
                inputEdited = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                inputEdited = true;
            }
        });
        binding.phoneEdit.setOnFocusChangeListener(this::onPhoneFocusChanged);

        // A watcher with an Integer.MAX_VALUE limit; afterTextChanged calls super so the base
        // watcher still runs.
        binding.passwordEdit.addTextChangedListener(new LimitTextWatcher(binding.passwordEdit, Integer.MAX_VALUE, true) {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Whitespace-only input counts as empty, so the button stays disabled for it.
                passwordLength = charSequence.toString().trim().length();
                setLoginButtonEnabled(hasInput(countryCode, phoneLength) && passwordLength > 0);
                if (passwordLength > 0) {
                    if (passwordFocused) {
                        binding.deletePasswordBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.deletePasswordBtn.setVisibility(View.GONE);
                }
                inputEdited = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                inputEdited = true;
            }
        });
        binding.passwordEdit.setOnFocusChangeListener(this::onPasswordFocusChanged);
    }

    /**
     * In UID mode nextStepMode is left unchanged and the password row stays visible; only the
     * button text is recomputed. The password is cleared in both modes and the button is disabled.
     */
    private void showPhoneStep() {
        if (!loginByUid) {
            nextStepMode = true;
            binding.passwordLayout.setVisibility(View.GONE);
        }
        binding.loginBtn.setText(ResourceProvider.getInstance().getString(nextStepMode ? R.string.next_step1 : R.string.login));
        binding.passwordEdit.setText("");
        setLoginButtonEnabled(false);
    }

    /**
     * The button stays disabled until a password is typed. Hiding the keyboard is posted to the
     * main handler, so it runs after the current event and layout work.
     */
    private void showPasswordStep() {
        nextStepMode = false;
        binding.passwordLayout.setVisibility(View.VISIBLE);
        binding.loginBtn.setText(ResourceProvider.getInstance().getString(R.string.login));
        setLoginButtonEnabled(false);
        HandlerManager.getInstance().getMainHandler().post(this::hidePasswordKeyboard);
    }

    private void hidePasswordKeyboard() {
        KeyboardUtils.hideKeyboard(binding.passwordEdit);
    }

    /**
     * A typed phone login is sent as "+code-number", for example 84 and "912345678" give
     * "+84-912345678", the same form restoreSavedAccount splits. The typed password is sent as its
     * SHA-1 hash, and untouched saved credentials are sent as stored. At the phone step only the
     * existence check runs; at the password step the full login runs as step 3.
     */
    private void submitLogin() {
        String phone;
        String password;
        if (inputEdited) {
            String countryCodeString = "+" + countryCode;
            phone = countryCodeString + "-" + binding.phoneEdit.getText().toString().trim();
            password = HashUtil.encrypt(binding.passwordEdit.getText().toString().trim(), "SHA-1");
        } else {
            phone = savedAccount.number;
            password = savedAccount.password;

        }
        if (NetworkUtils.isConnected()) {
            if (nextStepMode) {
                loginWithNumber(phone);
            } else {
                this.showWaitDialog();
                viewModel.setLoginStep(3);
                LoginManager.login(this, this, LOGIN_TYPE_PHONE, phone, password);
            }
        } else {
            ToastHelper.showToast(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
        }
    }

    /**
     * Success path: logs the analytics result, opens MainActivity with ads enabled, marks the app
     * as logged in and finishes this screen.
     */
    private void goToMain() {
        Map<String, String> map = new HashMap<>();
        map.put("click_content", "手机登入页-点击登入");
        map.put("login_ret", "0");
        Analytics.trackEvent(map);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("extra_is_show_ad", true);
        ActivityLauncher.start(this, intent);
        dismissLoadingDialog();
        HSingApplication.loginSuccess = true;
        PreferenceHelper.getInstance().markLoggedIn();
        finish();
    }

    /**
     * UID login skips the country check, the phone check and the network check, and goes straight
     * to LoginManager.login as step 4 with a SHA-1 hashed password.
     */
    private void onLoginClicked() {
        if (loginByUid) {
            String uid = binding.phoneEdit.getText().toString().trim();
            String password = HashUtil.encrypt(binding.passwordEdit.getText().toString().trim(), "SHA-1");
            showWaitDialog();
            viewModel.setLoginStep(4);
            LoginManager.login(this, this, LoginManager.TYPE_UID, uid, password);
            return;
        }
        // 在未选择国家的情况下
        if (this.countryCode == 0) {
            ToastHelper.showToast(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.please_select_country_zone));
        } else {
            // Resets the global success flag before a new attempt; goToMain sets it to true again.
            HSingApplication.loginSuccess = false;
            submitLogin();
            Analytics.logEvent(100011);
        }
    }

    private void openCountryPicker() {
        Intent intent = new Intent(this, CountryCodeAct.class);
        intent.putExtra("extra_allow_privacy", false);
        // Request code 1 is the one onActivityResult matches for the country picker's result.
        startActivityForResult(intent, 1);
    }

    /**
     * Reached when the phone check returns any status other than 200. pendingRequestType 1 routes
     * the SMS result into registration.
     */
    private void openSmsRegister() {
        pendingRequestType = 1;
        SmsVerifyNavigator.openSmsVerify(this, String.valueOf(countryCode), phoneNumber, 1);
    }
}
