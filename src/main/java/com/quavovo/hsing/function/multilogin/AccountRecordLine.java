/*
 * Immutable row model for the account list: one AccountRecord plus in-use, loading, delete-enabled
 * and enabled flags. The constructor sets all five fields once and the getters read them back.
 * equals and hashCode both cover all five, so two rows with equal records and identical flags are
 * equal and hash alike.
 */
package com.quavovo.hsing.function.multilogin;

import kotlin.jvm.internal.Intrinsics;

import com.quavovo.hsing.model.AccountRecord;

public final class AccountRecordLine {

    private final AccountRecord record;
    private final boolean isLoading;
    private final boolean isUsing;
    private final boolean isDeleteEnable;
    private final boolean isEnable;

    /**
     * Parameter order is record, isUsing, isLoading, deleteEnable, enable, which is not the field
     * declaration order; the four booleans share a type, so a swapped pair still compiles.
     */
    public AccountRecordLine(AccountRecord accountRecord, boolean isUsing, boolean isLoading, boolean deleteEnable, boolean enable) {
        // A null record throws here, so getRecord never returns null and hashCode can call
        // record.hashCode() without a check.
        Intrinsics.checkNotNullParameter(accountRecord, "record");
        this.record = accountRecord;
        this.isUsing = isUsing;
        this.isLoading = isLoading;
        this.isDeleteEnable = deleteEnable;
        this.isEnable = enable;
    }

    public final boolean getDeleteEnable() {
        return this.isDeleteEnable;
    }

    public final boolean getEnable() {
        return this.isEnable;
    }

    public final AccountRecord getRecord() {
        return this.record;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final boolean isUsing() {
        return this.isUsing;
    }

    public String toString() {
        return "AccountRecordLineBean(record=" + this.record + ", isUsing=" + this.isUsing + ", isLoading=" + this.isLoading + ", deleteEnable=" + this.isDeleteEnable + ", enable=" + this.isEnable + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountRecordLine)) {
            return false;
        }
        AccountRecordLine accountRecordLine = (AccountRecordLine) obj;
        if (!Intrinsics.areEqual(this.record, accountRecordLine.record)) {
            return false;
        }
        if (this.isUsing != accountRecordLine.isUsing) {
            return false;
        }
        if (this.isLoading != accountRecordLine.isLoading) {
            return false;
        }
        if (this.isDeleteEnable != accountRecordLine.isDeleteEnable) {
            return false;
        }
        return this.isEnable == accountRecordLine.isEnable;
    }

    public int hashCode() {
        // Folds each flag in as 1 or 0 with the usual 31 multiplier; with record hash h and only
        // isEnable true, the result is h*31^4 + 1.
        return (((((((this.record.hashCode() * 31) + (this.isUsing ? 1 : 0)) * 31) + (this.isLoading ? 1 : 0)) * 31) + (this.isDeleteEnable ? 1 : 0)) * 31) + (this.isEnable ? 1 : 0);
    }
}
