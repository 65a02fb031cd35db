package fuzzysearch.ui;

import androidx.compose.ui.platform.r3_2;
import androidx.compose.ui.platform.v0_2;

import at.q_2;
import at.r_2;

import c1.h_2;

import com.quavovo.hsing.model.FuzzySearchResultBean;

import d2.y_2;

import dimens.DimensKt;

import f0.g_2;
import f0.n_2;

import h1.g2_2;

import i0.g0_2;
import i0.n0_2;
import i0.o;
import i0.q0_2;
import i0.r0_2;
import i0.u0_2;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import k1.d_2;

import ns.b0_2;

import p0.w_2;

import p2.e_2;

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

import zs.l_2;
import zs.p_2;

public final class FuzzySearchContentKt {
    /**
     * Shows `beanList` as a column of result rows. Defaults bit 2 replaces `query` with "", and
     * bit 4 replaces `onItemClick` with `EmptyResultClick`.
     */
    public static final void FuzzySearchContent(final List<FuzzySearchResultBean> beanList, String query,
            l_2<? super FuzzySearchResultBean, b0_2> onItemClick, k_2 composer, int changed, int defaults) {
        q_2.g(beanList, "beanList");
        k_2 restartComposer = composer.h(-1871251577);
        String queryValue = (defaults & 2) != 0 ? "" : query;
        l_2 clickHandler = (defaults & 4) != 0 ? EmptyResultClick.INSTANCE : onItemClick;
        if (m_2.O()) {
            m_2.Z(-1871251577, changed, -1, "com.quavovo.hsing.function.global_search.ui.FuzzySearchContent (FuzzySearchContent.kt:39)");
        }
        final class ContentLambda extends r_2 implements p_2 {
            ContentLambda() {
                super(2);
            }

            public final void invoke(k_2 contentComposer, int contentChanged) {
                // 11 is 8 + 2 + 1. The body is skipped only when, of those bits, bit 1 alone is
                // set and `contentComposer.i()` is true.
                if ((contentChanged & 11) == 2 && contentComposer.i()) {
                    contentComposer.H();
                    return;
                }
                if (m_2.O()) {
                    m_2.Z(-1494141427, contentChanged, -1, "com.quavovo.hsing.function.global_search.ui.FuzzySearchContent.<anonymous> (FuzzySearchContent.kt:46)");
                }
                h_2.a_2 modifierCompanion = h_2.d0_3;
                h_2 columnModifier = g_2.d(r0_2.k(modifierCompanion, 0.0f, 1, null), g2_2.c(4294638330L), null, 2, null);
                List<FuzzySearchResultBean> items = beanList;
                String itemQuery = queryValue;
                l_2<FuzzySearchResultBean, b0_2> itemClick = clickHandler;
                int itemChanged = changed;
                contentComposer.y(-483455358);
                c0_2 measurePolicy = o.a(i0.b_2.a.g(), c1.b_2.a.i(), contentComposer, 0);
                contentComposer.y(-1323940314);
                e_2 density = contentComposer.O(v0_2.c());
                p2.p_2 layoutDirection = contentComposer.O(v0_2.f());
                r3_2 viewConfiguration = contentComposer.O(v0_2.h());
                f_2.a_2 nodeCompanion = f_2.t0;
                zs.a_2<f_2> nodeFactory = nodeCompanion.a();
                zs.q_2<o1_2<f_2>, k_2, Integer, b0_2> materialized = s_2.b(columnModifier);
                if (!(contentComposer.j() instanceof r0.f_2)) {
                    i_2.b();
                }
                contentComposer.E();
                if (contentComposer.f()) {
                    contentComposer.u(nodeFactory);
                } else {
                    contentComposer.q();
                }
                contentComposer.F();
                k_2 updater = k2_2.a(contentComposer);
                k2_2.c(updater, measurePolicy, nodeCompanion.d());
                k2_2.c(updater, density, nodeCompanion.b());
                k2_2.c(updater, layoutDirection, nodeCompanion.c());
                k2_2.c(updater, viewConfiguration, nodeCompanion.f());
                contentComposer.c();
                materialized.e0(o1_2.a(o1_2.b(contentComposer)), contentComposer, 0);
                contentComposer.y(2058660585);
                contentComposer.y(-1163856341);
                i0.r_2 columnScope = i0.r_2.a;
                u0_2.a(r0_2.n(modifierCompanion, p2.h_2.n(11)), contentComposer, 6);
                // An empty `beanList` adds no rows, leaving only what is emitted before this loop.
                Iterator<FuzzySearchResultBean> it = items.iterator();
                while (it.hasNext()) {
                    // Masks 112 and 896 keep the query and click fields of the outer `changed`,
                    // which sit at the same bits in `FuzzySearchResultItem`. The bean field is
                    // passed as 0, so each item checks its own bean.
                    FuzzySearchContentKt.FuzzySearchResultItem(it.next(), itemQuery, itemClick, contentComposer, (itemChanged & 112) | (itemChanged & 896), 0);
                }
                contentComposer.N();
                contentComposer.N();
                contentComposer.s();
                contentComposer.N();
                contentComposer.N();
                if (m_2.O()) {
                    m_2.Y();
                }
            }

            @Override
            public Object invoke(Object composerArg, Object changedArg) {
                invoke((k_2) composerArg, ((Number) changedArg).intValue());
                return b0_2.a;
            }
        }
        AppThemeKt.AppTheme((p_2) c_2.b(restartComposer, -1494141427, true, new ContentLambda()), restartComposer, 6);
        if (m_2.O()) {
            m_2.Y();
        }
        m1_2 scope = restartComposer.k();
        if (scope != null) {
            final class ContentRecompose extends r_2 implements p_2 {
                ContentRecompose() {
                    super(2);
                }

                public final void invoke(k_2 recomposer, int recomposeChanged) {
                    // Re-runs with the same arguments and `defaults`. `changed | 1` sets the
                    // lowest bit.
                    FuzzySearchContentKt.FuzzySearchContent(beanList, queryValue, clickHandler, recomposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    invoke((k_2) composerArg, ((Number) changedArg).intValue());
                    return b0_2.a;
                }
            }
            scope.a(new ContentRecompose());
        }
    }

    /**
     * One clickable row: an icon, then the title with the query match drawn in a second style.
     * Defaults bits 1, 2 and 4 mark `bean`, `query` and `onItemClick` as defaulted.
     */
    public static final void FuzzySearchResultItem(final FuzzySearchResultBean bean, String query,
            l_2<? super FuzzySearchResultBean, b0_2> onItemClick, k_2 composer, int changed, int defaults) {
        int dirty = changed;
        q_2.g(bean, "bean");
        k_2 restartComposer = composer.h(-1093068435);
        // Each parameter has its own field in `dirty`: bean 14, query 112, click 896. A field gets
        // its low value (2, 16, 128) or high value (4, 32, 256) from `restartComposer.P`, or both
        // bits when defaulted.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (restartComposer.P(bean) ? 4 : 2) | changed;
        }
        int queryDefault = defaults & 2;
        String queryValue;
        if (queryDefault != 0) {
            dirty |= 48;
            queryValue = query;
        } else if ((changed & 112) == 0) {
            queryValue = query;
            dirty |= restartComposer.P(query) ? 32 : 16;
        } else {
            queryValue = query;
        }
        int clickDefault = defaults & 4;
        l_2 clickHandler;
        if (clickDefault != 0) {
            dirty |= 384;
            clickHandler = onItemClick;
        } else if ((changed & 896) == 0) {
            clickHandler = onItemClick;
            dirty |= restartComposer.P(onItemClick) ? 256 : 128;
        } else {
            clickHandler = onItemClick;
        }
        // 146 is 2 + 16 + 128, the low value of all three fields. 731 also covers bit 0, so a call
        // made with `changed | 1` always runs the body.
        if ((dirty & 731) == 146 && restartComposer.i()) {
            restartComposer.H();
        } else {
            // Defaults are applied only after the skip check. The recompose lambda below receives
            // the undefaulted values and reapplies them through `defaults`.
            if (queryDefault != 0) {
                queryValue = "";
            }
            if (clickDefault != 0) {
                clickHandler = IgnoredResultClick.INSTANCE;
            }
            if (m_2.O()) {
                m_2.Z(-1093068435, dirty, -1, "com.quavovo.hsing.function.global_search.ui.FuzzySearchResultItem (FuzzySearchContent.kt:67)");
            }
            f2_2 titleState = x1_2.l(bean.getTitle(), restartComposer, 0);
            f2_2 queryState = x1_2.l(queryValue, restartComposer, dirty >> 3 & 14);
            restartComposer.y(-492369756);
            // Created only when the slot is empty, so the lambda is built once per row position.
            // It reads `titleState` and `queryState` each time it runs instead of keeping their
            // strings.
            Object matchCache = restartComposer.z();
            k_2.a_2 composerCompanion = k_2.a;
            if (matchCache == composerCompanion.a()) {
                // Position of the first case-insensitive occurrence of the query in the title.
                final class MatchIndexLambda extends r_2<Integer> implements zs.a_2<Integer> {
                    MatchIndexLambda() {
                        super(0);
                    }

                    @Override
                    public final Integer invoke() {
                        String title = FuzzySearchContentKt.accessTitle(titleState);
                        int index;
                        if (title != null) {
                            // `Locale.ROOT` keeps case folding independent of the device locale,
                            // for example Turkish dotted and dotless i.
                            Locale locale = Locale.ROOT;
                            String lowerTitle = title.toLowerCase(locale);
                            q_2.f(lowerTitle, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                            if (lowerTitle != null) {
                                String lowerQuery = FuzzySearchContentKt.accessQuery(queryState).toLowerCase(locale);
                                q_2.f(lowerQuery, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                index = kt.g_2.W(lowerTitle, lowerQuery, 0, false, 6, null);
                            } else {
                                index = 0;
                            }
                        } else {
                            // A null title gives index 0 rather than -1.
                            index = 0;
                        }
                        return index;
                    }
                }
                matchCache = x1_2.c(new MatchIndexLambda());
                restartComposer.r(matchCache);
            }
            restartComposer.N();
            f2_2 matchIndexState = (f2_2) matchCache;
            long fontSize = DimensKt.textSize(15, restartComposer, 6);
            restartComposer.y(-492369756);
            Object highlightCache = restartComposer.z();
            if (highlightCache == composerCompanion.a()) {
                final class HighlightedTitleLambda extends r_2<d2.c_2> implements zs.a_2<d2.c_2> {
                    HighlightedTitleLambda() {
                        super(0);
                    }

                    @Override
                    public final d2.c_2 invoke() {
                        // This keeps `fontSize` from when the lambda was first cached. A later
                        // size is not used while the cached value remains.
                        long size = fontSize;
                        f2_2<String> title = titleState;
                        f2_2<Integer> matchIndex = matchIndexState;
                        f2_2<String> currentQuery = queryState;
                        d2.c_2.a_2 builder = new d2.c_2.a_2(0, 1, null);
                        int styleIndex = builder.f(new y_2(g2_2.c(4280953386L), size, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 16380, null));
                        try {
                            String titleText = FuzzySearchContentKt.accessTitle(title);
                            builder.b(titleText == null ? "" : titleText);
                            b0_2 unit = b0_2.a;
                        } finally {
                            builder.d(styleIndex);
                        }
                        // Example: index 6 with query "wor" styles 6 to 9. Index -1 gives 0 to 0,
                        // so no text gets the second style.
                        int start = FuzzySearchContentKt.accessMatchIndex(matchIndex) == -1 ? 0 : FuzzySearchContentKt.accessMatchIndex(matchIndex);
                        int end = FuzzySearchContentKt.accessMatchIndex(matchIndex) == -1 ? 0 : FuzzySearchContentKt.accessMatchIndex(matchIndex) + FuzzySearchContentKt.accessQuery(currentQuery).length();
                        builder.a(new y_2(g2_2.c(4294720058L), size, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 16380, null), start, end);
                        return builder.g();
                    }
                }
                highlightCache = x1_2.c(new HighlightedTitleLambda());
                restartComposer.r(highlightCache);
            }
            restartComposer.N();
            f2_2 highlightedState = (f2_2) highlightCache;
            c1.b_2.c_2 verticalAlignment = c1.b_2.a.g();
            h_2.a_2 modifierCompanion = h_2.d0_3;
            h_2 rowModifier = r0_2.m(modifierCompanion, 0.0f, 1, null);
            restartComposer.y(511388516);
            // Rebuilt when `keysChanged` is true or nothing is cached yet, so the stored lambda
            // always holds the current `clickHandler` and `bean`.
            boolean keysChanged = restartComposer.P(clickHandler) | restartComposer.P(bean);
            Object clickCache = restartComposer.z();
            if (keysChanged || clickCache == composerCompanion.a()) {
                l_2 itemClick = clickHandler;
                final class ClickLambda extends r_2 implements zs.a_2 {
                    ClickLambda() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        onClick();
                        return b0_2.a;
                    }

                    public final void onClick() {
                        itemClick.invoke(bean);
                    }
                }
                clickCache = new ClickLambda();
                restartComposer.r(clickCache);
            }
            restartComposer.N();
            h_2 clickableModifier = n_2.e(rowModifier, false, null, null, (zs.a_2) clickCache, 7, null);
            restartComposer.y(693286680);
            c0_2 measurePolicy = n0_2.a(i0.b_2.a.f(), verticalAlignment, restartComposer, 48);
            restartComposer.y(-1323940314);
            e_2 density = restartComposer.O(v0_2.c());
            p2.p_2 layoutDirection = restartComposer.O(v0_2.f());
            r3_2 viewConfiguration = restartComposer.O(v0_2.h());
            f_2.a_2 nodeCompanion = f_2.t0;
            zs.a_2<f_2> nodeFactory = nodeCompanion.a();
            zs.q_2<o1_2<f_2>, k_2, Integer, b0_2> materialized = s_2.b(clickableModifier);
            if (!(restartComposer.j() instanceof r0.f_2)) {
                i_2.b();
            }
            restartComposer.E();
            if (restartComposer.f()) {
                restartComposer.u(nodeFactory);
            } else {
                restartComposer.q();
            }
            restartComposer.F();
            k_2 updater = k2_2.a(restartComposer);
            k2_2.c(updater, measurePolicy, nodeCompanion.d());
            k2_2.c(updater, density, nodeCompanion.b());
            k2_2.c(updater, layoutDirection, nodeCompanion.c());
            k2_2.c(updater, viewConfiguration, nodeCompanion.f());
            restartComposer.c();
            materialized.e0(o1_2.a(o1_2.b(restartComposer)), restartComposer, 0);
            restartComposer.y(2058660585);
            restartComposer.y(-678309503);
            q0_2 rowScope = q0_2.a;
            d_2 painter = a2.f_2.d(com.hou.ev.R.drawable.ic_search, restartComposer, 0);
            f0.b0_2.a(painter, "search", r0_2.r(g0_2.l(modifierCompanion, p2.h_2.n(20), p2.h_2.n(12), p2.h_2.n(15), p2.h_2.n(12)), p2.h_2.n(15), p2.h_2.n(15)), null, null, 0.0f, null, restartComposer, 56, 120);
            w_2.b(highlightedTitleOf(highlightedState), null, 0L, 0L, null, null, null, 0L, null, null, 0L, o2.p_2.a.b(), false, 1, null, null, null, restartComposer, 0, 3120, 120830);
            restartComposer.N();
            restartComposer.N();
            restartComposer.s();
            restartComposer.N();
            restartComposer.N();
            if (m_2.O()) {
                m_2.Y();
            }
        }
        m1_2 scope = restartComposer.k();
        if (scope != null) {
            String recomposeQuery = queryValue;
            l_2 recomposeClick = clickHandler;
            final class ItemRecompose extends r_2 implements p_2 {
                ItemRecompose() {
                    super(2);
                }

                public final void invoke(k_2 recomposer, int recomposeChanged) {
                    FuzzySearchContentKt.FuzzySearchResultItem(bean, recomposeQuery, recomposeClick, recomposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    invoke((k_2) composerArg, ((Number) changedArg).intValue());
                    return b0_2.a;
                }
            }
            scope.a(new ItemRecompose());
        }
    }

    private static final String titleOf(f2_2<String> state) {
        return state.getValue();
    }

    private static final String queryOf(f2_2<String> state) {
        return state.getValue();
    }

    private static final int matchIndexOf(f2_2<Integer> state) {
        return ((Number) state.getValue()).intValue();
    }

    private static final d2.c_2 highlightedTitleOf(f2_2<d2.c_2> state) {
        return state.getValue();
    }

    /**
     * Public so the local lambda classes above can read the private state helpers.
     */
    public static final String accessTitle(f2_2 state) {
        return titleOf(state);
    }

    public static final String accessQuery(f2_2 state) {
        return queryOf(state);
    }

    public static final int accessMatchIndex(f2_2 state) {
        return matchIndexOf(state);
    }
}
