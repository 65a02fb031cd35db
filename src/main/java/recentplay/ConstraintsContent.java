/*
 * Draws the inside of the recommended-games card: an optional title, a sideways-scrolling row of
 * game cells, and a small scroll indicator. The cell width is a fifth of the box's maximum width
 * and is remembered for each width. One ScrollState drives both the row and a derived progress
 * fraction, and that fraction places the indicator's thumb. While a scroll runs, a disposable
 * effect stays in composition; when it leaves, onShow runs. Item and "more" clicks go to the
 * callbacks captured from RecommendGameContent, together with that function's change flags so the
 * child cells can skip.
 */
package recentplay;

import android.content.Context;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.CompositionLocalsKt;

import kotlin.jvm.internal.Lambda;

import com.quavovo.hsing.model.RecommendGamesBean;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;

import java.util.Iterator;
import java.util.List;

import dimens.TextSizes;

import kotlin.Unit;

import androidx.compose.material.TextKt;

import theme.AppTheme;

import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import composeinterop.ComposeInterop;

/**
 * Arity-three composable body taking the constraints scope, the composer and change flags. The
 * fields hold the values RecommendGameContent resolved when it built this object.
 */
final class ConstraintsContent extends Lambda implements Function3 {
    final Function0<Unit> onShow;
    /**
     * RecommendGameContent's dirty flags. Only the onItemClick and onMoreClick slots are read, and
     * they are re-placed for the child calls.
     */
    final int parentChanged;
    final List<RecommendGamesBean> list;
    final Context context;
    final Function0<Unit> onMoreClick;
    final Function2<RecommendGamesBean, Integer, Unit> onItemClick;

    ConstraintsContent(Function0<Unit> onShow, int changed, List<RecommendGamesBean> list, Context context,
            Function0<Unit> onMoreClick, Function2<? super RecommendGamesBean, ? super Integer, Unit> onItemClick) {
        super(3);
        this.onShow = onShow;
        this.parentChanged = changed;
        this.list = list;
        this.context = context;
        this.onMoreClick = onMoreClick;
        // Unchecked cast that narrows the wildcard function type. RecommendGameItem only ever
        // calls the stored callback with a bean and an int index.
        this.onItemClick = (Function2<RecommendGamesBean, Integer, Unit>) onItemClick;
    }

    /**
     * Unwraps the derived progress state. Reading getValue during composition subscribes this
     * scope, so each scroll step recomposes the thumb.
     */
    private static final float readProgress(State<Float> state) {
        return state.getValue().floatValue();
    }

