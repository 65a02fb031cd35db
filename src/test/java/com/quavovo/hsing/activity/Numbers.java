package com.quavovo.hsing.activity;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Six-digit numbers for the tests' phone numbers and ids: a counter from a start the clock draws,
 * so no two tests of one run take the same account in the shared stand-in server.
 */
public final class Numbers {
    private static final AtomicLong next = new AtomicLong(System.nanoTime() % 1000000);

    public static long unique() {
        return next.getAndIncrement() % 1000000;
    }
}
