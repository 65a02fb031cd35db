/*
 * Checks StartViewModel.checkLogin against ApiServer by listening on LoginEventDispatcher for the
 * (state, reason) pair it reports. setUp clears the saved session, builds a LoginRepository from a
 * local data source, a Retrofit API module and an IO-dispatcher coroutine scope, and registers the
 * listener; tearDown removes it. Each test seeds SessionStore with nothing, an open token, or a
 * token the backend has closed, then calls checkLogin, waits for one event, and asserts state,
 * reason and the app's or store's token.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.GTAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import aj.LoginRepository;
import app.event.IntPairListener;
import app.event.LoginEventDispatcher;
import app.util.ApiConfig;
import bj.LoginApiModule;
import hsingserver.ApiServer;
import hsingserver.Backend;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import retrofit2.Retrofit;
import session.SessionStore;
import zi.LoginLocalDataSource;

/** The launcher's check of the saved session, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartViewModelTest {
    private ApiServer server;
    private HSingApplication app;
    private StartViewModel viewModel;
    /**
     * result[0] holds the state and result[1] the reason from the event heard.
     */
    private final int[] result = new int[2];
    /**
     * With a count of one, the first event releases the wait; JUnit makes a new instance per test,
     * so each test starts with an unreleased latch.
     */
    private final CountDownLatch heard = new CountDownLatch(1);
    private final IntPairListener listener = (state, reason) -> {
        result[0] = state;
        result[1] = reason;
        heard.countDown();
    };

    @Before
    public void setUp() {
        server = ApiServer.start();
        app = HSingApplication.getInstance();
        SessionStore.getInstance(app).clearSession();
        // Retrofit requires a base URL, taken here from ApiConfig.SERVER_ROOT.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiConfig.SERVER_ROOT).build();
        viewModel = new StartViewModel(new LoginRepository(new LoginLocalDataSource(app),
                LoginApiModule.create(retrofit), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO())));
        LoginEventDispatcher.getInstance().addListener(listener);
    }

    @After
    public void tearDown() {
        LoginEventDispatcher.getInstance().removeListener(listener);
    }

    private void checkLogin() throws InterruptedException {
        viewModel.checkLogin();
        // Fails the test if no event arrives within 10 seconds instead of blocking forever.
        assertTrue(heard.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void withNoSavedSessionTheLoginScreenIsNext() throws Exception {
        checkLogin();
        // With no saved token, the expected outcome is state 0 with reason 401.
        assertEquals(0, result[0]);
        assertEquals(401, result[1]);
    }

    @Test
    public void anOpenSessionIsResumed() throws Exception {
        Backend.Account account = server.backend().register("+886-911000001", "hash1");
        String token = server.backend().openSession(account);
        SessionStore.getInstance(app).saveLogin(new GTAccount(account.number, account.passwd), account.uid, token);

        checkLogin();

        assertEquals(1, result[0]);
        assertEquals(account.uid, app.uid);
        assertEquals(token, app.token);
    }

    @Test
    public void aSessionTheServerEndedIsDropped() throws Exception {
        Backend.Account account = server.backend().register("+886-911000002", "hash2");
        String token = server.backend().openSession(account);
        // The session is closed on the backend before its token is saved locally, so the store
        // holds a token the server has ended; the test then expects state 0, reason 401 and a null
        // stored token.
        server.backend().closeSession(token);
        SessionStore.getInstance(app).saveLogin(new GTAccount(account.number, account.passwd), account.uid, token);

        checkLogin();

        assertEquals(0, result[0]);
        assertEquals(401, result[1]);
        assertNull(SessionStore.getInstance(app).getToken());
    }
}
