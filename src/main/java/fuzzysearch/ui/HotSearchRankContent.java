package fuzzysearch.ui;

import android.content.Context;

import androidx.compose.ui.platform.h0_2;
import androidx.compose.ui.platform.r3_2;
import androidx.compose.ui.platform.v0_2;

import at.r_2;

import com.quavovo.hsing.model.HotSongBean;
import com.quavovo.hsing.model.HotTopicBean;

import dimens.TextSizes;

import f0.n_2;

import h1.e2_2;
import h1.g2_2;
import h1.t1_2;

import i0.g0_2;
import i0.i0_2;
import i0.j_2;
import i0.n0_2;
import i0.o;
import i0.o0_2;
import i0.q0_2;
import i0.r0_2;
import i0.u0_2;

import java.util.Iterator;
import java.util.List;

import m0.g_2;

import ns.Unit;

import p0.w_2;

import p2.e_2;
import p2.h_2;

import palette.Palette;

import r0.f2_2;
import r0.i_2;
import r0.k2_2;
import r0.k_2;
import r0.m1_2;
import r0.m_2;
import r0.o1_2;
import r0.x1_2;

import theme.AppThemeKt;

import v1.c0_2;
import v1.s_2;

import x1.f_2;

import y0.c_2;

import zs.Function0;
import zs.Function1;
import zs.Function2;

