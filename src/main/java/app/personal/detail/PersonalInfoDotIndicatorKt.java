package app.personal.detail;

import androidx.compose.ui.platform.r3_2;
import androidx.compose.ui.platform.v0_2;

import at.q_2;
import at.r_2;

import h1.e2_2;

import i0.n0_2;
import i0.q0_2;
import i0.r0_2;

import java.util.Iterator;

import ns.b0_2;

import os.k0_2;

import r0.k2_2;
import r0.k_2;
import r0.m1_2;
import r0.m_2;
import r0.o1_2;

import v1.c0_2;
import v1.s_2;

import zs.l_2;
import zs.p_2;

public final class PersonalInfoDotIndicatorKt {
    /**
     * A single dot of size 4. It uses selectedColor when selected, otherwise the same colour at
     * alpha 0.3.
     */
    private static final void Dot(boolean isSelected, k_2 composer, int changed) {
        k_2 $composer = composer.h(1866351996);
        int dirty;
        // If the caller supplied no bits for isSelected, dirty gets 4 or 2 from
        // $composer.a(isSelected), plus the caller's bits.
        if ((changed & 14) == 0) {
            dirty = ($composer.a(isSelected) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Skipping needs dirty & 11 == 2. So 2 can skip and 4 cannot. A restart passes changed |
        // 1, and bit 1 prevents it from ever skipping.
        if ((dirty & 11) == 2 && $composer.i()) {
            $composer.H();
        } else {
            if (m_2.O()) {
                m_2.Z(1866351996, dirty, -1, "com.quavovo.hsing.function.personal.ui.personal_info.detail.Dot (PersonalInfoDotIndicator.kt:68)");
            }
            long selectedColor = e2_2.b.f();
            $composer.y(-492369756);
            // The faded colour is built only when nothing is stored yet. After that it is read
            // back from the stored slot.
            Object it$iv$iv = $composer.z();
            k_2.a_2 composerCompanion = k_2.a;
            if (it$iv$iv == composerCompanion.a()) {
                it$iv$iv = e2_2.g(e2_2.k(selectedColor, 0.3f, 0.0f, 0.0f, 0.0f, 14, null));
                $composer.r(it$iv$iv);
            }
            $composer.N();
            long dotColor = ((e2_2) it$iv$iv).u();
            c1.h_2 this_$iv$iv2 = r0_2.q(c1.h_2.d0_3, p2.h_2.n(4));
            Boolean valueOf = Boolean.valueOf(isSelected);
            e2_2 base$iv$iv = e2_2.g(selectedColor);
            $composer.y(1618982084);
            // DotCanvas captures isSelected and both colours. It is rebuilt when invalid$iv$iv is
            // true or nothing is stored; otherwise the stored one is reused.
            boolean invalid$iv$iv = $composer.P(valueOf) | $composer.P(base$iv$iv) | $composer.P(e2_2.g(dotColor));
            Object it$iv = $composer.z();
            if (invalid$iv$iv || it$iv == composerCompanion.a()) {
                final class DotCanvas extends r_2 implements l_2 {
                    DotCanvas() {
                        super(1);
                    }

                    public final void Draw(j1.f_2 $this$Canvas) {
                        q_2.g($this$Canvas, "$this$Canvas");
                        j1.e_2.d($this$Canvas, isSelected ? selectedColor : dotColor, 0.0f, 0L, 0.0f, null, null, 0, 126, null);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        Draw((j1.f_2) obj);
                        return b0_2.a;
                    }
                }
                it$iv = new DotCanvas();
                $composer.r(it$iv);
            }
            $composer.N();
            f0.l_2.a(this_$iv$iv2, (l_2) it$iv, $composer, 6);
            if (m_2.O()) {
                m_2.Y();
            }
        }
        m1_2 endRestartGroup = $composer.k();
        if (endRestartGroup != null) {
            final class DotUpdate extends r_2 implements p_2 {
                DotUpdate() {
                    super(2);
                }

                public final void Content(k_2 composer, int i) {
                    PersonalInfoDotIndicatorKt.drawDot(isSelected, composer, changed | 1);
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    Content((k_2) obj, ((Number) obj2).intValue());
                    return b0_2.a;
                }
            }
            endRestartGroup.a(new DotUpdate());
        }
    }

    /**
     * A row of Dots spaced 4 apart, driven entirely by state.
     */
    public static final void PersonalInfoDotIndicator(CoverIndicatorState state, k_2 composer, int changed) {
        q_2.g(state, "state");
        k_2 $composer = composer.h(726792308);
        // Same dirty rule as in Dot, here applied to state.
        int dirty = (changed & 14) == 0 ? ($composer.P(state) ? 4 : 2) | changed : changed;
        if ((dirty & 11) == 2 && $composer.i()) {
            $composer.H();
        } else {
            if (m_2.O()) {
                m_2.Z(726792308, changed, -1, "com.quavovo.hsing.function.personal.ui.personal_info.detail.PersonalInfoDotIndicator (PersonalInfoDotIndicator.kt:55)");
            }
            i0.b_2.e_2 arrangement = i0.b_2.a.n(p2.h_2.n(4));
            $composer.y(693286680);
            c1.h_2.a_2 this_$iv$iv = c1.h_2.d0_3;
            c0_2 rowMeasurePolicy$iv$iv = n0_2.a(arrangement, c1.b_2.a.j(), $composer, 6);
            $composer.y(-1323940314);
            p2.e_2 base$iv$iv$iv$iv = $composer.O(v0_2.c());
            p2.p_2 base$iv$iv$iv$iv2 = $composer.O(v0_2.f());
            r3_2 base$iv$iv$iv$iv3 = $composer.O(v0_2.h());
            x1.f_2.a_2 uiNode = x1.f_2.t0;
            zs.a_2<x1.f_2> provideDelegate$iv$iv = uiNode.a();
            zs.q_2<o1_2<x1.f_2>, k_2, Integer, b0_2> rootViewLambda$iv$iv = s_2.b(this_$iv$iv);
            if (!($composer.j() instanceof r0.f_2)) {
                r0.i_2.b();
            }
            $composer.E();
            if ($composer.f()) {
                $composer.u(provideDelegate$iv$iv);
            } else {
                $composer.q();
            }
            $composer.F();
            k_2 lambda$iv$iv = k2_2.a($composer);
            k2_2.c(lambda$iv$iv, rowMeasurePolicy$iv$iv, uiNode.d());
            k2_2.c(lambda$iv$iv, base$iv$iv$iv$iv, uiNode.b());
            k2_2.c(lambda$iv$iv, base$iv$iv$iv$iv2, uiNode.c());
            k2_2.c(lambda$iv$iv, base$iv$iv$iv$iv3, uiNode.f());
            $composer.c();
            rootViewLambda$iv$iv.e0(o1_2.a(o1_2.b($composer)), $composer, 0);
            $composer.y(2058660585);
            $composer.y(-678309503);
            q0_2 this_$iv$iv2 = q0_2.a;
            // One Dot is drawn per value produced from 0 and totalNum. A dot is selected only when
            // its value equals currentIndex.
            Iterator it = gt.m_2.v(0, state.getTotalNum()).iterator();
            while (it.hasNext()) {
                int it2 = ((k0_2) it).nextInt();
                Dot(state.getCurrentIndex() == it2, $composer, 0);
            }
            // These closes pair with the row's opens in reverse order.
            $composer.N();
            $composer.N();
            $composer.s();
            $composer.N();
            $composer.N();
            if (m_2.O()) {
                m_2.Y();
            }
        }
        m1_2 endRestartGroup = $composer.k();
        if (endRestartGroup != null) {
            final class IndicatorUpdate extends r_2 implements p_2 {
                IndicatorUpdate() {
                    super(2);
                }

                public final void Content(k_2 composer, int i) {
                    PersonalInfoDotIndicatorKt.PersonalInfoDotIndicator(state, composer, changed | 1);
                }

                @Override
                public Object invoke(Object composer, Object i) {
                    Content((k_2) composer, ((Number) i).intValue());
                    return b0_2.a;
                }
            }
            endRestartGroup.a(new IndicatorUpdate());
        }
    }

    // Accessor through which the restart lambda re-invokes Dot.
    public static final void drawDot(boolean z, k_2 composer, int changed) {
        Dot(z, composer, changed);
    }
}
