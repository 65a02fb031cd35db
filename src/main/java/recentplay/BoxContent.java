package recentplay;

import android.content.Context;

import androidx.compose.ui.platform.r3_2;
import androidx.compose.ui.platform.v0_2;

import at.r_2;

import com.quavovo.hsing.model.RecommendGamesBean;

import f0.n_2;

import h1.g2_2;

import i0.i_2;
import i0.j_2;
import i0.m_2;
import i0.r0_2;

import ns.b0_2;

import p0.v_2;

import r0.k2_2;
import r0.k_2;
import r0.o1_2;

import v1.c0_2;
import v1.s_2;

import zs.p_2;
import zs.q_2;

/**
 * Content of the full-size box. It draws a tap layer over the whole area, plus a card placed with
 * alignment.b() that takes two thirds of the available height. The fields carry the values
 * captured by RecommendGamesCard.
 */
final class BoxContent extends r_2 implements q_2 {
    final zs.a_2<b0_2> onClose;
    final int changed;
    final Context context;
    final RecommendGamesCardState state;
    final p_2<RecommendGamesBean, Integer, b0_2> onItemClick;

    BoxContent(zs.a_2<b0_2> clickCallback, int i, Context context, RecommendGamesCardState recommendGamesCardState, p_2<? super RecommendGamesBean, ? super Integer, b0_2> function2) {
        super(3);
        this.onClose = clickCallback;
        this.changed = i;
        this.context = context;
        this.state = recommendGamesCardState;
        this.onItemClick = (p_2<RecommendGamesBean, Integer, b0_2>) function2;
    }

    @Override
    public Object e0(Object o, Object o1, Object o2) {
        invoke((m_2) o, (k_2) o1, ((Number) o2).intValue());
        return b0_2.a;
    }

