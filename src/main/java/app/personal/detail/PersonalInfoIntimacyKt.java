/*
 * When given text, draws a row that has a gradient background with two rounded corners, a spacer,
 * the ic_intimacy_prefix image, and the text in bold white at sp(12). If text is null, or defaults
 * bit 1 is set, nothing is emitted. The row is clickable, but its action, EmptyIntimacyAction,
 * does nothing. The two gradient colours are remembered across recompositions, and a restart
 * lambda reruns the function with the same defaults mask.
 */
package app.personal.detail;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.CompositionLocalsKt;

import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.ClickableKt;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Brush;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.compose.material.TextKt;

import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SkippableUpdater;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import composeinterop.ComposeInterop;
import dimens.TextSizes;

public final class PersonalInfoIntimacyKt {
    /**
     * Bit 1 of defaults means the caller left out text. In that case the body treats text as null
     * and draws nothing.
     */
    public static final void PersonalInfoIntimacy(String text, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer $composer = composer.startRestartGroup(-391072260);
        int textDefault = defaults & 1;
        String intimacyText;
        if (textDefault != 0) {
            // With changed 0 and bit 1 set, dirty becomes 6, and 6 & 11 is 2, so the group may
            // skip.
            dirty = changed | 6;
            intimacyText = text;
        } else if ((changed & 14) == 0) {
            intimacyText = text;
            // When the caller supplied no bits for text, dirty takes 4 if text differs from the
            // last value and 2 if it is equal.
            dirty = ($composer.changed(text) ? 4 : 2) | changed;
        } else {
            intimacyText = text;
        }
        if ((dirty & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (textDefault != 0) {
                // The null default for text is applied only here, on the path that runs the body.
                intimacyText = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-391072260, dirty, -1, "com.quavovo.hsing.function.personal.ui.personal_info.detail.PersonalInfoIntimacy (PersonalInfoIntimacy.kt:36)");
            }
            // Null text emits no nodes, but the restart group is still closed below and may still
            // register a rerun.
            if (intimacyText != null) {
                Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
                Modifier.Companion modifierCompanion = Modifier.Companion;
                Brush.Companion brushCompanion = Brush.Companion;
                Color[] gradientColors = new Color[2];
                $composer.startReplaceableGroup(-492369756);
                Object startColor = $composer.rememberedValue();
                Composer.Companion composerCompanion = Composer.Companion;
                if (startColor == composerCompanion.getEmpty()) {
                    // First gradient stop: a packed colour constant at alpha 0.3, built only on
                    // first composition and then reused from the slot.
                    startColor = ComposeInterop.boxColor(ComposeInterop.copy(ColorKt.Color(4287049977L), 0.3f));
                    $composer.updateRememberedValue(startColor);
                }
                $composer.endReplaceableGroup();
                gradientColors[0] = (Color) startColor;
                $composer.startReplaceableGroup(-492369756);
                Object it$iv$iv = $composer.rememberedValue();
                if (it$iv$iv == composerCompanion.getEmpty()) {
                    // Second gradient stop: another packed colour constant at alpha 0.6, stored in
                    // its own remember group.
                    it$iv$iv = ComposeInterop.boxColor(ComposeInterop.copy(ColorKt.Color(4291455462L), 0.6f));
                    $composer.updateRememberedValue(it$iv$iv);
                }
                $composer.endReplaceableGroup();
                gradientColors[1] = (Color) it$iv$iv;
                // The linear gradient uses the two stops in array order, with startColor first.
                Brush brush$iv = ComposeInterop.linearGradient(CollectionsKt.listOf(gradientColors));
                float f = (float) 17;
                float f2 = (float) 0;
                // The shape gets radii 17, 0, 0 and 17, so only the first and last corners, in
                // that function's parameter order, are rounded. The background alpha is 1.0.
                Modifier this_$iv = ComposeInterop.clickable(BackgroundKt.background(modifierCompanion, brush$iv, ComposeInterop.RoundedCornerShape(f, f2, f2, f), 1.0f), true, null, null, EmptyIntimacyAction.INSTANCE);
                $composer.startReplaceableGroup(693286680);
                // Row children are arranged from the start edge and centred vertically.
                MeasurePolicy rowMeasurePolicy$iv = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), rowAlignment, $composer, 48);
                $composer.startReplaceableGroup(-1323940314);
                Density base$iv$iv = $composer.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection base$iv$iv2 = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration base$iv$iv3 = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
                Function0<ComposeUiNode> factory = uiNode.getConstructor();
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rootViewLambda = LayoutKt.materializerOf(this_$iv);
                if (!($composer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                }
                $composer.startReusableNode();
                if ($composer.getInserting()) {
                    $composer.createNode(factory);
                } else {
                    $composer.useNode();
                }
                $composer.disableReusing();
                Composer updater = $composer;
                ComposeInterop.updaterSet(updater, rowMeasurePolicy$iv, uiNode.getSetMeasurePolicy());
                ComposeInterop.updaterSet(updater, base$iv$iv, uiNode.getSetDensity());
                ComposeInterop.updaterSet(updater, base$iv$iv2, uiNode.getSetLayoutDirection());
                ComposeInterop.updaterSet(updater, base$iv$iv3, uiNode.getSetViewConfiguration());
                $composer.enableReusing();
                rootViewLambda.invoke(ComposeInterop.skippableUpdater($composer), $composer, 0);
                $composer.startReplaceableGroup(2058660585);
                $composer.startReplaceableGroup(-678309503);
                RowScopeInstance this_$iv3 = RowScopeInstance.INSTANCE;
                // A spacer with size arguments 10 and 2 comes before the image inside the row.
                SpacerKt.Spacer(ComposeInterop.size(modifierCompanion, 10, 2), $composer, 6);
                Painter painter$iv = PainterResources_androidKt.painterResource(com.hou.ev.R.drawable.ic_intimacy_prefix, $composer, 0);
                h_2Placeholder:
                ;
                Modifier this_$iv4 = ComposeInterop.padding(modifierCompanion, f2, 6, f2, 6);
                float f3 = (float) 23;
                // The image is 23 by 23, with padding arguments 0, 6, 0 and 6 and the content
                // description "intimacy".
                ImageKt.Image(painter$iv, "intimacy", ComposeInterop.size(this_$iv4, f3, f3), null, null, 0.0f, null, $composer, 440, 120);
                long fontSize$iv = TextSizes.sp(12, $composer, 6);
                FontWeight fontWeight = FontWeight.Companion.getBold();
                // (dirty & 14) forwards this function's change bits for text to Text, and the
                // other set bits are combined with it through | 0x301b0.
                ComposeInterop.Text(intimacyText, ComposeInterop.padding(modifierCompanion, 1, f2, 6, 0.0f), ComposeInterop.colorWhite(), fontSize$iv, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer, (dirty & 14) | 0x301b0, 0, 65488);
                $composer.endReplaceableGroup();
                $composer.endReplaceableGroup();
                $composer.endNode();
                $composer.endReplaceableGroup();
                $composer.endReplaceableGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // On the skip path capturedText is text. On the body path it is text, or null when bit
            // 1 applied the default.
            String capturedText = intimacyText;
            final class IntimacyUpdate extends Lambda implements Function2 {
                IntimacyUpdate() {
                    super(2);
                }

                public final void Content(Composer composer, int i) {
                    // The rerun passes the same defaults mask, so text that was left out resolves
                    // to null again.
                    PersonalInfoIntimacyKt.PersonalInfoIntimacy(capturedText, composer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object composer, Object i) {
                    Content((Composer) composer, ((Number) i).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new IntimacyUpdate());
        }
    }
}
