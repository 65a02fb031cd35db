package com.quavovo.hsing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.n3_2;
import androidx.compose.ui.platform.r3_2;
import androidx.compose.ui.platform.v0_2;

import c1.b_2;
import c1.h_2;

import com.quavovo.hsing.fragment.BasicFragment;

import d2.g0_2;

import dimens.TextSizes;

import e1.d_2;

import f0.n_2;

import h1.g2_2;

import hh.ViewUtils;

import i0.n0_2;
import i0.o;
import i0.o0_2;
import i0.q0_2;
import i0.r0_2;
import i0.r_2;
import i0.u0_2;

import m0.g_2;

import ns.b0_2;

import p0.w_2;

import p2.e_2;
import p2.p_2;

import r0.i_2;
import r0.k2_2;
import r0.m1_2;
import r0.o1_2;

import theme.ThemeColors;
import theme.ThemeKt;

import app.util.DimenUtils;

import v1.c0_2;
import v1.s_2;

import x1.f_2;

import y0.c_2;

import zs.q_2;

public final class NewRemindDialog extends BasicFragment {
    public static final Companion Companion = new Companion(null);

    /** The same as Companion.newInstance, for Kotlin callers. */
    public static NewRemindDialog newInstance(String title, String content, String hint, String report) {
        return Companion.newInstance(title, content, hint, report);
    }

    /**
     * Static bridge so the content lambda and the restart lambda can call the private mainLayout
     * with the same arguments.
     */
    public static final void invokeMainLayout(NewRemindDialog dialog, String title, String content, String hint, zs.a_2 onConfirm, r0.k_2 composer, int changed) {
        dialog.mainLayout(title, content, hint, onConfirm, composer, changed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        Context context = requireContext();
        // The whole dialog body is drawn by Compose inside this one view, so no layout file is
        // inflated.
        ComposeView composeView = new ComposeView(context, null, 0 /* 0x0 */, 6, null);

        composeView.setViewCompositionStrategy(n3_2.c_2.b);

        final class RootContent extends at.r_2 implements zs.p_2 {
            RootContent() {
                super(2);
            }

            public final void compose(r0.k_2 composer, int changed) {
                // Mask 11 covers the force bit and this lambda's change bits; the body is skipped
                // only when the parent reports nothing changed and the composer allows skipping.
                if ((changed & 11) == 2 && composer.i()) {
                    composer.H();
                } else {
                    if (r0.m_2.O()) {
                        r0.m_2.Z(-883101831, changed, -1, "com.quavovo.hsing.dialog.NewRemindDialog.onCreateView.<anonymous>.<anonymous> (NewRemindDialog.kt:59)");
                    }

                    // 384 passes the app theme's own change flags; the two false flags and the
                    // trailing 3 go to the theme call unchanged.
                    ThemeKt.appTheme(false, false, (zs.p_2) c_2.b(composer, 170121286, true, new NewRemindDialog$ContentLambda(NewRemindDialog.this)), composer, 384, 3);
                    if (r0.m_2.O()) {
                        r0.m_2.Y();
                    }
                }
            }

            @Override
            public Object invoke(Object o, Object o2) {
                compose((r0.k_2) o, ((Number) o2).intValue());
                return b0_2.a;
            }
        }

        composeView.setContent((zs.p_2) c_2.c(-883101831, true, new RootContent()));

        return composeView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Every step re-reads the dialog and tolerates a null dialog or window, so onStart without
        // a dialog changes nothing.
        Dialog dialog = this.getDialog();

        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Fixed 280 dp width with a height of -2 (wrap content), so the card's height
                // follows its text.
                window.setLayout(DimenUtils.dpToPx(280.0F), -2);
            }
        }

        dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Transparent window background so only the Compose card shows, without the
                // default dialog frame around it.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        dialog = this.getDialog();

