/*
 * Draws a small pop-up label: a column, centred horizontally, that holds a box and then the
 * ic_pop_sanjiaoxing image below it. The box has its corners clipped at 50 percent and a fill in
 * the AppTheme accent colour, and it shows the last_login string resource in
 * ComposeInterop.colorWhite() at TextSizes.sp(11). The text comes from the Context read out of
 * LocalContext. After the body, LastLoginPop registers a PopContent lambda with the restart scope,
 * so the runtime can call it again without the caller.
 */
package app.login.ui;

import android.content.Context;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import composeinterop.ComposeInterop;

import dimens.TextSizes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import theme.AppTheme;

/**
 * Holds only the static LastLoginPop composable and has no instance state.
 */
public final class LastLoginPopKt {
    /**
     * Emits one column node, which contains one box node and one image. changed carries the
     * caller's change bits.
     */
    public static final void LastLoginPop(Composer composer, int changed) {
        // The key 1276873816 identifies this restart group, and the same key is passed to
        // traceEventStart below.
        Composer $composer = composer.startRestartGroup(1276873816);
        // The body is skipped only when changed is 0 and $composer.getSkipping() is true. The restart path
        // passes changed | 1, which is never 0, so a restarted call always runs the body.
        if (changed != 0 || !$composer.getSkipping()) {
            // Tracing calls run only while a trace is in progress, and each traceEventStart here
            // is matched by the traceEventEnd at the close of the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1276873816, changed, -1, "com.quavovo.hsing.function.login.ui.LastLoginPop (LastLoginPop.kt:25)");
            }
            // The Context is read once and used later only to look up the last_login string.
            Context context = $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Horizontal columnAlignment = alignment.getCenterHorizontally();
            // Each group opened from here is closed further down by an endReplaceableGroup() or endNode(), in reverse
            // order. Adding or removing one without its partner shifts every pairing after it.
            $composer.startReplaceableGroup(-483455358);
            Modifier.Companion modifier = Modifier.Companion;
            // Column layout: children are stacked from the top, and columnAlignment centres each
            // one horizontally.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), columnAlignment, $composer, 48);
            $composer.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from composition locals
            // here, and updaterSet then writes them into the node that is created or reused below.
            Density density = $composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0<ComposeUiNode> factory = uiNode.getConstructor();
            // The materializer for the column's plain modifier is obtained here but invoked only
            // after the node's four properties are set.
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rootViewLambda = LayoutKt.materializerOf(modifier);
            // Node work goes ahead only under an Applier; otherwise invalidApplier() is called
            // first.
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            // Pairs with the first endNode() near the end of the body, which closes the column
            // node after the box and the image.
            $composer.startReusableNode();
            // getInserting() decides between building a new node from factory and reusing the
            // existing one through useNode().
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            // Reusing is turned off only while the four properties are written, and it is turned
            // back on before the modifier materializer runs.
            $composer.disableReusing();
            Composer updater = $composer;
            ComposeInterop.updaterSet(updater, measurePolicy, uiNode.getSetMeasurePolicy());
            ComposeInterop.updaterSet(updater, density, uiNode.getSetDensity());
            ComposeInterop.updaterSet(updater, layoutDirection, uiNode.getSetLayoutDirection());
            ComposeInterop.updaterSet(updater, viewConfiguration, uiNode.getSetViewConfiguration());
            $composer.enableReusing();
            // Applies the column's modifier to the node that was just created or reused.
            rootViewLambda.invoke(ComposeInterop.skippableUpdater($composer), $composer, 0);
            $composer.startReplaceableGroup(2058660585);
            $composer.startReplaceableGroup(-1163856341);
            ColumnScopeInstance this_$iv$iv2 = ColumnScopeInstance.INSTANCE;
            // The box modifier is built as clip first, then background, then padding with
            // arguments 8 and 4, and each step wraps the previous one.
            Modifier target$iv$iv3 = ClipKt.clip(modifier, RoundedCornerShapeKt.RoundedCornerShape(50));
            AppTheme this_$iv$iv4 = AppTheme.INSTANCE;
            // The box background and the triangle tint both read this_$iv$iv4.colors(...).getAccent(). Change
            // both together or the box and the triangle will no longer share one colour.
            Modifier target$iv$iv5 = ComposeInterop.padding(ComposeInterop.background(target$iv$iv3, this_$iv$iv4.colors($composer, 6).getAccent()), 8, 4);
            $composer.startReplaceableGroup(733328855);
            // Box children are placed at the top start, and false means the box does not pass its
            // minimum constraints on to its children.
            MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, $composer, 0);
            $composer.startReplaceableGroup(-1323940314);
            Density boxDensity = $composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection boxLayoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration boxViewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> boxFactory = uiNode.getConstructor();
            // The box node takes the clipped, filled and padded modifier from target$iv$iv5.
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rootViewLambda2 = LayoutKt.materializerOf(target$iv$iv5);
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(boxFactory);
            } else {
                $composer.useNode();
            }
            $composer.disableReusing();
            Composer boxUpdater = $composer;
            ComposeInterop.updaterSet(boxUpdater, boxMeasurePolicy, uiNode.getSetMeasurePolicy());
            ComposeInterop.updaterSet(boxUpdater, boxDensity, uiNode.getSetDensity());
            ComposeInterop.updaterSet(boxUpdater, boxLayoutDirection, uiNode.getSetLayoutDirection());
            ComposeInterop.updaterSet(boxUpdater, boxViewConfiguration, uiNode.getSetViewConfiguration());
            $composer.enableReusing();
            rootViewLambda2.invoke(ComposeInterop.skippableUpdater($composer), $composer, 0);
            $composer.startReplaceableGroup(2058660585);
            $composer.startReplaceableGroup(-2137368960);
            BoxScopeInstance this_$iv$iv7 = BoxScopeInstance.INSTANCE;
            // getString reads the last_login resource, and the following null check throws with
            // that message if the result is null.
            String string = context.getString(com.hou.ev.R.string.last_login);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.last_login)");
            // Only the string, the colour and the font size carry values here; every other
            // argument is passed as null, zero or false.
            ComposeInterop.Text(string, null, ComposeInterop.colorWhite(), TextSizes.sp(11, $composer, 6), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer, 384, 0, 65522);
            // These five calls close, in order, the two box content groups, the box node, and the
            // two groups opened before the box node.
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            // The image comes after the box inside the column, so it is placed below the box. Its
            // content description is null, and it is tinted with the accent colour.
            ImageKt.Image(PainterResources_androidKt.painterResource(com.hou.ev.R.drawable.ic_pop_sanjiaoxing, $composer, 0), null, null, null, null, 0.0f, ComposeInterop.tint(this_$iv$iv4.colors($composer, 6).getAccent()), $composer, 56, 60);
            // These five calls close the column content groups, the column node and the two outer
            // layout groups, in the reverse of their opening order.
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On the skip path the composer jumps over this group's stored content and keeps what
            // it emitted last time.
            $composer.skipToGroupEnd();
        }
        // A non-null scope means the runtime may recompose this group later, and PopContent is
        // registered as the way to rerun it.
        ScopeUpdateScope it$iv$iv = $composer.endRestartGroup();
        if (it$iv$iv != null) {
            final class PopContent extends Lambda implements Function2 {
                PopContent() {
                    super(2);
                }

                public final void Content(Composer composer, int i) {
                    // A rerun calls the whole of LastLoginPop with the composer the runtime
                    // supplies; the incoming i is not used.
                    LastLoginPopKt.LastLoginPop(composer, changed | 1);
                }

                @Override
                public Object invoke(Object composer, Object i) {
                    // Unboxes the generic Function2 arguments and returns Unit, as the Kotlin
                    // function type requires.
                    Content((Composer) composer, ((Number) i).intValue());
                    return Unit.INSTANCE;
                }
            }
            it$iv$iv.updateScope(new PopContent());
        }
    }
}