public final class HotSearchRankContent {
    /**
     * The hot search screen is a two-page pager: songs on page 0 and topics on page 1. songList
     * and topicList have no defaults bit. Bits 0x4, 0x8, 0x10 and 0x20 replace the four handlers
     * with shared no-op instances. In changed, parameter i owns the group 0x7 << (3i + 1):
     * songList 0xe, topicList 0x70, onSongClick 0x380, onSongLongClick 0x1c00, onTopicClick
     * 0xe000, onMoreClick 0x70000.
     */
    public static final void SearchRankContent(List<HotSongBean> songList, List<HotTopicBean> topicList,
            Function1<? super HotSongBean, Unit> onSongClick, Function1<? super HotSongBean, Unit> onSongLongClick,
            Function1<? super HotTopicBean, Unit> onTopicClick, Function0<Unit> onMoreClick, k_2 parentComposer,
            int changed, int defaults) {
        k_2 composer = parentComposer.h(-1746541606);
        Function1 songClick = (defaults & 4) != 0 ? EmptySongClick.instance : onSongClick;
        Function1 songLongClick = (defaults & 8) != 0 ? EmptySongLongClick.instance : onSongLongClick;
        Function1 topicClick = (defaults & 0x10) != 0 ? EmptyTopicClick.instance : onTopicClick;
        Function0 moreClick = (defaults & 0x20) != 0 ? EmptyMoreClick.instance : onMoreClick;
        if (m_2.O()) {
            m_2.Z(-1746541606, changed, -1,
                    "com.quavovo.hsing.function.global_search.ui.HotSearchRankContent (HotSearchRankContent.kt:125)");
        }
        // Two pages: hot songs and hot topics
        final class PagerContent extends r_2 implements Function2 {
            PagerContent() {
                super(2);
            }

            public final void content(k_2 pagerComposer, int pagerChanged) {
                // The body is skipped only when bit 0 is clear, bit 1 is set, bit 3 is clear and
                // pagerComposer.i() holds; otherwise the pager is emitted again.
                if ((pagerChanged & 0xb) == 2 && pagerComposer.i()) {
                    pagerComposer.H();
                } else {
                    if (m_2.O()) {
                        m_2.Z(1691650656, pagerChanged, -1,
                                "com.quavovo.hsing.function.global_search.ui.HotSearchRankContent.<anonymous> (HotSearchRankContent.kt:133)");
                    }
                    // Page 0 reads the list through songsState with songs(). It does not use the
                    // captured songList.
                    f2_2 songsState = x1_2.l(songList, pagerComposer, 8);
                    float zero = 0;
                    i0_2 contentPadding = g0_2.e(h_2.n(zero), 0.0F, h_2.n(zero), 0.0F, 10, null);
                    float itemSpacing = h_2.n(-110);
                    c1.b_2.c_2 verticalAlignment = c1.b_2.a.j();
                    // The leading 2 matches the two non-empty cases in HotPagerPage's switch.
                    // HotPagerPage receives SearchRankContent's own changed, not pagerChanged,
                    // because it shifts the outer handler groups down to its callees.
                    f9.b_2.a(2, g0_2.m(c1.h_2.d0_3, 0.0F, 0.0F, 0.0F, h_2.n(20), 7, null), null, false, itemSpacing,
                            contentPadding, verticalAlignment, null, null, false,
                            (zs.r_2) c_2.b(pagerComposer, 1383959781, true, new HotPagerPage(songClick, songLongClick,
                                    changed, topicList, topicClick, moreClick, songsState)),
                            pagerComposer, 1794102, 6, 908);
                    if (m_2.O()) {
                        m_2.Y();
                    }
                }
            }

            @Override
            public Object invoke(Object first, Object second) {
                content((k_2) first, ((Number) second).intValue());
                return Unit.a;
            }
        }
        AppThemeKt.AppTheme((Function2) c_2.b(composer, 1691650656, true, new PagerContent()), composer, 6);
        if (m_2.O()) {
            m_2.Y();
        }
        // Restart re-runs SearchRankContent with the resolved handlers, changed | 1 and the
        // original defaults.
        m1_2 restartScope = composer.k();
        if (restartScope != null) {
            final class Restart extends r_2 implements Function2 {
                Restart() {
                    super(2);
                }

                public final void recompose(k_2 restartComposer, int ignored) {
                    HotSearchRankContent.SearchRankContent(songList, topicList, songClick, songLongClick, topicClick,
                            moreClick, restartComposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object first, Object second) {
                    recompose((k_2) first, ((Number) second).intValue());
                    return Unit.a;
                }
            }
            restartScope.a(new Restart());
        }
    }

    /**
     * One song row holds three parts: the rank, a column with name and artist, and the choose-song
     * text. onItemClick is attached to the whole row and onDetailClick only to the choose-song
     * text; both receive songBean. Defaults bits 1, 2, 4 and 8 mark songBean, rank, onItemClick
     * and onDetailClick as defaulted. A defaulted rank becomes 1.
     */
    public static final void HotSongItem(HotSongBean songBean, int rank, Function1<? super HotSongBean, Unit> onItemClick,
            Function1<? super HotSongBean, Unit> onDetailClick, k_2 parentComposer, int changed, int defaults) {
        // Each argument owns a 3-bit group in dirty: songBean 0xe, rank 0x70, onItemClick 0x380,
        // onDetailClick 0x1c00. A group the caller left at 0 is filled from composer.P or
        // composer.d: the middle bit (4, 32, 256, 2048) when it returns true, the lowest bit (2,
        // 16, 128, 1024) otherwise. A defaulted argument gets both low bits (6, 0x30, 0x180,
        // 0xc00).
        int dirty = changed;
        k_2 composer = parentComposer.h(185857131);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.P(songBean) ? 4 : 2) | changed;
        }
        int rankDefault = defaults & 2;
        if (rankDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.d(rank) ? 32 : 16;
        }
        int itemClickDefault = defaults & 4;
        Function1 itemClick;
        if (itemClickDefault != 0) {
            dirty |= 0x180;
            itemClick = onItemClick;
        } else if ((changed & 0x380) == 0) {
            itemClick = onItemClick;
            dirty |= composer.P(onItemClick) ? 256 : 128;
        } else {
            itemClick = onItemClick;
        }
        int detailClickDefault = defaults & 8;
        Function1 detailClick;
        if (detailClickDefault != 0) {
            dirty |= 0xc00;
            detailClick = onDetailClick;
        } else if ((changed & 0x1c00) == 0) {
            detailClick = onDetailClick;
            dirty |= composer.P(onDetailClick) ? 2048 : 1024;
        } else {
            detailClick = onDetailClick;
        }
        // Mask 0x16db keeps bit 0 plus the lowest and highest bit of each of the four groups. It
        // equals 1170 (2 | 16 | 128 | 1024) only when bit 0 is clear and every group has its
        // lowest bit set and its highest bit clear. A group filled from a true check (4, 32, 256,
        // 2048) fails because its lowest bit is clear. A defaulted group (both low bits) still
        // passes.
        if ((dirty & 0x16db) == 1170 && composer.i()) {
            composer.H();
        } else {
            // Defaults are resolved only on the running branch. On the skip branch rank, itemClick
            // and detailClick keep the values the caller passed.
            if (rankDefault != 0) {
                rank = 1;
            }
            if (itemClickDefault != 0) {
                itemClick = EmptySongItemClick.instance;
            }
            Function1 chooseClick = detailClickDefault != 0 ? EmptySongDetailClick.instance : detailClick;
            if (m_2.O()) {
                m_2.Z(185857131, dirty, -1,
                        "com.quavovo.hsing.function.global_search.ui.HotSongItem (HotSearchRankContent.kt:226)");
            }
            Context context = composer.O(h0_2.g());
            c1.b_2.a_2 alignments = c1.b_2.a;
            c1.b_2.c_2 centerVertically = alignments.g();
            c1.h_2.a_2 modifier = c1.h_2.d0_3;
            c1.h_2 fillWidth = r0_2.m(modifier, 0.0F, 1, null);
            float verticalPadding = 3;
            float top = h_2.n(verticalPadding);
            float bottom = h_2.n(verticalPadding);
            c1.h_2 padded = g0_2.m(fillWidth, 0.0F, top, h_2.n(15), bottom, 1, null);
            composer.y(511388516);
            // songBean is part of the check because the stored lambda captures it. Otherwise a row
            // reused for another song would keep invoking the old bean.
            boolean itemClickChanged = composer.P(itemClick) | composer.P(songBean);
            Object itemClickAction = composer.z();
            if (itemClickChanged || itemClickAction == k_2.a.a()) {
                // This is a final copy because itemClick is reassigned above. A Java local class
                // can only capture effectively final locals.
                Function1 itemClickTarget = itemClick;
                final class ItemClick extends r_2 implements Function0 {
                    ItemClick() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        invokeAction();
                        return Unit.a;
                    }

                    public final void invokeAction() {
                        itemClickTarget.invoke(songBean);
                    }
                }
                itemClickAction = new ItemClick();
                composer.r(itemClickAction);
            }
            composer.N();
            c1.h_2 rowModifier = n_2.e(padded, false, null, null, (Function0) itemClickAction, 7, null);
            // Every layout here repeats one opening sequence: y(outer key), y(-1323940314), the
            // three composer.O reads, E, u or q depending on f(), F, the four k2_2.c writes, c,
            // the content call, y(2058660585) and y(scope key). Each one is closed later by N, N,
            // s, N, N in that order, so openings and closings must stay paired.
            composer.y(693286680);
            i0.b_2 arrangement = i0.b_2.a;
            c0_2 rowPolicy = n0_2.a(arrangement.f(), centerVertically, composer, 48);
            composer.y(-1323940314);
            e_2 rowDensity = composer.O(v0_2.c());
            p2.p_2 rowLayoutDirection = composer.O(v0_2.f());
            r3_2 rowViewConfiguration = composer.O(v0_2.h());
            f_2.a_2 node = f_2.t0;
            Function0<f_2> rowFactory = node.a();
            zs.q_2<o1_2<f_2>, k_2, Integer, Unit> rowContent = s_2.b(rowModifier);
            if (!(composer.j() instanceof r0.f_2)) {
                i_2.b();
            }
            composer.E();
            if (composer.f()) {
                composer.u(rowFactory);
            } else {
                composer.q();
            }
            composer.F();
            k_2 rowUpdater = k2_2.a(composer);
            k2_2.c(rowUpdater, rowPolicy, node.d());
            k2_2.c(rowUpdater, rowDensity, node.b());
            k2_2.c(rowUpdater, rowLayoutDirection, node.c());
            k2_2.c(rowUpdater, rowViewConfiguration, node.f());
            composer.c();
            rowContent.e0(o1_2.a(o1_2.b(composer)), composer, 0);
            composer.y(2058660585);
            composer.y(-678309503);
            q0_2 rowScope = q0_2.a;
            // Rank number
            c1.h_2 rankBoxModifier = r0_2.s(modifier, h_2.n(52));
            composer.y(733328855);
            c0_2 boxPolicy = i0.i_2.h(alignments.m(), false, composer, 0);
            composer.y(-1323940314);
            e_2 boxDensity = composer.O(v0_2.c());
            p2.p_2 boxLayoutDirection = composer.O(v0_2.f());
            r3_2 boxViewConfiguration = composer.O(v0_2.h());
            Function0<f_2> boxFactory = node.a();
            zs.q_2<o1_2<f_2>, k_2, Integer, Unit> boxContent = s_2.b(rankBoxModifier);
            if (!(composer.j() instanceof r0.f_2)) {
                i_2.b();
            }
            composer.E();
            if (composer.f()) {
                composer.u(boxFactory);
            } else {
                composer.q();
            }
            composer.F();
            k_2 boxUpdater = k2_2.a(composer);
            k2_2.c(boxUpdater, boxPolicy, node.d());
            k2_2.c(boxUpdater, boxDensity, node.b());
            k2_2.c(boxUpdater, boxLayoutDirection, node.c());
            k2_2.c(boxUpdater, boxViewConfiguration, node.f());
            composer.c();
            boxContent.e0(o1_2.a(o1_2.b(composer)), composer, 0);
            composer.y(2058660585);
            composer.y(-2137368960);
            j_2 boxScope = i0.k_2.a;
            String rankText = String.valueOf(rank);
            composer.y(-492369756);
            Object rankColor = composer.z();
            k_2.a_2 composerCompanion = k_2.a;
            // Ranks 1 to 3 get the second color and every higher rank gets the first. The value is
            // built only when z() returns the k_2.a.a() marker; after that the stored color is
            // read back.
            if (rankColor == composerCompanion.a()) {
                rankColor = e2_2.g(rank > 3 ? g2_2.c(4288914339L) : g2_2.c(4294720058L));
                composer.r(rankColor);
            }
            composer.N();
            long rankColorValue = ((e2_2) rankColor).u();
            long rankSize = TextSizes.sp(15, composer, 6);
            w_2.c(rankText, boxScope.c(modifier, alignments.c()), rankColorValue, rankSize, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, null, null, composer, 384, 0, 65520);
            // These calls close the rank box's five openings in reverse order.
            composer.N();
            composer.N();
            composer.s();
            composer.N();
            composer.N();
            // Song name and artist
            c1.h_2 infoModifier = o0_2.a(rowScope, modifier, 1.0F, false, 2, null);
            composer.y(-483455358);
            c0_2 columnPolicy = o.a(arrangement.g(), alignments.i(), composer, 0);
            composer.y(-1323940314);
            e_2 columnDensity = composer.O(v0_2.c());
            p2.p_2 columnLayoutDirection = composer.O(v0_2.f());
            r3_2 columnViewConfiguration = composer.O(v0_2.h());
            Function0<f_2> columnFactory = node.a();
            zs.q_2<o1_2<f_2>, k_2, Integer, Unit> columnContent = s_2.b(infoModifier);
            if (!(composer.j() instanceof r0.f_2)) {
                i_2.b();
            }
            composer.E();
            if (composer.f()) {
                composer.u(columnFactory);
            } else {
                composer.q();
            }
            composer.F();
            k_2 columnUpdater = k2_2.a(composer);
            k2_2.c(columnUpdater, columnPolicy, node.d());
            k2_2.c(columnUpdater, columnDensity, node.b());
            k2_2.c(columnUpdater, columnLayoutDirection, node.c());
            k2_2.c(columnUpdater, columnViewConfiguration, node.f());
            composer.c();
            columnContent.e0(o1_2.a(o1_2.b(composer)), composer, 0);
            composer.y(2058660585);
            composer.y(-1163856341);
            i0.r_2 columnScope = i0.r_2.a;
            String name = String.valueOf(songBean.getName());
            long nameColor = g2_2.c(4280953386L);
            long nameSize = TextSizes.sp(15, composer, 6);
            o2.p_2.a_2 overflow = o2.p_2.a;
            w_2.c(name, null, nameColor, nameSize, null, null, null, 0L, null, null, 0L, overflow.b(), false, 1, null,
                    null, composer, 384, 3120, 55282);
            String artist = String.valueOf(songBean.getArtist());
            composer.y(-492369756);
            Object artistColor = composer.z();
            if (artistColor == composerCompanion.a()) {
                artistColor = e2_2.g(e2_2.k(g2_2.c(4280953386L), 0.6F, 0.0F, 0.0F, 0.0F, 14, null));
                composer.r(artistColor);
            }
            composer.N();
            w_2.c(artist, null, ((e2_2) artistColor).u(), TextSizes.sp(13, composer, 6), null, null, null, 0L, null,
                    null, 0L, overflow.b(), false, 1, null, null, composer, 384, 3120, 55282);
            composer.N();
            composer.N();
            composer.s();
            composer.N();
            composer.N();
            // Choose-song button
            long buttonSize = TextSizes.sp(14, composer, 6);
            long buttonColor = Palette.INSTANCE.colors(composer, 6).accent();
            int centerAlign = o2.h_2.b.a();
            d2.g0_2 buttonStyle = new d2.g0_2(buttonColor, buttonSize, null, null, null, null, null, 0L, null, null,
                    null, 0L, null, null, o2.h_2.g(centerAlign), null, 0L, null, 245756, null);
            String chooseText = context.getString(com.hou.ev.R.string.choose_song);
            // The same 22 radius goes to both g_2.c calls, so change them together.
            float corner = 22;
            c1.h_2 bordered = f0.i_2.f(e1.d_2.a(modifier, g_2.c(h_2.n(corner))),
                    f0.k_2.a(h_2.n(1), g2_2.c(4294111986L)), g_2.c(h_2.n(corner)));
            float horizontalPadding = 13;
            float start = h_2.n(horizontalPadding);
            float end = h_2.n(horizontalPadding);
            float buttonVerticalPadding = 4;
            c1.h_2 buttonModifier = f0.g_2.d(g0_2.l(bordered, start, h_2.n(buttonVerticalPadding), end,
                    h_2.n(buttonVerticalPadding)), e2_2.b.f(), null, 2, null);
            composer.y(511388516);
            // Both chooseClick and songBean feed the check because ChooseClick captures both.
            boolean chooseClickChanged = composer.P(chooseClick) | composer.P(songBean);
            Object chooseAction = composer.z();
            if (chooseClickChanged || chooseAction == composerCompanion.a()) {
                final class ChooseClick extends r_2 implements Function0 {
                    ChooseClick() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        invokeAction();
                        return Unit.a;
                    }

                    public final void invokeAction() {
                        // chooseClick is assigned once, so it can be captured directly without a
                        // copy.
                        chooseClick.invoke(songBean);
                    }
                }
                chooseAction = new ChooseClick();
                composer.r(chooseAction);
            }
            composer.N();
            c1.h_2 clickableButton = n_2.e(buttonModifier, false, null, null, (Function0) chooseAction, 7, null);
            w_2.c(chooseText, clickableButton, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    buttonStyle, composer, 0, 0, 32764);
            composer.N();
            composer.N();
            composer.s();
            composer.N();
            composer.N();
            if (m_2.O()) {
                m_2.Y();
            }
            // Stores the resolved handler, so Restart passes the no-op instance rather than the
            // raw argument. On the skip branch detailClick keeps the raw argument, and Restart's
            // unchanged defaults re-resolve it.
            detailClick = chooseClick;
        }
        // rank, itemClick and detailClick are reassigned above, so Restart needs final copies of
        // them.
        m1_2 restartScope = composer.k();
        if (restartScope != null) {
            int restartRank = rank;
            Function1 restartItemClick = itemClick;
            Function1 restartDetailClick = detailClick;
            final class Restart extends r_2 implements Function2 {
                Restart() {
                    super(2);
                }

                public final void recompose(k_2 restartComposer, int ignored) {
                    // changed | 1 sets bit 0. The 0x16db mask keeps that bit, so a restarted call
                    // never takes the skip branch and always runs the body.
                    HotSearchRankContent.HotSongItem(songBean, restartRank, restartItemClick, restartDetailClick,
                            restartComposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object first, Object second) {
                    recompose((k_2) first, ((Number) second).intValue());
                    return Unit.a;
                }
            }
            restartScope.a(new Restart());
        }
    }

    /**
     * This is the song ranking card: a gradient header, a title, then one HotSongItem per song in
     * list order, ranked from 1. onSongAdd becomes each row's click and onSongRemove each row's
     * choose-song handler. Defaults bits 2 and 4 replace them with no-op instances. With an empty
     * list no rows are drawn, but the header, title and spacers remain.
     */
    public static final void HotSongSinglePage(List<HotSongBean> songList, Function1<? super HotSongBean, Unit> onSongAdd,
            Function1<? super HotSongBean, Unit> onSongRemove, k_2 parentComposer, int changed, int defaults) {
        k_2 composer = parentComposer.h(-973908334);
        Function1 itemClick;
        if ((defaults & 2) != 0) {
            itemClick = EmptySongAddClick.instance;
        } else {
            itemClick = onSongAdd;
        }
        Function1 chooseClick;
        if ((defaults & 4) != 0) {
            chooseClick = EmptySongRemoveClick.instance;
        } else {
            chooseClick = onSongRemove;
        }
        if (m_2.O()) {
            m_2.Z(-973908334, changed, -1,
                    "com.quavovo.hsing.function.global_search.ui.HotSongSinglePage (HotSearchRankContent.kt:163)");
        }
        Context context = composer.O(h0_2.g());
        c1.h_2.a_2 modifier = c1.h_2.d0_3;
        c1.h_2 fillWidth = r0_2.m(modifier, 0.0F, 1, null);
        // startPadding is also used as the title's start inset, so changing it moves both.
        float startPadding = 15;
        c1.h_2 cardModifier = f0.g_2.d(e1.d_2.a(g0_2.m(fillWidth, h_2.n(startPadding), 0.0F, h_2.n(55), 0.0F, 10, null),
                g_2.c(h_2.n(13))), e2_2.b.f(), null, 2, null);
        composer.y(-483455358);
        i0.b_2 arrangement = i0.b_2.a;
        i0.b_2.l_2 topArrangement = arrangement.g();
        c1.b_2.a_2 alignments = c1.b_2.a;
        c0_2 cardPolicy = o.a(topArrangement, alignments.i(), composer, 0);
        composer.y(-1323940314);
        e_2 cardDensity = composer.O(v0_2.c());
        p2.p_2 cardLayoutDirection = composer.O(v0_2.f());
        r3_2 cardViewConfiguration = composer.O(v0_2.h());
        f_2.a_2 node = f_2.t0;
        Function0<f_2> cardFactory = node.a();
        zs.q_2<o1_2<f_2>, k_2, Integer, Unit> cardContent = s_2.b(cardModifier);
        if (!(composer.j() instanceof r0.f_2)) {
            i_2.b();
        }
        composer.E();
        if (composer.f()) {
            composer.u(cardFactory);
        } else {
            composer.q();
        }
        composer.F();
        k_2 cardUpdater = k2_2.a(composer);
        k2_2.c(cardUpdater, cardPolicy, node.d());
        k2_2.c(cardUpdater, cardDensity, node.b());
        k2_2.c(cardUpdater, cardLayoutDirection, node.c());
        k2_2.c(cardUpdater, cardViewConfiguration, node.f());
        composer.c();
        cardContent.e0(o1_2.a(o1_2.b(composer)), composer, 0);
        composer.y(2058660585);
        composer.y(-1163856341);
        i0.r_2 cardScope = i0.r_2.a;
        c1.h_2 boxModifier = r0_2.m(modifier, 0.0F, 1, null);
        composer.y(733328855);
        c0_2 boxPolicy = i0.i_2.h(alignments.m(), false, composer, 0);
        composer.y(-1323940314);
        e_2 boxDensity = composer.O(v0_2.c());
        p2.p_2 boxLayoutDirection = composer.O(v0_2.f());
        r3_2 boxViewConfiguration = composer.O(v0_2.h());
        Function0<f_2> boxFactory = node.a();
        zs.q_2<o1_2<f_2>, k_2, Integer, Unit> boxContent = s_2.b(boxModifier);
        if (!(composer.j() instanceof r0.f_2)) {
            i_2.b();
        }
        composer.E();
        if (composer.f()) {
            composer.u(boxFactory);
        } else {
            composer.q();
        }
        composer.F();
        k_2 boxUpdater = k2_2.a(composer);
        k2_2.c(boxUpdater, boxPolicy, node.d());
        k2_2.c(boxUpdater, boxDensity, node.b());
        k2_2.c(boxUpdater, boxLayoutDirection, node.c());
        k2_2.c(boxUpdater, boxViewConfiguration, node.f());
        composer.c();
        boxContent.e0(o1_2.a(o1_2.b(composer)), composer, 0);
        composer.y(2058660585);
        composer.y(-2137368960);
        i0.k_2 boxScope = i0.k_2.a;
        // Gradient header background fading to transparent
        c1.h_2 gradientModifier = r0_2.m(r0_2.n(modifier, h_2.n(105)), 0.0F, 1, null);
        t1_2.a_2 brushes = t1_2.b;
        e2_2[] gradientColors = new e2_2[2];
        gradientColors[0] = e2_2.g(g2_2.c(4294964213L));
        composer.y(-492369756);
        Object transparentColor = composer.z();
        if (transparentColor == k_2.a.a()) {
            transparentColor = e2_2.g(e2_2.k(g2_2.c(4294964213L), 0.0F, 0.0F, 0.0F, 0.0F, 14, null));
            composer.r(transparentColor);
        }
        composer.N();
        gradientColors[1] = (e2_2) transparentColor;
        u0_2.a(f0.g_2.b(gradientModifier, t1_2.a_2.i(brushes, os.s_2.n(gradientColors), 0.0F, 0.0F, 0, 14, null), null,
                0.0F, 6, null), composer, 0);
        composer.y(-483455358);
        c0_2 listPolicy = o.a(arrangement.g(), alignments.i(), composer, 0);
        composer.y(-1323940314);
        e_2 listDensity = composer.O(v0_2.c());
        p2.p_2 listLayoutDirection = composer.O(v0_2.f());
        r3_2 listViewConfiguration = composer.O(v0_2.h());
        Function0<f_2> listFactory = node.a();
        zs.q_2<o1_2<f_2>, k_2, Integer, Unit> listContent = s_2.b(modifier);
        if (!(composer.j() instanceof r0.f_2)) {
            i_2.b();
        }
        composer.E();
        if (composer.f()) {
            composer.u(listFactory);
        } else {
            composer.q();
        }
        composer.F();
        k_2 listUpdater = k2_2.a(composer);
        k2_2.c(listUpdater, listPolicy, node.d());
        k2_2.c(listUpdater, listDensity, node.b());
        k2_2.c(listUpdater, listLayoutDirection, node.c());
        k2_2.c(listUpdater, listViewConfiguration, node.f());
        composer.c();
        listContent.e0(o1_2.a(o1_2.b(composer)), composer, 0);
        composer.y(2058660585);
        composer.y(-1163856341);
        u0_2.a(r0_2.n(modifier, h_2.n(10)), composer, 6);
        String title = context.getString(com.hou.ev.R.string.hot_search_songs);
        long titleSize = TextSizes.sp(16, composer, 6);
        long titleColor = g2_2.c(4280953386L);
        float titleStart = h_2.n(startPadding);
        float titleVerticalPadding = 9;
        c1.h_2 titleModifier = g0_2.m(modifier, titleStart, h_2.n(titleVerticalPadding), 0.0F,
                h_2.n(titleVerticalPadding), 4, null);
        w_2.c(title, titleModifier, titleColor, titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                composer, 432, 0, 65520);
        composer.y(224903633);
        Iterator<HotSongBean> iterator = songList.iterator();
        // index counts from 0 and nextIndex is the 1-based rank, so the third song gets 3.
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                os.s_2.s();
            }
            HotSongBean bean = (HotSongBean) item;
            composer.y(-483455358);
            c1.h_2.a_2 itemModifier = c1.h_2.d0_3;
            c0_2 itemPolicy = o.a(i0.b_2.a.g(), c1.b_2.a.i(), composer, 0);
            composer.y(-1323940314);
            e_2 itemDensity = composer.O(v0_2.c());
            p2.p_2 itemLayoutDirection = composer.O(v0_2.f());
            r3_2 itemViewConfiguration = composer.O(v0_2.h());
            f_2.a_2 itemNode = f_2.t0;
            Function0<f_2> itemFactory = itemNode.a();
            zs.q_2<o1_2<f_2>, k_2, Integer, Unit> itemContent = s_2.b(itemModifier);
            if (!(composer.j() instanceof r0.f_2)) {
                i_2.b();
            }
            composer.E();
            if (composer.f()) {
                composer.u(itemFactory);
            } else {
                composer.q();
            }
            composer.F();
            k_2 itemUpdater = k2_2.a(composer);
            k2_2.c(itemUpdater, itemPolicy, itemNode.d());
            k2_2.c(itemUpdater, itemDensity, itemNode.b());
            k2_2.c(itemUpdater, itemLayoutDirection, itemNode.c());
            k2_2.c(itemUpdater, itemViewConfiguration, itemNode.f());
            composer.c();
            itemContent.e0(o1_2.a(o1_2.b(composer)), composer, 0);
            composer.y(2058660585);
            composer.y(-1163856341);
            i0.r_2 itemScope = i0.r_2.a;
            composer.y(-492369756);
            // The rank is set from nextIndex only when z() returns the marker. Later passes read
            // the stored value back.
            Object rememberedRank = composer.z();
            if (rememberedRank == k_2.a.a()) {
                rememberedRank = nextIndex;
                composer.r(rememberedRank);
            }
            composer.N();
            int rank = ((Number) rememberedRank).intValue();
            // The shift moves onSongAdd's group (0x70) to 0x380, HotSongItem's onItemClick group,
            // and onSongRemove's group (0x380) to 0x1c00, its onDetailClick group. For example,
            // changed 0x10 becomes 0x80. 0x30 marks rank with both low bits. songBean's group
            // stays 0, so HotSongItem checks the bean itself.
            int shiftedChanged = changed << 3;
            HotSongItem(bean, rank, itemClick, chooseClick, composer,
                    shiftedChanged & 0x380 | 0x30 | shiftedChanged & 0x1c00, 0);
            // 12 of vertical space follows every row, including the last, before the 19 spacer.
            u0_2.a(r0_2.n(itemModifier, h_2.n(12)), composer, 6);
            composer.N();
            composer.N();
            composer.s();
            composer.N();
            composer.N();
            index = nextIndex;
        }
        composer.N();
        u0_2.a(r0_2.n(c1.h_2.d0_3, h_2.n(19)), composer, 6);
        // These are three closing runs, innermost first: the list column, the box, then the card.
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
        composer.N();
        composer.N();
        composer.s();
        composer.N();
        composer.N();
        if (m_2.O()) {
            m_2.Y();
        }
        m1_2 restartScope = composer.k();
        if (restartScope != null) {
            Function1 restartItemClick = itemClick;
            Function1 restartChooseClick = chooseClick;
            final class Restart extends r_2 implements Function2 {
                Restart() {
                    super(2);
                }

                public final void recompose(k_2 restartComposer, int ignored) {
                    HotSearchRankContent.HotSongSinglePage(songList, restartItemClick, restartChooseClick,
                            restartComposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object first, Object second) {
                    recompose((k_2) first, ((Number) second).intValue());
                    return Unit.a;
                }
            }
            restartScope.a(new Restart());
        }
    }

    /**
     * This is one topic row: rank, a single-line topic title, a fire icon and the hot count.
     * onTopicClick is attached to the whole row and receives topicBean. Defaults bits 1, 2 and 4
     * mark topicBean, rank and onTopicClick as defaulted. A defaulted rank becomes 1.
     */
    public static final void HotTopicItem(HotTopicBean topicBean, int rank, Function1<? super HotTopicBean, Unit> onTopicClick,
            k_2 parentComposer, int changed, int defaults) {
        int dirty = changed;
        k_2 composer = parentComposer.h(-1005154076);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.P(topicBean) ? 4 : 2) | changed;
        }
        int rankDefault = defaults & 2;
        if (rankDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.d(rank) ? 32 : 16;
        }
        int topicClickDefault = defaults & 4;
        Function1 topicClick;
        if (topicClickDefault != 0) {
            dirty |= 0x180;
            topicClick = onTopicClick;
        } else if ((changed & 0x380) == 0) {
            topicClick = onTopicClick;
            dirty |= composer.P(onTopicClick) ? 256 : 128;
        } else {
            topicClick = onTopicClick;
        }
        // 0x2db keeps bit 0 and the lowest and highest bit of the three groups; 146 is 2 | 16 |
        // 128. Restart passes changed | 1, so a restarted call never matches and always runs the
        // body.
        if ((dirty & 0x2db) == 146 && composer.i()) {
            composer.H();
        } else {
            if (rankDefault != 0) {
                rank = 1;
            }
            if (topicClickDefault != 0) {
                topicClick = EmptyTopicItemClick.instance;
            }
            if (m_2.O()) {
                m_2.Z(-1005154076, dirty, -1,
                        "com.quavovo.hsing.function.global_search.ui.HotTopicItem (HotSearchRankContent.kt:415)");
            }
            c1.b_2.a_2 alignments = c1.b_2.a;
            c1.b_2.c_2 centerVertically = alignments.g();
            c1.h_2.a_2 modifier = c1.h_2.d0_3;
            c1.h_2 fillWidth = r0_2.m(modifier, 0.0F, 1, null);
            // endPadding is passed again for the fire icon below, so changing it affects both.
            float verticalPadding = 12;
            float top = h_2.n(verticalPadding);
            float bottom = h_2.n(verticalPadding);
            float endPadding = 15;
            c1.h_2 padded = g0_2.m(fillWidth, 0.0F, top, h_2.n(endPadding), bottom, 1, null);
            composer.y(511388516);
            boolean topicClickChanged = composer.P(topicClick) | composer.P(topicBean);
            Object topicClickAction = composer.z();
            if (topicClickChanged || topicClickAction == k_2.a.a()) {
                // This is a final copy because topicClick is reassigned above. A Java local class
                // can only capture effectively final locals.
                Function1 topicClickTarget = topicClick;
                final class TopicClick extends r_2 implements Function0 {
                    TopicClick() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        invokeAction();
                        return Unit.a;
                    }

                    public final void invokeAction() {
                        topicClickTarget.invoke(topicBean);
                    }
                }
                topicClickAction = new TopicClick();
                composer.r(topicClickAction);
            }
            composer.N();
            c1.h_2 rowModifier = n_2.e(padded, false, null, null, (Function0) topicClickAction, 7, null);
            composer.y(693286680);
            i0.b_2 arrangement = i0.b_2.a;
            c0_2 rowPolicy = n0_2.a(arrangement.f(), centerVertically, composer, 48);
            composer.y(-1323940314);
            e_2 rowDensity = composer.O(v0_2.c());
            p2.p_2 rowLayoutDirection = composer.O(v0_2.f());
            r3_2 rowViewConfiguration = composer.O(v0_2.h());
            f_2.a_2 node = f_2.t0;
            Function0<f_2> rowFactory = node.a();
            zs.q_2<o1_2<f_2>, k_2, Integer, Unit> rowContent = s_2.b(rowModifier);
            if (!(composer.j() instanceof r0.f_2)) {
                i_2.b();
            }
            composer.E();
            if (composer.f()) {
                composer.u(rowFactory);
            } else {
                composer.q();
            }
            composer.F();
            k_2 rowUpdater = k2_2.a(composer);
            k2_2.c(rowUpdater, rowPolicy, node.d());
            k2_2.c(rowUpdater, rowDensity, node.b());
            k2_2.c(rowUpdater, rowLayoutDirection, node.c());
            k2_2.c(rowUpdater, rowViewConfiguration, node.f());
            composer.c();
            rowContent.e0(o1_2.a(o1_2.b(composer)), composer, 0);
            composer.y(2058660585);
            composer.y(-678309503);
            q0_2 rowScope = q0_2.a;
            // Rank number
            c1.h_2 rankBoxModifier = r0_2.s(modifier, h_2.n(52));
            composer.y(733328855);
            c0_2 boxPolicy = i0.i_2.h(alignments.m(), false, composer, 0);
            composer.y(-1323940314);
            e_2 boxDensity = composer.O(v0_2.c());
            p2.p_2 boxLayoutDirection = composer.O(v0_2.f());
            r3_2 boxViewConfiguration = composer.O(v0_2.h());
            Function0<f_2> boxFactory = node.a();
            zs.q_2<o1_2<f_2>, k_2, Integer, Unit> boxContent = s_2.b(rankBoxModifier);
            if (!(composer.j() instanceof r0.f_2)) {
                i_2.b();
            }
            composer.E();
            if (composer.f()) {
                composer.u(boxFactory);
            } else {
                composer.q();
            }
            composer.F();
            k_2 boxUpdater = k2_2.a(composer);
            k2_2.c(boxUpdater, boxPolicy, node.d());
            k2_2.c(boxUpdater, boxDensity, node.b());
            k2_2.c(boxUpdater, boxLayoutDirection, node.c());
            k2_2.c(boxUpdater, boxViewConfiguration, node.f());
            composer.c();
            boxContent.e0(o1_2.a(o1_2.b(composer)), composer, 0);
            composer.y(2058660585);
            composer.y(-2137368960);
            j_2 boxScope = i0.k_2.a;
            String rankText = String.valueOf(rank);
            composer.y(-492369756);
            Object rankColor = composer.z();
            if (rankColor == k_2.a.a()) {
                rankColor = e2_2.g(rank > 3 ? g2_2.c(4288914339L) : g2_2.c(4294720058L));
                composer.r(rankColor);
            }
            composer.N();
            long rankColorValue = ((e2_2) rankColor).u();
            long rankSize = TextSizes.sp(15, composer, 6);
            w_2.c(rankText, boxScope.c(modifier, alignments.c()), rankColorValue, rankSize, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, null, null, composer, 384, 0, 65520);
            composer.N();
            composer.N();
            composer.s();
            composer.N();
            composer.N();
            // Topic title
            c1.h_2 topicModifier = o0_2.a(rowScope, modifier, 1.0F, false, 2, null);
            composer.y(-483455358);
            c0_2 columnPolicy = o.a(arrangement.g(), alignments.i(), composer, 0);
            composer.y(-1323940314);
            e_2 columnDensity = composer.O(v0_2.c());
            p2.p_2 columnLayoutDirection = composer.O(v0_2.f());
            r3_2 columnViewConfiguration = composer.O(v0_2.h());
            Function0<f_2> columnFactory = node.a();
            zs.q_2<o1_2<f_2>, k_2, Integer, Unit> columnContent = s_2.b(topicModifier);
            if (!(composer.j() instanceof r0.f_2)) {
                i_2.b();
            }
            composer.E();
            if (composer.f()) {
                composer.u(columnFactory);
            } else {
                composer.q();
            }
            composer.F();
            k_2 columnUpdater = k2_2.a(composer);
            k2_2.c(columnUpdater, columnPolicy, node.d());
            k2_2.c(columnUpdater, columnDensity, node.b());
            k2_2.c(columnUpdater, columnLayoutDirection, node.c());
            k2_2.c(columnUpdater, columnViewConfiguration, node.f());
            composer.c();
            columnContent.e0(o1_2.a(o1_2.b(composer)), composer, 0);
            composer.y(2058660585);
            composer.y(-1163856341);
            i0.r_2 topicRowScope = i0.r_2.a;
            w_2.c(String.valueOf(topicBean.getTopic()), null, g2_2.c(4280953386L), TextSizes.sp(15, composer, 6), null,
                    null, null, 0L, null, null, 0L, o2.p_2.a.b(), false, 1, null, null, composer, 384, 3120, 55282);
            composer.N();
            composer.N();
            composer.s();
            composer.N();
            composer.N();
            // Fire icon and hot count
            f0.b0_2.a(a2.f_2.d(com.hou.ev.R.drawable.ic_topic_fire, composer, 0), "hot",
                    r0_2.q(modifier, h_2.n(endPadding)), null, null, 0.0F, null, composer, 440, 120);
            u0_2.a(r0_2.s(modifier, h_2.n(3)), composer, 6);
            long hotSize = TextSizes.sp(13, composer, 6);
            long hotColor = g2_2.c(4288914339L);
            int centerAlign = o2.h_2.b.a();
            d2.g0_2 hotStyle = new d2.g0_2(hotColor, hotSize, null, null, null, null, null, 0L, null, null, null, 0L,
                    null, null, o2.h_2.g(centerAlign), null, 0L, null, 245756, null);
            w_2.c(String.valueOf(topicBean.getHotNum()), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, hotStyle, composer, 0, 0, 32766);
            composer.N();
            composer.N();
            composer.s();
            composer.N();
            composer.N();
            if (m_2.O()) {
                m_2.Y();
            }
        }
        m1_2 restartScope = composer.k();
        if (restartScope != null) {
            // rank and topicClick are reassigned above, so Restart needs final copies of them.
            int restartRank = rank;
            Function1 restartTopicClick = topicClick;
            final class Restart extends r_2 implements Function2 {
                Restart() {
                    super(2);
                }

                public final void recompose(k_2 restartComposer, int ignored) {
                    HotSearchRankContent.HotTopicItem(topicBean, restartRank, restartTopicClick, restartComposer,
                            changed | 1, defaults);
                }

                @Override
                public Object invoke(Object first, Object second) {
                    recompose((k_2) first, ((Number) second).intValue());
                    return Unit.a;
                }
            }
            restartScope.a(new Restart());
        }
    }

    /**
     * This is the topic ranking card: a gradient header, a title, topic rows ranked from 1, and a
     * "more" link. Defaults bits 2 and 4 replace onTopicClick and onMoreClick with no-op
     * instances. topicList has no default.
     */
    public static final void HotTopicSinglePage(List<HotTopicBean> topicList, Function1<? super HotTopicBean, Unit> onTopicClick,
            Function0<Unit> onMoreClick, k_2 parentComposer, int changed, int defaults) {
        k_2 composer = parentComposer.h(1776743957);
        Function1 topicClick;
        if ((defaults & 2) != 0) {
            topicClick = EmptyTopicSingleClick.instance;
        } else {
            topicClick = onTopicClick;
        }
        Function0 moreClick = (defaults & 4) != 0 ? EmptyMoreTopicClick.instance : onMoreClick;
        if (m_2.O()) {
            m_2.Z(1776743957, changed, -1,
                    "com.quavovo.hsing.function.global_search.ui.HotTopicSinglePage (HotSearchRankContent.kt:331)");
        }
        Context context = composer.O(h0_2.g());
        c1.h_2.a_2 modifier = c1.h_2.d0_3;
        c1.h_2 fillWidth = r0_2.m(modifier, 0.0F, 1, null);
        // startPadding is already converted with h_2.n. endPadding stays the raw 15 and is
        // converted at each use, including the title's start inset.
        float startPadding = h_2.n(70);
        float endPadding = 15;
        c1.h_2 cardModifier = f0.g_2.d(e1.d_2.a(g0_2.m(fillWidth, startPadding, 0.0F, h_2.n(endPadding), 0.0F, 10, null),
                g_2.c(h_2.n(13))), e2_2.b.f(), null, 2, null);
        composer.y(-483455358);
        i0.b_2 arrangement = i0.b_2.a;
        i0.b_2.l_2 topArrangement = arrangement.g();
        c1.b_2.a_2 alignments = c1.b_2.a;
        c0_2 cardPolicy = o.a(topArrangement, alignments.i(), composer, 0);
        composer.y(-1323940314);
        e_2 cardDensity = composer.O(v0_2.c());
        p2.p_2 cardLayoutDirection = composer.O(v0_2.f());
        r3_2 cardViewConfiguration = composer.O(v0_2.h());
        f_2.a_2 node = f_2.t0;
        Function0<f_2> cardFactory = node.a();
        zs.q_2<o1_2<f_2>, k_2, Integer, Unit> cardContent = s_2.b(cardModifier);
        if (!(composer.j() instanceof r0.f_2)) {
            i_2.b();
        }
        composer.E();
        if (composer.f()) {
            composer.u(cardFactory);
        } else {
            composer.q();
        }
        composer.F();
        k_2 cardUpdater = k2_2.a(composer);
        k2_2.c(cardUpdater, cardPolicy, node.d());
        k2_2.c(cardUpdater, cardDensity, node.b());
        k2_2.c(cardUpdater, cardLayoutDirection, node.c());
        k2_2.c(cardUpdater, cardViewConfiguration, node.f());
        composer.c();
        cardContent.e0(o1_2.a(o1_2.b(composer)), composer, 0);
        composer.y(2058660585);
        composer.y(-1163856341);
        i0.r_2 cardScope = i0.r_2.a;
        c1.h_2 boxModifier = r0_2.m(modifier, 0.0F, 1, null);
        composer.y(733328855);
        c0_2 boxPolicy = i0.i_2.h(alignments.m(), false, composer, 0);
        composer.y(-1323940314);
        e_2 boxDensity = composer.O(v0_2.c());
        p2.p_2 boxLayoutDirection = composer.O(v0_2.f());
        r3_2 boxViewConfiguration = composer.O(v0_2.h());
        Function0<f_2> boxFactory = node.a();
        zs.q_2<o1_2<f_2>, k_2, Integer, Unit> boxContent = s_2.b(boxModifier);
        if (!(composer.j() instanceof r0.f_2)) {
            i_2.b();
        }
        composer.E();
        if (composer.f()) {
            composer.u(boxFactory);
        } else {
            composer.q();
        }
        composer.F();
        k_2 boxUpdater = k2_2.a(composer);
        k2_2.c(boxUpdater, boxPolicy, node.d());
        k2_2.c(boxUpdater, boxDensity, node.b());
        k2_2.c(boxUpdater, boxLayoutDirection, node.c());
        k2_2.c(boxUpdater, boxViewConfiguration, node.f());
        composer.c();
        boxContent.e0(o1_2.a(o1_2.b(composer)), composer, 0);
        composer.y(2058660585);
        composer.y(-2137368960);
        i0.k_2 boxScope = i0.k_2.a;
        // Gradient header background fading to transparent
        c1.h_2 gradientModifier = r0_2.m(r0_2.n(modifier, h_2.n(105)), 0.0F, 1, null);
        t1_2.a_2 brushes = t1_2.b;
        e2_2[] gradientColors = new e2_2[2];
        gradientColors[0] = e2_2.g(g2_2.c(4294965483L));
        composer.y(-492369756);
        Object transparentColor = composer.z();
        if (transparentColor == k_2.a.a()) {
            transparentColor = e2_2.g(e2_2.k(g2_2.c(4294965483L), 0.0F, 0.0F, 0.0F, 0.0F, 14, null));
            composer.r(transparentColor);
        }
        composer.N();
        gradientColors[1] = (e2_2) transparentColor;
        u0_2.a(f0.g_2.b(gradientModifier, t1_2.a_2.i(brushes, os.s_2.n(gradientColors), 0.0F, 0.0F, 0, 14, null), null,
                0.0F, 6, null), composer, 0);
        composer.y(-483455358);
        c0_2 listPolicy = o.a(arrangement.g(), alignments.i(), composer, 0);
        composer.y(-1323940314);
        e_2 listDensity = composer.O(v0_2.c());
        p2.p_2 listLayoutDirection = composer.O(v0_2.f());
        r3_2 listViewConfiguration = composer.O(v0_2.h());
        Function0<f_2> listFactory = node.a();
        zs.q_2<o1_2<f_2>, k_2, Integer, Unit> listContent = s_2.b(modifier);
        if (!(composer.j() instanceof r0.f_2)) {
            i_2.b();
        }
        composer.E();
        if (composer.f()) {
            composer.u(listFactory);
        } else {
            composer.q();
        }
        composer.F();
        k_2 listUpdater = k2_2.a(composer);
        k2_2.c(listUpdater, listPolicy, node.d());
        k2_2.c(listUpdater, listDensity, node.b());
        k2_2.c(listUpdater, listLayoutDirection, node.c());
        k2_2.c(listUpdater, listViewConfiguration, node.f());
        composer.c();
        listContent.e0(o1_2.a(o1_2.b(composer)), composer, 0);
        composer.y(2058660585);
        composer.y(-1163856341);
        float spacerHeight = 10;
        u0_2.a(r0_2.n(modifier, h_2.n(spacerHeight)), composer, 6);
        String title = context.getString(com.hou.ev.R.string.hot_topic);
        long titleSize = TextSizes.sp(16, composer, 6);
        long titleColor = g2_2.c(4280953386L);
        float titleStart = h_2.n(endPadding);
        float titleVerticalPadding = 8;
        c1.h_2 titleModifier = g0_2.m(modifier, titleStart, h_2.n(titleVerticalPadding), 0.0F,
                h_2.n(titleVerticalPadding), 4, null);
        w_2.c(title, titleModifier, titleColor, titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                composer, 432, 0, 65520);
        composer.y(-404886558);
        Iterator<HotTopicBean> iterator = topicList.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                os.s_2.s();
            }
            HotTopicBean bean = (HotTopicBean) item;
            // Only indices 0 to 11 are drawn, so at most 12 rows appear. Later topics are still
            // iterated but skipped.
            if (index < 12) {
                composer.y(-492369756);
                Object rememberedRank = composer.z();
                if (rememberedRank == k_2.a.a()) {
                    rememberedRank = nextIndex;
                    composer.r(rememberedRank);
                }
                composer.N();
                // changed << 3 & 0x380 moves onTopicClick's group (0x70) into HotTopicItem's
                // onTopicClick group. 0x30 marks rank, and topicBean's group is 0 so the item
                // checks the bean itself.
                HotTopicItem(bean, ((Number) rememberedRank).intValue(), topicClick, composer,
                        changed << 3 & 0x380 | 0x30, 0);
            }
            index = nextIndex;
        }
        composer.N();
        // "More hot topics" link
        if (topicList.size() > 10) {
            c1.h_2.a_2 moreModifier = c1.h_2.d0_3;
            c1.h_2 moreRowModifier = g0_2.m(r0_2.m(moreModifier, 0.0F, 1, null), 0.0F, h_2.n(spacerHeight), 0.0F,
                    h_2.n(18), 5, null);
            c1.b_2.c_2 centerVertically = c1.b_2.a.g();
            i0.b_2.e_2 centerHorizontally = i0.b_2.a.b();
            composer.y(693286680);
            c0_2 morePolicy = n0_2.a(centerHorizontally, centerVertically, composer, 54);
            composer.y(-1323940314);
            e_2 moreDensity = composer.O(v0_2.c());
            p2.p_2 moreLayoutDirection = composer.O(v0_2.f());
            r3_2 moreViewConfiguration = composer.O(v0_2.h());
            f_2.a_2 moreNode = f_2.t0;
            Function0<f_2> moreFactory = moreNode.a();
            zs.q_2<o1_2<f_2>, k_2, Integer, Unit> moreContent = s_2.b(moreRowModifier);
            if (!(composer.j() instanceof r0.f_2)) {
                i_2.b();
            }
            composer.E();
            if (composer.f()) {
                composer.u(moreFactory);
            } else {
                composer.q();
            }
            composer.F();
            k_2 moreUpdater = k2_2.a(composer);
            k2_2.c(moreUpdater, morePolicy, moreNode.d());
            k2_2.c(moreUpdater, moreDensity, moreNode.b());
            k2_2.c(moreUpdater, moreLayoutDirection, moreNode.c());
            k2_2.c(moreUpdater, moreViewConfiguration, moreNode.f());
            composer.c();
            moreContent.e0(o1_2.a(o1_2.b(composer)), composer, 0);
            composer.y(2058660585);
            composer.y(-678309503);
            q0_2 moreScope = q0_2.a;
            String moreText = context.getString(com.hou.ev.R.string.more_hot_topic);
            long moreSize = TextSizes.sp(15, composer, 6);
            composer.y(-492369756);
            Object moreColor = composer.z();
            k_2.a_2 composerCompanion = k_2.a;
            if (moreColor == composerCompanion.a()) {
                moreColor = e2_2.g(e2_2.k(g2_2.c(4280953386L), 0.5F, 0.0F, 0.0F, 0.0F, 14, null));
                composer.r(moreColor);
            }
            composer.N();
            long moreColorValue = ((e2_2) moreColor).u();
            composer.y(1157296644);
            // Only moreClick feeds the check because MoreClick captures nothing else.
            boolean moreClickChanged = composer.P(moreClick);
            Object moreAction = composer.z();
            if (moreClickChanged || moreAction == composerCompanion.a()) {
                final class MoreClick extends r_2 implements Function0 {
                    MoreClick() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        invokeAction();
                        return Unit.a;
                    }

                    public final void invokeAction() {
                        moreClick.invoke();
                    }
                }
                moreAction = new MoreClick();
                composer.r(moreAction);
            }
            composer.N();
            c1.h_2 moreTextModifier = n_2.e(moreModifier, false, null, null, (Function0) moreAction, 7, null);
            w_2.c(moreText, moreTextModifier, moreColorValue, moreSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, null, composer, 384, 0, 65520);
            u0_2.a(r0_2.s(moreModifier, h_2.n(6)), composer, 6);
            // This reuses titleVerticalPadding (8) and spacerHeight (10). Changing either of them
            // also changes the arrow's arguments.
            c1.h_2 arrowModifier = r0_2.r(moreModifier, h_2.n(titleVerticalPadding), h_2.n(spacerHeight));
            f0.b0_2.a(a2.f_2.d(com.hou.ev.R.drawable.ic_more_hot_topic_go, composer, 0), "more_hot_topic",
                    arrowModifier, null, null, 0.0F, null, composer, 440, 120);
            composer.N();
            composer.N();
            composer.s();
            composer.N();
            composer.N();
        }
        // These are three closing runs, innermost first: the list column, the box, then the card.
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
        composer.N();
        composer.N();
        composer.s();
        composer.N();
        composer.N();
        if (m_2.O()) {
            m_2.Y();
        }
        m1_2 restartScope = composer.k();
        if (restartScope != null) {
            Function1 restartTopicClick = topicClick;
            Function0 restartMoreClick = moreClick;
            final class Restart extends r_2 implements Function2 {
                Restart() {
                    super(2);
                }

                public final void recompose(k_2 restartComposer, int ignored) {
                    HotSearchRankContent.HotTopicSinglePage(topicList, restartTopicClick, restartMoreClick,
                            restartComposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object first, Object second) {
                    recompose((k_2) first, ((Number) second).intValue());
                    return Unit.a;
                }
            }
            restartScope.a(new Restart());
        }
    }

    // Reads the current song list from its state.
    static List<HotSongBean> songs(f2_2<? extends List<HotSongBean>> songsState) {
        // HotPagerPage calls this when page 0 is composed, so the page gets the value held at that
        // moment.
        return songsState.getValue();
    }
}
