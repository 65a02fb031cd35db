/*
 * Renders one entry of a lazy list of rank groups. The index handed in by the list picks an All
 * element from the captured list, and drawRankItem draws its title, sublist and color inside a Box
 * aligned top-start. The boxed four-argument invoke unboxes the index and changed flags and
 * delegates to renderGroup. renderGroup first folds fresh change checks into the flags, then
 * either skips or emits the Box node by hand through the Composer.
 */
package com.quavovo.hsing.function.personal.ui.rank_record;

import composeinterop.ComposeInterop;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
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
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.quavovo.hsing.model.All;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.SkippableUpdater;

public final class RankRecordGroupContent extends Lambda implements Function4 {
    /**
     * Source list read by item position; an index past its end makes get throw.
     */
    final List list;

    public RankRecordGroupContent(List list) {
        super(4);
        this.list = list;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        renderGroup((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void renderGroup(LazyItemScope $this$items, int it, Composer composer, int changed) {
        int changed2;
        Intrinsics.checkNotNullParameter($this$items, "$this$items");
        // When the caller left the scope bits under mask 14 empty, the composer is asked whether
        // the scope changed. It adds 4 if so and 2 if not.
        if ((changed & 14) == 0) {
            if (composer.changed($this$items)) {
                changed2 = 4;
            } else {
                changed2 = 2;
            }
            changed2 |= changed;
        } else {
            changed2 = changed;
        }
        // The index is handled the same way in the mask-112 bits: 32 if it changed, 16 if not.
        if ((changed & 112) == 0) {
            changed2 |= composer.changed(it) ? 32 : 16;
        }
        // Example: changed 0 with scope and index both unchanged gives 2 | 16 = 18, and 18 & 731
        // is 18, not 146, so the body runs. The group is skipped only when the masked value is 146
        // and the composer is skipping.
        if ((changed2 & 731) != 146 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-632812321, changed2, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)");
            }
            // An element that is not an All throws ClassCastException here.
            All bean = (All) this.list.get(it);
            composer.startReplaceableGroup(733328855);
            Modifier.Companion companion = Modifier.Companion;
            // Box measure policy with top-start alignment and without propagating minimum
            // constraints to children.
            MeasurePolicy maybeCache = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0<ComposeUiNode> materialized = nodeFactory.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> invoke = LayoutKt.materializerOf(companion);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // First composition creates the node; later passes reuse it.
            if (composer.getInserting()) {
                composer.createNode(materialized);
            } else {
                composer.useNode();
            }
            // The measure policy and locals are written to the node while reuse is off.
            composer.disableReusing();
            Composer updater = composer;
            ComposeInterop.updaterSet(updater, maybeCache, nodeFactory.getSetMeasurePolicy());
            ComposeInterop.updaterSet(updater, density, nodeFactory.getSetDensity());
            ComposeInterop.updaterSet(updater, layoutDirection, nodeFactory.getSetLayoutDirection());
            ComposeInterop.updaterSet(updater, viewConfiguration, nodeFactory.getSetViewConfiguration());
            composer.enableReusing();
            invoke.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-2137368960);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The color is passed on in its String.valueOf form.
            RankRecordPageKt.drawRankItem(bean.getTitle(), bean.getList(), String.valueOf(bean.getColor()), composer, 64);
            // These ends mirror the starts above in reverse and must stay balanced with them.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the output from the last composition.
            composer.skipToGroupEnd();
        }
    }
}
