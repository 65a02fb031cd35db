package app.login.ui;

import android.content.Context;

import androidx.compose.ui.platform.h0_2;
import androidx.compose.ui.platform.r3_2;
import androidx.compose.ui.platform.v0_2;

import c1.h_2;

import e1.d_2;

import h1.e2_2;
import h1.f2_2;

import i0.g0_2;
import i0.o;
import i0.r_2;

import m0.g_2;

import kotlin.Unit;

import p0.w_2;

import p2.e_2;
import p2.p_2;

import r0.i_2;
import r0.k2_2;
import r0.k_2;
import r0.m1_2;
import r0.m_2;
import r0.o1_2;

import v1.c0_2;
import v1.s_2;

import x1.f_2;

import zs.q_2;

/**
 * Badge that shows the last_login text in a padded box, with the ic_pop_sanjiaoxing image placed
 * below it in a column.
 */
public final class LastLoginPopKt {
    public static final void LastLoginPop(k_2 composer, int changed) {
        k_2 $composer = composer.h(1276873816);
        // The body is skipped only when changed is 0 and $composer.i() is true. The restart path
        // passes changed | 1, which is never 0, so a restarted call always runs the body.
        if (changed != 0 || !$composer.i()) {
            if (m_2.O()) {
                m_2.Z(1276873816, changed, -1, "com.quavovo.hsing.function.login.ui.LastLoginPop (LastLoginPop.kt:25)");
            }
            Context context = $composer.O(h0_2.g());
            c1.b_2.a_2 alignment = c1.b_2.a;
            c1.b_2.b_3 columnAlignment = alignment.e();
            // Each y(...) opened from here is closed further down by an N() or s(), in reverse
            // order. Adding or removing one without its partner shifts every pairing after it.
            $composer.y(-483455358);
            h_2.a_2 modifier = h_2.d0_3;
            c0_2 measurePolicy = o.a(i0.b_2.a.g(), columnAlignment, $composer, 48);
            $composer.y(-1323940314);
            e_2 density = $composer.O(v0_2.c());
            p_2 layoutDirection = $composer.O(v0_2.f());
            r3_2 viewConfiguration = $composer.O(v0_2.h());
            f_2.a_2 uiNode = f_2.t0;
            zs.a_2<f_2> factory = uiNode.a();
            q_2<o1_2<f_2>, k_2, Integer, Unit> rootViewLambda = s_2.b(modifier);
            // Node work goes ahead only under an r0.f_2 applier; otherwise i_2.b() is called
            // first.
            if (!($composer.j() instanceof r0.f_2)) {
                i_2.b();
            }
            $composer.E();
            // f() decides between building a new node from factory and reusing the existing one
            // through q().
            if ($composer.f()) {
                $composer.u(factory);
            } else {
                $composer.q();
            }
            $composer.F();
            k_2 updater = k2_2.a($composer);
            // The same four properties are written in this order for the outer node and again for
            // the inner box.
            k2_2.c(updater, measurePolicy, uiNode.d());
            k2_2.c(updater, density, uiNode.b());
            k2_2.c(updater, layoutDirection, uiNode.c());
            k2_2.c(updater, viewConfiguration, uiNode.f());
            $composer.c();
            rootViewLambda.e0(o1_2.a(o1_2.b($composer)), $composer, 0);
            $composer.y(2058660585);
            $composer.y(-1163856341);
            r_2 this_$iv$iv2 = r_2.a;
            h_2 target$iv$iv3 = d_2.a(modifier, g_2.a(50));
            ph.d_2 this_$iv$iv4 = ph.d_2.a;
            // The box background and the triangle tint both read this_$iv$iv4.a(...).c(). Change
            // both together or the box and the triangle will no longer share one colour.
            h_2 target$iv$iv5 = g0_2.j(f0.g_2.d(target$iv$iv3, this_$iv$iv4.a($composer, 6).c(), null, 2, null), p2.h_2.n(8), p2.h_2.n(4));
            $composer.y(733328855);
            c0_2 boxMeasurePolicy = i0.i_2.h(alignment.m(), false, $composer, 0);
            $composer.y(-1323940314);
            e_2 boxDensity = $composer.O(v0_2.c());
            p_2 boxLayoutDirection = $composer.O(v0_2.f());
            r3_2 boxViewConfiguration = $composer.O(v0_2.h());
            zs.a_2<f_2> boxFactory = uiNode.a();
            q_2<o1_2<f_2>, k_2, Integer, Unit> rootViewLambda2 = s_2.b(target$iv$iv5);
            if (!($composer.j() instanceof r0.f_2)) {
                i_2.b();
            }
            $composer.E();
            if ($composer.f()) {
                $composer.u(boxFactory);
            } else {
                $composer.q();
            }
            $composer.F();
            k_2 boxUpdater = k2_2.a($composer);
            k2_2.c(boxUpdater, boxMeasurePolicy, uiNode.d());
            k2_2.c(boxUpdater, boxDensity, uiNode.b());
            k2_2.c(boxUpdater, boxLayoutDirection, uiNode.c());
            k2_2.c(boxUpdater, boxViewConfiguration, uiNode.f());
            $composer.c();
            rootViewLambda2.e0(o1_2.a(o1_2.b($composer)), $composer, 0);
            $composer.y(2058660585);
            $composer.y(-2137368960);
            i0.k_2 this_$iv$iv7 = i0.k_2.a;
            String string = context.getString(com.hou.ev.R.string.last_login);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.last_login)");
            w_2.c(string, null, e2_2.b.f(), nh.a_2.b(11, $composer, 6), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer, 384, 0, 65522);
            // These closes pair with the box's opens in reverse order. The next group pairs with
            // the column's opens.
            $composer.N();
            $composer.N();
            $composer.s();
            $composer.N();
            $composer.N();
            f0.Unit.INSTANCE(a2.f_2.d(com.hou.ev.R.drawable.ic_pop_sanjiaoxing, $composer, 0), null, null, null, null, 0.0f, f2_2.a_2.c(f2_2.b, this_$iv$iv4.a($composer, 6).c(), 0, 2, null), $composer, 56, 60);
            $composer.N();
            $composer.N();
            $composer.s();
            $composer.N();
            $composer.N();
            if (m_2.O()) {
                m_2.Y();
            }
        } else {
            $composer.H();
        }
        m1_2 it$iv$iv = $composer.k();
        if (it$iv$iv != null) {
            // The restart re-enters LastLoginPop with the captured changed value plus bit 1.
            final class PopContent extends at.r_2 implements zs.p_2 {
                PopContent() {
                    super(2);
                }

                public final void Content(k_2 composer, int i) {
                    LastLoginPopKt.LastLoginPop(composer, changed | 1);
                }

                @Override
                public Object invoke(Object composer, Object i) {
                    Content((k_2) composer, ((Number) i).intValue());
                    return Unit.INSTANCE;
                }
            }
            it$iv$iv.a(new PopContent());
        }
    }
}
