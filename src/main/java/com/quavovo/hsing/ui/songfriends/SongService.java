/*
 * Holds one process-wide SongService, created lazily on the first Companion.getInstance() call,
 * which owns a QuickGiftHandler. getController returns the handler and creates it if absent.
 * createController always replaces it. release calls release on the current handler and clears the
 * field, so the next getController builds a new one.
 */
package com.quavovo.hsing.ui.songfriends;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.quavovo.hsing.ui.gift.quicklygivegift.QuickGiftHandler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.util.Logger;

import kotlin.jvm.functions.Function0;

public final class SongService {
    public static final SongServiceCompanion Companion = new SongServiceCompanion(null);

    /**
     * Null before the first getController or createController call, and again after release.
     */
    private QuickGiftHandler controller;

    public void init() {
        Logger.info("SongService", "init");
    }

    public static Lazy lazyInstance() {
        return instanceHolder;
    }

    public void createController() {
        controller = new QuickGiftHandler();
    }

    public QuickGiftHandler getController() {
        // Lazy creation means this never returns null. The held handler is reused until release
        // clears it.
        return this.controller != null ? controller : (this.controller = new QuickGiftHandler());
    }

    public void release() {
        Logger.info("SongService", "release");
        if (controller != null) {
            final QuickGiftHandler scope = controller;
            scope.release();
        }

        controller = null;
    }

    public static final class SongServiceCompanion {
        public SongServiceCompanion(DefaultConstructorMarker marker) {
            this();
        }

        private SongServiceCompanion() {
        }

        private SongService getInstanceValue() {
            // Casts the untyped Lazy returned by lazyInstance back to SongService.
            return (SongService) SongService.lazyInstance().getValue();
        }

        public SongService getInstance() {
            return getInstanceValue();
        }

    }

    public static final int SIZE_LIMIT = 8;

    /**
     * In SYNCHRONIZED mode, SongServiceFactory.invoke runs at most once, and concurrent first
     * calls all get that same instance.
     */
    private static final Lazy<SongService> instanceHolder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, SongServiceFactory.INSTANCE
    );

    /**
     * Factory the Lazy calls to build the single instance. invoke just runs the no-argument
     * constructor.
     */
    private static final class SongServiceFactory extends FunctionReferenceImpl implements Function0 {

        public static final SongServiceFactory INSTANCE = new SongServiceFactory();

        SongServiceFactory() {
            super(0, SongService.class, "<init>", "<init>()V", 0);
        }

        @Override
        public final SongService invoke() {
            return new SongService();
        }
    }

}
