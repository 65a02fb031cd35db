/*
 * Serves as the confirm-button action: when the arguments hold a "report" key it sends that string
 * as an analytics event, then dismisses the dialog even if state was already saved.
 */
package com.quavovo.hsing.dialog;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.util.Analytics;

import kotlin.jvm.functions.Function0;

final class NewRemindDialog$ReportAction extends Lambda implements Function0 {
    final NewRemindDialog dialog;

    NewRemindDialog$ReportAction(NewRemindDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        reportAndDismiss();
        return Unit.INSTANCE;
    }

    public final void reportAndDismiss() {
        if (dialog.requireArguments().containsKey("report")) {
            Analytics.trackEvent(dialog.requireArguments().getString("report"), null);
        }

        dialog.dismissAllowingStateLoss();
    }
}
