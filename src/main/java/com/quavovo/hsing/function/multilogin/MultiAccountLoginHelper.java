package com.quavovo.hsing.function.multilogin;

import com.quavovo.hsing.datacenter.widget.room.HappySingDB;

import kotlinx.coroutines.CoroutineScope;

/** The accounts logged in on this device, kept in the app's database. */
public class MultiAccountLoginHelper {
    private final HappySingDB db;
    private final CoroutineScope scope;

    public MultiAccountLoginHelper(HappySingDB db, CoroutineScope scope) {
        this.db = db;
        this.scope = scope;
    }
}
