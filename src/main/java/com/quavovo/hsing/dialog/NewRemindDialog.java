/*
 * Shows a centered reminder card built with Jetpack Compose inside the dialog this fragment hosts.
 * Companion.newInstance stores title, content, hint and an optional report name in the arguments;
 * onCreateView returns a ComposeView whose RootContent applies AppTheme around
 * NewRemindDialog$ContentLambda, which reads those arguments and calls mainLayout through
 * invokeMainLayout. mainLayout emits a column of title, content row, a tappable button and hint
 * text; the button runs NewRemindDialog$ConfirmAction, which forwards to
 * NewRemindDialog$ReportAction to track and dismiss. onStart sizes, centers and dims the dialog
 * window once it exists.
 */
package com.quavovo.hsing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.quavovo.hsing.fragment.BasicFragment;

import composeinterop.ComposeInterop;

import dimens.TextSizes;

import hh.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import theme.AppTheme;
import theme.AppThemeKt;

import app.util.DimenUtils;

public final class NewRemindDialog extends BasicFragment {
    /**
     * Single shared instance, built through the marker constructor with a null marker.
     */
    public static final Companion Companion = new Companion(null);

    /** The same as Companion.newInstance, for Kotlin callers. */
    public static NewRemindDialog newInstance(String title, String content, String hint, String report) {
        return Companion.newInstance(title, content, hint, report);
    }

