package recentplay;

import android.content.Context;

import androidx.compose.ui.platform.r3_2;
import androidx.compose.ui.platform.v0_2;

import at.r_2;

import com.hou.ev.R;
import com.quavovo.hsing.model.RecommendGamesBean;

import f0.n_2;

import h1.e2_2;
import h1.g2_2;

import i0.g0_2;
import i0.n0_2;
import i0.o;
import i0.o0_2;
import i0.q0_2;
import i0.r0_2;
import i0.u0_2;

import ns.b0_2;

import p0.w_2;

import r0.i_2;
import r0.k2_2;
import r0.k_2;
import r0.m_2;
import r0.o1_2;

import textstyle.TextSizeKt;

import v1.c0_2;
import v1.s_2;

import zs.p_2;
import zs.q_2;

/**
 * Content of the card surface. It is a column with a header row (title, spacer, close icon) above
 * a four-column grid of recommended games.
 */
final class HeaderContent extends r_2 implements p_2 {
    final Context context;
    final zs.a_2<b0_2> onClose;
    final RecommendGamesCardState state;
    final p_2<RecommendGamesBean, Integer, b0_2> onItemClick;
    final int changed;

    HeaderContent(Context context, zs.a_2<b0_2> clickCallback, RecommendGamesCardState recommendGamesCardState, p_2<? super RecommendGamesBean, ? super Integer, b0_2> function2, int i) {
        super(2);
        this.context = context;
        this.onClose = clickCallback;
        this.state = recommendGamesCardState;
        this.onItemClick = (p_2<RecommendGamesBean, Integer, b0_2>) function2;
        this.changed = i;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((k_2) o, ((Number) o1).intValue());
        return b0_2.a;
    }

    public final void invoke(k_2 composer, int i) {
        if ((i & 11) == 2 && composer.i()) {
            composer.H();
            return;
        }
        if (m_2.O()) {
            m_2.Z(278286506, i, -1, "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGamesCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RecommendGamesCard.kt:85)");
        }
        Context context = this.context;
        zs.a_2<b0_2> clickCallback = this.onClose;
        RecommendGamesCardState recommendGamesCardState = this.state;
        p_2<RecommendGamesBean, Integer, b0_2> function2 = this.onItemClick;
        int i10 = this.changed;
        composer.y(-483455358);
        c1.h_2.a_2 companion = c1.h_2.d0_3;
        i0.b_2 arrangement = i0.b_2.a;
        i0.b_2.l_2 verticalArrangement = arrangement.g();
        c1.b_2.a_2 alignment = c1.b_2.a;
        c0_2 columnMeasurePolicy = o.a(verticalArrangement, alignment.i(), composer, 0);
        composer.y(-1323940314);
        p2.e_2 density = composer.O(v0_2.c());
        p2.p_2 layoutDirection = composer.O(v0_2.f());
        r3_2 viewConfiguration = composer.O(v0_2.h());
        x1.f_2.a_2 nodeCompanion = x1.f_2.t0;
        zs.a_2<x1.f_2> nodeFactory = nodeCompanion.a();
        q_2<o1_2<x1.f_2>, k_2, Integer, b0_2> skippableContent = s_2.b(companion);
        if (!(composer.j() instanceof r0.f_2)) {
            i_2.b();
        }
        composer.E();
        if (composer.f()) {
            composer.u(nodeFactory);
        } else {
            composer.q();
        }
        composer.F();
        k_2 updater = k2_2.a(composer);
        k2_2.c(updater, columnMeasurePolicy, nodeCompanion.d());
        k2_2.c(updater, density, nodeCompanion.b());
        k2_2.c(updater, layoutDirection, nodeCompanion.c());
        k2_2.c(updater, viewConfiguration, nodeCompanion.f());
        composer.c();
        skippableContent.e0(o1_2.a(o1_2.b(composer)), composer, 0);
        composer.y(2058660585);
        composer.y(-1163856341);
        i0.r_2 columnScope = i0.r_2.a;
        float f = 15;
        float top = p2.h_2.n(f);
        // Header padding is 15 at the start, 15 at the top, 15 at the end and 5 at the bottom.
        c1.h_2 rowModifier = g0_2.l(companion, p2.h_2.n(f), top, p2.h_2.n(f), p2.h_2.n(5));
        composer.y(693286680);
        c0_2 rowMeasurePolicy = n0_2.a(arrangement.f(), alignment.j(), composer, 0);
        composer.y(-1323940314);
        p2.e_2 density2 = composer.O(v0_2.c());
        p2.p_2 layoutDirection2 = composer.O(v0_2.f());
        r3_2 viewConfiguration2 = composer.O(v0_2.h());
        zs.a_2<x1.f_2> nodeFactory2 = nodeCompanion.a();
        q_2<o1_2<x1.f_2>, k_2, Integer, b0_2> skippableContent2 = s_2.b(rowModifier);
        if (!(composer.j() instanceof r0.f_2)) {
            i_2.b();
        }
        composer.E();
        if (composer.f()) {
            composer.u(nodeFactory2);
        } else {
            composer.q();
        }
        composer.F();
        k_2 updater2 = k2_2.a(composer);
        k2_2.c(updater2, rowMeasurePolicy, nodeCompanion.d());
        k2_2.c(updater2, density2, nodeCompanion.b());
        k2_2.c(updater2, layoutDirection2, nodeCompanion.c());
        k2_2.c(updater2, viewConfiguration2, nodeCompanion.f());
        composer.c();
        skippableContent2.e0(o1_2.a(o1_2.b(composer)), composer, 0);
        composer.y(2058660585);
        composer.y(-678309503);
        q0_2 rowScope = q0_2.a;
        // The title comes from a string resource, so it follows the app's locale.
        String string = context.getString(R.string.play_together);
        at.q_2.f(string, "context.getString(R.string.play_together)");
        // The title size is 16, passed through TextSizeKt.textSize rather than used as a fixed
        // unit.
        w_2.c(string, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                new d2.g0_2(e2_2.k(g2_2.c(4278519045L), 0.8f, 0.0f, 0.0f, 0.0f, 14, null), TextSizeKt.textSize(16, composer, 6),
                i2.b0_2.b.e(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null,
                262136, null), composer, 0, 0, 32766);
        // A spacer with weight 1.0 takes all the leftover width, which pushes the close icon to
        // the end of the row.
        u0_2.a(o0_2.a(rowScope, companion, 1.0f, false, 2, null), composer, 0);
        k1.d_2 painter = a2.f_2.d(R.drawable.ic_total_more_function_close, composer, 0);
        // The close icon calls onClose directly: the same callback used by the box tap and the
        // card tap.
        c1.h_2 closeModifier = n_2.e(companion, false, null, null, clickCallback, 7, null);
        float f10 = 24;
        // The close icon is a 24 by 24 square.
        f0.b0_2.a(painter, null, r0_2.n(r0_2.s(closeModifier, p2.h_2.n(f10)), p2.h_2.n(f10)), null, null, 0.0f, null, composer, 56, 120);
        // The row's groups are closed before the grid is emitted, so the grid sits beside the row
        // inside the column rather than inside the row.
        composer.N();
        composer.N();
        composer.s();
        composer.N();
        composer.N();
        // The grid uses a column count of 4. Its content reads the list held by the state.
        k0.h_2.a(new k0.c_2.a_2(4), null, null, null, false, null, null, null, false, new GridContent(recommendGamesCardState, function2, i10),
                composer, 0, 510);
        composer.N();
        composer.N();
        composer.s();
        composer.N();
        composer.N();
        if (m_2.O()) {
            m_2.Y();
        }
    }
}
