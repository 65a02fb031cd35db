package recentplay;

import android.content.Context;

import androidx.compose.ui.platform.r3_2;
import androidx.compose.ui.platform.v0_2;

import at.r_2;

import com.quavovo.hsing.model.RecommendGamesBean;

import d2.g0_2;

import f0.o0_2;
import f0.p0_2;

import h1.e2_2;
import h1.g2_2;

import i0.m_2;
import i0.n0_2;
import i0.o;
import i0.q0_2;
import i0.r0_2;
import i0.u0_2;

import java.util.Iterator;
import java.util.List;

import nh.TextSizes;

import ns.b0_2;

import p0.w_2;

import ph.AppTheme;

import r0.d0_2;
import r0.f2_2;
import r0.i_2;
import r0.k2_2;
import r0.k_2;
import r0.o1_2;
import r0.x1_2;

import v1.c0_2;
import v1.s_2;

import zs.l_2;
import zs.p_2;
import zs.q_2;

/**
 * Body of the game surface: a title, a horizontally scrolling row of up to six games plus a "more"
 * cell, and a scroll indicator. It holds the parent's dirty bits so that it can forward them.
 */
final class ConstraintsContent extends r_2 implements q_2 {
    final zs.a_2<b0_2> $onShow;
    final int $changed;
    final List<RecommendGamesBean> $list;
    final Context $context;
    final zs.a_2<b0_2> $onMoreClick;
    final p_2<RecommendGamesBean, Integer, b0_2> $onItemClick;

    ConstraintsContent(zs.a_2<b0_2> onShow, int changed, List<RecommendGamesBean> list, Context context,
            zs.a_2<b0_2> onMoreClick, p_2<? super RecommendGamesBean, ? super Integer, b0_2> onItemClick) {
        super(3);
        this.$onShow = onShow;
        this.$changed = changed;
        this.$list = list;
        this.$context = context;
        this.$onMoreClick = onMoreClick;
        this.$onItemClick = (p_2<RecommendGamesBean, Integer, b0_2>) onItemClick;
    }

    private static final float readProgress(f2_2<Float> state) {
        return ((Number) state.getValue()).floatValue();
    }

