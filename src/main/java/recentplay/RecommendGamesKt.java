/*
 * Three composables build the recommended-games card. RecommendGameContent resolves its defaults,
 * then draws a white rounded Surface holding a BoxWithConstraints whose body, ConstraintsContent,
 * lays out the row. That body calls RecommendGameItem for each shown game and MoreItem for the
 * overflow cell. Each function records which arguments changed in a dirty bit set and skips if
 * nothing did; otherwise it fills in defaults, emits nested layout nodes and registers a restart
 * lambda that calls it again with the resolved arguments. Click wrappers are remembered, keyed on
 * their inputs.
 */
package recentplay;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.CompositionLocalsKt;

import kotlin.jvm.internal.Lambda;

import com.quavovo.hsing.model.RecommendGamesBean;

import androidx.compose.foundation.ClickableKt;

import androidx.compose.ui.graphics.Color;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;

import java.util.List;

import dimens.TextSizes;

import kotlin.Unit;

import androidx.compose.material.SurfaceKt;
import androidx.compose.material.TextKt;

import androidx.compose.ui.unit.LayoutDirection;

import theme.AppTheme;

import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SkippableUpdater;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import coil.compose.SingletonAsyncImageKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import composeinterop.ComposeInterop;

/**
 * Holds the card's composables as static methods; it keeps no state of its own.
 */