    public final void invoke(m_2 BoxWithConstraints, k_2 composer, int i) {
        int i10;
        at.q_2.g(BoxWithConstraints, "$this$BoxWithConstraints");
        // If the bits under mask 14 are unset, the scope's own change state is folded in: 4 when
        // composer.P reports a change, otherwise 2.
        if ((i & 14) == 0) {
            i10 = i | (composer.P(BoxWithConstraints) ? 4 : 2);
        } else {
            i10 = i;
        }
        if ((i10 & 91) == 18 && composer.i()) {
            composer.H();
        } else {
            if (r0.m_2.O()) {
                r0.m_2.Z(287867618, i, -1, "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGamesCard.<anonymous>.<anonymous> (RecommendGamesCard.kt:56)");
            }
            // maxHeight is the cache key for the card height computed below.
            p2.h_2 maxHeight = p2.h_2.k(BoxWithConstraints.d());
            composer.y(1157296644);
            boolean invalid = composer.P(maxHeight);
            Object remembered = composer.z();
            // The height is recomputed only when maxHeight differs from the last pass or nothing
            // is stored yet.
            if (invalid || remembered == k_2.a.a()) {
                // The card takes two thirds of the available height
                remembered = p2.h_2.k(p2.h_2.n(p2.h_2.n(BoxWithConstraints.d() / 3) * 2));
                composer.r(remembered);
            }
            composer.N();
            float cardHeight = ((p2.h_2) remembered).s();
            c1.h_2.a_2 companion = c1.h_2.d0_3;
            c1.h_2 fillMaxSize = r0_2.k(companion, 0.0f, 1, null);
            // The tap handler is cached against onClose, so a new DismissAction is built only when
            // that callback changes.
            zs.a_2<b0_2> dismissCallback = this.onClose;
            composer.y(1157296644);
            boolean invalid2 = composer.P(dismissCallback);
            Object dismissAction = composer.z();
            if (invalid2 || dismissAction == k_2.a.a()) {
                dismissAction = new DismissAction(dismissCallback);
                composer.r(dismissAction);
            }
            composer.N();
            // A tap anywhere on the full-size box calls onClose.
            c1.h_2 outerModifier = n_2.e(fillMaxSize, false, null, null, (zs.a_2) dismissAction, 7, null);
            zs.a_2<b0_2> clickCallback = this.onClose;
            int i11 = this.changed;
            Context context = this.context;
            RecommendGamesCardState recommendGamesCardState = this.state;
            p_2<RecommendGamesBean, Integer, b0_2> function2 = this.onItemClick;
            composer.y(733328855);
            c1.b_2.a_2 alignment = c1.b_2.a;
            c0_2 boxMeasurePolicy = i_2.h(alignment.m(), false, composer, 0);
            composer.y(-1323940314);
            p2.e_2 density = composer.O(v0_2.c());
            p2.p_2 layoutDirection = composer.O(v0_2.f());
            r3_2 viewConfiguration = composer.O(v0_2.h());
            x1.f_2.a_2 nodeCompanion = x1.f_2.t0;
            zs.a_2<x1.f_2> nodeFactory = nodeCompanion.a();
            q_2<o1_2<x1.f_2>, k_2, Integer, b0_2> skippableContent = s_2.b(outerModifier);
            // The node check runs before any node is created from nodeFactory.
            if (!(composer.j() instanceof r0.f_2)) {
                r0.i_2.b();
            }
            composer.E();
            // A node is created from nodeFactory only on the inserting pass; otherwise the
            // existing node is reused. The four properties below are applied in both cases.
            if (composer.f()) {
                composer.u(nodeFactory);
            } else {
                composer.q();
            }
            composer.F();
            k_2 updater = k2_2.a(composer);
            k2_2.c(updater, boxMeasurePolicy, nodeCompanion.d());
            k2_2.c(updater, density, nodeCompanion.b());
            k2_2.c(updater, layoutDirection, nodeCompanion.c());
            k2_2.c(updater, viewConfiguration, nodeCompanion.f());
            composer.c();
            skippableContent.e0(o1_2.a(o1_2.b(composer)), composer, 0);
            composer.y(2058660585);
            composer.y(-2137368960);
            j_2 boxScope = i0.k_2.a;
            // The card box spans the full width, has its height fixed to cardHeight, and is placed
            // with alignment.b() inside the outer box.
            c1.h_2 cardModifier = boxScope.c(r0_2.n(r0_2.m(companion, 0.0f, 1, null), cardHeight), alignment.b());
            composer.y(1157296644);
            boolean invalid3 = composer.P(clickCallback);
            Object closeAction = composer.z();
            if (invalid3 || closeAction == k_2.a.a()) {
                closeAction = new CloseAction(clickCallback);
                composer.r(closeAction);
            }
            composer.N();
            // A tap on the card box also calls onClose, through its own cached CloseAction keyed
            // on the same callback.
            c1.h_2 clickableCard = n_2.e(cardModifier, false, null, null, (zs.a_2) closeAction, 7, null);
            composer.y(733328855);
            c0_2 boxMeasurePolicy2 = i_2.h(alignment.m(), false, composer, 0);
            composer.y(-1323940314);
            p2.e_2 density2 = composer.O(v0_2.c());
            p2.p_2 layoutDirection2 = composer.O(v0_2.f());
            r3_2 viewConfiguration2 = composer.O(v0_2.h());
            zs.a_2<x1.f_2> nodeFactory2 = nodeCompanion.a();
            q_2<o1_2<x1.f_2>, k_2, Integer, b0_2> skippableContent2 = s_2.b(clickableCard);
            if (!(composer.j() instanceof r0.f_2)) {
                r0.i_2.b();
            }
            composer.E();
            if (composer.f()) {
                composer.u(nodeFactory2);
            } else {
                composer.q();
            }
            composer.F();
            k_2 updater2 = k2_2.a(composer);
            k2_2.c(updater2, boxMeasurePolicy2, nodeCompanion.d());
            k2_2.c(updater2, density2, nodeCompanion.b());
            k2_2.c(updater2, layoutDirection2, nodeCompanion.c());
            k2_2.c(updater2, viewConfiguration2, nodeCompanion.f());
            composer.c();
            skippableContent2.e0(o1_2.a(o1_2.b(composer)), composer, 0);
            composer.y(2058660585);
            composer.y(-2137368960);
            long background = g2_2.c(4294375419L);
            // The surface gets a do-nothing click handler so that taps on it are taken here and
            // never reach the card box's close handler.
            c1.h_2 surfaceModifier = n_2.e(boxScope.c(r0_2.m(companion, 0.0f, 1, null), alignment.b()), false, null, null, EmptyClickAction.INSTANCE, 7, null);
            float f = 15;
            // Only the top two corners are rounded, by 15 each. The bottom corners stay at 0.
            v_2.a(surfaceModifier, m0.g_2.e(p2.h_2.n(f), p2.h_2.n(f), 0.0f, 0.0f, 12, null), background, 0L, null, 0.0f,
                    (p_2) y0.c_2.b(composer, 278286506, true, new HeaderContent(context, clickCallback, recommendGamesCardState, function2, i11)), composer, 1573248, 56);
            // Each closing call below pairs with an opening call made above, innermost first.
            // Adding or removing a layout level means changing both sides.
            composer.N();
            composer.N();
            composer.s();
            composer.N();
            composer.N();
            composer.N();
            composer.N();
            composer.s();
            composer.N();
            composer.N();
            if (r0.m_2.O()) {
                r0.m_2.Y();
            }
        }
    }
}
