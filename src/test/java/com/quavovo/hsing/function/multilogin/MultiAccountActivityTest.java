/*
 * Logs two accounts in through LoginManager and waits until MultiAccountLoginHelper keeps each
 * one. It then opens MultiAccountActivity and logs in again with the first kept record through the
 * activity's view model. The keep-live connection is started before each login and stopped after
 * the test. The test passes when MainActivity is started and the application's uid is the first
 * account's.
 */
package com.quavovo.hsing.function.multilogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.HSingComponent;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.AccountRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import JNI.pack.ProtoInterface;
import app.util.LoginManager;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The accounts logged in with on this device are listed, and logging in with one opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MultiAccountActivityTest {
    @Before
    public void started() {
        // The app has started normally (StartActivity), so screens open instead of restarting it.
        HSingApplication.launchState = 1;
    }

    @After
    public void tearDown() {
        // Stops the keep-live connection that logIn starts, so it does not carry over into the
        // next test.
        ProtoInterface.getInstance().stopKeepLive();
    }

    /**
     * Registers number, logs in with it and returns only once the helper's kept records include
     * its uid, failing the test if that never happens.
     */
    private static Backend.Account logIn(String number) throws InterruptedException {
        Backend.Account account = ApiServer.start().backend().register(number, "pw-hash");
        Waits.startKeepLive();
        LoginManager.login(HSingApplication.getInstance(), null, 1, number, "pw-hash");
        // The login is kept once its result has come back.
        MultiAccountLoginHelper kept = ((HSingComponent) HSingApplication.getInstance().generatedComponent()).multiAccountLoginHelper();
        assertTrue(Waits.until(() -> kept.getAccounts().stream().anyMatch(record -> record.uid == account.uid)));
        return account;
    }

    @Test
    public void aKeptAccountIsListedAndLogsIn() throws Exception {
        Backend.Account first = logIn("+886-959" + Numbers.unique());
        // A second kept account, so the list holds more than one record and the loop below has to
        // pick by uid.
        logIn("+886-960" + Numbers.unique());

        MultiAccountActivity activity = Robolectric.buildActivity(MultiAccountActivity.class).setup().get();
        MultiAccountLoginViewModel viewModel = new ViewModelProvider(activity).get(MultiAccountLoginViewModel.class);
        AccountRecord kept = null;
        // Scans every line; kept stays null if the first account is missing, and the assertEquals
        // below then throws a NullPointerException.
        for (AccountRecordLine line : viewModel.getState().getValue().getRecordList()) {
            if (line.getRecord().uid == first.uid) {
                kept = line.getRecord();
            }
        }
        assertEquals(first.number, kept.account);

        // Logs in with the kept record, as picking it from the list would.
        viewModel.login(kept);
        // peek leaves the intent queued so the next line can take it.
        assertTrue(Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(first.uid, HSingApplication.getInstance().uid);
    }
}
