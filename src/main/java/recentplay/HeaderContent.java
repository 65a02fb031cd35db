/*
 * Draws the content of the card's Surface: a column with a header row on top and a four-column
 * lazy grid below. The row shows the play_together string as bold text, then a weighted spacer,
 * then a 24 by 24 close icon whose tap calls onClose directly. The grid's content comes from
 * GridContent, which receives the state, onItemClick and changed unchanged, so the number of cells
 * follows the state's list. The column and the row are built the same way: measure policy,
 * composition locals, create or reuse the node, set values, apply the modifier, emit children,
 * close groups innermost first.
 */
package recentplay;

import android.content.Context;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.CompositionLocalsKt;

import kotlin.jvm.internal.Lambda;

import com.hou.ev.R;
import com.quavovo.hsing.model.RecommendGamesBean;

import androidx.compose.foundation.ClickableKt;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;

import kotlin.Unit;

import androidx.compose.material.TextKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SkippableUpdater;

import dimens.TextSizes;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.runtime.Applier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import composeinterop.ComposeInterop;

final class HeaderContent extends Lambda implements Function2 {
    final Context context;
    final Function0<Unit> onClose;
    final RecommendGamesCardState state;
    final Function2<RecommendGamesBean, Integer, Unit> onItemClick;
    /**
     * Changed flags of the card call, forwarded to GridContent and on to each item.
     */
    final int changed;

    HeaderContent(Context context, Function0<Unit> onClose, RecommendGamesCardState state, Function2<? super RecommendGamesBean, ? super Integer, Unit> onItemClick, int changed) {
        super(2);
        this.context = context;
        this.onClose = onClose;
        this.state = state;
        this.onItemClick = (Function2<RecommendGamesBean, Integer, Unit>) onItemClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Generic entry: casts the composer and unboxes the flag value before running the typed
        // overload.
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int surfaceChanged) {
        // The body is skipped only when surfaceChanged & 11 equals 2 and the composer allows
        // skipping. Example: 2 & 11 = 2 skips; 3 & 11 = 3 runs the body.
        if ((surfaceChanged & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(278286506, surfaceChanged, -1, "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGamesCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RecommendGamesCard.kt:85)");
        }
        composer.startReplaceableGroup(-483455358);
        Modifier.Companion companion = Modifier.Companion;
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Vertical verticalArrangement = arrangement.getTop();
        Alignment.Companion alignment = Alignment.Companion;
        // Children stack from the top and line up at the start edge.
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0<ComposeUiNode> nodeFactory = nodeCompanion.getConstructor();
        // The column's modifier is the empty Modifier, so no size, padding or click is applied to
        // it.
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> skippableContent = LayoutKt.materializerOf(companion);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // Creates the column node on the first pass and reuses it afterwards; the updater calls
        // below then refresh its measure policy and locals.
        if (composer.getInserting()) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        Composer updater = composer;
        ComposeInterop.updaterSet(updater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
        ComposeInterop.updaterSet(updater, density, nodeCompanion.getSetDensity());
        ComposeInterop.updaterSet(updater, layoutDirection, nodeCompanion.getSetLayoutDirection());
        ComposeInterop.updaterSet(updater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
        composer.enableReusing();
        skippableContent.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-1163856341);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        float padding = 15;
        // The header row gets padding values 15, 15, 15 and 5, in the order ComposeInterop.padding
        // takes them.
        Modifier rowModifier = ComposeInterop.padding(companion, padding, padding, padding, 5);
        composer.startReplaceableGroup(693286680);
        // Row children run from the start edge and align to the top.
        MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        Density density2 = composer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection2 = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration2 = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> nodeFactory2 = nodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> skippableContent2 = LayoutKt.materializerOf(rowModifier);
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
        ComposeInterop.updaterSet(updater2, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
        ComposeInterop.updaterSet(updater2, density2, nodeCompanion.getSetDensity());
        ComposeInterop.updaterSet(updater2, layoutDirection2, nodeCompanion.getSetLayoutDirection());
        ComposeInterop.updaterSet(updater2, viewConfiguration2, nodeCompanion.getSetViewConfiguration());
        composer.enableReusing();
        // The row's padding modifier is applied only after the node has its measure policy and
        // locals.
        skippableContent2.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-678309503);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // The text is resolved from resources on each pass through the context held by this
        // lambda; the null check throws if the lookup returns null.
        String title = this.context.getString(R.string.play_together);
        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.play_together)");
        // The title size is 16, passed through TextSizes.sp rather than used as a fixed
        // unit.
        ComposeInterop.Text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                ComposeInterop.TextStyle(ComposeInterop.copy(ColorKt.Color(4278519045L), 0.8f), TextSizes.sp(16, composer, 6),
                FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null,
                262136), composer, 0, 0, 32766);
        // With weight 1 and fill true, the spacer takes all the row width left after the title and
        // icon, which pushes the icon to the end edge.
        SpacerKt.Spacer(rowScope.weight(companion, 1.0f, true), composer, 0);
        Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_total_more_function_close, composer, 0);
        // Tapping the icon calls onClose with no remembered wrapper, unlike the tap layers in
        // BoxContent.
        Modifier closeModifier = ComposeInterop.clickable(companion, true, null, null, this.onClose);
        float closeSize = 24;
        // Width and then height are both set to 24, and no content description is given.
        ImageKt.Image(painter, null, ComposeInterop.height(ComposeInterop.width(closeModifier, closeSize), closeSize), null, null, 0.0f, null, composer, 56, 120);
        // Closes the row's two content groups, its node, then its two layout groups, in reverse
        // order of opening.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        // Placed after the row inside the column. Fixed(4) puts four cells on each line, so 10
        // beans give lines of 4, 4 and 2; an empty list gives an empty grid.
        LazyGridDslKt.LazyVerticalGrid(new GridCells.Fixed(4), null, null, null, false, null, null, null, false, new GridContent(this.state, this.onItemClick, this.changed),
                composer, 0, 510);
        // Closes the column's content groups, node and layout groups, undoing the column's start
        // calls in reverse.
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
