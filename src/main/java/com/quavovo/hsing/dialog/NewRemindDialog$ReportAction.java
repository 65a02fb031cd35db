package com.quavovo.hsing.dialog;

import at.r_2;

import ns.b0_2;

import app.util.Analytics;

import zs.a_2;

final class NewRemindDialog$ReportAction extends r_2 implements a_2 {
    final NewRemindDialog dialog;

    NewRemindDialog$ReportAction(NewRemindDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        reportAndDismiss();
        return b0_2.a;
    }

    public final void reportAndDismiss() {
        // Tracks the event only if newInstance was given a non-null report name.
        if (dialog.requireArguments().containsKey("report")) {
            Analytics.trackEvent(dialog.requireArguments().getString("report"), null);
        }

        // Allows state loss so a click after the state is saved still dismisses instead of
        // throwing.
        dialog.dismissAllowingStateLoss();
    }
}
