package com.quavovo.hsing;

import hsingserver.ApiServer;

/**
 * The Application of every Robolectric test (Robolectric picks it by its name): the server stand-in
 * is up before the app first reads its API address, whichever test runs first.
 */
public class TestHSingApplication extends HSingApplication {
    @Override
    public void onCreate() {
        ApiServer.start();
        super.onCreate();
    }
}
