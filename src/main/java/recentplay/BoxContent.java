/*
 * Lays out the card's content inside a BoxWithConstraints. An outer box fills the whole area and
 * calls onClose when tapped. Inside it, a full-width box two thirds of the max height tall sits at
 * the bottom and also calls onClose when tapped. Inside that, a Surface with a fixed background
 * and a do-nothing click handler hosts HeaderContent, which gets the context, the same onClose,
 * the state, onItemClick and changed. Both layout nodes are built in the same order: measure
 * policy, composition locals, create or reuse the node, set values, apply the modifier, emit
 * children, then close groups innermost first.
 */
package recentplay;

import android.content.Context;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.CompositionLocalsKt;

import kotlin.jvm.internal.Lambda;

import com.quavovo.hsing.model.RecommendGamesBean;

import androidx.compose.foundation.ClickableKt;

import androidx.compose.ui.graphics.ColorKt;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.SizeKt;

import kotlin.Unit;

import androidx.compose.material.SurfaceKt;

import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import composeinterop.ComposeInterop;

/**
 * Content of the full-size box. It draws a tap layer over the whole area, plus a card placed with
 * alignment.getBottomCenter() that takes two thirds of the available height. The fields carry the values
 * captured by RecommendGamesCard.
 */
final class BoxContent extends Lambda implements Function3 {
    /**
     * Called from three places: by the outer tap layer through DismissAction, by the card tap
     * through CloseAction, and by the close icon inside HeaderContent.
     */
    final Function0<Unit> onClose;
    /**
     * Changed flags of the enclosing card call; only forwarded to HeaderContent and from there to
     * the grid items.
     */
    final int changed;
    final Context context;
    /**
     * Holds the list the grid renders; it is passed through unchanged to HeaderContent.
     */
    final RecommendGamesCardState state;
    final Function2<RecommendGamesBean, Integer, Unit> onItemClick;

