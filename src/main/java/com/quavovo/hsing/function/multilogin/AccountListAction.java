/*
 * Two stateless singleton GiftUiEvents, Open and Close, for the account list; each nested class
 * exposes one shared INSTANCE.
 */
package com.quavovo.hsing.function.multilogin;

import kotlin.jvm.internal.DefaultConstructorMarker;

import uievent.GiftUiEvent;

public abstract class AccountListAction implements GiftUiEvent {

    public static final class Open extends AccountListAction {
        public static final Open INSTANCE = new Open();

        private Open() {
            super(null);
        }
    }

    public static final class Close extends AccountListAction {
        public static final Close INSTANCE = new Close();

        private Close() {
            super(null);
        }
    }

    private AccountListAction() {
    }

    /**
     * Ignores the marker argument and delegates to the private constructor; Open and Close pass
     * null to reach it.
     */
    public AccountListAction(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
