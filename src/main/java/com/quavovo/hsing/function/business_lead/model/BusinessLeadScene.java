/*
 * Integer codes for the scenes a business lead can appear in, numbered 1 to 4. The constants are
 * plain static ints read directly, and the companion object holds nothing.
 */
package com.quavovo.hsing.function.business_lead.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BusinessLeadScene {

    public static final Companion Companion = new Companion(null);
    public static final int $stable = 0;

    public static final int WORKS = 1;
    public static final int PARTY = 2;
    public static final int LIVE = 3;
    public static final int SING = 4;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