    /**
     * Static bridge that lets ContentLambda and the restart lambda reach the private mainLayout,
     * each passing its own composer and changed flags.
     */
    public static final void invokeMainLayout(NewRemindDialog dialog, String title, String content, String hint, Function0 onConfirm, Composer composer, int changed) {
        dialog.mainLayout(title, content, hint, onConfirm, composer, changed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        Context context = requireContext();
        ComposeView composeView = new ComposeView(context);

        // Disposes the composition when the view tree's lifecycle owner is destroyed, not merely
        // when the view leaves its window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);

        // Root composable that applies AppTheme; being an inner class lets it pass
        // NewRemindDialog.this to the content lambda.
        final class RootContent extends Lambda implements Function2 {
            RootContent() {
                super(2);
            }

            public final void compose(Composer composer, int changed) {
                // (changed & 11) == 2 with skipping on means Compose found nothing new here, so
                // the theme and its content are reused untouched.
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-883101831, changed, -1, "com.quavovo.hsing.dialog.NewRemindDialog.onCreateView.<anonymous>.<anonymous> (NewRemindDialog.kt:59)");
                    }

                    // composableLambda remembers one wrapper under key 170121286 and updates its
                    // block, so AppTheme receives the same instance on each recomposition.
                    AppThemeKt.AppTheme(false, false, (Function2) ComposableLambdaKt.composableLambda(composer, 170121286, true, new NewRemindDialog$ContentLambda(NewRemindDialog.this)), composer, 384, 3);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                compose((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }

        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-883101831, true, new RootContent()));

        return composeView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = this.getDialog();

        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Width is 280dp converted to pixels; -2 is WRAP_CONTENT, so the height follows
                // the composed card.
                window.setLayout(DimenUtils.dpToPx(280.0F), -2);
            }
        }

        dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent drawable replaces the window's default background, so only the
                // rounded card drawn by mainLayout is visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        dialog = this.getDialog();

        WindowManager.LayoutParams params;
        // The labeled block yields the window attributes, or null when there is no dialog or
        // window, in which case the gravity and dim steps below are skipped.
        findParams:
        {
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    params = window.getAttributes();
                    break findParams;
                }
            }

            params = null;
        }

        if (params != null) {
            params.gravity = Gravity.CENTER;
        }

        if (params != null) {
            // Dim strength on the 0 (none) to 1 (opaque) scale WindowManager uses.
            params.dimAmount = 0.7F;
        }

        dialog = this.getDialog();

        Window window;
        // The attributes edited above take effect only once written back through setAttributes on
        // the window.
        if (dialog == null || ((window = dialog.getWindow()) == null)) {
            window = null;
        }

        if (window != null) {
            window.setAttributes(params);
        }
    }

    /**
     * Emits the card: a rounded column holding a spacer of 20, the bold 18sp title, a row with the
     * content text between side spacers of 15, a 190 by 40 button labeled R.string.i_know, and the
     * 13sp hint. $changed carries a three-bit state per parameter in the order title, content,
     * hint, onConfirm, and the restart group lets this call recompose on its own.
     */
    private final void mainLayout(final String title, final String content, final String hint, final Function0<Unit> onConfirm, Composer $composer, final int $changed) {
        Composer $composer2 = $composer.startRestartGroup(919305555);
        int $dirty = $changed;
        // Slots left undecided by the caller are filled by comparing with the remembered value:
        // title gets 4 if changed or 2 if not, content 32 or 16, hint 256 or 128, onConfirm 2048
        // or 1024, the same pattern shifted three bits each time.
        if (($changed & 14) == 0) {
            $dirty |= $composer2.changed(title) ? 4 : 2;
        }

        if (($changed & 112) == 0) {
            $dirty |= $composer2.changed(content) ? 32 : 16;
        }

        if (($changed & 896) == 0) {
            $dirty |= $composer2.changed(hint) ? 256 : 128;
        }

        if (($changed & 7168) == 0) {
            $dirty |= $composer2.changed(onConfirm) ? 2048 : 1024;
        }

        // Masking with 5851 gives 1170 = 2+16+128+1024 only when every slot holds its unchanged
        // value and bit 0 is clear; a new title puts 4 in its slot, the test fails and the body
        // recomposes.
        if (($dirty & 5851) == 1170 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(919305555, $dirty, -1, "com.quavovo.hsing.dialog.NewRemindDialog.mainLayout (NewRemindDialog.kt:98)");
            }

            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Horizontal centerHorizontally = alignment.getCenterHorizontally();
            Modifier.Companion modifier = Modifier.Companion;
            // Clip comes before background, so the fill is drawn inside RoundedCornerShape(13);
            // children are centered horizontally.
            Modifier columnModifier = ComposeInterop.background(ClipKt.clip(modifier, ComposeInterop.RoundedCornerShape(13)), ColorKt.Color(4294967295L));
            // Each layout node below follows one sequence: open its groups, create or reuse the
            // node, set measure policy, density, layout direction and view configuration, run the
            // modifier materializer, emit children, then close the groups in reverse; every start
            // needs its matching end in that order or the composer's group structure no longer
            // lines up.
            $composer2.startReplaceableGroup(-483455358);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), centerHorizontally, $composer2, 48);

            $composer2.startReplaceableGroup(-1323940314);
            Density density = $composer2.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0<ComposeUiNode> columnFactory = node.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnLayout = LayoutKt.materializerOf(columnModifier);

            // Aborts through invalidApplier when the composer's applier is not of the expected
            // type.
            if (!($composer2.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }

            $composer2.startReusableNode();
            // getInserting is true the first time this node is composed, when createNode builds it
            // from the factory; later passes reuse the existing node through useNode.
            if ($composer2.getInserting()) {
                $composer2.createNode(columnFactory);
            } else {
                $composer2.useNode();
            }

            $composer2.disableReusing();
            Composer columnUpdater = $composer2;
            ComposeInterop.updaterSet(columnUpdater, columnMeasurePolicy, node.getSetMeasurePolicy());
            ComposeInterop.updaterSet(columnUpdater, density, node.getSetDensity());
            ComposeInterop.updaterSet(columnUpdater, layoutDirection, node.getSetLayoutDirection());
            ComposeInterop.updaterSet(columnUpdater, viewConfiguration, node.getSetViewConfiguration());
            $composer2.enableReusing();
            // Applies the column modifier, with its clip and background, to the node just set up.
            columnLayout.invoke(ComposeInterop.skippableUpdater($composer2), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            $composer2.startReplaceableGroup(-1163856341);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            SpacerKt.Spacer(ComposeInterop.height(modifier, 20), $composer2, 6);
            // $dirty & 14 forwards the title's slot as Text's first-parameter slot, so Text can
            // skip when the title is unchanged; the style sets bold weight.
            ComposeInterop.Text(title, null, ColorKt.Color(4278519045L), TextSizes.sp(18, $composer2, 6), null, null, null, 0L, null, ComposeInterop.boxTextAlign(ComposeInterop.textAlignCenter()), 0L, 0, false, 0, null, ComposeInterop.TextStyle(0L, 0L, FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262139), $composer2, $dirty & 14 | 384, 0, 32242);
            float smallGap = 10;
            SpacerKt.Spacer(ComposeInterop.height(modifier, smallGap), $composer2, 6);
            // Full-width row, so the weighted content text gets whatever remains after the two
            // side spacers.
            Modifier rowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);

            $composer2.startReplaceableGroup(693286680);
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), $composer2, 0);
            $composer2.startReplaceableGroup(-1323940314);
            Density density2 = $composer2.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection2 = $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration2 = $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> rowFactory = node.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowLayout = LayoutKt.materializerOf(rowModifier);

            if (!($composer2.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }

            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(rowFactory);
            } else {
                $composer2.useNode();
            }

            $composer2.disableReusing();
            Composer rowUpdater = $composer2;
            ComposeInterop.updaterSet(rowUpdater, rowMeasurePolicy, node.getSetMeasurePolicy());
            ComposeInterop.updaterSet(rowUpdater, density2, node.getSetDensity());
            ComposeInterop.updaterSet(rowUpdater, layoutDirection2, node.getSetLayoutDirection());
            ComposeInterop.updaterSet(rowUpdater, viewConfiguration2, node.getSetViewConfiguration());
            $composer2.enableReusing();
            rowLayout.invoke(ComposeInterop.skippableUpdater($composer2), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            $composer2.startReplaceableGroup(-678309503);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            float rowPadding = 15;
            SpacerKt.Spacer(ComposeInterop.width(modifier, rowPadding), $composer2, 6);
            long contentColor = ColorKt.Color(4278519045L);
            long contentSize = TextSizes.sp(15, $composer2, 6);
            // weight 1 with fill true hands the text all row width left over; $dirty >> 3 & 14
            // moves the content slot (bits 4 to 6) down into Text's first-parameter slot.
            ComposeInterop.Text(content, rowScope.weight(modifier, 1.0F, true), contentColor, contentSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer2, $dirty >> 3 & 14 | 384, 0, 65520);
            SpacerKt.Spacer(ComposeInterop.width(modifier, rowPadding), $composer2, 6);
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            float sectionGap = 15;
            SpacerKt.Spacer(ComposeInterop.height(modifier, sectionGap), $composer2, 6);
            // Fixed 190 by 40 size, then clicking, clipping and the accent background are layered
            // on.
            Modifier buttonSize = ComposeInterop.height(ComposeInterop.width(modifier, 190), 40);

            // Remembers the click action until the callback changes
            $composer2.startReplaceableGroup(1157296644);
            boolean callbackChanged = $composer2.changed(onConfirm);
            Object clickAction = $composer2.rememberedValue();
            if (callbackChanged || clickAction == Composer.Companion.getEmpty()) {
                // A stable ConfirmAction keeps the clickable modifier from looking new on each
                // pass; a fresh one is built only when the caller passes a different onConfirm.
                clickAction = new NewRemindDialog$ConfirmAction(onConfirm);
                $composer2.updateRememberedValue(clickAction);
            }
            $composer2.endReplaceableGroup();

            // The accent color comes from AppTheme's colors, so it follows the theme applied in
            // RootContent.
            Modifier background = ComposeInterop.background(ClipKt.clip(ComposeInterop.clickable(buttonSize, true, null, null, (Function0) clickAction), ComposeInterop.RoundedCornerShape((float) 21.5)), AppTheme.INSTANCE.colors($composer2, 6).getAccent());
            Alignment contentAlignment = alignment.getCenter();

            $composer2.startReplaceableGroup(733328855);
            MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(contentAlignment, false, $composer2, 6);
            $composer2.startReplaceableGroup(-1323940314);
            Density density3 = $composer2.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection3 = $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration3 = $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> boxFactory = node.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxLayout = LayoutKt.materializerOf(background);

            if (!($composer2.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }

            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(boxFactory);
            } else {
                $composer2.useNode();
            }

            $composer2.disableReusing();
            Composer boxUpdater = $composer2;
            ComposeInterop.updaterSet(boxUpdater, boxMeasurePolicy, node.getSetMeasurePolicy());
            ComposeInterop.updaterSet(boxUpdater, density3, node.getSetDensity());
            ComposeInterop.updaterSet(boxUpdater, layoutDirection3, node.getSetLayoutDirection());
            ComposeInterop.updaterSet(boxUpdater, viewConfiguration3, node.getSetViewConfiguration());
            $composer2.enableReusing();
            boxLayout.invoke(ComposeInterop.skippableUpdater($composer2), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            $composer2.startReplaceableGroup(-2137368960);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;

            // The label comes from R.string.i_know through ViewUtils, not from the arguments, so
            // every instance shows the same button text.
            ComposeInterop.Text(ViewUtils.getString(com.hou.ev.R.string.i_know), null, ColorKt.Color(4294967295L), TextSizes.sp(15, $composer2, 6), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer2, 384, 0, 65522);
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            SpacerKt.Spacer(ComposeInterop.height(modifier, smallGap), $composer2, 6);

            // $dirty >> 6 & 14 brings the hint's slot (bits 7 to 9) into Text's first-parameter
            // slot.
            ComposeInterop.Text(hint, null, ColorKt.Color(4288914339L), TextSizes.sp(13, $composer2, 6), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer2, $dirty >> 6 & 14 | 384, 0, 65522);

            SpacerKt.Spacer(ComposeInterop.height(modifier, sectionGap), $composer2, 6);

            // Closes the outer column; the restart group below is ended whether or not the body
            // was skipped.
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        }

        // endRestartGroup may return null, in which case nothing is registered; otherwise
        // MainLayoutLambda lets Compose rerun just mainLayout with the same captured arguments.
        ScopeUpdateScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            final class MainLayoutLambda extends Lambda implements Function2 {
                MainLayoutLambda() {
                    super(2);
                }

                public final void compose(Composer composer, int changed) {
                    // $changed | 1 sets bit 0, which the 1170 test requires clear, so a restarted
                    // call runs the body instead of skipping it.
                    NewRemindDialog.invokeMainLayout(NewRemindDialog.this, title, content, hint, onConfirm, composer, $changed | 1);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    compose((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new MainLayoutLambda());
        }

    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Title, content and hint are stored even when null, and ContentLambda's checkNotNull then
         * fails at composition, e.g. newInstance(null, "c", "h", null).
         */
        public final NewRemindDialog newInstance(String title, String content, String hint, String report) {
            NewRemindDialog dialog = new NewRemindDialog();

            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("content", content);
            bundle.putString("hint", hint);

            // The report key is added only for a non-null value, so ReportAction's containsKey
            // check sends an event exactly when a report name was given.
            if(report != null) {
                bundle.putString("report", report);
            }
            dialog.setArguments(bundle);

            return dialog;
        }


        private Companion() {
        }
    }
}
