package app.personal.detail;

import androidx.compose.ui.platform.r3_2;
import androidx.compose.ui.platform.v0_2;

import at.r_2;

import f0.n_2;

import h1.e2_2;
import h1.g2_2;
import h1.t1_2;

import i0.g0_2;
import i0.n0_2;
import i0.q0_2;
import i0.r0_2;
import i0.u0_2;

import ns.b0_2;

import os.s_2;

import p0.w_2;

import p2.p_2;

import r0.k2_2;
import r0.k_2;
import r0.m1_2;
import r0.m_2;
import r0.o1_2;

import v1.c0_2;

import zs.q_2;

public final class PersonalInfoIntimacyKt {
    /**
     * Badge made of a gradient background, an icon and text. Bit 1 of defaults means no text was
     * passed.
     */
    public static final void PersonalInfoIntimacy(String text, k_2 composer, int changed, int defaults) {
        int dirty = changed;
        k_2 $composer = composer.h(-391072260);
        int textDefault = defaults & 1;
        String intimacyText;
        if (textDefault != 0) {
            // With the default in effect, dirty gets 6, which on its own satisfies the skip check,
            // because the passed text is ignored.
            dirty = changed | 6;
            intimacyText = text;
        } else if ((changed & 14) == 0) {
            intimacyText = text;
            dirty = ($composer.P(text) ? 4 : 2) | changed;
        } else {
            intimacyText = text;
        }
        if ((dirty & 11) == 2 && $composer.i()) {
            $composer.H();
        } else {
            if (textDefault != 0) {
                // The default text is null, and nothing below is drawn for null. An empty string
                // still draws the badge.
                intimacyText = null;
            }
            if (m_2.O()) {
                m_2.Z(-391072260, dirty, -1, "com.quavovo.hsing.function.personal.ui.personal_info.detail.PersonalInfoIntimacy (PersonalInfoIntimacy.kt:36)");
            }
            if (intimacyText != null) {
                c1.b_2.c_2 rowAlignment = c1.b_2.a.g();
                c1.h_2.a_2 modifierCompanion = c1.h_2.d0_3;
                t1_2.a_2 brushCompanion = t1_2.b;
                e2_2[] gradientColors = new e2_2[2];
                $composer.y(-492369756);
                // Both gradient colours are built only when nothing is stored yet, and are read
                // back on later passes.
                Object startColor = $composer.z();
                k_2.a_2 composerCompanion = k_2.a;
                if (startColor == composerCompanion.a()) {
                    startColor = e2_2.g(e2_2.k(g2_2.c(4287049977L), 0.3f, 0.0f, 0.0f, 0.0f, 14, null));
                    $composer.r(startColor);
                }
                $composer.N();
                gradientColors[0] = (e2_2) startColor;
                $composer.y(-492369756);
                Object it$iv$iv = $composer.z();
                if (it$iv$iv == composerCompanion.a()) {
                    it$iv$iv = e2_2.g(e2_2.k(g2_2.c(4291455462L), 0.6f, 0.0f, 0.0f, 0.0f, 14, null));
                    $composer.r(it$iv$iv);
                }
                $composer.N();
                gradientColors[1] = (e2_2) it$iv$iv;
                t1_2 brush$iv = t1_2.a_2.g(brushCompanion, s_2.n(gradientColors), 0L, 0L, 0, 14, null);
                float f = (float) 17;
                float f2 = (float) 0;
                // The background uses shape sizes 17, 0, 0, 17. EmptyIntimacyAction is passed as
                // the callback, so it does nothing.
                c1.h_2 this_$iv = n_2.e(f0.g_2.b(modifierCompanion, brush$iv, m0.g_2.d(p2.h_2.n(f), p2.h_2.n(f2), p2.h_2.n(f2), p2.h_2.n(f)), 0.0f, 4, null), false, null, null, EmptyIntimacyAction.INSTANCE, 7, null);
                $composer.y(693286680);
                c0_2 rowMeasurePolicy$iv = n0_2.a(i0.b_2.a.f(), rowAlignment, $composer, 48);
                $composer.y(-1323940314);
                p2.e_2 base$iv$iv = $composer.O(v0_2.c());
                p_2 base$iv$iv2 = $composer.O(v0_2.f());
                r3_2 base$iv$iv3 = $composer.O(v0_2.h());
                x1.f_2.a_2 uiNode = x1.f_2.t0;
                zs.a_2<x1.f_2> factory = uiNode.a();
                q_2<o1_2<x1.f_2>, k_2, Integer, b0_2> rootViewLambda = v1.s_2.b(this_$iv);
                if (!($composer.j() instanceof r0.f_2)) {
                    r0.i_2.b();
                }
                $composer.E();
                if ($composer.f()) {
                    $composer.u(factory);
                } else {
                    $composer.q();
                }
                $composer.F();
                k_2 updater = k2_2.a($composer);
                k2_2.c(updater, rowMeasurePolicy$iv, uiNode.d());
                k2_2.c(updater, base$iv$iv, uiNode.b());
                k2_2.c(updater, base$iv$iv2, uiNode.c());
                k2_2.c(updater, base$iv$iv3, uiNode.f());
                $composer.c();
                rootViewLambda.e0(o1_2.a(o1_2.b($composer)), $composer, 0);
                $composer.y(2058660585);
                $composer.y(-678309503);
                q0_2 this_$iv3 = q0_2.a;
                // A 10-by-2 spacer placed before the icon.
                u0_2.a(r0_2.r(modifierCompanion, p2.h_2.n(10), p2.h_2.n(2)), $composer, 6);
                k1.d_2 painter$iv = a2.f_2.d(com.hou.ev.R.drawable.ic_intimacy_prefix, $composer, 0);
                h_2Placeholder:
                ;
                c1.h_2 this_$iv4 = g0_2.m(modifierCompanion, f2, p2.h_2.n(6), f2, p2.h_2.n(6), 5, null);
                float f3 = (float) 23;
                // The icon is 23 by 23, with content description "intimacy".
                f0.b0_2.a(painter$iv, "intimacy", r0_2.r(this_$iv4, p2.h_2.n(f3), p2.h_2.n(f3)), null, null, 0.0f, null, $composer, 440, 120);
                long fontSize$iv = nh.a_2.b(12, $composer, 6);
                i2.b0_2 fontWeight = i2.b0_2.b.a();
                // (dirty & 14) forwards the text's change bits into the text call.
                w_2.c(intimacyText, g0_2.m(modifierCompanion, p2.h_2.n(1), f2, p2.h_2.n(6), 0.0f, 10, null), e2_2.b.f(), fontSize$iv, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer, (dirty & 14) | 0x301b0, 0, 65488);
                $composer.N();
                $composer.N();
                $composer.s();
                $composer.N();
                $composer.N();
            }
            if (m_2.O()) {
                m_2.Y();
            }
        }
        m1_2 endRestartGroup = $composer.k();
        if (endRestartGroup != null) {
            // Captures intimacyText after defaulting. Because defaults is passed on unchanged, the
            // restarted call sets it to null again.
            String capturedText = intimacyText;
            final class IntimacyUpdate extends r_2 implements zs.p_2 {
                IntimacyUpdate() {
                    super(2);
                }

                public final void Content(k_2 composer, int i) {
                    PersonalInfoIntimacyKt.PersonalInfoIntimacy(capturedText, composer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object composer, Object i) {
                    Content((k_2) composer, ((Number) i).intValue());
                    return b0_2.a;
                }
            }
            endRestartGroup.a(new IntimacyUpdate());
        }
    }
}
