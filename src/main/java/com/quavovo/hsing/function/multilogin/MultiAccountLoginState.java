/*
 * Immutable screen state pairing a MultiAccountMode with the account rows to show. The
 * two-argument constructor rejects nulls. The mask constructor substitutes NORMAL and an empty
 * list for the arguments its bits select. The no-argument constructor relies on it to default
 * both.
 */
package com.quavovo.hsing.function.multilogin;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final /* data */ class MultiAccountLoginState {

    private final MultiAccountMode mode;

    /**
     * Stored as passed, without a copy, so changes the caller makes to a mutable list show up
     * here.
     */
    private final List<AccountRecordLine> recordList;

    /**
     * Mask 3 sets both bits, so mode becomes NORMAL and the list comes from CollectionsKt.emptyList().
     */
    public MultiAccountLoginState() {
        this(null, null, 3, null);
    }

    public final MultiAccountMode getMode() {
        return this.mode;
    }

    public final List<AccountRecordLine> getRecordList() {
        return this.recordList;
    }

    public String toString() {
        return "MultiAccountLoginState(mode=" + this.mode + ", recordList=" + this.recordList + ")";
    }

    public int hashCode() {
        return (this.mode.hashCode() * 31) + this.recordList.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MultiAccountLoginState)) {
            return false;
        }
        MultiAccountLoginState multiAccountLoginState = (MultiAccountLoginState) obj;
        // Modes are compared by reference, and the list by its own equals.
        if (this.mode != multiAccountLoginState.mode) {
            return false;
        }
        return Intrinsics.areEqual(this.recordList, multiAccountLoginState.recordList);
    }

    public MultiAccountLoginState(MultiAccountMode mode, List<AccountRecordLine> list) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(list, "recordList");
        this.mode = mode;
        this.recordList = list;
    }

    // Bits of the mask select which arguments fall back to their defaults
    public MultiAccountLoginState(MultiAccountMode mode, List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask 1 forces NORMAL and keeps the list; mask 2 keeps the mode and forces an empty list;
        // mask 0 passes both through unchanged, so null arguments then throw.
        this((i & 1) != 0 ? MultiAccountMode.NORMAL : mode, (i & 2) != 0 ? CollectionsKt.emptyList() : list);
    }
}