public final class RecommendGamesKt {
    /**
     * Draws the overflow cell: a circular surface of size 40 holding the more icon, above a
     * centred "more" label in color, with the whole cell clickable. Bits 1, 2 and 4 of defaults
     * mark modifier, color and onClick as omitted.
     */
    public static final void MoreItem(Modifier modifier, long color, Function0<Unit> onClick, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(200054705);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        // Each parameter owns a 3-bit slot in dirty. An omitted argument gets 6; otherwise the
        // slot gets 4 if the composer sees a new value or 2 if it is the same. A non-zero caller
        // slot is taken as already known.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        // An omitted colour is recorded as unchanged (16) without comparing the passed value,
        // which the theme colour replaces below.
        if ((changed & 0x70) == 0) {
            int colorBits;
            if ((defaults & 2) == 0 && restartComposer.changed(color)) {
                colorBits = 32;
            } else {
                colorBits = 16;
            }
            dirty |= colorBits;
        }
        int onClickDefault = defaults & 4;
        Function0 currentOnClick;
        if (onClickDefault != 0) {
            // An omitted onClick is recorded as 0x180 in its slot, without a changed() call.
            dirty |= 0x180;
            currentOnClick = onClick;
        } else if ((changed & 0x380) == 0) {
            currentOnClick = onClick;
            dirty |= restartComposer.changed(onClick) ? 256 : 128;
        } else {
            currentOnClick = onClick;
        }
        // Skips only when every slot reads unchanged and the composer permits skipping. 0x2db
        // masks the three slots, and 146 is 2, 16 and 128 together, one same-value flag per slot.
        if ((dirty & 0x2db) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            // On a forced restart (bit 0 of changed) with valid defaults, the default expressions
            // are not evaluated again; the values passed back by MoreItemRecompose are used.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if ((defaults & 2) != 0) {
                    // The default colour is read from the theme during composition, so it follows
                    // theme changes on recomposition.
                    color = AppTheme.INSTANCE.colors(restartComposer, 6).getPrimary();
                    dirty &= ~0x70;
                }
                if (onClickDefault != 0) {
                    currentOnClick = NoOpAction.INSTANCE;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(200054705, dirty, -1,
                        "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.MoreItem (RecommendGames.kt:136)");
            }
            // LocalContext supplies the Android context used to resolve the "more" string
            // resource.
            Context context = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            restartComposer.startReplaceableGroup(1157296644);
            boolean onClickChanged = restartComposer.changed(currentOnClick);
            Object clickAction = restartComposer.rememberedValue();
            // The click wrapper is rebuilt only when onClick changes, so clickable receives the
            // same instance on other recompositions.
            if (onClickChanged || clickAction == Composer.Companion.getEmpty()) {
                Function0 action = currentOnClick;
                // Forwards a tap to the onClick captured when this wrapper was remembered.
                final class MoreItemClickAction extends Lambda implements Function0 {
                    MoreItemClickAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        invokeAction();
                        return Unit.INSTANCE;
                    }

                    public final void invokeAction() {
                        action.invoke();
                    }
                }
                clickAction = new MoreItemClickAction();
                restartComposer.updateRememberedValue(clickAction);
            }
            restartComposer.endReplaceableGroup();
            // The whole cell, padding included, becomes the click target before the outer box node
            // is built from it.
            Modifier clickableModifier = ComposeInterop.clickable(currentModifier, true, null, null, (Function0) clickAction);
            restartComposer.startReplaceableGroup(733328855);
            Alignment.Companion alignment = Alignment.Companion;
            // Outer box aligned top-start. Inside it, a column and an inner box are each opened
            // and closed with the same balanced start/createNode-or-useNode/end sequence.
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            Density density = restartComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = uiNode.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.materializerOf(clickableModifier);
            // Throws unless the composer runs under the UI-node applier.
            if (!(restartComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            restartComposer.disableReusing();
            Composer updater = restartComposer;
            ComposeInterop.updaterSet(updater, boxPolicy, uiNode.getSetMeasurePolicy());
            ComposeInterop.updaterSet(updater, density, uiNode.getSetDensity());
            ComposeInterop.updaterSet(updater, layoutDirection, uiNode.getSetLayoutDirection());
            ComposeInterop.updaterSet(updater, viewConfiguration, uiNode.getSetViewConfiguration());
            restartComposer.enableReusing();
            content.invoke(ComposeInterop.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            restartComposer.startReplaceableGroup(-2137368960);
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            Alignment.Horizontal horizontalAlignment = alignment.getCenterHorizontally();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The column fills the cell width with padding of 6 above and 6.5 below, and centres
            // its children horizontally.
            Modifier columnModifier = ComposeInterop.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 0.0F, 6, 0.0F,
                    6.5f);
            restartComposer.startReplaceableGroup(-483455358);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, restartComposer, 48);
            restartComposer.startReplaceableGroup(-1323940314);
            Density density2 = restartComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection2 = restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration2 = restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> constructor2 = uiNode.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content2 = LayoutKt.materializerOf(columnModifier);
            if (!(restartComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor2);
            } else {
                restartComposer.useNode();
            }
            restartComposer.disableReusing();
            Composer updater2 = restartComposer;
            ComposeInterop.updaterSet(updater2, columnPolicy, uiNode.getSetMeasurePolicy());
            ComposeInterop.updaterSet(updater2, density2, uiNode.getSetDensity());
            ComposeInterop.updaterSet(updater2, layoutDirection2, uiNode.getSetLayoutDirection());
            ComposeInterop.updaterSet(updater2, viewConfiguration2, uiNode.getSetViewConfiguration());
            restartComposer.enableReusing();
            content2.invoke(ComposeInterop.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            restartComposer.startReplaceableGroup(-1163856341);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            restartComposer.startReplaceableGroup(733328855);
            MeasurePolicy innerBoxPolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            Density density3 = restartComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection3 = restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration3 = restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> constructor3 = uiNode.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content3 = LayoutKt.materializerOf(modifierCompanion);
            if (!(restartComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor3);
            } else {
                restartComposer.useNode();
            }
            restartComposer.disableReusing();
            Composer updater3 = restartComposer;
            ComposeInterop.updaterSet(updater3, innerBoxPolicy, uiNode.getSetMeasurePolicy());
            ComposeInterop.updaterSet(updater3, density3, uiNode.getSetDensity());
            ComposeInterop.updaterSet(updater3, layoutDirection3, uiNode.getSetLayoutDirection());
            ComposeInterop.updaterSet(updater3, viewConfiguration3, uiNode.getSetViewConfiguration());
            restartComposer.enableReusing();
            content3.invoke(ComposeInterop.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            restartComposer.startReplaceableGroup(-2137368960);
            RoundedCornerShape circleShape = RoundedCornerShapeKt.getCircleShape();
            // Circular surface of size 40, centred in the inner box; its content is the more-icon
            // lambda held by ComposableSingletons.
            ComposeInterop.Surface(boxScope.align(ComposeInterop.size(modifierCompanion, 40), alignment.getCenter()), circleShape, 0L, 0L, null, 0.0F,
                    ComposableSingletons.INSTANCE.getMoreIconLambda(), restartComposer, 1572864, 60);
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            // A gap of 3 between icon and label, the same as RecommendGameItem's gap between cover
            // and name.
            SpacerKt.Spacer(ComposeInterop.height(modifierCompanion, 3), restartComposer, 6);
            String moreText = context.getString(com.hou.ev.R.string.more);
            long fontSize = TextSizes.sp(12, restartComposer, 6);
            // The label takes the color parameter at size 12 from TextSizes and is centred.
            TextStyle textStyle = ComposeInterop.TextStyle(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                    null, null, 0L, null, 262142);
            int centerAlign = ComposeInterop.textAlignCenter();
            ComposeInterop.Text(moreText, null, 0L, fontSize, null, null, null, 0L, null, ComposeInterop.boxTextAlign(centerAlign), 0L, 0, false, 2, null,
                    textStyle, restartComposer, 0, 3072, 24054);
            // Unwinds the inner box, column and outer box groups and nodes in reverse order of
            // their starts.
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns a scope when this group can be recomposed on its own. The
        // registered lambda then replays MoreItem with the resolved modifier, colour and onClick.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier restartModifier = currentModifier;
            long restartColor = color;
            Function0 restartOnClick = currentOnClick;
            final class MoreItemRecompose extends Lambda implements Function2 {
                MoreItemRecompose() {
                    super(2);
                }

                public final void invoke(Composer recomposer, int force) {
                    // changed | 1 sets the force bit so the replay keeps the stored defaults;
                    // defaults passes the same omitted-argument mask back.
                    RecommendGamesKt.MoreItem(restartModifier, restartColor, restartOnClick, recomposer, changed | 1,
                            defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object forceArg) {
                    invoke((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new MoreItemRecompose());
        }
    }

    /**
     * Draws the card as a white Surface with rounded corners of 10, whose content is a
     * BoxWithConstraints running ConstraintsContent. Bits 1, 2, 4 and 8 of defaults mark
     * onItemClick, list, onMoreClick and onShow as omitted. These fall back to NoOpGameAction, an
     * empty list, NoOpCallback and NoOpCallbackAlt.
     */
    public static final void RecommendGameContent(Function2<? super RecommendGamesBean, ? super Integer, Unit> onItemClick,
            List<RecommendGamesBean> list, Function0<Unit> onMoreClick, Function0<Unit> onShow, Composer composer, int changed,
            int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-762092868);
        int itemClickDefault = defaults & 1;
        Function2 currentOnItemClick;
        if (itemClickDefault != 0) {
            dirty = changed | 6;
            currentOnItemClick = onItemClick;
        } else if ((changed & 0xe) == 0) {
            currentOnItemClick = onItemClick;
            dirty = (restartComposer.changed(onItemClick) ? 4 : 2) | changed;
        } else {
            currentOnItemClick = onItemClick;
        }
        int listDefault = defaults & 2;
        // The list is never passed to changed(). An omitted list is marked unchanged (16); a
        // passed list keeps whatever slot the caller gave.
        if (listDefault != 0) {
            dirty |= 0x10;
        }
        int moreClickDefault = defaults & 4;
        Function0 currentOnMoreClick;
        if (moreClickDefault != 0) {
            dirty |= 0x180;
            currentOnMoreClick = onMoreClick;
        } else if ((changed & 0x380) == 0) {
            currentOnMoreClick = onMoreClick;
            dirty |= restartComposer.changed(onMoreClick) ? 256 : 128;
        } else {
            currentOnMoreClick = onMoreClick;
        }
        int showDefault = defaults & 8;
        Function0 currentOnShow;
        if (showDefault != 0) {
            dirty |= 0xc00;
            currentOnShow = onShow;
        } else if ((changed & 0x1c00) == 0) {
            currentOnShow = onShow;
            dirty |= restartComposer.changed(onShow) ? 2048 : 1024;
        } else {
            currentOnShow = onShow;
        }
        List currentList;
        // Skipping is allowed only when the list was omitted, because a passed list is never
        // compared. 0x16db masks the four slots, and 1170 is 2, 16, 128 and 1024, meaning all four
        // read unchanged.
        if (listDefault == 2 && (dirty & 0x16db) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
            currentList = list;
        } else {
            restartComposer.startDefaults();
            // During a forced restart with valid defaults, the default block is skipped and the
            // list passed back by ContentRecompose is used as is.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if (listDefault != 0) {
                    dirty &= ~0x70;
                }
                currentList = list;
            } else {
                if (itemClickDefault != 0) {
                    currentOnItemClick = NoOpGameAction.INSTANCE;
                }
                if (listDefault != 0) {
                    // An omitted list becomes an empty list, which ConstraintsContent draws as the
                    // 74-high placeholder with no title.
                    currentList = CollectionsKt.emptyList();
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
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-762092868, dirty, -1,
                        "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGameContent (RecommendGames.kt:186)");
            }
            // Context is read here, outside the surface content, and captured into
            // ConstraintsContent for the title string.
            Context context = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            long backgroundColor = ComposeInterop.colorWhite();
            RoundedCornerShape shape = ComposeInterop.RoundedCornerShape(10);
            // Final local copies of the resolved values, captured by ContentSurface and read later
            // inside the surface's own composition.
            Function0 showAction = currentOnShow;
            int dirtyBits = dirty;
            List items = currentList;
            Function0 moreAction = currentOnMoreClick;
            Function2 itemAction = currentOnItemClick;
            // Surface content: it skips when its own flags show no change, otherwise it opens a
            // BoxWithConstraints whose body is ConstraintsContent wrapped by composableLambda
            // under a fixed key.
            final class ContentSurface extends Lambda implements Function2 {
                ContentSurface() {
                    super(2);
                }

                public final void invoke(Composer surfaceComposer, int surfaceChanged) {
                    // 0xb masks this lambda's flag bits; 2 means its inputs are the same, so with
                    // skipping allowed nothing is redrawn.
                    if ((surfaceChanged & 0xb) == 2 && surfaceComposer.getSkipping()) {
                        surfaceComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-964315656, surfaceChanged, -1,
                                    "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGameContent.<anonymous> (RecommendGames.kt:198)");
                        }
                        // dirtyBits hands this function's argument flags down, so
                        // ConstraintsContent can forward the callback slots to its cells.
                        BoxWithConstraintsKt.BoxWithConstraints(null, null, false, (Function3) ComposableLambdaKt.composableLambda(surfaceComposer, -353527838, true,
                                new ConstraintsContent(showAction, dirtyBits, items, context, moreAction, itemAction)),
                                surfaceComposer, 3072, 7);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    invoke((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The surface uses no extra modifier, the rounded shape of 10 and a white background.
            ComposeInterop.Surface(null, shape, backgroundColor, 0L, null, 0.0F, (Function2) ComposableLambdaKt.composableLambda(restartComposer, -964315656, true, new ContentSurface()),
                    restartComposer, 1573248, 57);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Registers a replay of RecommendGameContent with the resolved values, including the empty
        // list substituted for an omitted one.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Function2 restartOnItemClick = currentOnItemClick;
            List restartList = currentList;
            Function0 restartOnMoreClick = currentOnMoreClick;
            Function0 restartOnShow = currentOnShow;
            final class ContentRecompose extends Lambda implements Function2 {
                ContentRecompose() {
                    super(2);
                }

                public final void invoke(Composer recomposer, int force) {
                    RecommendGamesKt.RecommendGameContent(restartOnItemClick, restartList, restartOnMoreClick,
                            restartOnShow, recomposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object forceArg) {
                    invoke((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new ContentRecompose());
        }
    }

    /**
     * Draws one game cell: a cover image of side size with an optional label badge at its bottom,
     * then the game name in color, all clickable to report item and index. Bits 1, 2, 4, 8, 16 and
     * 32 of defaults mark modifier, item, color, onClick, index and size as omitted; an omitted
     * index then becomes 0 and an omitted size becomes 40.
     */
    public static final void RecommendGameItem(Modifier modifier, RecommendGamesBean item, long color,
            Function2<? super RecommendGamesBean, ? super Integer, Unit> onClick, int index, int size, Composer composer,
            int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(211105637);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        // An omitted item is marked unchanged; otherwise item is compared, so a new bean dirties
        // its slot.
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(item) ? 32 : 16;
        }
        // The colour slot compares the value only when color was passed; an omitted colour reads
        // as unchanged.
        if ((changed & 0x380) == 0) {
            dirty |= (defaults & 4) == 0 && restartComposer.changed(color) ? 256 : 128;
        }
        int onClickDefault = defaults & 8;
        Function2 currentOnClick;
        if (onClickDefault != 0) {
            dirty |= 0xc00;
            currentOnClick = onClick;
        } else if ((changed & 0x1c00) == 0) {
            currentOnClick = onClick;
            dirty |= restartComposer.changed(onClick) ? 2048 : 1024;
        } else {
            currentOnClick = onClick;
        }
        int indexDefault = defaults & 0x10;
        if (indexDefault != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= restartComposer.changed(index) ? 16384 : 8192;
        }
        int sizeDefault = defaults & 0x20;
        if (sizeDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x70000 & changed) == 0) {
            dirty |= restartComposer.changed(size) ? 131072 : 65536;
        }
        // Skips only if all six slots read unchanged. 74898 is 2, 16, 128, 1024, 8192 and 65536,
        // one same-value flag per 3-bit slot under the 0x5b6db mask.
        if ((dirty & 0x5b6db) == 74898 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            // A forced restart with valid defaults keeps the values passed back by
            // GameItemRecompose instead of recomputing them.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if ((defaults & 4) != 0) {
                    // An omitted colour falls back to the theme's primary colour;
                    // ConstraintsContent always passes one explicitly.
                    color = AppTheme.INSTANCE.colors(restartComposer, 6).getPrimary();
                    dirty &= ~0x380;
                }
                if (onClickDefault != 0) {
                    currentOnClick = NoOpGameActionAlt.INSTANCE;
                }
                if (indexDefault != 0) {
                    index = 0;
                }
                if (sizeDefault != 0) {
                    // 40 is the default cover side; ConstraintsContent relies on it by passing bit
                    // 32.
                    size = 40;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(211105637, dirty, -1,
                        "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGameItem (RecommendGames.kt:69)");
            }
            Context context = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // index is boxed so it can serve as a remember key alongside onClick and item.
            Integer boxedIndex = index;
            restartComposer.startReplaceableGroup(1618982084);
            // Uses bitwise or, not ||, so every changed() call runs. Each call consumes a composer
            // slot, and short-circuiting would skip reads and misalign later slots.
            boolean callbackChanged = restartComposer.changed(currentOnClick) | restartComposer.changed(item);
            boolean anyChanged = restartComposer.changed(boxedIndex) | callbackChanged;
            Object clickAction = restartComposer.rememberedValue();
            // The wrapper is rebuilt when onClick, item or index changes. For example, a game
            // moving from index 2 to 3 gets a new wrapper that reports 3.
            if (anyChanged || clickAction == Composer.Companion.getEmpty()) {
                Function2 action = currentOnClick;
                int clickedIndex = index;
                final class GameItemClickAction extends Lambda implements Function0 {
                    GameItemClickAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        invokeAction();
                        return Unit.INSTANCE;
                    }

                    public final void invokeAction() {
                        // Reports the bean and the index captured when the wrapper was built.
                        action.invoke(item, clickedIndex);
                    }
                }
                clickAction = new GameItemClickAction();
                restartComposer.updateRememberedValue(clickAction);
            }
            restartComposer.endReplaceableGroup();
            // Makes the whole cell the click target; the outer box node is built from this
            // modifier.
            Modifier clickableModifier = ComposeInterop.clickable(currentModifier, true, null, null, (Function0) clickAction);
            restartComposer.startReplaceableGroup(733328855);
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            Density density = restartComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = uiNode.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.materializerOf(clickableModifier);
            if (!(restartComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            // Same node pattern as in MoreItem: a new node on insertion, the existing node reused
            // otherwise, then the measure policy and locals are set.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            restartComposer.disableReusing();
            Composer updater = restartComposer;
            ComposeInterop.updaterSet(updater, boxPolicy, uiNode.getSetMeasurePolicy());
            ComposeInterop.updaterSet(updater, density, uiNode.getSetDensity());
            ComposeInterop.updaterSet(updater, layoutDirection, uiNode.getSetLayoutDirection());
            ComposeInterop.updaterSet(updater, viewConfiguration, uiNode.getSetViewConfiguration());
            restartComposer.enableReusing();
            content.invoke(ComposeInterop.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            restartComposer.startReplaceableGroup(-2137368960);
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            Alignment.Horizontal horizontalAlignment = alignment.getCenterHorizontally();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Same column padding as MoreItem, so game cells and the more cell share vertical
            // spacing.
            Modifier columnModifier = ComposeInterop.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 0.0F, 6, 0.0F,
                    6.5f);
            restartComposer.startReplaceableGroup(-483455358);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, restartComposer, 48);
            restartComposer.startReplaceableGroup(-1323940314);
            Density density2 = restartComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection2 = restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration2 = restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> constructor2 = uiNode.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content2 = LayoutKt.materializerOf(columnModifier);
            if (!(restartComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor2);
            } else {
                restartComposer.useNode();
            }
            restartComposer.disableReusing();
            Composer updater2 = restartComposer;
            ComposeInterop.updaterSet(updater2, columnPolicy, uiNode.getSetMeasurePolicy());
            ComposeInterop.updaterSet(updater2, density2, uiNode.getSetDensity());
            ComposeInterop.updaterSet(updater2, layoutDirection2, uiNode.getSetLayoutDirection());
            ComposeInterop.updaterSet(updater2, viewConfiguration2, uiNode.getSetViewConfiguration());
            restartComposer.enableReusing();
            content2.invoke(ComposeInterop.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            restartComposer.startReplaceableGroup(-1163856341);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            restartComposer.startReplaceableGroup(733328855);
            // Cover box: the image and the optional badge share it, with the badge aligned to the
            // bottom centre over the image.
            MeasurePolicy coverBoxPolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            Density density3 = restartComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection3 = restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration3 = restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> constructor3 = uiNode.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content3 = LayoutKt.materializerOf(modifierCompanion);
            if (!(restartComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor3);
            } else {
                restartComposer.useNode();
            }
            restartComposer.disableReusing();
            Composer updater3 = restartComposer;
            ComposeInterop.updaterSet(updater3, coverBoxPolicy, uiNode.getSetMeasurePolicy());
            ComposeInterop.updaterSet(updater3, density3, uiNode.getSetDensity());
            ComposeInterop.updaterSet(updater3, layoutDirection3, uiNode.getSetLayoutDirection());
            ComposeInterop.updaterSet(updater3, viewConfiguration3, uiNode.getSetViewConfiguration());
            restartComposer.enableReusing();
            content3.invoke(ComposeInterop.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            restartComposer.startReplaceableGroup(-2137368960);
            // The cover loads from item.getCover() with no content description, is cropped to a
            // square of side size, and keeps 3 free below it inside the box.
            ComposeInterop.AsyncImage(item.getCover(), null,
                    boxScope.align(ComposeInterop.size(ComposeInterop.padding(modifierCompanion, 0.0F, 0.0F, 0.0F, 3), size),
                            alignment.getCenter()),
                    null, null, null, ContentScale.Companion.getCrop(), 0.0F, null, 0, restartComposer, 1572912, 952);
            restartComposer.startReplaceableGroup(-1340003818);
            // The label badge is drawn over the cover only when the game has one.
            if (item.getLabel().length() > 0) {
                // The badge is white at size 10, centred, on one line with ellipsis, over a pill
                // of the secondary theme colour padded 4 at the sides and 0.5 top and bottom.
                String label = item.getLabel();
                int ellipsis = ComposeInterop.textOverflowEllipsis();
                long labelFontSize = TextSizes.sp(10, restartComposer, 6);
                long labelColor = ComposeInterop.colorWhite();
                int centerAlign = ComposeInterop.textAlignCenter();
                TextStyle labelStyle = ComposeInterop.TextStyle(labelColor, labelFontSize, null, null, null, null, null, 0L, null, null,
                        null, 0L, null, null, ComposeInterop.boxTextAlign(centerAlign), null, 0L, null, 245756);
                Modifier labelBackground = ComposeInterop.background(boxScope.align(modifierCompanion, alignment.getBottomCenter()),
                        AppTheme.INSTANCE.colors(restartComposer, 6).getSecondary(), RoundedCornerShapeKt.RoundedCornerShape(50));
                float halfDp = 0.5f;
                float horizontal = 4;
                ComposeInterop.Text(label, ComposeInterop.padding(labelBackground, horizontal, halfDp, horizontal, halfDp), 0L, 0L,
                        null, null, null, 0L, null, null, 0L, ellipsis, false, 1, null, labelStyle, restartComposer, 0, 3120,
                        22524);
            }
            // Closes the badge group, then the cover box's groups and node.
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            // A gap of 3 between the cover box and the name.
            SpacerKt.Spacer(ComposeInterop.height(modifierCompanion, 3), restartComposer, 6);
            String name = item.getName();
            long nameFontSize = TextSizes.sp(12, restartComposer, 6);
            TextStyle nameStyle = ComposeInterop.TextStyle(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                    null, null, 0L, null, 262142);
            // The name is centred under the cover at size 12 in the color parameter.
            ComposeInterop.Text(name, null, 0L, nameFontSize, null, null, null, 0L, null, ComposeInterop.boxTextAlign(ComposeInterop.textAlignCenter()), 0L, 0, false, 2, null,
                    nameStyle, restartComposer, 0, 3072, 24054);
            // Unwinds the column and outer box groups and nodes in reverse order of their starts.
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The replay reuses the item reference from the parameter, plus the resolved modifier,
        // colour, callback, index and size.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier restartModifier = currentModifier;
            long restartColor = color;
            Function2 restartOnClick = currentOnClick;
            int restartIndex = index;
            int restartSize = size;
            final class GameItemRecompose extends Lambda implements Function2 {
                GameItemRecompose() {
                    super(2);
                }

                public final void invoke(Composer recomposer, int force) {
                    // changed | 1 marks a forced restart, so the stored defaults are kept rather
                    // than recomputed.
                    RecommendGamesKt.RecommendGameItem(restartModifier, item, restartColor, restartOnClick, restartIndex,
                            restartSize, recomposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object forceArg) {
                    invoke((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new GameItemRecompose());
        }
    }
}
