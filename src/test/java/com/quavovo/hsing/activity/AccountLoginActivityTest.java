package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.PreferenceStore;
import crypto.HashUtil;
import hsingserver.ApiServer;
import session.SessionStore;
import smsverify.SmsVerifyActivity;

/** Logging in with a phone number against the server stand-in, as the login screen does it. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginActivityTest {
    /**
     * The number without its country code. The account is registered as "+886-" plus this number,
     * and the saved account is checked in that same form.
     */
    private static final String NUMBER = "911000005";

    @Before
    public void setUp() {
        // The app has started normally (StartActivity), so the screen opens instead of restarting it.
        HSingApplication.launchState = 1;
        Online.set();
        // The introduction has been seen, so the login screen opens nothing of its own.
        HSingApplication.getInstance().getSharedPreferences(IntroductionActivity.PREFS, Context.MODE_PRIVATE)
                .edit().putBoolean(IntroductionActivity.KEY_SHOWN, true).commit();
        // The backend stores the SHA-1 hash of "secret5", while the tests type the plain
        // "secret5".
        ApiServer.start().backend().register("+886-" + NUMBER, HashUtil.encrypt("secret5", "SHA-1"));
        // The login's answer comes through the callback thread, which an earlier test may have stopped.
        Waits.startKeepLive();
        // Clearing the session from an earlier test is what makes the null-token checks after a
        // failed login meaningful.
        SessionStore.getInstance(HSingApplication.getInstance()).clearSession();
    }

    private AccountLoginActivity open(String number) {
        // Tests that pass null as the number set the country through PreferenceStore first and
        // type the number themselves.
        Intent intent = new Intent(HSingApplication.getInstance(), AccountLoginActivity.class)
                .putExtra("phone_num", number).putExtra("phone_code", 886);
        // `setup()` takes the screen through create, start, resume and visible, so its views can
        // be clicked at once.
        return Robolectric.buildActivity(AccountLoginActivity.class, intent).setup().get();
    }

    private AccountLoginActivity loginWith(String password) {
        AccountLoginActivity activity = open(NUMBER);
        ((EditText) activity.findViewById(R.id.passwordEdit)).setText(password);
        // Only the click is made here; whether the login succeeded is read later by polling.
        activity.findViewById(R.id.loginBtn).performClick();
        // ButterKnife takes the next click only once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aRegisteredAccountLogsInAndTheSessionIsKept() throws Exception {
        AccountLoginActivity activity = loginWith("secret5");
        // The country code label comes from the `phone_code` extra and ends with " 886".
        assertTrue(((TextView) activity.findViewById(R.id.countryCodeTv)).getText().toString().endsWith(" 886"));

        // Peeking leaves the started intent in place, so the next line can still take it with
        // `getNextStartedActivity`.
        assertTrue(Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(SessionStore.getInstance(HSingApplication.getInstance()).getToken());
        // The saved account carries the full number, with the country prefix, that was registered
        // in `setUp`.
        assertEquals("+886-" + NUMBER, SessionStore.getInstance(HSingApplication.getInstance()).getSavedAccount().number);

        // The next start resumes the kept session and opens the main screen.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(Waits.until(() -> shadowOf(start).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheAppsMessage() throws Exception {
        AccountLoginActivity activity = loginWith("wrong");

        String expected = "Wrong password";
        // The toast is polled because the refusal arrives through the callback thread, not during
        // the click.
        assertTrue(Waits.until(() -> expected.equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // The token stays null, as `setUp` left it, so a refused login stores nothing.
        assertNull(SessionStore.getInstance(HSingApplication.getInstance()).getToken());
    }

    @Test
    public void anEmptyPasswordLeavesLoginDisabled() {
        AccountLoginActivity activity = open(NUMBER);
        ((EditText) activity.findViewById(R.id.passwordEdit)).setText("   ");

        // A password of only spaces keeps login disabled, so blanks alone do not count as a
        // password.
        assertFalse(activity.findViewById(R.id.loginBtn).isEnabled());
        ((EditText) activity.findViewById(R.id.passwordEdit)).setText("secret5");
        assertTrue(activity.findViewById(R.id.loginBtn).isEnabled());
    }

    @Test
    public void withNoCountryChosenTheAppAsksForIt() {
        // Country code 0 stands for no country chosen.
        PreferenceStore.getInstance().setCountryCode(0);
        AccountLoginActivity activity = open(null);
        EditText phone = activity.findViewById(R.id.phoneEdit);
        // The field is emptied first, so the number is typed into a blank field whatever the
        // screen filled in.
        phone.setText("");
        phone.setText(NUMBER);
        activity.findViewById(R.id.loginBtn).performClick();
        // Running the main looper lets the click's toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Please select your country or region", ShadowToast.getTextOfLatestToast());
        // With no country, the number is never looked up, so the password row stays gone.
        assertEquals(View.GONE, activity.findViewById(R.id.passwordLayout).getVisibility());
    }

    /** The phone login reads in words: its title, the password's hint and the forgotten-password link. */
    @Test
    public void thePhoneLoginShowsItsTextsInWords() {
        AccountLoginActivity activity = open(NUMBER);

        assertTrue(ShownTexts.find(activity.getWindow().getDecorView(), "Log in with phone").isShown());

        // The hint is read from the field itself; the title and the link are found among the shown
        // texts.
        assertEquals("Enter your password", ((EditText) activity.findViewById(R.id.passwordEdit)).getHint().toString());
        assertTrue(ShownTexts.find(activity.getWindow().getDecorView(), "Forgot password?").isShown());
    }

    /** No saved-uid picker on the phone login; the clear buttons wait for a focused field with text. */
    @Test
    public void thePhoneLoginShowsNoPickerNorClearButtonsAtFirst() {
        AccountLoginActivity activity = open(NUMBER);

        // All three stay hidden on opening, before any field has focus.
        assertFalse(activity.findViewById(R.id.uidSelectBtn).isShown());
        assertFalse(activity.findViewById(R.id.deletePhoneBtn).isShown());
        assertFalse(activity.findViewById(R.id.deletePasswordBtn).isShown());
    }

    /** The number field lies on the screen above the password field: a finger on it focuses it and offers its clear button. */
    @Test
    public void theNumberFieldTakesATap() {
        AccountLoginActivity activity = open(NUMBER);

        // The touch is sent at the field's centre through the whole window, so the field gets
        // focus only if no other view lies on top of it there.
        TapTargets.touchCentre((ViewGroup) activity.getWindow().getDecorView(), activity.findViewById(R.id.phoneEdit));
        assertTrue(activity.findViewById(R.id.phoneEdit).isFocused());
        assertTrue(activity.findViewById(R.id.deletePhoneBtn).isShown());
    }

    /** The clear button lies inside the number field, big enough for a finger: a tap on it empties the field. */
    @Test
    public void theNumberFieldsClearButtonTakesATap() {
        AccountLoginActivity activity = open(NUMBER);
        ViewGroup page = (ViewGroup) activity.getWindow().getDecorView();
        EditText phone = activity.findViewById(R.id.phoneEdit);

        // The first tap focuses the number field, which reveals its clear button so the second tap
        // has a target.
        TapTargets.touchCentre(page, phone);
        TapTargets.touchCentre(page, activity.findViewById(R.id.deletePhoneBtn));
        assertEquals("", phone.getText().toString());
    }

    @Test
    public void thePasswordFieldShowsOnlyOnceTheNumberIsKnown() throws Exception {
        PreferenceStore.getInstance().setCountryCode(886);
        AccountLoginActivity activity = open(null);
        EditText phone = activity.findViewById(R.id.phoneEdit);
        phone.setText("");
        // With the number empty, the password field is not shown.
        assertFalse(activity.findViewById(R.id.passwordEdit).isShown());

        phone.setText(NUMBER);
        activity.findViewById(R.id.loginBtn).performClick();
        // With country 886 and a number, the click looks the number up, and the password field
        // appears once the answer comes.
        assertTrue(Waits.until(() -> activity.findViewById(R.id.passwordEdit).isShown()));
    }

    @Test
    public void anUnregisteredNumberIsOfferedRegistration() throws Exception {
        // 911000099 was never registered, so login answers with the registration prompt in a
        // dialog and starts no screen.
        AccountLoginActivity activity = open("911000099");
        ((EditText) activity.findViewById(R.id.passwordEdit)).setText("secret5");
        activity.findViewById(R.id.loginBtn).performClick();

        String prompt = HSingApplication.getResString(R.string.phone_not_register);
        assertTrue(Waits.until(() -> ShownTexts.inLatestDialog(prompt)));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void theFirstStepSendsAnUnregisteredNumberToRegistration() throws Exception {
        // A returning user has picked the country before.
        PreferenceStore.getInstance().setCountryCode(886);
        AccountLoginActivity activity = open(null);
        EditText phone = activity.findViewById(R.id.phoneEdit);
        View passwordLayout = activity.findViewById(R.id.passwordLayout);
        phone.setText("");
        // The password row starts gone and appears only after the first step has looked up the
        // registered number.
        assertEquals(View.GONE, passwordLayout.getVisibility());
        phone.setText(NUMBER);
        activity.findViewById(R.id.loginBtn).performClick();
        assertTrue(Waits.until(() -> passwordLayout.getVisibility() == View.VISIBLE));

        // Switching to another unregistered number, 911000098, while the password row shows still
        // leaves login enabled. Clicking it then starts SMS verification instead of a login.
        phone.setText("");
        phone.setText("911000098");
        assertTrue(activity.findViewById(R.id.loginBtn).isEnabled());
        activity.findViewById(R.id.loginBtn).performClick();
        assertTrue(Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent verify = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmsVerifyActivity.class.getName(), verify.getComponent().getClassName());

        // The verified number goes on to registration, with the token that proves it.
        SmsVerifyActivity sms = Robolectric.buildActivity(SmsVerifyActivity.class, verify).setup().get();
        assertTrue(Waits.until(sms::isFinishing));
        shadowOf(activity).receiveResult(verify, shadowOf(sms).getResultCode(), shadowOf(sms).getResultIntent());
        // The login screen then starts registration with the number, the code as the string "886"
        // and a token, which the backend must accept for "+886-911000098".
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity2.class.getName(), register.getComponent().getClassName());
        assertEquals("911000098", register.getStringExtra("phone_num"));
        assertEquals("886", register.getStringExtra("code"));
        assertTrue(ApiServer.start().backend().checkSmsToken("+886-911000098", register.getStringExtra("token")));
    }

    /** On a first start the login screen opens the introduction, which tells what the app offers; its start button closes it for good. */
    @Test
    public void aFirstStartShowsTheIntroductionOnce() {
        // Clearing the introduction's preferences undoes the `KEY_SHOWN` flag that `setUp` wrote.
        HSingApplication.getInstance().getSharedPreferences(IntroductionActivity.PREFS, Context.MODE_PRIVATE).edit().clear().commit();
        // The introduction is started while the login screen opens, so no wait is needed before
        // reading it.
        Intent next = shadowOf(open(NUMBER)).getNextStartedActivity();
        assertEquals(IntroductionActivity.class.getName(), next.getComponent().getClassName());

        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class, next).setup().get();
        assertTrue(ShownTexts.find(intro.getWindow().getDecorView(), "Welcome to HSing").isShown());
        intro.findViewById(R.id.start).performClick();

        // The start button finishes the introduction and records it as seen, so StartActivity no
        // longer asks for it.
        assertTrue(intro.isFinishing());
        assertFalse(StartActivity.needsIntroduction());
    }
}
