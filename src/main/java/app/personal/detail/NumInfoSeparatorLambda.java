package app.personal.detail;

import at.r_2;

import h1.e2_2;

import i0.r0_2;

import ns.b0_2;

import r0.k_2;
import r0.m_2;

import zs.p_2;

final class NumInfoSeparatorLambda extends r_2 implements p_2 {
    public static final NumInfoSeparatorLambda INSTANCE = new NumInfoSeparatorLambda();

    NumInfoSeparatorLambda() {
        super(2);
    }

    public final void Content(k_2 composer, int changed) {
        // The body is skipped only when changed & 11 equals 2 and composer.i() is true. For
        // example, changed 2 may skip, while 4 or any odd value always draws.
        if ((changed & 11) != 2 || !composer.i()) {
            if (m_2.O()) {
                m_2.Z(752557914, changed, -1, "com.quavovo.hsing.function.personal.ui.personal_info.detail.ComposableSingletons$PersonalInfoNumInfoKt.lambda-1.<anonymous> (PersonalInfoNumInfo.kt:69)");
            }
            // The separator has sizes 1 and 16 and uses e2_2.b.f() at alpha 0.5.
            p0.m_2.a(r0_2.n(r0_2.s(c1.h_2.d0_3, p2.h_2.n(1)), p2.h_2.n(16)), e2_2.k(e2_2.b.f(), 0.5f, 0.0f, 0.0f, 0.0f, 14, null), 0.0f, 0.0f, composer, 54, 12);
            if (m_2.O()) {
                m_2.Y();
                return;
            }
            return;
        }
        composer.H();
    }

    @Override
    public Object invoke(Object composer, Object i) {
        Content((k_2) composer, ((Number) i).intValue());
        return b0_2.a;
    }
}
