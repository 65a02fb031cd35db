/*
 * Draws the empty state of the rank record list as one lazy-list item. It is a full-width column,
 * centered horizontally, holding a 70-high spacer, the no-data image at 165 by 155, a 15-high
 * spacer and the localized empty message at text size 15 in a fixed color. The captured Context
 * supplies the message. The boxed three-argument invoke delegates to renderEmptyState, which emits
 * the column by hand through the Composer, so every group and node it opens must be closed in
 * reverse order.
 */
package com.quavovo.hsing.function.personal.ui.rank_record;

import composeinterop.ComposeInterop;

import android.content.Context;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.hou.ev.R;

import dimens.TextSizes;

import androidx.compose.ui.graphics.ColorKt;

import androidx.compose.foundation.layout.SizeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import androidx.compose.runtime.SkippableUpdater;

final class RankRecordEmptyContent extends Lambda implements Function3 {
    final Context context;

    RankRecordEmptyContent(Context context) {
        super(3);
        this.context = context;
    }

    public final void renderEmptyState(LazyItemScope $this$item, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$item, "$this$item");
        // With changed 0, 0 & 81 is 0 rather than 16, so the body runs. The group is skipped only
        // when the caller's bits mask to 16 and the composer is skipping.
        if ((changed & 81) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-58151954, changed, -1, "com.quavovo.hsing.function.personal.ui.rank_record.RankRecordPage.<anonymous>.<anonymous>.<anonymous> (RankRecordPage.kt:133)");
            }
            Alignment.Horizontal center = Alignment.Companion.getCenterHorizontally();
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifier = SizeKt.fillMaxWidth(companion, 1.0f);
            final Context context = this.context;
            // This group pairs with the last endReplaceableGroup. The column measure policy stacks
            // children from the top and centers them horizontally.
            composer.startReplaceableGroup(-483455358);
            MeasurePolicy maybeCache = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), center, composer, 48);
            composer.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from composition locals
            // and written into the layout node below.
            Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0<ComposeUiNode> materialized = nodeFactory.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> invoke = LayoutKt.materializerOf(modifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a fresh node is built from the constructor; on recomposition
            // the node already at this slot is reused.
            if (composer.getInserting()) {
                composer.createNode(materialized);
            } else {
                composer.useNode();
            }
            // Node properties are written with reusing switched off, and reuse is switched back on
            // before the modifier is applied.
            composer.disableReusing();
            Composer updater = composer;
            ComposeInterop.updaterSet(updater, maybeCache, nodeFactory.getSetMeasurePolicy());
            ComposeInterop.updaterSet(updater, density, nodeFactory.getSetDensity());
            ComposeInterop.updaterSet(updater, layoutDirection, nodeFactory.getSetLayoutDirection());
            ComposeInterop.updaterSet(updater, viewConfiguration, nodeFactory.getSetViewConfiguration());
            composer.enableReusing();
            // Applies the full-width modifier to the node through the skippable updater.
            invoke.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1163856341);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Children follow in this order: spacer, image, spacer, text. Reordering these calls
            // reorders the stack on screen.
            SpacerKt.Spacer(ComposeInterop.height(companion, (float) 70), composer, 6);
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_no_data, composer, 0), "no data", ComposeInterop.size(companion, (float) 165, (float) 155), null, null, 0.0f, null, composer, 440, 120);
            SpacerKt.Spacer(ComposeInterop.height(companion, (float) 15), composer, 6);
            // The message comes from a string resource, so it follows the app's current locale.
            String string = context.getString(R.string.rank_record_is_empty);
            long fontSize = TextSizes.sp(15, composer, 6);
            long color = ColorKt.Color(4280953386L);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.rank_record_is_empty)");
            // Only the text, color and font size carry values here; the other arguments are null,
            // zero or false.
            ComposeInterop.Text(string, null, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 384, 0, 65522);
            // Closes the two content groups, the node, then the two outer groups, mirroring the
            // opens above. An unbalanced call breaks composition.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipped, so the composer keeps what this group emitted last time.
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Unboxes the changed flags from any Number and returns Unit, since the Function3 contract
        // needs a result.
        renderEmptyState((LazyItemScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
