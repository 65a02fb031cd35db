package com.quavovo.hsing.room.syvavia.view;

import app.syvavia.SyvaviaController;

import com.quavovo.hsing.room.syvavia.bean.SyvaviaUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Seat tap handler taking (user, position).
 */
final class OnSeatClick extends Lambda implements Function2 {
    public static final OnSeatClick INSTANCE = new OnSeatClick();

    OnSeatClick() {
        super(2);
    }

    public final void onSeatClick( SyvaviaUser syvaviaUser,  int position) {
        // Same rule as the avatar tap in SyvaviaMicView: only a non-null user with a positive uid
        // opens a card.
        int n2 = syvaviaUser == null || syvaviaUser.getUid() <= 0 ? 1 : 0;
        if (n2 == 0) {
            SyvaviaController.companion.getInstance().getDialogHelper().showMiniProfile(syvaviaUser);
        }
    }

    @Override
    public Object invoke(Object user, Object position) {
        // The second argument must be a Number; it is unboxed to int.
        this.onSeatClick((SyvaviaUser) user, ((Number)position).intValue());
        return Unit.INSTANCE;
    }
}
