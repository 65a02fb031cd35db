/*
 * Tests phone binding for an account created by a third-party sign-in. Each test starts the
 * backend and logs in by putting the uid and session token on the application. bind() opens the
 * binding screen with a number, an SMS token issued by the backend and a code, types a password
 * and presses the button. The tests then read the toasts, the dialogs, the backend's number index
 * and the next started activity. One test walks the whole risk-prompt path: a pushed chat message,
 * the SMS verification screen, its result fed back to the main screen, the binding screen, and a
 * second message.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import JNI.pack.ProtoInterface;
import crypto.HashUtil;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.Chats;
import smsverify.SmsVerifyActivity;

/** Binding a verified phone number to the logged-in account (also from the risk prompt), and the screen that confirms it. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivity2Test {
    /**
     * Both fields are set in setUp before every test.
     */
    private Backend backend;
    private HSingApplication app;

    @Before
    public void setUp() {
        // The app has started normally (StartActivity), so the screen opens instead of restarting it.
        HSingApplication.launchState = 1;
        Online.set();
        backend = ApiServer.start().backend();
        app = HSingApplication.getInstance();
    }

    /** An account made by a third-party sign-in, logged in. */
    private Backend.Account logIn(String providerId) {
        // The "5:"-prefixed name with "id-token" as the password is how these tests register a
        // third-party account; logIn() then opens a session and places it on the application.
        Backend.Account account = backend.register("5:" + providerId, "id-token");
        app.uid = account.uid;
        app.token = backend.openSession(account);
        return account;
    }

    private BindPhoneActivity2 bind(String number, String password) {
        // The SMS token is issued for the number with the "+886-" prefix, and the "code" extra is
        // "886". Those three extras are what the binding screen reads.
        Intent intent = new Intent(app, BindPhoneActivity2.class).putExtra("phone_num", number)
                .putExtra("token", backend.issueSmsToken("+886-" + number)).putExtra("code", "886");
        // setup() brings the activity to resumed, so its views exist when the password is typed
        // and the button is pressed.
        BindPhoneActivity2 activity = Robolectric.buildActivity(BindPhoneActivity2.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.password_edit)).setText(password);
        activity.findViewById(R.id.register).performClick();
        // ButterKnife takes the next click only once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aVerifiedNumberIsBoundAndTheResultShown() throws Exception {
        Backend.Account account = logIn("bind-31");
        BindPhoneActivity2 activity = bind("911000031", "abc123");

        // Finishing marks a successful bind; the toast, the backend and the next started activity
        // are read only after that.
        assertTrue(Waits.until(activity::isFinishing));
        assertEquals(HSingApplication.getResString(R.string.bind_success), ShadowToast.getTextOfLatestToast());
        // findByNumber returns the same Account object, so the number was bound to this logged-in
        // account and not to a new one.
        assertSame(account, backend.findByNumber("+886-911000031"));
        // The backend keeps the SHA-1 hash of the typed password, not the password itself.
        assertEquals(HashUtil.hash("abc123", "SHA-1"), account.passwd);
        // The result screen is started from the application context, so the intent is read from
        // the application's shadow. It carries the number without the prefix.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BindPhoneResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("911000031", next.getStringExtra("phone_num"));
    }

    /** The risk prompt's "Bind now": the verification asks for the number, the phone is bound, and the next prompt offers an appeal. */
    @Test
    public void theRiskPromptsBindNowBindsATypedNumberAndThenOffersAnAppeal() throws Exception {
        // Numbers.unique() gives both the provider id and the number a suffix of their own, so
        // this test's account and number differ from those of the other tests.
        Backend.Account account = logIn("risk-" + Numbers.unique());
        String number = "912" + Numbers.unique();
        // The main screen has to be running to handle the pushed message and show the risk dialog.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The keep-live started here is stopped in the finally block, so a failed assertion does
        // not leave it running for later tests.
        Waits.startKeepLive();
        try {
            // Sends a chat message to this account with the "{"from":1}" body. The risk dialog
            // offering to bind is expected to appear after it.
            Chats.get().send(-1, account.uid, false, 142, "", "{\"from\":1}");
            assertTrue(Waits.until(() -> ShownTexts.inLatestDialog(app.getString(R.string.safety_tip_bind))));
            ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.bind_now)).performClick();

            // "Bind now" starts the SMS verification from the main activity; the same intent is
            // reused below to hand the verification result back.
            Intent verify = shadowOf(main.get()).getNextStartedActivity();
            SmsVerifyActivity sms = Robolectric.buildActivity(SmsVerifyActivity.class, verify).setup().get();
            // The number is typed with a space after "+886", and the bind below is checked under
            // "+886-" plus the number.
            ShownTexts.find(sms.getWindow().getDecorView(), EditText.class).setText("+886 " + number);
            ShownTexts.find(sms.getWindow().getDecorView(), "Verify").performClick();
            assertTrue(Waits.until(sms::isFinishing));
            // Robolectric does not deliver activity results by itself, so the verification's
            // result code and intent are passed back to the main screen by hand.
            shadowOf(main.get()).receiveResult(verify, shadowOf(sms).getResultCode(), shadowOf(sms).getResultIntent());

            // Handling that result starts the binding screen from the application context, with
            // the extras the binding needs.
            Intent bind = shadowOf(app).getNextStartedActivity();
            BindPhoneActivity2 binding = Robolectric.buildActivity(BindPhoneActivity2.class, bind).setup().get();
            ((EditText) binding.findViewById(R.id.password_edit)).setText("abc123");
            binding.findViewById(R.id.register).performClick();
            assertTrue(Waits.until(binding::isFinishing));
            assertSame(account, backend.findByNumber("+886-" + number));

            // The same message sent again, now that the account has a phone; this time the dialog
            // offers an appeal.
            Chats.get().send(-1, account.uid, false, 142, "", "{\"from\":1}");
            assertTrue(Waits.until(() -> ShownTexts.inLatestDialog(app.getString(R.string.appeal))));
        } finally {
            ProtoInterface.getInstance().stopKeepLive();
            // Destroying the main screen closes the activity built at the start of the test.
            main.pause().stop().destroy();
        }
    }

    @Test
    public void aNumberBoundToAnotherAccountIsRefused() throws Exception {
        // The number is registered first as an account of its own, so it already belongs to
        // someone else when this test binds it.
        backend.register("+886-911000032", "hash");
        logIn("bind-32");
        BindPhoneActivity2 activity = bind("911000032", "abc123");

        String message = HSingApplication.getResString(R.string.is_bind);
        assertTrue(Waits.until(() -> ShownTexts.inLatestDialog(message)));
        // The refused screen stays open, showing the message dialog.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void withoutASessionTheServerRefusesTheBinding() throws Exception {
        // With no uid and no token, the request goes out without a session.
        app.uid = 0;
        app.token = null;
        BindPhoneActivity2 activity = bind("911000033", "abc123");

        // The toast shows the server's status first, so the check only needs the text to begin
        // with "401:".
        assertTrue(Waits.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("401:")));
        // The refusal stores nothing under the number.
        assertNull(backend.findByNumber("+886-911000033"));
        assertTrue(!activity.isFinishing());
    }

    /** The binding page's button says what it does. */
    @Test
    public void theBindingPageShowsItsButtonInWords() {
        // The token "t" is never sent, because the button is not pressed.
        Intent intent = new Intent(app, BindPhoneActivity2.class).putExtra("phone_num", "911000035").putExtra("token", "t").putExtra("code", "886");
        BindPhoneActivity2 activity = Robolectric.buildActivity(BindPhoneActivity2.class, intent).setup().get();

        assertTrue(ShownTexts.find(activity.getWindow().getDecorView(), "Finish binding").isShown());
    }

    @Test
    public void theResultScreenShowsTheNumberMasked() {
        Intent intent = new Intent(app, BindPhoneResultActivity.class).putExtra("phone_num", "0911000034");
        BindPhoneResultActivity activity = Robolectric.buildActivity(BindPhoneResultActivity.class, intent).setup().get();

        String content = ((TextView) activity.findViewById(R.id.bind_phone_content)).getText().toString();
        // "0911000034" is shown as "091****0034": the first three and last four digits stay and
        // the middle is starred. The content is passed as the assertion message, so a failure
        // prints what was shown.
        assertTrue(content, content.contains("091****0034"));
        // Its title and tip read as words.
        assertTrue(ShownTexts.find(activity.getWindow().getDecorView(), "Phone number bound").isShown());
        assertEquals("You can now log in with this phone number and your password.",
                ((TextView) activity.findViewById(R.id.bind_phone_tip)).getText().toString());
    }
}
