/*
 * Draws a row of small round dots, one for each cover in a CoverIndicatorState. The dot at
 * currentIndex is drawn in full white, and the rest are white at alpha 0.3.
 * PersonalInfoDotIndicator builds a Row with gaps of 4 and calls Dot once for each index from 0 up
 * to totalNum - 1. Dot remembers its dim colour and its draw lambda, so both are rebuilt only on
 * first composition or when an input changes. Both functions register restart lambdas, and Dot's
 * lambda reaches it through the public drawDot.
 */
package app.personal.detail;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.CompositionLocalsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.graphics.Color;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;

import java.util.Iterator;

import kotlin.Unit;

import kotlin.collections.IntIterator;

import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SkippableUpdater;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;
import composeinterop.ComposeInterop;

public final class PersonalInfoDotIndicatorKt {
    /**
     * Draws one circle of size 4, choosing full white when isSelected is true and the remembered
     * dim colour otherwise.
     */
    private static final void Dot(boolean isSelected, Composer composer, int changed) {
        Composer $composer = composer.startRestartGroup(1866351996);
        int dirty;
        // If the caller supplied no bits for isSelected, dirty gets 4 or 2 from
        // $composer.changed(isSelected), plus the caller's bits.
        if ((changed & 14) == 0) {
            dirty = ($composer.changed(isSelected) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // (dirty & 11) == 2 holds only when isSelected is known to be unchanged, for example
        // changed 0 with an equal value giving 2. A changed value gives 4 and forces the draw
        // path.
        if ((dirty & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1866351996, dirty, -1, "com.quavovo.hsing.function.personal.ui.personal_info.detail.Dot (PersonalInfoDotIndicator.kt:68)");
            }
            long selectedColor = ComposeInterop.colorWhite();
            // Remember block: on first composition rememberedValue() returns the Empty marker, so
            // white at alpha 0.3 is computed, boxed and stored. Later passes reuse the stored
            // colour.
            $composer.startReplaceableGroup(-492369756);
            Object it$iv$iv = $composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (it$iv$iv == composerCompanion.getEmpty()) {
                it$iv$iv = ComposeInterop.boxColor(ComposeInterop.copy(selectedColor, 0.3f));
                $composer.updateRememberedValue(it$iv$iv);
            }
            $composer.endReplaceableGroup();
            // Unboxes the remembered Color back to the long that the draw lambda captures.
            long dotColor = ComposeInterop.unboxColor(it$iv$iv);
            Modifier this_$iv$iv2 = ComposeInterop.size(Modifier.Companion, 4);
            Boolean valueOf = Boolean.valueOf(isSelected);
            Color base$iv$iv = ComposeInterop.boxColor(selectedColor);
            $composer.startReplaceableGroup(1618982084);
            // The non-short-circuit | calls changed() for all three inputs on every pass, so each
            // comparison is recorded every time. The lambda is rebuilt if any input changed or if
            // the slot is still empty.
            boolean invalid$iv$iv = $composer.changed(valueOf) | $composer.changed(base$iv$iv) | $composer.changed(ComposeInterop.boxColor(dotColor));
            Object it$iv = $composer.rememberedValue();
            if (invalid$iv$iv || it$iv == composerCompanion.getEmpty()) {
                final class DotCanvas extends Lambda implements Function1 {
                    DotCanvas() {
                        super(1);
                    }

                    public final void Draw(DrawScope $this$Canvas) {
                        Intrinsics.checkNotNullParameter($this$Canvas, "$this$Canvas");
                        // The colour is chosen at draw time from the isSelected, selectedColor and
                        // dotColor values that were captured when this lambda was built.
                        ComposeInterop.drawCircle($this$Canvas, isSelected ? selectedColor : dotColor);
                    }

                    @Override
                    public Object invoke(Object drawScope) {
                        Draw((DrawScope) drawScope);
                        return Unit.INSTANCE;
                    }
                }
                it$iv = new DotCanvas();
                $composer.updateRememberedValue(it$iv);
            }
            $composer.endReplaceableGroup();
            // The Canvas uses the size-4 modifier and the remembered lambda, cast back to
            // Function1.
            CanvasKt.Canvas(this_$iv$iv2, (Function1) it$iv, $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            final class DotUpdate extends Lambda implements Function2 {
                DotUpdate() {
                    super(2);
                }

                public final void Content(Composer composer, int i) {
                    // A rerun calls drawDot with the same isSelected, and drawDot forwards
                    // straight to Dot.
                    PersonalInfoDotIndicatorKt.drawDot(isSelected, composer, changed | 1);
                }

                @Override
                public Object invoke(Object composer, Object i) {
                    Content((Composer) composer, ((Number) i).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new DotUpdate());
        }
    }

    /**
     * state must be non-null, and the check throws before any group is started.
     */
    public static final void PersonalInfoDotIndicator(CoverIndicatorState state, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(state, "state");
        Composer $composer = composer.startRestartGroup(726792308);
        // This follows the same dirty rule as Dot, with state compared through its equals. A state
        // with the same index and count can therefore let the whole row skip.
        int dirty = (changed & 14) == 0 ? ($composer.changed(state) ? 4 : 2) | changed : changed;
        if ((dirty & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(726792308, changed, -1, "com.quavovo.hsing.function.personal.ui.personal_info.detail.PersonalInfoDotIndicator (PersonalInfoDotIndicator.kt:55)");
            }
            // spacedBy puts a gap of 4 between neighbouring dots, and the row aligns children to
            // the top.
            Arrangement.HorizontalOrVertical arrangement = ComposeInterop.spacedBy(Arrangement.INSTANCE, 4);
            $composer.startReplaceableGroup(693286680);
            Modifier.Companion this_$iv$iv = Modifier.Companion;
            MeasurePolicy rowMeasurePolicy$iv$iv = RowKt.rowMeasurePolicy(arrangement, Alignment.Companion.getTop(), $composer, 6);
            $composer.startReplaceableGroup(-1323940314);
            Density base$iv$iv$iv$iv = $composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection base$iv$iv$iv$iv2 = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration base$iv$iv$iv$iv3 = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0<ComposeUiNode> provideDelegate$iv$iv = uiNode.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rootViewLambda$iv$iv = LayoutKt.materializerOf(this_$iv$iv);
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(provideDelegate$iv$iv);
            } else {
                $composer.useNode();
            }
            $composer.disableReusing();
            Composer lambda$iv$iv = $composer;
            ComposeInterop.updaterSet(lambda$iv$iv, rowMeasurePolicy$iv$iv, uiNode.getSetMeasurePolicy());
            ComposeInterop.updaterSet(lambda$iv$iv, base$iv$iv$iv$iv, uiNode.getSetDensity());
            ComposeInterop.updaterSet(lambda$iv$iv, base$iv$iv$iv$iv2, uiNode.getSetLayoutDirection());
            ComposeInterop.updaterSet(lambda$iv$iv, base$iv$iv$iv$iv3, uiNode.getSetViewConfiguration());
            $composer.enableReusing();
            rootViewLambda$iv$iv.invoke(ComposeInterop.skippableUpdater($composer), $composer, 0);
            $composer.startReplaceableGroup(2058660585);
            $composer.startReplaceableGroup(-678309503);
            RowScopeInstance this_$iv$iv2 = RowScopeInstance.INSTANCE;
            // until(0, totalNum) is empty when totalNum is 0 or negative, so no dots are drawn.
            // For example, totalNum 3 with currentIndex 1 draws a dim dot, a bright dot, then a
            // dim dot.
            Iterator it = RangesKt.until(0, state.getTotalNum()).iterator();
            while (it.hasNext()) {
                int index = ((IntIterator) it).nextInt();
                // Each Dot gets changed 0, so its own comparison of isSelected decides whether it
                // skips.
                Dot(state.getCurrentIndex() == index, $composer, 0);
            }
            // These calls close the row content groups, the row node and the two outer groups, in
            // the reverse of their opening order.
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            final class IndicatorUpdate extends Lambda implements Function2 {
                IndicatorUpdate() {
                    super(2);
                }

                public final void Content(Composer composer, int i) {
                    // A rerun passes the same captured state object, together with changed | 1.
                    PersonalInfoDotIndicatorKt.PersonalInfoDotIndicator(state, composer, changed | 1);
                }

                @Override
                public Object invoke(Object composer, Object i) {
                    Content((Composer) composer, ((Number) i).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new IndicatorUpdate());
        }
    }

    // Accessor through which the restart lambda re-invokes Dot.
    public static final void drawDot(boolean isSelected, Composer composer, int changed) {
        Dot(isSelected, composer, changed);
    }
}
