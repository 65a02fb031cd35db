/*
 * Robolectric tests of RegisterActivity2, opened as it is after SMS verification, run against the
 * in-process backend. The intent carries the number without its country part, the code "886" and
 * an SMS token issued for "+886-" plus the number, and the backend stores the account under that
 * full form. register builds that intent, and open builds the activity, types the password, taps
 * register and runs the main looper. The tests check the password rules, the SHA-1 hash stored
 * through HashUtil, the session left in SessionStore, the screen started next, and the dialogs for
 * an already-registered or unverified number. setUp clears the stored session, so session
 * assertions see only what the test itself produced.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import crypto.HashUtil;
import hsingserver.ApiServer;
import hsingserver.Backend;
import session.SessionStore;

/** Registering a verified phone number with a password, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivity2Test {
    private Backend backend;

    @Before
    public void setUp() {
        // The app has started normally (StartActivity), so the screen opens instead of restarting it.
        HSingApplication.launchState = 1;
        Online.set();
        backend = ApiServer.start().backend();
        // Without this, a token saved by an earlier test could satisfy the getToken check below.
        SessionStore.getInstance(HSingApplication.getInstance()).clearSession();
    }

    /** The screen as the login screen opens it with the SMS verification's result. */
    private RegisterActivity2 register(String number, String token, String password) {
        // The number goes without its prefix, and "886" goes separately as code.
        return open(new Intent(HSingApplication.getInstance(), RegisterActivity2.class)
                .putExtra("phone_num", number).putExtra("token", token).putExtra("code", "886"), password);
    }

    /**
     * open takes a ready intent, so the reset case can add its own extra_from.
     */
    private RegisterActivity2 open(Intent intent, String password) {
        RegisterActivity2 activity = Robolectric.buildActivity(RegisterActivity2.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.password_edit)).setText(password);
        activity.findViewById(R.id.register).performClick();
        // ButterKnife takes the next click only once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aVerifiedNumberRegistersAndLogsIn() throws Exception {
        // The token is issued for the full "+886-" form, while register passes only the local
        // part; the two must match for the screen to be treated as verified.
        String token = backend.issueSmsToken("+886-911000021");
        RegisterActivity2 activity = register("911000021", token, "abc123");

        // peekNextStartedActivity waits without consuming the intent, so getNextStartedActivity
        // can read it afterwards.
        assertTrue(Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(SetBriefInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Backend.Account account = backend.findByNumber("+886-911000021");
        // The server keeps the SHA-1 hash of the typed password, not the password itself.
        assertEquals(HashUtil.hash("abc123", "SHA-1"), account.passwd);
        assertNotNull(SessionStore.getInstance(HSingApplication.getInstance()).getToken());
        // The saved session belongs to the new account: its uid matches the one the backend
        // assigned.
        assertEquals(account.uid, SessionStore.getInstance(HSingApplication.getInstance()).getUid());
    }

    @Test
    public void aSpaceInThePasswordIsDroppedAndACommaKept() throws Exception {
        String token = backend.issueSmsToken("+886-911000038");
        register("911000038", token, "ab,c 12");

        assertTrue(Waits.until(() -> backend.findByNumber("+886-911000038") != null));
        // "ab,c 12" is stored as the hash of "ab,c12": the space is removed before hashing and the
        // comma stays.
        assertEquals(HashUtil.hash("ab,c12", "SHA-1"), backend.findByNumber("+886-911000038").passwd);
    }

    @Test
    public void aForgottenPasswordIsResetAndTheMainScreenOpens() throws Exception {
        // The existing account holds the hash of "old111". extra_from 3 makes the screen reset
        // that password instead of registering, so MainActivity opens and the hash becomes that of
        // "new222x".
        backend.register("+886-911000026", HashUtil.hash("old111", "SHA-1"));
        Intent intent = new Intent(HSingApplication.getInstance(), RegisterActivity2.class).putExtra("phone_num", "911000026")
                .putExtra("token", backend.issueSmsToken("+886-911000026")).putExtra("code", "886").putExtra("extra_from", 3);
        RegisterActivity2 activity = open(intent, "new222x");

        assertTrue(Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HashUtil.hash("new222x", "SHA-1"), backend.findByNumber("+886-911000026").passwd);
    }

    @Test
    public void aPasswordOfDigitsOnlyIsTooSimple() {
        String token = backend.issueSmsToken("+886-911000022");
        register("911000022", token, "123456");

        // "123456" is rejected before any request, so the toast and the missing account are
        // checked without waiting.
        assertEquals(HSingApplication.getResString(R.string.string_password_too_simple), ShadowToast.getTextOfLatestToast());
        assertNull(backend.findByNumber("+886-911000022"));
    }

    @Test
    public void aShortPasswordIsRefused() {
        String token = backend.issueSmsToken("+886-911000023");
        register("911000023", token, "ab1");

        // "ab1" has only three characters and is refused with the not-enough toast; no account is
        // created.
        assertEquals(HSingApplication.getResString(R.string.pw_not_enough), ShadowToast.getTextOfLatestToast());
        assertNull(backend.findByNumber("+886-911000023"));
    }

    @Test
    public void aRegisteredNumberIsSentToLogIn() throws Exception {
        // The number already has an account, so the screen prompts to log in: nothing is started
        // and the stored hash stays that of "abc123".
        backend.register("+886-911000024", HashUtil.hash("abc123", "SHA-1"));
        String token = backend.issueSmsToken("+886-911000024");
        RegisterActivity2 activity = register("911000024", token, "xyz789");

        String prompt = HSingApplication.getResString(R.string.login2_txt);
        assertTrue(Waits.until(() -> ShownTexts.inLatestDialog(prompt)));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertEquals(HashUtil.hash("abc123", "SHA-1"), backend.findByNumber("+886-911000024").passwd);
    }

    @Test
    public void anUnverifiedNumberIsAskedToBeChecked() throws Exception {
        // "not-a-token" was never issued by the backend, so the screen asks for the number to be
        // checked again and no account is made.
        RegisterActivity2 activity = register("911000025", "not-a-token", "abc123");

        String prompt = HSingApplication.getResString(R.string.recheck_txt);
        assertTrue(Waits.until(() -> ShownTexts.inLatestDialog(prompt)));
        assertNull(backend.findByNumber("+886-911000025"));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    /** The registration page names its step and its button in words. */
    @Test
    public void theRegistrationPageShowsItsTextsInWords() {
        // The assertions look up literal English texts, so they depend on the default English
        // resources.
        RegisterActivity2 activity = Robolectric.buildActivity(RegisterActivity2.class, new Intent(HSingApplication.getInstance(), RegisterActivity2.class)
                .putExtra("phone_num", "911000027").putExtra("token", "t").putExtra("code", "886")).setup().get();
        View page = activity.getWindow().getDecorView();

        assertTrue(ShownTexts.find(page, "Set a password").isShown());
        assertTrue(ShownTexts.find(page, "Finish registration").isShown());
    }

    /** The finish button lies on the screen below the password's strength bars and takes a finger's tap. */
    @Test
    public void theFinishButtonTakesATap() throws Exception {
        // The number is built per run, so the account looked for later can only come from this
        // registration.
        String number = "913" + Numbers.unique();
        RegisterActivity2 activity = Robolectric.buildActivity(RegisterActivity2.class, new Intent(HSingApplication.getInstance(), RegisterActivity2.class)
                .putExtra("phone_num", number).putExtra("token", backend.issueSmsToken("+886-" + number)).putExtra("code", "886")).setup().get();
        ((EditText) activity.findViewById(R.id.password_edit)).setText("abc123");
        // Running the looper lets the typed text settle before the touch.
        shadowOf(Looper.getMainLooper()).idle();

        // The touch is sent through the decor view at the button's centre rather than through
        // performClick, so the button must be the view that receives it there.
        TapTargets.touchCentre((ViewGroup) activity.getWindow().getDecorView(), activity.findViewById(R.id.register));
        // The test waits until the account exists and no call is still running, so nothing is left
        // in flight after the test.
        assertTrue(Waits.until(() -> backend.findByNumber("+886-" + number) != null && Waits.callsRunning() == 0));
    }

    /** Going back offers the other logins: Google's signs in through its stand-in and opens the main screen. */
    @Test
    public void theBackDialogsGoogleLoginReachesTheMainScreen() throws Exception {
        RegisterActivity2 activity = Robolectric.buildActivity(RegisterActivity2.class, new Intent(HSingApplication.getInstance(), RegisterActivity2.class)
                .putExtra("phone_num", "911000028").putExtra("token", "t").putExtra("code", "886")).setup().get();
        // Back does not close the screen; it shows a dialog of other logins, which appears once
        // the looper runs.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        // The Google entry is found by its text in the latest dialog's window.
        ShownTexts.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Google").performClick();

        assertTrue(Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