    public final void invoke(BoxWithConstraintsScope scope, Composer composer, int changed) {
        // If the caller left the scope slot unknown (its low bits zero), the composer is asked and
        // records 4 for changed or 2 for same. When the masked flags say nothing changed and the
        // composer permits skipping, the whole body is skipped and the previous UI stays.
        if ((((changed & 0xe) == 0 ? (composer.changed(scope) ? 4 : 2) | changed : changed) & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-353527838, changed, -1,
                        "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGameContent.<anonymous>.<anonymous> (RecommendGames.kt:199)");
            }
            // maxWidth is boxed so that changed() can compare it as the remember key.
            Dp maxWidth = ComposeInterop.boxDp(ComposeInterop.maxWidth(scope));
            composer.startReplaceableGroup(1157296644);
            boolean widthChanged = composer.changed(maxWidth);
            Object rememberedWidth = composer.rememberedValue();
            // Recomputed only when the width differs from the last composition or nothing is
            // stored yet. For example, a 360 dp box gives 72 dp cells, so exactly five cells fill
            // it.
            if (widthChanged || rememberedWidth == Composer.Companion.getEmpty()) {
                // Each game cell takes a fifth of the available width.
                rememberedWidth = ComposeInterop.boxDp((ComposeInterop.maxWidth(scope) / 5));
                composer.updateRememberedValue(rememberedWidth);
            }
            composer.endReplaceableGroup();
            float itemWidth = ComposeInterop.unboxDp(rememberedWidth);
            // Outer column. Every start call from here on is matched, in reverse order, by an end
            // call near the bottom of this method. Adding or removing one without its partner
            // unbalances the composer's group stack.
            composer.startReplaceableGroup(-483455358);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical verticalArrangement = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = uiNode.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.materializerOf(modifierCompanion);
            // The node can only be built under the UI-node applier; with any other applier,
            // invalidApplier throws.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A new layout node is created on first insertion; later compositions reuse the
            // existing node.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Composer updater = composer;
            // Pushes the measure policy, plus the density, layout direction and view configuration
            // read from composition locals, onto the column node before its modifier is
            // materialised.
            ComposeInterop.updaterSet(updater, columnPolicy, uiNode.getSetMeasurePolicy());
            ComposeInterop.updaterSet(updater, density, uiNode.getSetDensity());
            ComposeInterop.updaterSet(updater, layoutDirection, uiNode.getSetLayoutDirection());
            ComposeInterop.updaterSet(updater, viewConfiguration, uiNode.getSetViewConfiguration());
            composer.enableReusing();
            content.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1163856341);
            ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
            // One scroll state is shared by the game row and the progress fraction, so the thumb
            // moves with the row.
            ScrollState scrollState = ScrollKt.rememberScrollState(0, composer, 0, 1);
            composer.startReplaceableGroup(-492369756);
            Object rememberedProgress = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            // Remembered once with no key, so the same derived state keeps tracking this scroll
            // state across recompositions.
            if (rememberedProgress == composerCompanion.getEmpty()) {
                rememberedProgress = SnapshotStateKt.derivedStateOf(new ProgressFractionLambda(scrollState));
                composer.updateRememberedValue(rememberedProgress);
            }
            composer.endReplaceableGroup();
            State progress = (State) rememberedProgress;
            composer.startReplaceableGroup(-1158739528);
            // The effect group exists only while isScrollInProgress is true. When it turns false,
            // the next recomposition drops the group and its DisposeCallback runs onShow.
            if (scrollState.isScrollInProgress()) {
                composer.startReplaceableGroup(1157296644);
                boolean onShowChanged = composer.changed(onShow);
                Object effect = composer.rememberedValue();
                // The effect object is rebuilt only when onShow changes, so the callback it
                // captures stays current.
                if (onShowChanged || effect == composerCompanion.getEmpty()) {
                    effect = new DisposableEffectLambda(onShow);
                    composer.updateRememberedValue(effect);
                }
                composer.endReplaceableGroup();
                // Keyed on Unit, so the effect is not restarted while it stays in composition. It
                // is disposed only when this branch is left or the content leaves composition.
                EffectsKt.DisposableEffect(Unit.INSTANCE, (Function1) effect, composer, 0);
            }
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-1158739287);
            if (!list.isEmpty()) {
                String playTogether = context.getString(com.hou.ev.R.string.play_together);
                // Title colour is the fixed colour copied with 0.8, at size 14 from TextSizes,
                // aligned to the column start with 10 and 11 padding on the start and top.
                TextStyle titleStyle = ComposeInterop.TextStyle(ComposeInterop.copy(ColorKt.Color(4278519045L), 0.8F),
                        TextSizes.sp(14, composer, 6), null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                        null, null, 0L, null, 262140);
                Modifier titleModifier = ComposeInterop.padding(columnScope.align(modifierCompanion, alignment.getStart()), 10,
                        11, 0.0F, 0.0F);
                ComposeInterop.Text(playTogether, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                        titleStyle, composer, 0, 0, 32764);
            }
            composer.endReplaceableGroup();
            // With no games, a spacer of height 74 takes the row's place, so the card still has
            // body height.
            if (list.isEmpty()) {
                composer.startReplaceableGroup(-1158738711);
                SpacerKt.Spacer(ComposeInterop.height(modifierCompanion, 74), composer, 6);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-1158738624);
                // horizontalScroll binds the row to the shared scroll state. With fifth-width
                // cells, six or more cells are wider than the box and scroll sideways.
                Modifier rowModifier = ScrollKt.horizontalScroll(modifierCompanion, scrollState, true, null, false);
                composer.startReplaceableGroup(693286680);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), composer, 0);
                composer.startReplaceableGroup(-1323940314);
                Density rowDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection rowLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration rowViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                Function0<ComposeUiNode> rowConstructor = uiNode.getConstructor();
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowContent = LayoutKt.materializerOf(rowModifier);
                if (!(composer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(rowConstructor);
                } else {
                    composer.useNode();
                }
                composer.disableReusing();
                Composer rowUpdater = composer;
                ComposeInterop.updaterSet(rowUpdater, rowPolicy, uiNode.getSetMeasurePolicy());
                ComposeInterop.updaterSet(rowUpdater, rowDensity, uiNode.getSetDensity());
                ComposeInterop.updaterSet(rowUpdater, rowLayoutDirection, uiNode.getSetLayoutDirection());
                ComposeInterop.updaterSet(rowUpdater, rowViewConfiguration, uiNode.getSetViewConfiguration());
                composer.enableReusing();
                rowContent.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
                composer.startReplaceableGroup(2058660585);
                composer.startReplaceableGroup(-678309503);
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                composer.startReplaceableGroup(-623322083);
                // The loop walks the whole list with a running index, even past the sixth entry,
                // but emits cells for the first six only.
                Iterator<RecommendGamesBean> iterator = list.iterator();
                int position = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextPosition = position + 1;
                    // Index overflow guard: position turns negative only if the list has more than
                    // Integer.MAX_VALUE entries.
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    RecommendGamesBean bean = (RecommendGamesBean) next;
                    // At most six games are shown; the rest are reached through the "more" cell.
                    if (position < 6) {
                        // Moves onItemClick's change flags from their slot in RecommendGameContent
                        // (bits 1-3) to RecommendGameItem's onClick slot (bits 10-12). Shifting by
                        // nine skips three 3-bit slots. The final 32 marks size as omitted, so
                        // each cover uses the default 40 and the 0 passed here is ignored.
                        RecommendGamesKt.RecommendGameItem(ComposeInterop.width(Modifier.Companion, itemWidth), bean,
                                ComposeInterop.copy(AppTheme.INSTANCE.colors(composer, 6).getPrimary(), 0.8F),
                                onItemClick, position, 0, composer, parentChanged << 9 & 0x1c00, 32);
                    }
                    position = nextPosition;
                }
                composer.endReplaceableGroup();
                // With seven or more games, six cells plus this one are drawn; with exactly six,
                // there is no more cell. onMoreClick's flags sit in the same slot in both
                // functions, so they pass through unshifted.
                if (list.size() > 6) {
                    RecommendGamesKt.MoreItem(ComposeInterop.width(Modifier.Companion, itemWidth),
                            ComposeInterop.copy(AppTheme.INSTANCE.colors(composer, 6).getPrimary(), 0.8F),
                            onMoreClick, composer, parentChanged & 0x380, 0);
                }
                // Closes the row's groups and node in reverse order of the starts above.
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
            }
            Modifier.Companion spacerModifier = Modifier.Companion;
            // A gap of 3 separates the row, or the empty placeholder, from the indicator.
            SpacerKt.Spacer(ComposeInterop.height(spacerModifier, 3), composer, 6);
            // The indicator appears once there are more than five games, which is when fifth-width
            // cells no longer fit. With exactly six games it shows even though no more cell is
            // drawn.
            if (list.size() > 5) {
                // Scroll indicator: a short track with a thumb offset by the scroll fraction.
                Modifier trackWidth = ComposeInterop.width(spacerModifier, 20);
                float barHeight = 4;
                // Track of width 20 and height 4, clipped to a pill with 50 percent corners before
                // its fixed background colour is drawn, so the colour follows the rounded shape.
                Modifier track = ComposeInterop.background(ClipKt.clip(ComposeInterop.height(trackWidth, barHeight), RoundedCornerShapeKt.RoundedCornerShape(50)), ColorKt.Color(4291810278L));
                Alignment.Companion trackAlignment = Alignment.Companion;
                Modifier trackModifier = columnScope.align(track, trackAlignment.getCenterHorizontally());
                composer.startReplaceableGroup(-483455358);
                MeasurePolicy trackPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), trackAlignment.getStart(), composer, 0);
                composer.startReplaceableGroup(-1323940314);
                Density trackDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection trackLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration trackViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                ComposeUiNode.Companion trackNode = ComposeUiNode.Companion;
                Function0<ComposeUiNode> trackConstructor = trackNode.getConstructor();
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> trackContent = LayoutKt.materializerOf(trackModifier);
                if (!(composer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(trackConstructor);
                } else {
                    composer.useNode();
                }
                composer.disableReusing();
                Composer trackUpdater = composer;
                ComposeInterop.updaterSet(trackUpdater, trackPolicy, trackNode.getSetMeasurePolicy());
                ComposeInterop.updaterSet(trackUpdater, trackDensity, trackNode.getSetDensity());
                ComposeInterop.updaterSet(trackUpdater, trackLayoutDirection, trackNode.getSetLayoutDirection());
                ComposeInterop.updaterSet(trackUpdater, trackViewConfiguration, trackNode.getSetViewConfiguration());
                composer.enableReusing();
                trackContent.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
                composer.startReplaceableGroup(2058660585);
                composer.startReplaceableGroup(-1163856341);
                ColumnScopeInstance trackColumnScope = ColumnScopeInstance.INSTANCE;
                // The thumb is half the track width and is shifted from the start by thumbWidth
                // times progress. At 0 it sits at the left, at 0.5 it starts 5 in, and at 1 it
                // starts 10 in and ends flush with the 20-wide track.
                float thumbWidth = 10;
                BoxKt.Box(ComposeInterop.background(ClipKt.clip(ComposeInterop.height(ComposeInterop.width(ComposeInterop.padding(spacerModifier,
                        (thumbWidth * readProgress(progress)), 0.0F, 0.0F, 0.0F),
                        thumbWidth), barHeight), RoundedCornerShapeKt.RoundedCornerShape(50)), AppTheme.INSTANCE.colors(composer, 6).getSecondary()), composer, 0);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                // This trailing gap of 7 is added only together with the indicator.
                SpacerKt.Spacer(ComposeInterop.height(spacerModifier, 7), composer, 6);
            }
            // Closes the outer column's groups and node opened at the top of this method.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // Bridges the erased Function3 call: it unboxes the change flags, runs the typed body and
        // returns Unit.
        invoke((BoxWithConstraintsScope) scopeArg, (Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }
}