    BoxContent(Function0<Unit> onClose, int changed, Context context, RecommendGamesCardState state, Function2<? super RecommendGamesBean, ? super Integer, Unit> onItemClick) {
        super(3);
        this.onClose = onClose;
        this.changed = changed;
        this.context = context;
        this.state = state;
        this.onItemClick = (Function2<RecommendGamesBean, Integer, Unit>) onItemClick;
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        // Generic entry: casts the three arguments to scope, composer and an int flag value, then
        // runs the typed overload.
        invoke((BoxWithConstraintsScope) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(BoxWithConstraintsScope scope, Composer composer, int scopeChanged) {
        int dirty;
        // Throws if the scope is null, before any group is opened.
        Intrinsics.checkNotNullParameter(scope, "$this$BoxWithConstraints");
        // If the bits under mask 14 are unset, the scope's own change state is folded in: 4 when
        // composer.changed reports a change, otherwise 2.
        if ((scopeChanged & 14) == 0) {
            dirty = scopeChanged | (composer.changed(scope) ? 4 : 2);
        } else {
            dirty = scopeChanged;
        }
        // The body is skipped only when dirty & 91 equals 18 and the composer allows skipping.
        // Example: scopeChanged 0 with an unchanged scope gives dirty 2, and 2 & 91 = 2, so the
        // body runs.
        if ((dirty & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(287867618, scopeChanged, -1, "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGamesCard.<anonymous>.<anonymous> (RecommendGamesCard.kt:56)");
            }
            // The max height is boxed to a Dp so that composer.changed can compare it with the
            // value stored on the previous pass.
            Dp maxHeight = ComposeInterop.boxDp(ComposeInterop.maxHeight(scope));
            composer.startReplaceableGroup(1157296644);
            boolean invalid = composer.changed(maxHeight);
            Object remembered = composer.rememberedValue();
            // Recomputed only when the max height changed or nothing has been remembered yet;
            // otherwise the stored Dp is reused.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                // The card takes two thirds of the available height
                remembered = ComposeInterop.boxDp(((ComposeInterop.maxHeight(scope) / 3) * 2));
                // Example: a max height of 600 gives 600 / 3 * 2 = 400, which later passes reuse
                // while the height stays the same.
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceableGroup();
            // Unboxed to a float for the height call on the card modifier below.
            float cardHeight = ComposeInterop.unboxDp(remembered);
            Modifier.Companion companion = Modifier.Companion;
            Modifier fillMaxSize = SizeKt.fillMaxSize(companion, 1.0f);
            Function0<Unit> dismissCallback = this.onClose;
            composer.startReplaceableGroup(1157296644);
            boolean invalid2 = composer.changed(dismissCallback);
            Object dismissAction = composer.rememberedValue();
            // A new DismissAction is built only when onClose differs from the remembered one, so
            // the clickable modifier keeps getting the same lambda instance across recompositions.
            if (invalid2 || dismissAction == Composer.Companion.getEmpty()) {
                dismissAction = new DismissAction(dismissCallback);
                composer.updateRememberedValue(dismissAction);
            }
            composer.endReplaceableGroup();
            // Tap handler of the outer box: a tap anywhere in the full area that no inner
            // clickable handles calls onClose.
            Modifier outerModifier = ComposeInterop.clickable(fillMaxSize, true, null, null, (Function0) dismissAction);
            Function0<Unit> clickCallback = this.onClose;
            composer.startReplaceableGroup(733328855);
            Alignment.Companion alignment = Alignment.Companion;
            // Top-start alignment applies to children without their own alignment; false leaves
            // min constraints unpropagated.
            MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> nodeFactory = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> skippableContent = LayoutKt.materializerOf(outerModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On the first composition the composer is inserting, so a new node comes from
            // nodeFactory; on later passes the node already in the slot is reused and only updated
            // below.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Composer updater = composer;
            // These four values are written to the node between disableReusing and enableReusing,
            // after the node exists and before its modifier content runs.
            ComposeInterop.updaterSet(updater, boxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeInterop.updaterSet(updater, density, nodeCompanion.getSetDensity());
            ComposeInterop.updaterSet(updater, layoutDirection, nodeCompanion.getSetLayoutDirection());
            ComposeInterop.updaterSet(updater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
            composer.enableReusing();
            // Applies the clickable, full-size modifier to the node; this must run after the node
            // is created or reused.
            skippableContent.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-2137368960);
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // The card box spans the full width, has its height fixed to cardHeight, and is placed
            // with alignment.getBottomCenter() inside the outer box.
            Modifier cardModifier = boxScope.align(ComposeInterop.height(SizeKt.fillMaxWidth(companion, 1.0f), cardHeight), alignment.getBottomCenter());
            composer.startReplaceableGroup(1157296644);
            // This is the same onClose as the outer layer, remembered separately under its own
            // group so each clickable keeps a stable lambda.
            boolean invalid3 = composer.changed(clickCallback);
            Object closeAction = composer.rememberedValue();
            if (invalid3 || closeAction == Composer.Companion.getEmpty()) {
                closeAction = new CloseAction(clickCallback);
                composer.updateRememberedValue(closeAction);
            }
            composer.endReplaceableGroup();
            // Taps anywhere in the card strip, including the part above the surface, call onClose
            // through CloseAction.
            Modifier clickableCard = ComposeInterop.clickable(cardModifier, true, null, null, (Function0) closeAction);
            composer.startReplaceableGroup(733328855);
            // The card box repeats the outer node's sequence with its own measure policy and
            // locals.
            MeasurePolicy boxMeasurePolicy2 = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            Density density2 = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection2 = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration2 = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> nodeFactory2 = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> skippableContent2 = LayoutKt.materializerOf(clickableCard);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory2);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Composer updater2 = composer;
            ComposeInterop.updaterSet(updater2, boxMeasurePolicy2, nodeCompanion.getSetMeasurePolicy());
            ComposeInterop.updaterSet(updater2, density2, nodeCompanion.getSetDensity());
            ComposeInterop.updaterSet(updater2, layoutDirection2, nodeCompanion.getSetLayoutDirection());
            ComposeInterop.updaterSet(updater2, viewConfiguration2, nodeCompanion.getSetViewConfiguration());
            composer.enableReusing();
            skippableContent2.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-2137368960);
            long background = ColorKt.Color(4294375419L);
            // The surface fills the card's width at the bottom and gets a click handler that does
            // nothing, so taps on the surface itself are taken by it rather than passed on to the
            // card's close action.
            Modifier surfaceModifier = ComposeInterop.clickable(boxScope.align(SizeKt.fillMaxWidth(companion, 1.0f), alignment.getBottomCenter()), true, null, null, EmptyClickAction.INSTANCE);
            // Passed for the first two corner arguments; the other two are 0.
            float cornerRadius = 15;
            // The surface content is HeaderContent wrapped in a composable lambda keyed 278286506,
            // the same key HeaderContent traces with.
            ComposeInterop.Surface(surfaceModifier, ComposeInterop.RoundedCornerShape(cornerRadius, cornerRadius, 0.0f, 0.0f), background, 0L, null, 0.0f,
                    (Function2) ComposableLambdaKt.composableLambda(composer, 278286506, true, new HeaderContent(this.context, clickCallback, this.state, this.onItemClick, this.changed)), composer, 1573248, 56);
            // Groups close innermost first: the surface's two content groups, the card node, its
            // two layout groups, the outer box's two content groups, the outer node, then its two
            // layout groups. Every start above needs its end here, in reverse order.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // The trace end is emitted only while tracing is active, matching the start above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
