package com.quavovo.hsing.dialog;

import at.q_2;
import at.r_2;

import ns.b0_2;

import r0.k_2;
import r0.m_2;

import zs.a_2;
import zs.p_2;

final class NewRemindDialog$ContentLambda extends r_2 implements p_2 {
    private final NewRemindDialog dialog;

    NewRemindDialog$ContentLambda(NewRemindDialog dialog) {
        super(2);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object a, Object b) {
        compose((k_2) a, ((Number) b).intValue());
        return b0_2.a;
    }

    public final void compose(k_2 composer, int changed) {
        if ((changed & 11) == 2 && composer.i()) {
            composer.H();
        } else {
            if (m_2.O()) {
                m_2.Z(170121286, changed, -1, "com.quavovo.hsing.dialog.NewRemindDialog.onCreateView.<anonymous>.<anonymous>.<anonymous> (NewRemindDialog.kt:60)");
            }

            NewRemindDialog dialog = this.dialog;
            // Arguments are re-read on each composition, so they must stay in the bundle for the
            // dialog's whole life.
            String title = dialog.requireArguments().getString("title");
            q_2.d(title);
            String content = this.dialog.requireArguments().getString("content");
            q_2.d(content);
            String hint = this.dialog.requireArguments().getString("hint");
            q_2.d(hint);

            final NewRemindDialog dialog2 = this.dialog;

            // Remembers the dismiss action until the dialog changes
            composer.y(1157296644);
            // Keyed on the dialog instance, so the report-and-dismiss action is rebuilt only when
            // a different dialog composes this content.
            boolean dialogChanged = composer.P(dialog2);
            Object onConfirm;
            onConfirm = composer.z();

            if (dialogChanged || onConfirm == k_2.a.a()) {
                onConfirm = new NewRemindDialog$ReportAction(dialog2);
                composer.r(onConfirm);
            }

            composer.N();
            // Zero means no change info for any argument, so mainLayout compares title, content,
            // hint and the action itself.
            int defaultChanged = 0;

            NewRemindDialog.invokeMainLayout(dialog, title, content, hint, (a_2) onConfirm, composer, defaultChanged);
            if (m_2.O()) {
                m_2.Y();
            }
        }
    }

}
