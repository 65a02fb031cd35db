package recentplay;

import android.content.Context;

import androidx.compose.ui.platform.h0_2;
import androidx.compose.ui.platform.r3_2;
import androidx.compose.ui.platform.v0_2;

import at.r_2;

import com.quavovo.hsing.model.RecommendGamesBean;

import f0.n_2;

import h1.e2_2;

import i0.g0_2;
import i0.i_2;
import i0.j_2;
import i0.l_2;
import i0.o;
import i0.r0_2;
import i0.u0_2;

import java.util.List;

import nh.TextSizes;

import ns.b0_2;

import p0.v_2;
import p0.w_2;

import p2.p_2;

import ph.AppTheme;

import r0.k2_2;
import r0.k_2;
import r0.m1_2;
import r0.m_2;
import r0.o1_2;

import v1.c0_2;
import v1.s_2;

import zs.q_2;

/**
 * Draws the "more" cell: a 40 dp circle above the localized "more" label, in a clickable box.
 * Default bits: 1 is the modifier, 2 is the color (theme primary) and 4 is onClick (no-op).
 */
public final class RecommendGamesKt {
    public static final void MoreItem(c1.h_2 modifier, long color, zs.a_2<b0_2> onClick, k_2 composer, int changed, int defaults) {
        // Each parameter owns a three-bit slot in dirty: modifier 0xe, color 0x70, onClick 0x380.
        // Bit 0 of changed is kept apart and only marks a restart.
        int dirty = changed;
        k_2 kkComposer = composer.h(200054705);
        int modifierDefault = defaults & 1;
        c1.h_2 currentModifier;
        if (modifierDefault != 0) {
            // A defaulted modifier gets slot value 6, so it is never compared with the previous
            // one.
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            // Slot value 4 means the argument differs from the last pass and 2 means it is the
            // same.
            dirty = (kkComposer.P(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        if ((changed & 0x70) == 0) {
            int colorBits;
            if ((defaults & 2) == 0 && kkComposer.e(color)) {
                colorBits = 32;
            } else {
                colorBits = 16;
            }
            dirty |= colorBits;
        }
        int onClickDefault = defaults & 4;
        zs.a_2 currentOnClick;
        if (onClickDefault != 0) {
            dirty |= 0x180;
            currentOnClick = onClick;
        } else if ((changed & 0x380) == 0) {
            currentOnClick = onClick;
            dirty |= kkComposer.P(onClick) ? 256 : 128;
        } else {
            currentOnClick = onClick;
        }
        // The body is skipped only when every slot reads 2 and bit 0 is clear: 2 + 16 + 128 = 146
        // under the mask 0x2db. A 4 in any slot forces a rerun.
        if ((dirty & 0x2db) == 146 && kkComposer.i()) {
            kkComposer.H();
        } else {
            kkComposer.C();
            // On this restart path the defaults are not resolved again, and the passed values are
            // kept as they are.
            if ((changed & 1) != 0 && !kkComposer.J()) {
                kkComposer.H();
                if ((defaults & 2) != 0) {
                    // A defaulted color comes from the theme, not from the caller, so the caller's
                    // bits for that slot are dropped.
                    dirty &= ~0x70;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = c1.h_2.d0_3;
                }
                if ((defaults & 2) != 0) {
                    color = AppTheme.INSTANCE.colors(kkComposer, 6).getPrimary();
                    dirty &= ~0x70;
                }
                if (onClickDefault != 0) {
                    currentOnClick = NoOpAction.INSTANCE;
                }
            }
            kkComposer.t();
            if (m_2.O()) {
                m_2.Z(200054705, dirty, -1,
                        "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.MoreItem (RecommendGames.kt:136)");
            }
            Context context = kkComposer.O(h0_2.g());
            // The click wrapper is cached and rebuilt only when onClick changes or nothing is
            // cached yet. The clickable modifier then keeps the same instance across passes.
            kkComposer.y(1157296644);
            boolean onClickChanged = kkComposer.P(currentOnClick);
            Object clickAction = kkComposer.z();
            if (onClickChanged || clickAction == k_2.a.a()) {
                // The wrapper captures the onClick that was current when it was built. That is why
                // a change to onClick must rebuild it.
                zs.a_2 action = currentOnClick;
                final class MoreItemClickAction extends r_2 implements zs.a_2 {
                    MoreItemClickAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        invokeAction();
                        return b0_2.a;
                    }

                    public final void invokeAction() {
                        action.invoke();
                    }
                }
                clickAction = new MoreItemClickAction();
                kkComposer.r(clickAction);
            }
            kkComposer.N();
            c1.h_2 clickableModifier = n_2.e(currentModifier, false, null, null, (zs.a_2) clickAction, 7, null);
            kkComposer.y(733328855);
            c1.b_2.a_2 alignment = c1.b_2.a;
            c0_2 boxPolicy = i_2.h(alignment.m(), false, kkComposer, 0);
            kkComposer.y(-1323940314);
            p2.e_2 density = kkComposer.O(v0_2.c());
            p_2 layoutDirection = kkComposer.O(v0_2.f());
            r3_2 viewConfiguration = kkComposer.O(v0_2.h());
            x1.f_2.a_2 uiNode = x1.f_2.t0;
            zs.a_2<x1.f_2> constructor = uiNode.a();
            q_2<o1_2<x1.f_2>, k_2, Integer, b0_2> content = s_2.b(clickableModifier);
            if (!(kkComposer.j() instanceof r0.f_2)) {
                r0.i_2.b();
            }
            kkComposer.E();
            if (kkComposer.f()) {
                kkComposer.u(constructor);
            } else {
                kkComposer.q();
            }
            kkComposer.F();
            k_2 updater = k2_2.a(kkComposer);
            k2_2.c(updater, boxPolicy, uiNode.d());
            k2_2.c(updater, density, uiNode.b());
            k2_2.c(updater, layoutDirection, uiNode.c());
            k2_2.c(updater, viewConfiguration, uiNode.f());
            kkComposer.c();
            content.e0(o1_2.a(o1_2.b(kkComposer)), kkComposer, 0);
            kkComposer.y(2058660585);
            kkComposer.y(-2137368960);
            j_2 boxScope = i0.k_2.a;
            c1.b_2.b_3 horizontalAlignment = alignment.e();
            c1.h_2.a_2 modifierCompanion = c1.h_2.d0_3;
            // Only vertical padding is set: 6 above and 6.5 below. Mask 5 (bits 0 and 2) leaves
            // both horizontal sides at their defaults.
            c1.h_2 columnModifier = g0_2.m(r0_2.m(modifierCompanion, 0.0F, 1, null), 0.0F, p2.h_2.n(6), 0.0F,
                    p2.h_2.n((float) 6.5), 5, null);
            kkComposer.y(-483455358);
            c0_2 columnPolicy = o.a(i0.b_2.a.g(), horizontalAlignment, kkComposer, 48);
            kkComposer.y(-1323940314);
            p2.e_2 density2 = kkComposer.O(v0_2.c());
            p_2 layoutDirection2 = kkComposer.O(v0_2.f());
            r3_2 viewConfiguration2 = kkComposer.O(v0_2.h());
            zs.a_2<x1.f_2> constructor2 = uiNode.a();
            q_2<o1_2<x1.f_2>, k_2, Integer, b0_2> content2 = s_2.b(columnModifier);
            if (!(kkComposer.j() instanceof r0.f_2)) {
                r0.i_2.b();
            }
            kkComposer.E();
            if (kkComposer.f()) {
                kkComposer.u(constructor2);
            } else {
                kkComposer.q();
            }
            kkComposer.F();
            k_2 updater2 = k2_2.a(kkComposer);
            k2_2.c(updater2, columnPolicy, uiNode.d());
            k2_2.c(updater2, density2, uiNode.b());
            k2_2.c(updater2, layoutDirection2, uiNode.c());
            k2_2.c(updater2, viewConfiguration2, uiNode.f());
            kkComposer.c();
            content2.e0(o1_2.a(o1_2.b(kkComposer)), kkComposer, 0);
            kkComposer.y(2058660585);
            kkComposer.y(-1163856341);
            i0.r_2 columnScope = i0.r_2.a;
            kkComposer.y(733328855);
            c0_2 innerBoxPolicy = i_2.h(alignment.m(), false, kkComposer, 0);
            kkComposer.y(-1323940314);
            p2.e_2 density3 = kkComposer.O(v0_2.c());
            p_2 layoutDirection3 = kkComposer.O(v0_2.f());
            r3_2 viewConfiguration3 = kkComposer.O(v0_2.h());
            zs.a_2<x1.f_2> constructor3 = uiNode.a();
            q_2<o1_2<x1.f_2>, k_2, Integer, b0_2> content3 = s_2.b(modifierCompanion);
            if (!(kkComposer.j() instanceof r0.f_2)) {
                r0.i_2.b();
            }
            kkComposer.E();
            if (kkComposer.f()) {
                kkComposer.u(constructor3);
            } else {
                kkComposer.q();
            }
            kkComposer.F();
            k_2 updater3 = k2_2.a(kkComposer);
            k2_2.c(updater3, innerBoxPolicy, uiNode.d());
            k2_2.c(updater3, density3, uiNode.b());
            k2_2.c(updater3, layoutDirection3, uiNode.c());
            k2_2.c(updater3, viewConfiguration3, uiNode.f());
            kkComposer.c();
            content3.e0(o1_2.a(o1_2.b(kkComposer)), kkComposer, 0);
            kkComposer.y(2058660585);
            kkComposer.y(-2137368960);
            m0.f_2 circleShape = m0.g_2.f();
            v_2.a(boxScope.c(r0_2.q(modifierCompanion, p2.h_2.n(40)), alignment.c()), circleShape, 0L, 0L, null, 0.0F,
                    RecommendGamesSingletons.INSTANCE.surfaceContent(), kkComposer, 1572864, 60);
            // These closes pair with the opens of the inner box and the column, in reverse order.
            // Adding or removing a layout above needs a matching change here.
            kkComposer.N();
            kkComposer.N();
            kkComposer.s();
            kkComposer.N();
            kkComposer.N();
            // A 3 dp gap between the circle and the label.
            u0_2.a(r0_2.n(modifierCompanion, p2.h_2.n(3)), kkComposer, 6);
            String moreText = context.getString(com.hou.ev.R.string.more);
            long fontSize = TextSizes.sp(12, kkComposer, 6);
            // Mask 262142 has every bit except bit 0 set, so only the color is given and all other
            // style fields keep their defaults.
            d2.g0_2 textStyle = new d2.g0_2(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                    null, null, 0L, null, 262142, null);
            int centerAlign = o2.h_2.b.a();
            w_2.c(moreText, null, 0L, fontSize, null, null, null, 0L, null, o2.h_2.g(centerAlign), 0L, 0, false, 2, null,
                    textStyle, kkComposer, 0, 3072, 24054);
            kkComposer.N();
            kkComposer.N();
            kkComposer.s();
            kkComposer.N();
            kkComposer.N();
            kkComposer.N();
            kkComposer.N();
            kkComposer.s();
            kkComposer.N();
            kkComposer.N();
            if (m_2.O()) {
                m_2.Y();
            }
        }
        // The restart passes the already-resolved values and sets bit 0 in changed. On that path a
        // later pass can skip resolving the defaults again.
        m1_2 scope = kkComposer.k();
        if (scope != null) {
            c1.h_2 restartModifier = currentModifier;
            long restartColor = color;
            zs.a_2 restartOnClick = currentOnClick;
            final class MoreItemRecompose extends r_2 implements zs.p_2 {
                MoreItemRecompose() {
                    super(2);
                }

                public final void invoke(k_2 restartComposer, int force) {
                    RecommendGamesKt.MoreItem(restartModifier, restartColor, restartOnClick, restartComposer, changed | 1,
                            defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object forceArg) {
                    invoke((k_2) composerArg, ((Number) forceArg).intValue());
                    return b0_2.a;
                }
            }
            scope.a(new MoreItemRecompose());
        }
    }

    /**
     * A surface with 10 dp rounded corners that hosts the game row. Default bits: 1 is
     * onItemClick, 2 is the list (empty), 4 is onMoreClick and 8 is onShow.
     */
    public static final void RecommendGameContent(zs.p_2<? super RecommendGamesBean, ? super Integer, b0_2> onItemClick,
            List<RecommendGamesBean> list, zs.a_2<b0_2> onMoreClick, zs.a_2<b0_2> onShow, k_2 composer, int changed,
            int defaults) {
        int dirty = changed;
        k_2 kkComposer = composer.h(-762092868);
        int itemClickDefault = defaults & 1;
        zs.p_2 currentOnItemClick;
        if (itemClickDefault != 0) {
            dirty = changed | 6;
            currentOnItemClick = onItemClick;
        } else if ((changed & 0xe) == 0) {
            currentOnItemClick = onItemClick;
            dirty = (kkComposer.P(onItemClick) ? 4 : 2) | changed;
        } else {
            currentOnItemClick = onItemClick;
        }
        int listDefault = defaults & 2;
        if (listDefault != 0) {
            // The list is never compared with its previous value. Its slot is only marked when the
            // list is defaulted.
            dirty |= 0x10;
        }
        int moreClickDefault = defaults & 4;
        zs.a_2 currentOnMoreClick;
        if (moreClickDefault != 0) {
            dirty |= 0x180;
            currentOnMoreClick = onMoreClick;
        } else if ((changed & 0x380) == 0) {
            currentOnMoreClick = onMoreClick;
            dirty |= kkComposer.P(onMoreClick) ? 256 : 128;
        } else {
            currentOnMoreClick = onMoreClick;
        }
        int showDefault = defaults & 8;
        zs.a_2 currentOnShow;
        if (showDefault != 0) {
            dirty |= 0xc00;
            currentOnShow = onShow;
        } else if ((changed & 0x1c00) == 0) {
            currentOnShow = onShow;
            dirty |= kkComposer.P(onShow) ? 2048 : 1024;
        } else {
            currentOnShow = onShow;
        }
        List currentList;
        // The body can be skipped only when the list is defaulted and all four slots read 2: 2 +
        // 16 + 128 + 1024 = 1170. A list passed by the caller always reruns the body.
        if (listDefault == 2 && (dirty & 0x16db) == 1170 && kkComposer.i()) {
            kkComposer.H();
            currentList = list;
        } else {
            kkComposer.C();
            if ((changed & 1) != 0 && !kkComposer.J()) {
                kkComposer.H();
                if (listDefault != 0) {
                    dirty &= ~0x70;
                }
                currentList = list;
            } else {
                if (itemClickDefault != 0) {
                    currentOnItemClick = NoOpGameAction.INSTANCE;
                }
                if (listDefault != 0) {
                    // With the default empty list, the content shows no title and reserves a 74 dp
                    // gap instead of the row.
                    currentList = os.s_2.k();
                    dirty &= ~0x70;
                } else {
                    currentList = list;
                }
                if (moreClickDefault != 0) {
                    currentOnMoreClick = NoOpCallback.INSTANCE;
                }
                if (showDefault != 0) {
                    currentOnShow = NoOpCallbackAlt.INSTANCE;
                }
            }
            kkComposer.t();
            if (m_2.O()) {
                m_2.Z(-762092868, dirty, -1,
                        "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGameContent (RecommendGames.kt:186)");
            }
            Context context = kkComposer.O(h0_2.g());
            long backgroundColor = e2_2.b.f();
            m0.f_2 shape = m0.g_2.c(p2.h_2.n(10));
            zs.a_2 showAction = currentOnShow;
            // The dirty bits are handed to the content, which forwards the onItemClick and
            // onMoreClick slots to each item and to the "more" cell.
            int dirtyBits = dirty;
            List items = currentList;
            zs.a_2 moreAction = currentOnMoreClick;
            zs.p_2 itemAction = currentOnItemClick;
            final class ContentSurface extends r_2 implements zs.p_2 {
                ContentSurface() {
                    super(2);
                }

                public final void invoke(k_2 surfaceComposer, int surfaceChanged) {
                    if ((surfaceChanged & 0xb) == 2 && surfaceComposer.i()) {
                        surfaceComposer.H();
                    } else {
                        if (m_2.O()) {
                            m_2.Z(-964315656, surfaceChanged, -1,
                                    "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGameContent.<anonymous> (RecommendGames.kt:198)");
                        }
                        l_2.a(null, null, false, (q_2) y0.c_2.b(surfaceComposer, -353527838, true,
                                new ConstraintsContent(showAction, dirtyBits, items, context, moreAction, itemAction)),
                                surfaceComposer, 3072, 7);
                        if (m_2.O()) {
                            m_2.Y();
                        }
                    }
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    invoke((k_2) composerArg, ((Number) changedArg).intValue());
                    return b0_2.a;
                }
            }
            ContentSurface surface;
            surface = new ContentSurface();
            v_2.a(null, shape, backgroundColor, 0L, null, 0.0F, (zs.p_2) y0.c_2.b(kkComposer, -964315656, true, surface),
                    kkComposer, 1573248, 57);
            if (m_2.O()) {
                m_2.Y();
            }
        }
        m1_2 scope = kkComposer.k();
        if (scope != null) {
            zs.p_2 restartOnItemClick = currentOnItemClick;
            List restartList = currentList;
            zs.a_2 restartOnMoreClick = currentOnMoreClick;
            zs.a_2 restartOnShow = currentOnShow;
            final class ContentRecompose extends r_2 implements zs.p_2 {
                ContentRecompose() {
                    super(2);
                }

                public final void invoke(k_2 restartComposer, int force) {
                    RecommendGamesKt.RecommendGameContent(restartOnItemClick, restartList, restartOnMoreClick,
                            restartOnShow, restartComposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object forceArg) {
                    invoke((k_2) composerArg, ((Number) forceArg).intValue());
                    return b0_2.a;
                }
            }
            scope.a(new ContentRecompose());
        }
    }

    /**
     * One game cell: a clickable box with the cover (size dp square), an optional label badge, a 3
     * dp gap and the name in up to two lines. Default bits: 1 modifier, 2 item, 4 color, 8
     * onClick, 0x10 index (0) and 0x20 size (40).
     */
    public static final void RecommendGameItem(c1.h_2 modifier, RecommendGamesBean item, long color,
            zs.p_2<? super RecommendGamesBean, ? super Integer, b0_2> onClick, int index, int size, k_2 composer,
            int changed, int defaults) {
        int dirty = changed;
        k_2 kkComposer = composer.h(211105637);
        int modifierDefault = defaults & 1;
        c1.h_2 currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (kkComposer.P(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        // Defaulting the item only marks its slot. The item passed in is still the one used below.
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= kkComposer.P(item) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= (defaults & 4) == 0 && kkComposer.e(color) ? 256 : 128;
        }
        int onClickDefault = defaults & 8;
        zs.p_2 currentOnClick;
        if (onClickDefault != 0) {
            dirty |= 0xc00;
            currentOnClick = onClick;
        } else if ((changed & 0x1c00) == 0) {
            currentOnClick = onClick;
            dirty |= kkComposer.P(onClick) ? 2048 : 1024;
        } else {
            currentOnClick = onClick;
        }
        int indexDefault = defaults & 0x10;
        if (indexDefault != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            // Index uses slot 0xe000 and size uses slot 0x70000. Values 16384 and 131072 mark a
            // change, and 8192 and 65536 mark no change.
            dirty |= kkComposer.d(index) ? 16384 : 8192;
        }
        int sizeDefault = defaults & 0x20;
        if (sizeDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x70000 & changed) == 0) {
            dirty |= kkComposer.d(size) ? 131072 : 65536;
        }
        // The body is skipped only when all six slots read 2: 2 + 16 + 128 + 1024 + 8192 + 65536 =
        // 74898.
        if ((dirty & 0x5b6db) == 74898 && kkComposer.i()) {
            kkComposer.H();
        } else {
            kkComposer.C();
            if ((changed & 1) != 0 && !kkComposer.J()) {
                kkComposer.H();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = c1.h_2.d0_3;
                }
                if ((defaults & 4) != 0) {
                    color = AppTheme.INSTANCE.colors(kkComposer, 6).getPrimary();
                    dirty &= ~0x380;
                }
                if (onClickDefault != 0) {
                    currentOnClick = NoOpGameActionAlt.INSTANCE;
                }
                if (indexDefault != 0) {
                    index = 0;
                }
                if (sizeDefault != 0) {
                    // ConstraintsContent passes size 0 with defaults 32. That bit lands here, so
                    // its covers are 40 dp.
                    size = 40;
                }
            }
            kkComposer.t();
            if (m_2.O()) {
                m_2.Z(211105637, dirty, -1,
                        "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGameItem (RecommendGames.kt:69)");
            }
            Context context = kkComposer.O(h0_2.g());
            Integer boxedIndex = index;
            kkComposer.y(1618982084);
            // The cached click wrapper is rebuilt when onClick, the item or the index changes.
            // Otherwise a click would report a stale item or position.
            boolean callbackChanged = kkComposer.P(currentOnClick) | kkComposer.P(item);
            boolean anyChanged = kkComposer.P(boxedIndex) | callbackChanged;
            Object clickAction = kkComposer.z();
            if (anyChanged || clickAction == k_2.a.a()) {
                zs.p_2 action = currentOnClick;
                int clickedIndex = index;
                final class GameItemClickAction extends r_2 implements zs.a_2 {
                    GameItemClickAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        invokeAction();
                        return b0_2.a;
                    }

                    public final void invokeAction() {
                        action.invoke(item, clickedIndex);
                    }
                }
                clickAction = new GameItemClickAction();
                kkComposer.r(clickAction);
            }
            kkComposer.N();
            c1.h_2 clickableModifier = n_2.e(currentModifier, false, null, null, (zs.a_2) clickAction, 7, null);
            kkComposer.y(733328855);
            c1.b_2.a_2 alignment = c1.b_2.a;
            c0_2 boxPolicy = i_2.h(alignment.m(), false, kkComposer, 0);
            kkComposer.y(-1323940314);
            p2.e_2 density = kkComposer.O(v0_2.c());
            p_2 layoutDirection = kkComposer.O(v0_2.f());
            r3_2 viewConfiguration = kkComposer.O(v0_2.h());
            x1.f_2.a_2 uiNode = x1.f_2.t0;
            zs.a_2<x1.f_2> constructor = uiNode.a();
            q_2<o1_2<x1.f_2>, k_2, Integer, b0_2> content = s_2.b(clickableModifier);
            if (!(kkComposer.j() instanceof r0.f_2)) {
                r0.i_2.b();
            }
            kkComposer.E();
            if (kkComposer.f()) {
                kkComposer.u(constructor);
            } else {
                kkComposer.q();
            }
            kkComposer.F();
            k_2 updater = k2_2.a(kkComposer);
            k2_2.c(updater, boxPolicy, uiNode.d());
            k2_2.c(updater, density, uiNode.b());
            k2_2.c(updater, layoutDirection, uiNode.c());
            k2_2.c(updater, viewConfiguration, uiNode.f());
            kkComposer.c();
            content.e0(o1_2.a(o1_2.b(kkComposer)), kkComposer, 0);
            kkComposer.y(2058660585);
            kkComposer.y(-2137368960);
            j_2 boxScope = i0.k_2.a;
            c1.b_2.b_3 horizontalAlignment = alignment.e();
            c1.h_2.a_2 modifierCompanion = c1.h_2.d0_3;
            c1.h_2 columnModifier = g0_2.m(r0_2.m(modifierCompanion, 0.0F, 1, null), 0.0F, p2.h_2.n(6), 0.0F,
                    p2.h_2.n((float) 6.5), 5, null);
            kkComposer.y(-483455358);
            c0_2 columnPolicy = o.a(i0.b_2.a.g(), horizontalAlignment, kkComposer, 48);
            kkComposer.y(-1323940314);
            p2.e_2 density2 = kkComposer.O(v0_2.c());
            p_2 layoutDirection2 = kkComposer.O(v0_2.f());
            r3_2 viewConfiguration2 = kkComposer.O(v0_2.h());
            zs.a_2<x1.f_2> constructor2 = uiNode.a();
            q_2<o1_2<x1.f_2>, k_2, Integer, b0_2> content2 = s_2.b(columnModifier);
            if (!(kkComposer.j() instanceof r0.f_2)) {
                r0.i_2.b();
            }
            kkComposer.E();
            if (kkComposer.f()) {
                kkComposer.u(constructor2);
            } else {
                kkComposer.q();
            }
            kkComposer.F();
            k_2 updater2 = k2_2.a(kkComposer);
            k2_2.c(updater2, columnPolicy, uiNode.d());
            k2_2.c(updater2, density2, uiNode.b());
            k2_2.c(updater2, layoutDirection2, uiNode.c());
            k2_2.c(updater2, viewConfiguration2, uiNode.f());
            kkComposer.c();
            content2.e0(o1_2.a(o1_2.b(kkComposer)), kkComposer, 0);
            kkComposer.y(2058660585);
            kkComposer.y(-1163856341);
            i0.r_2 columnScope = i0.r_2.a;
            kkComposer.y(733328855);
            c0_2 coverBoxPolicy = i_2.h(alignment.m(), false, kkComposer, 0);
            kkComposer.y(-1323940314);
            p2.e_2 density3 = kkComposer.O(v0_2.c());
            p_2 layoutDirection3 = kkComposer.O(v0_2.f());
            r3_2 viewConfiguration3 = kkComposer.O(v0_2.h());
            zs.a_2<x1.f_2> constructor3 = uiNode.a();
            q_2<o1_2<x1.f_2>, k_2, Integer, b0_2> content3 = s_2.b(modifierCompanion);
            if (!(kkComposer.j() instanceof r0.f_2)) {
                r0.i_2.b();
            }
            kkComposer.E();
            if (kkComposer.f()) {
                kkComposer.u(constructor3);
            } else {
                kkComposer.q();
            }
            kkComposer.F();
            k_2 updater3 = k2_2.a(kkComposer);
            k2_2.c(updater3, coverBoxPolicy, uiNode.d());
            k2_2.c(updater3, density3, uiNode.b());
            k2_2.c(updater3, layoutDirection3, uiNode.c());
            k2_2.c(updater3, viewConfiguration3, uiNode.f());
            kkComposer.c();
            content3.e0(o1_2.a(o1_2.b(kkComposer)), kkComposer, 0);
            kkComposer.y(2058660585);
            kkComposer.y(-2137368960);
            // Padding mask 7 defaults start, top and end, so the only padding is 3 dp below the
            // cover.
            e6.i_2.a(item.getCover(), null,
                    boxScope.c(r0_2.q(g0_2.m(modifierCompanion, 0.0F, 0.0F, 0.0F, p2.h_2.n(3), 7, null), p2.h_2.n(size)),
                            alignment.c()),
                    null, null, null, v1.f_2.a.a(), 0.0F, null, 0, kkComposer, 1572912, 952);
            kkComposer.y(-1340003818);
            // The label badge is drawn over the cover only when the game has one.
            if (item.getLabel().length() > 0) {
                String label = item.getLabel();
                int ellipsis = o2.p_2.a.b();
                long labelFontSize = TextSizes.sp(10, kkComposer, 6);
                long labelColor = e2_2.b.f();
                int centerAlign = o2.h_2.b.a();
                d2.g0_2 labelStyle = new d2.g0_2(labelColor, labelFontSize, null, null, null, null, null, 0L, null, null,
                        null, 0L, null, null, o2.h_2.g(centerAlign), null, 0L, null, 245756, null);
                c1.h_2 labelBackground = f0.g_2.c(boxScope.c(modifierCompanion, alignment.b()),
                        AppTheme.INSTANCE.colors(kkComposer, 6).getSecondary(), m0.g_2.a(50));
                // The badge gets 0.5 dp vertical and 4 dp horizontal padding around text on the
                // pill background.
                float halfDp = (float) 0.5;
                float top = p2.h_2.n(halfDp);
                float bottom = p2.h_2.n(halfDp);
                float horizontal = 4;
                // The badge is limited to one line and is ellipsized when too long.
                w_2.c(label, g0_2.l(labelBackground, p2.h_2.n(horizontal), top, p2.h_2.n(horizontal), bottom), 0L, 0L,
                        null, null, null, 0L, null, null, 0L, ellipsis, false, 1, null, labelStyle, kkComposer, 0, 3120,
                        22524);
            }
            kkComposer.N();
            kkComposer.N();
            kkComposer.N();
            kkComposer.s();
            kkComposer.N();
            kkComposer.N();
            u0_2.a(r0_2.n(modifierCompanion, p2.h_2.n(3)), kkComposer, 6);
            String name = item.getName();
            long nameFontSize = TextSizes.sp(12, kkComposer, 6);
            d2.g0_2 nameStyle = new d2.g0_2(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                    null, null, 0L, null, 262142, null);
            w_2.c(name, null, 0L, nameFontSize, null, null, null, 0L, null, o2.h_2.g(o2.h_2.b.a()), 0L, 0, false, 2, null,
                    nameStyle, kkComposer, 0, 3072, 24054);
            kkComposer.N();
            kkComposer.N();
            kkComposer.s();
            kkComposer.N();
            kkComposer.N();
            kkComposer.N();
            kkComposer.N();
            kkComposer.s();
            kkComposer.N();
            kkComposer.N();
            if (m_2.O()) {
                m_2.Y();
            }
        }
        // The restart reuses the original item argument, together with the resolved modifier,
        // color, callback, index and size.
        m1_2 scope = kkComposer.k();
        if (scope != null) {
            c1.h_2 restartModifier = currentModifier;
            long restartColor = color;
            zs.p_2 restartOnClick = currentOnClick;
            int restartIndex = index;
            int restartSize = size;
            final class GameItemRecompose extends r_2 implements zs.p_2 {
                GameItemRecompose() {
                    super(2);
                }

                public final void invoke(k_2 restartComposer, int force) {
                    RecommendGamesKt.RecommendGameItem(restartModifier, item, restartColor, restartOnClick, restartIndex,
                            restartSize, restartComposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object forceArg) {
                    invoke((k_2) composerArg, ((Number) forceArg).intValue());
                    return b0_2.a;
                }
            }
            scope.a(new GameItemRecompose());
        }
    }
}