    public final void invoke(m_2 scope, k_2 composer, int changed) {
        // The body is skipped only when the scope slot and the next slot both read 2 (2 + 16 = 18
        // under mask 0x5b).
        if ((((changed & 0xe) == 0 ? (composer.P(scope) ? 4 : 2) | changed : changed) & 0x5b) == 18 && composer.i()) {
            composer.H();
        } else {
            if (r0.m_2.O()) {
                r0.m_2.Z(-353527838, changed, -1,
                        "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGameContent.<anonymous>.<anonymous> (RecommendGames.kt:199)");
            }
            p2.h_2 maxWidth = p2.h_2.k(scope.a());
            composer.y(1157296644);
            boolean widthChanged = composer.P(maxWidth);
            Object rememberedWidth = composer.z();
            // Recomputed only when the width changes. For example, a width of 360 gives cells of
            // 72, so five cells fill the row and a sixth needs scrolling.
            if (widthChanged || rememberedWidth == k_2.a.a()) {
                // Each game cell takes a fifth of the available width.
                rememberedWidth = p2.h_2.k(p2.h_2.n(scope.a() / 5));
                composer.r(rememberedWidth);
            }
            composer.N();
            float itemWidth = ((p2.h_2) rememberedWidth).s();
            zs.a_2<b0_2> onShow = $onShow;
            int parentChanged = $changed;
            List<RecommendGamesBean> list = $list;
            Context context = $context;
            zs.a_2<b0_2> onMoreClick = $onMoreClick;
            p_2<RecommendGamesBean, Integer, b0_2> onItemClick = $onItemClick;
            composer.y(-483455358);
            c1.h_2.a_2 modifierCompanion = c1.h_2.d0_3;
            i0.b_2 arrangement = i0.b_2.a;
            i0.b_2.l_2 verticalArrangement = arrangement.g();
            c1.b_2.a_2 alignment = c1.b_2.a;
            c0_2 columnPolicy = o.a(verticalArrangement, alignment.i(), composer, 0);
            composer.y(-1323940314);
            p2.e_2 density = composer.O(v0_2.c());
            p2.p_2 layoutDirection = composer.O(v0_2.f());
            r3_2 viewConfiguration = composer.O(v0_2.h());
            x1.f_2.a_2 uiNode = x1.f_2.t0;
            zs.a_2<x1.f_2> constructor = uiNode.a();
            q_2<o1_2<x1.f_2>, k_2, Integer, b0_2> content = s_2.b(modifierCompanion);
            if (!(composer.j() instanceof r0.f_2)) {
                i_2.b();
            }
            composer.E();
            if (composer.f()) {
                composer.u(constructor);
            } else {
                composer.q();
            }
            composer.F();
            k_2 updater = k2_2.a(composer);
            k2_2.c(updater, columnPolicy, uiNode.d());
            k2_2.c(updater, density, uiNode.b());
            k2_2.c(updater, layoutDirection, uiNode.c());
            k2_2.c(updater, viewConfiguration, uiNode.f());
            composer.c();
            content.e0(o1_2.a(o1_2.b(composer)), composer, 0);
            composer.y(2058660585);
            composer.y(-1163856341);
            i0.q_2 columnScope = i0.r_2.a;
            p0_2 scrollState = o0_2.c(0, composer, 0, 1);
            composer.y(-492369756);
            // Built once with no key, so the fraction keeps reading the scroll state from the
            // first pass.
            Object rememberedProgress = composer.z();
            k_2.a_2 composerCompanion = k_2.a;
            if (rememberedProgress == composerCompanion.a()) {
                rememberedProgress = x1_2.c(new ProgressFractionLambda(scrollState));
                composer.r(rememberedProgress);
            }
            composer.N();
            f2_2 progress = (f2_2) rememberedProgress;
            composer.y(-1158739528);
            // onShow runs from the dispose side of this effect, not when it starts. It fires once
            // the condition above stops holding or this content leaves.
            if (scrollState.b()) {
                b0_2 unit = b0_2.a;
                composer.y(1157296644);
                boolean onShowChanged = composer.P(onShow);
                Object effect = composer.z();
                // The effect lambda is rebuilt when onShow changes, so the next dispose calls the
                // newer callback.
                if (onShowChanged || effect == composerCompanion.a()) {
                    effect = new DisposableEffectLambda(onShow);
                    composer.r(effect);
                }
                composer.N();
                d0_2.b(unit, (l_2) effect, composer, 0);
            }
            composer.N();
            composer.y(-1158739287);
            // The title appears only when there are games to show, in a near-black color at 0.8
            // alpha.
            if (!list.isEmpty()) {
                String playTogether = context.getString(com.hou.ev.R.string.play_together);
                g0_2 titleStyle = new g0_2(e2_2.k(g2_2.c(4278519045L), 0.8F, 0.0F, 0.0F, 0.0F, 14, null),
                        TextSizes.sp(14, composer, 6), null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                        null, null, 0L, null, 262140, null);
                c1.h_2 titleModifier = i0.g0_2.m(columnScope.b(modifierCompanion, alignment.i()), p2.h_2.n(10),
                        p2.h_2.n(11), 0.0F, 0.0F, 12, null);
                w_2.c(playTogether, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                        titleStyle, composer, 0, 0, 32764);
            }
            composer.N();
            // An empty list still reserves 74 dp, so the card keeps roughly its height.
            if (list.isEmpty()) {
                composer.y(-1158738711);
                u0_2.a(r0_2.n(modifierCompanion, p2.h_2.n(74)), composer, 6);
                composer.N();
            } else {
                composer.y(-1158738624);
                c1.h_2 rowModifier = o0_2.b(modifierCompanion, scrollState, false, null, false, 14, null);
                composer.y(693286680);
                c0_2 rowPolicy = n0_2.a(arrangement.f(), alignment.j(), composer, 0);
                composer.y(-1323940314);
                p2.e_2 rowDensity = composer.O(v0_2.c());
                p2.p_2 rowLayoutDirection = composer.O(v0_2.f());
                r3_2 rowViewConfiguration = composer.O(v0_2.h());
                zs.a_2<x1.f_2> rowConstructor = uiNode.a();
                q_2<o1_2<x1.f_2>, k_2, Integer, b0_2> rowContent = s_2.b(rowModifier);
                if (!(composer.j() instanceof r0.f_2)) {
                    i_2.b();
                }
                composer.E();
                if (composer.f()) {
                    composer.u(rowConstructor);
                } else {
                    composer.q();
                }
                composer.F();
                k_2 rowUpdater = k2_2.a(composer);
                k2_2.c(rowUpdater, rowPolicy, uiNode.d());
                k2_2.c(rowUpdater, rowDensity, uiNode.b());
                k2_2.c(rowUpdater, rowLayoutDirection, uiNode.c());
                k2_2.c(rowUpdater, rowViewConfiguration, uiNode.f());
                composer.c();
                rowContent.e0(o1_2.a(o1_2.b(composer)), composer, 0);
                composer.y(2058660585);
                composer.y(-678309503);
                q0_2 rowScope = q0_2.a;
                composer.y(-623322083);
                Iterator<RecommendGamesBean> iterator = list.iterator();
                int position = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextPosition = position + 1;
                    if (position < 0) {
                        os.s_2.s();
                    }
                    RecommendGamesBean bean = (RecommendGamesBean) next;
                    // At most six games are shown; the rest are reached through the "more" cell.
                    if (position < 6) {
                        // The shift moves the parent's onItemClick slot (0xe) to the item's
                        // onClick slot: 0xe << 9 = 0x1c00. Defaults 32 make the size 40.
                        RecommendGamesKt.RecommendGameItem(r0_2.s(c1.h_2.d0_3, itemWidth), bean,
                                e2_2.k(AppTheme.INSTANCE.colors(composer, 6).getPrimary(), 0.8F, 0.0F, 0.0F, 0.0F, 14,
                                        null),
                                onItemClick, position, 0, composer, parentChanged << 9 & 0x1c00, 32);
                    }
                    position = nextPosition;
                }
                composer.N();
                // The "more" cell appears only with seven or more games. With exactly six, all are
                // shown and no "more" cell is added.
                if (list.size() > 6) {
                    RecommendGamesKt.MoreItem(r0_2.s(c1.h_2.d0_3, itemWidth),
                            e2_2.k(AppTheme.INSTANCE.colors(composer, 6).getPrimary(), 0.8F, 0.0F, 0.0F, 0.0F, 14, null),
                            onMoreClick, composer, parentChanged & 0x380, 0);
                }
                composer.N();
                composer.N();
                composer.s();
                composer.N();
                composer.N();
                composer.N();
            }
            c1.h_2.a_2 spacerModifier = c1.h_2.d0_3;
            u0_2.a(r0_2.n(spacerModifier, p2.h_2.n(3)), composer, 6);
            // The indicator appears with six or more games, because five cells already fill the
            // width.
            if (list.size() > 5) {
                // Scroll indicator: a short track with a thumb offset by the scroll fraction.
                c1.h_2 trackWidth = r0_2.s(spacerModifier, p2.h_2.n(20));
                float barHeight = 4;
                c1.h_2 track = f0.g_2.d(e1.d_2.a(r0_2.n(trackWidth, p2.h_2.n(barHeight)), m0.g_2.a(50)),
                        g2_2.c(4291810278L), null, 2, null);
                c1.b_2.a_2 trackAlignment = c1.b_2.a;
                c1.h_2 trackModifier = columnScope.b(track, trackAlignment.e());
                composer.y(-483455358);
                c0_2 trackPolicy = o.a(i0.b_2.a.g(), trackAlignment.i(), composer, 0);
                composer.y(-1323940314);
                p2.e_2 trackDensity = composer.O(v0_2.c());
                p2.p_2 trackLayoutDirection = composer.O(v0_2.f());
                r3_2 trackViewConfiguration = composer.O(v0_2.h());
                x1.f_2.a_2 trackNode = x1.f_2.t0;
                zs.a_2<x1.f_2> trackConstructor = trackNode.a();
                q_2<o1_2<x1.f_2>, k_2, Integer, b0_2> trackContent = s_2.b(trackModifier);
                if (!(composer.j() instanceof r0.f_2)) {
                    i_2.b();
                }
                composer.E();
                if (composer.f()) {
                    composer.u(trackConstructor);
                } else {
                    composer.q();
                }
                composer.F();
                k_2 trackUpdater = k2_2.a(composer);
                k2_2.c(trackUpdater, trackPolicy, trackNode.d());
                k2_2.c(trackUpdater, trackDensity, trackNode.b());
                k2_2.c(trackUpdater, trackLayoutDirection, trackNode.c());
                k2_2.c(trackUpdater, trackViewConfiguration, trackNode.f());
                composer.c();
                trackContent.e0(o1_2.a(o1_2.b(composer)), composer, 0);
                composer.y(2058660585);
                composer.y(-1163856341);
                i0.r_2 trackColumnScope = i0.r_2.a;
                // The thumb is half the 20 wide track and is offset by 10 times the fraction. A
                // fraction of 0 sits at the start, 0.5 shifts it by 5 and 1 puts it flush at the
                // end.
                float thumbWidth = 10;
                i0.i_2.a(f0.g_2.d(e1.d_2.a(r0_2.n(r0_2.s(i0.g0_2.m(spacerModifier,
                        p2.h_2.n(p2.h_2.n(thumbWidth) * readProgress(progress)), 0.0F, 0.0F, 0.0F, 14, null),
                        p2.h_2.n(thumbWidth)), p2.h_2.n(barHeight)), m0.g_2.a(50)),
                        AppTheme.INSTANCE.colors(composer, 6).getSecondary(), null, 2, null), composer, 0);
                composer.N();
                composer.N();
                composer.s();
                composer.N();
                composer.N();
                u0_2.a(r0_2.n(spacerModifier, p2.h_2.n(7)), composer, 6);
            }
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

    @Override
    public Object e0(Object scopeArg, Object composerArg, Object changedArg) {
        invoke((m_2) scopeArg, (k_2) composerArg, ((Number) changedArg).intValue());
        return b0_2.a;
    }
}
