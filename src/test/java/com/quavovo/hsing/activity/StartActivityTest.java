/*
 * Launches StartActivity with the session store emptied in setUp and reports which screen it
 * starts next. nextScreen builds the activity, waits until a started intent is queued, and returns
 * that intent's component class name. One test leaves the store empty; the other first saves a
 * login for a registered account that has an open backend session.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.GTAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import hsingserver.ApiServer;
import hsingserver.Backend;
import session.SessionStore;

/** The launcher, as the manifest starts it: the login screen without a session, the main screen with one. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private ApiServer server;
    private HSingApplication app;

    @Before
    public void setUp() {
        server = ApiServer.start();
        app = HSingApplication.getInstance();
        // Cleared before each test so a login saved by another test cannot change which screen
        // opens.
        SessionStore.getInstance(app).clearSession();
    }

    private String nextScreen() throws InterruptedException {
        ShadowActivity shadow = shadowOf(Robolectric.buildActivity(StartActivity.class).setup().get());
        // peek leaves the intent queued; getNextStartedActivity on the next line then takes it.
        assertTrue(Waits.until(() -> shadow.peekNextStartedActivity() != null));
        Intent next = shadow.getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutASessionTheLoginScreenOpens() throws Exception {
        assertEquals(AccountLoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void aKeptSessionOpensTheMainScreen() throws Exception {
        Backend.Account account = server.backend().register("+886-911000003", "hash3");
        String token = server.backend().openSession(account);
        SessionStore.getInstance(app).saveLogin(new GTAccount(account.number, account.passwd), account.uid, token);

        assertEquals(MainActivity.class.getName(), nextScreen());
    }
}