        WindowManager.LayoutParams params;
        findParams:
        {
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    params = window.getAttributes();
                    break findParams;
                }
            }

            params = null;
        }

        if (params != null) {
            // 17 is center gravity on both axes.
            params.gravity = 17;
        }

        if (params != null) {
            // Dims what is behind the dialog to 70 percent.
            params.dimAmount = 0.7F;
        }

        dialog = this.getDialog();

        Window window;
        // If the dialog or window is gone, params is already null too and nothing is applied.
        if (dialog == null || ((window = dialog.getWindow()) == null)) {
            window = null;
        }

        if (window != null) {
            // Written back because the gravity and dim edits were made on the fetched attributes
            // object.
            window.setAttributes(params);
        }
    }

    /**
     * Lays out a centered card: title, a padded content row, a confirm button, then the hint, with
     * spacers between them.
     */
    private final void mainLayout(final String title, final String content, final String hint, final zs.a_2<b0_2> onConfirm, r0.k_2 $composer, final int $changed) {
        r0.k_2 $composer2 = $composer.h(919305555);
        int $dirty = $changed;
        // Each argument has a 3-bit slot in the change flags (masks 14, 112, 896, 7168). A zero
        // slot means the caller gave no stability info, so the value is compared here: 4 for
        // changed, 2 for same.
        if (($changed & 14) == 0) {
            $dirty |= $composer2.P(title) ? 4 : 2;
        }

        if (($changed & 112) == 0) {
            $dirty |= $composer2.P(content) ? 32 : 16;
        }

        if (($changed & 896) == 0) {
            $dirty |= $composer2.P(hint) ? 256 : 128;
        }

        if (($changed & 7168) == 0) {
            $dirty |= $composer2.P(onConfirm) ? 2048 : 1024;
        }

        // 1170 is 2+16+128+1024, every slot marked "same" with the force bit clear; 5851 masks
        // those bits. Only then may the whole card be skipped.
        if (($dirty & 5851) == 1170 && $composer2.i()) {
            $composer2.H();
        } else {
            if (r0.m_2.O()) {
                r0.m_2.Z(919305555, $dirty, -1, "com.quavovo.hsing.dialog.NewRemindDialog.mainLayout (NewRemindDialog.kt:98)");
            }

            b_2.a_2 alignment = b_2.a;
            b_2.b_3 centerHorizontally = alignment.e();
            h_2.a_2 modifier = h_2.d0_3;
            // Card with 13-unit corner rounding and a solid fill.
            h_2 columnModifier = f0.g_2.d(d_2.a(modifier, g_2.c(p2.h_2.n(13))), g2_2.c(4294967295L), null, 2, null);
            $composer2.y(-483455358);
            i0.b_2 arrangement = i0.b_2.a;
            // Children stack with the default vertical arrangement and are centered horizontally.
            c0_2 columnMeasurePolicy = o.a(arrangement.g(), centerHorizontally, $composer2, 48);

            $composer2.y(-1323940314);
            e_2 density = $composer2.O(v0_2.c());
            p_2 layoutDirection = $composer2.O(v0_2.f());
            r3_2 viewConfiguration = $composer2.O(v0_2.h());
            f_2.a_2 node = f_2.t0;
            zs.a_2<f_2> columnFactory = node.a();
            q_2<o1_2<f_2>, r0.k_2, Integer, b0_2> columnLayout = s_2.b(columnModifier);

            if (!($composer2.j() instanceof r0.f_2)) {
                i_2.b();
            }

            $composer2.E();
            if ($composer2.f()) {
                $composer2.u(columnFactory);
            } else {
                $composer2.q();
            }

            $composer2.F();
            r0.k_2 columnUpdater = k2_2.a($composer2);
            k2_2.c(columnUpdater, columnMeasurePolicy, node.d());
            k2_2.c(columnUpdater, density, node.b());
            k2_2.c(columnUpdater, layoutDirection, node.c());
            k2_2.c(columnUpdater, viewConfiguration, node.f());
            $composer2.c();
            columnLayout.e0(o1_2.a(o1_2.b($composer2)), $composer2, 0);
            $composer2.y(2058660585);
            $composer2.y(-1163856341);
            r_2 columnScope = r_2.a;
            // 20-unit gap above the title.
            u0_2.a(r0_2.n(modifier, p2.h_2.n(20)), $composer2, 6);
            // The title's slot from the dirty flags becomes the text's first slot; 384 marks the
            // color argument as unchanging.
            w_2.c(title, null, g2_2.c(4278519045L), TextSizes.sp(18, $composer2, 6), null, null, null, 0L, null, o2.h_2.g(o2.h_2.b.a()), 0L, 0, false, 0, null, new g0_2(0L, 0L, i2.b0_2.b.a(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262139, null), $composer2, $dirty & 14 | 384, 0, 32242);
            float smallGap = 10;
            u0_2.a(r0_2.n(modifier, p2.h_2.n(smallGap)), $composer2, 6);
            // The content row spans the full card width, so the 15-unit spacers on both sides act
            // as side padding.
            h_2 rowModifier = r0_2.m(modifier, 0.0F, 1, null);

            $composer2.y(693286680);
            c0_2 rowMeasurePolicy = n0_2.a(arrangement.f(), alignment.j(), $composer2, 0);
            $composer2.y(-1323940314);
            e_2 density2 = $composer2.O(v0_2.c());
            p_2 layoutDirection2 = $composer2.O(v0_2.f());
            r3_2 viewConfiguration2 = $composer2.O(v0_2.h());
            zs.a_2<f_2> rowFactory = node.a();
            q_2<o1_2<f_2>, r0.k_2, Integer, b0_2> rowLayout = s_2.b(rowModifier);

            if (!($composer2.j() instanceof r0.f_2)) {
                i_2.b();
            }

            $composer2.E();
            if ($composer2.f()) {
                $composer2.u(rowFactory);
            } else {
                $composer2.q();
            }

            $composer2.F();
            r0.k_2 rowUpdater = k2_2.a($composer2);
            k2_2.c(rowUpdater, rowMeasurePolicy, node.d());
            k2_2.c(rowUpdater, density2, node.b());
            k2_2.c(rowUpdater, layoutDirection2, node.c());
            k2_2.c(rowUpdater, viewConfiguration2, node.f());
            $composer2.c();
            rowLayout.e0(o1_2.a(o1_2.b($composer2)), $composer2, 0);
            $composer2.y(2058660585);
            $composer2.y(-678309503);
            q0_2 rowScope = q0_2.a;
            float rowPadding = 15;
            u0_2.a(r0_2.s(modifier, p2.h_2.n(rowPadding)), $composer2, 6);
            long contentColor = g2_2.c(4278519045L);
            long contentSize = TextSizes.sp(15, $composer2, 6);
            // Content's slot is moved down by 3 bits into the text's first slot. The weight of 1
            // lets the text take the width left between the two spacers.
            w_2.c(content, o0_2.a(rowScope, modifier, 1.0F, false, 2, null), contentColor, contentSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer2, $dirty >> 3 & 14 | 384, 0, 65520);
            u0_2.a(r0_2.s(modifier, p2.h_2.n(rowPadding)), $composer2, 6);
            $composer2.N();
            $composer2.N();
            $composer2.s();
            $composer2.N();
            $composer2.N();
            float sectionGap = 15;
            u0_2.a(r0_2.n(modifier, p2.h_2.n(sectionGap)), $composer2, 6);
            // Button is 190 by 40; its 21.5 corner rounding is more than half of the 40 height.
            h_2 buttonSize = r0_2.n(r0_2.s(modifier, p2.h_2.n(190)), p2.h_2.n(40));

            // Remembers the click action until the callback changes
            $composer2.y(1157296644);
            boolean callbackChanged = $composer2.P(onConfirm);
            Object clickAction = $composer2.z();
            // Reusing the stored action keeps the click handler the same object across
            // recompositions. A new one is built only when onConfirm differs.
            if (callbackChanged || clickAction == r0.k_2.a.a()) {
                clickAction = new NewRemindDialog$ConfirmAction(onConfirm);
                $composer2.r(clickAction);
            }
            $composer2.N();

            h_2 background = f0.g_2.d(d_2.a(n_2.e(buttonSize, false, null, null, (zs.a_2) clickAction, 7, null), g_2.c(p2.h_2.n((float) 21.5))), ThemeColors.INSTANCE.current($composer2, 6).accent(), null, 2, null);
            b_2 contentAlignment = alignment.c();

            $composer2.y(733328855);
            c0_2 boxMeasurePolicy = i0.i_2.h(contentAlignment, false, $composer2, 6);
            $composer2.y(-1323940314);
            e_2 density3 = $composer2.O(v0_2.c());
            p_2 layoutDirection3 = $composer2.O(v0_2.f());
            r3_2 viewConfiguration3 = $composer2.O(v0_2.h());
            zs.a_2<f_2> boxFactory = node.a();
            q_2<o1_2<f_2>, r0.k_2, Integer, b0_2> boxLayout = s_2.b(background);

            if (!($composer2.j() instanceof r0.f_2)) {
                i_2.b();
            }

            $composer2.E();
            if ($composer2.f()) {
                $composer2.u(boxFactory);
            } else {
                $composer2.q();
            }

            $composer2.F();
            r0.k_2 boxUpdater = k2_2.a($composer2);
            k2_2.c(boxUpdater, boxMeasurePolicy, node.d());
            k2_2.c(boxUpdater, density3, node.b());
            k2_2.c(boxUpdater, layoutDirection3, node.c());
            k2_2.c(boxUpdater, viewConfiguration3, node.f());
            $composer2.c();
            boxLayout.e0(o1_2.a(o1_2.b($composer2)), $composer2, 0);
            $composer2.y(2058660585);
            $composer2.y(-2137368960);
            i0.k_2 boxScope = i0.k_2.a;

            // The button label comes from resources, not arguments, so it cannot be changed per
            // instance.
            w_2.c(ViewUtils.getString(com.hou.ev.R.string.i_know), null, g2_2.c(4294967295L), TextSizes.sp(15, $composer2, 6), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer2, 384, 0, 65522);
            $composer2.N();
            $composer2.N();
            $composer2.s();
            $composer2.N();
            $composer2.N();
            u0_2.a(r0_2.n(modifier, p2.h_2.n(smallGap)), $composer2, 6);

            // Hint's slot is moved down by 6 bits into the text's first slot.
            w_2.c(hint, null, g2_2.c(4288914339L), TextSizes.sp(13, $composer2, 6), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer2, $dirty >> 6 & 14 | 384, 0, 65522);

            u0_2.a(r0_2.n(modifier, p2.h_2.n(sectionGap)), $composer2, 6);

            $composer2.N();
            $composer2.N();
            $composer2.s();
            $composer2.N();
            $composer2.N();
            if (r0.m_2.O()) {
                r0.m_2.Y();
            }

        }

        // The scope is null when no restart scope was set up; then this function is not re-run on
        // its own.
        m1_2 scope = $composer2.k();
        if (scope != null) {
            final class MainLayoutLambda extends at.r_2 implements zs.p_2 {
                MainLayoutLambda() {
                    super(2);
                }

                public final void compose(r0.k_2 composer, int changed) {
                    // The force bit (|1) makes the re-run recompose instead of skipping on
                    // unchanged flags.
                    NewRemindDialog.invokeMainLayout(NewRemindDialog.this, title, content, hint, onConfirm, composer, $changed | 1);
                }

                @Override
                public Object invoke(Object o, Object o2) {
                    compose((r0.k_2) o, ((Number) o2).intValue());
                    return b0_2.a;
                }
            }
            scope.a(new MainLayoutLambda());
        }

    }

    public static final class Companion {
        public Companion(at.h_2 marker) {
            this();
        }

        /**
         * Title, content and hint are stored unconditionally and read back on every composition of
         * the content.
         */
        public final NewRemindDialog newInstance(String title, String content, String hint, String report) {
            NewRemindDialog dialog = new NewRemindDialog();

            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("content", content);
            bundle.putString("hint", hint);

            // The report key is omitted for a null report, so no event is tracked on confirm.
            if(report != null) {
                bundle.putString("report", report);
            }
            dialog.setArguments(bundle);

            return dialog;
        }


        private Companion() {
        }
    }
}
