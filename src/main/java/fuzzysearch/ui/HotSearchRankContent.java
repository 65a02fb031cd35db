/*
 * Compose UI for a hot-search panel: SearchRankContent puts a two-page horizontal pager inside
 * AppTheme, and HotPagerPage picks HotSongSinglePage or HotTopicSinglePage for each page. The song
 * page draws one HotSongItem per song. The topic page draws one HotTopicItem for each of its first
 * 12 topics, plus a link when there are more. Each composable takes a defaults mask that swaps in
 * a shared no-op callback, and a changed word whose 3-bit argument groups callers fill by shifting
 * their own. Each one registers a Restart lambda for reruns, and each layout must close its groups
 * and nodes in reverse order of opening.
 */
package fuzzysearch.ui;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.CompositionLocalsKt;

import kotlin.jvm.internal.Lambda;

import com.quavovo.hsing.model.HotSongBean;
import com.quavovo.hsing.model.HotTopicBean;

import dimens.TextSizes;

import androidx.compose.foundation.ClickableKt;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Brush;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;

import java.util.Iterator;
import java.util.List;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import kotlin.Unit;

import androidx.compose.material.TextKt;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import theme.AppTheme;

import androidx.compose.runtime.State;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;

import theme.AppThemeKt;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.BorderStrokeKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Applier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import composeinterop.ComposeInterop;
import androidx.compose.ui.graphics.RectangleShapeKt;

public final class HotSearchRankContent {
    /**
     * Resolves the four optional callbacks, then hands both lists and the callbacks to a pager
     * inside AppTheme; songList reaches page 0 through a State, while topicList is passed to page
     * 1 directly.
     */
    public static final void SearchRankContent(List<HotSongBean> songList, List<HotTopicBean> topicList,
            Function1<? super HotSongBean, Unit> onSongClick, Function1<? super HotSongBean, Unit> onSongLongClick,
            Function1<? super HotTopicBean, Unit> onTopicClick, Function0<Unit> onMoreClick, Composer parentComposer,
            int changed, int defaults) {
        // No dirty word is built and no skip check is made at this level, so the body always runs;
        // skipping is decided inside PagerContent and in the pages.
        Composer composer = parentComposer.startRestartGroup(-1746541606);
        // Each defaults bit matches an argument position counted from 0: value 4 (bit 2) is the
        // third argument onSongClick, 8 is onSongLongClick, 0x10 onTopicClick and 0x20
        // onMoreClick. A set bit swaps in the shared no-op whatever was passed.
        Function1 songClick = (defaults & 4) != 0 ? EmptySongClick.instance : onSongClick;
        Function1 songLongClick = (defaults & 8) != 0 ? EmptySongLongClick.instance : onSongLongClick;
        Function1 topicClick = (defaults & 0x10) != 0 ? EmptyTopicClick.instance : onTopicClick;
        Function0 moreClick = (defaults & 0x20) != 0 ? EmptyMoreClick.instance : onMoreClick;
        // Tracing is optional; each traceEventStart here is matched by a traceEventEnd under the
        // same isTraceInProgress check before the restart group closes.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1746541606, changed, -1,
                    "com.quavovo.hsing.function.global_search.ui.HotSearchRankContent (HotSearchRankContent.kt:125)");
        }
        // Two pages: hot songs and hot topics
        final class PagerContent extends Lambda implements Function2 {
            PagerContent() {
                super(2);
            }

            /**
             * Runs as AppTheme's content and rebuilds the pager whenever it is not skipped,
             * reading songList, topicList and the already-resolved callbacks from the enclosing
             * call.
             */
            public final void content(Composer pagerComposer, int pagerChanged) {
                // The body is skipped only when bit 0 is clear, bit 1 is set, bit 3 is clear and
                // pagerComposer.getSkipping() holds; otherwise the pager is emitted again.
                if ((pagerChanged & 0xb) == 2 && pagerComposer.getSkipping()) {
                    // skipToGroupEnd leaves the pager from the previous pass in place without
                    // creating a new HotPagerPage.
                    pagerComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1691650656, pagerChanged, -1,
                                "com.quavovo.hsing.function.global_search.ui.HotSearchRankContent.<anonymous> (HotSearchRankContent.kt:133)");
                    }
                    // rememberUpdatedState keeps one State across recompositions and writes the
                    // newest songList into it, so page 0 reads the current list through songs()
                    // even when the page lambda is not rebuilt.
                    State songsState = SnapshotStateKt.rememberUpdatedState(songList, pagerComposer, 8);
                    float zero = 0;
                    // All four content paddings are zero, so only itemSpacing and each page's own
                    // padding set the distance between pages.
                    PaddingValues contentPadding = ComposeInterop.PaddingValues(zero, 0.0F, zero, 0.0F);
                    // A negative itemSpacing of -110 pulls neighbouring pages 110 closer so they
                    // overlap; change it together with the cards' horizontal padding (start 15 and
                    // end 55 on the song page, start 70 and end 15 on the topic page).
                    float itemSpacing = (-110);
                    Alignment.Vertical verticalAlignment = Alignment.Companion.getTop();
                    // The pager gets a page count of 2 and a bottom padding of 20. Its page
                    // content is a composableLambda keyed 1383959781, the same id HotPagerPage
                    // traces, wrapping a new HotPagerPage that carries the resolved callbacks, the
                    // outer changed word and songsState.
                    ComposeInterop.HorizontalPager(2, ComposeInterop.padding(Modifier.Companion, 0.0F, 0.0F, 0.0F, 20), null, false, itemSpacing,
                            contentPadding, verticalAlignment, null, null, false,
                            (Function4) ComposableLambdaKt.composableLambda(pagerComposer, 1383959781, true, new HotPagerPage(songClick, songLongClick,
                                    changed, topicList, topicClick, moreClick, songsState)),
                            pagerComposer, 1794102, 6, 908);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }

            @Override
            public Object invoke(Object first, Object second) {
                content((Composer) first, ((Number) second).intValue());
                return Unit.INSTANCE;
            }
        }
        // PagerContent runs as AppTheme's content, wrapped by composableLambda under key
        // 1691650656, the same id its own traceEventStart uses.
        AppThemeKt.AppTheme((Function2) ComposableLambdaKt.composableLambda(composer, 1691650656, true, new PagerContent()), composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns a scope only when the runtime may need to rerun this function on
        // its own; the Restart lambda then calls it with the same lists and the resolved
        // callbacks.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void recompose(Composer restartComposer, int ignored) {
                    // changed | 1 sets bit 0 while keeping every argument's flags. Passing
                    // defaults again reapplies the no-op swaps, which already match the captured
                    // callbacks.
                    HotSearchRankContent.SearchRankContent(songList, topicList, songClick, songLongClick, topicClick,
                            moreClick, restartComposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object first, Object second) {
                    recompose((Composer) first, ((Number) second).intValue());
                    return Unit.INSTANCE;
                }
            }
            // updateScope stores the Restart lambda. The runtime invokes it with a composer and a
            // flag word, and recompose ignores that flag word because it builds its own changed |
            // 1.
            restartScope.updateScope(new Restart());
        }
    }

    /**
     * Draws one song row, left to right: the rank in a fixed-width box, name over artist, and a
     * choose-song button. The whole row and the button each run their own handler with this song.
     */
    public static final void HotSongItem(HotSongBean songBean, int rank, Function1<? super HotSongBean, Unit> onItemClick,
            Function1<? super HotSongBean, Unit> onDetailClick, Composer parentComposer, int changed, int defaults) {
        // Each argument owns a 3-bit group in dirty: songBean 0xe, rank 0x70, onItemClick 0x380,
        // onDetailClick 0x1c00. A group the caller left at 0 is filled from
        // composer.changed: the middle bit (4, 32, 256, 2048) when it returns true, the lowest bit (2,
        // 16, 128, 1024) otherwise. A defaulted argument gets both low bits (6, 0x30, 0x180,
        // 0xc00).
        int dirty = changed;
        // The restart group key 185857131 is also the trace id; both the skipped and the full path
        // reach endRestartGroup, which this start must pair with.
        Composer composer = parentComposer.startRestartGroup(185857131);
        // Bit 1 of defaults marks songBean as defaulted, but it only sets flags here; songBean
        // itself is used unchanged below.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(songBean) ? 4 : 2) | changed;
        }
        // rankDefault and the two click defaults are kept as locals because substitution happens
        // only after the skip check, inside the full pass.
        int rankDefault = defaults & 2;
        if (rankDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changed(rank) ? 32 : 16;
        }
        int itemClickDefault = defaults & 4;
        Function1 itemClick;
        // For a defaulted handler the raw argument is held for now; only a full pass replaces it
        // with EmptySongItemClick, and a skipped call keeps the raw value for the Restart lambda.
        if (itemClickDefault != 0) {
            dirty |= 0x180;
            itemClick = onItemClick;
        } else if ((changed & 0x380) == 0) {
            itemClick = onItemClick;
            dirty |= composer.changed(onItemClick) ? 256 : 128;
        } else {
            itemClick = onItemClick;
        }
        int detailClickDefault = defaults & 8;
        Function1 detailClick;
        if (detailClickDefault != 0) {
            dirty |= 0xc00;
            detailClick = onDetailClick;
        } else if ((changed & 0x1c00) == 0) {
            detailClick = onDetailClick;
            dirty |= composer.changed(onDetailClick) ? 2048 : 1024;
        } else {
            detailClick = onDetailClick;
        }
        // 0x16db keeps bit 0 plus the low and top bit of every group (1, 2, 8, 16, 64, 128, 512,
        // 1024, 4096). 1170 is 2+16+128+1024, so a skip needs every low bit set, every top bit
        // clear and bit 0 clear. Example: from HotSongSinglePage rank arrives as 0x30; if
        // composer.changed(songBean) is true, the song group holds only 4, its low bit 2 is
        // missing, and the row is drawn again.
        if ((dirty & 0x16db) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Substitution runs only in the full pass: a defaulted rank becomes 1, a defaulted row
            // action becomes EmptySongItemClick, and a defaulted choose action becomes
            // EmptySongDetailClick.
            if (rankDefault != 0) {
                rank = 1;
            }
            if (itemClickDefault != 0) {
                itemClick = EmptySongItemClick.instance;
            }
            Function1 chooseClick = detailClickDefault != 0 ? EmptySongDetailClick.instance : detailClick;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(185857131, dirty, -1,
                        "com.quavovo.hsing.function.global_search.ui.HotSongItem (HotSearchRankContent.kt:226)");
            }
            // The context is read from LocalContext on each pass for the choose-song label further
            // down.
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Alignment.Companion alignments = Alignment.Companion;
            Alignment.Vertical centerVertically = alignments.getCenterVertically();
            Modifier.Companion modifier = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(modifier, 1.0f);
            float verticalPadding = 3;
            // verticalPadding 3 fills both vertical slots and 15 the end slot, leaving the start
            // at 0.
            Modifier padded = ComposeInterop.padding(fillWidth, 0.0F, verticalPadding, 15, verticalPadding);
            composer.startReplaceableGroup(511388516);
            // The two changed() calls are joined with | rather than ||, so both run on every pass.
            // Each call uses its own slot in the composition, and skipping one would shift every
            // value read after it.
            boolean itemClickChanged = composer.changed(itemClick) | composer.changed(songBean);
            Object itemClickAction = composer.rememberedValue();
            // The Function0 is rebuilt only when the row action or the song differs from the last
            // pass or nothing is stored yet; otherwise clickable receives the same instance across
            // recompositions.
            if (itemClickChanged || itemClickAction == Composer.Companion.getEmpty()) {
                // itemClick is assigned more than once, so Java cannot capture it inside
                // ItemClick; this final copy is captured instead.
                Function1 itemClickTarget = itemClick;
                final class ItemClick extends Lambda implements Function0 {
                    ItemClick() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        invokeAction();
                        return Unit.INSTANCE;
                    }

                    public final void invokeAction() {
                        itemClickTarget.invoke(songBean);
                    }
                }
                itemClickAction = new ItemClick();
                // updateRememberedValue stores the new action in the slot just read, so the next
                // pass reads it back instead of building another.
                composer.updateRememberedValue(itemClickAction);
            }
            composer.endReplaceableGroup();
            // The whole padded, full-width row is clickable and runs itemClick with this song; the
            // choose button below gets its own clickable.
            Modifier rowModifier = ComposeInterop.clickable(padded, true, null, null, (Function0) itemClickAction);
            // Every layout here repeats one opening sequence: startReplaceableGroup(outer key),
            // startReplaceableGroup(-1323940314), the three composer.consume reads, startReusableNode,
            // createNode or useNode depending on getInserting(), disableReusing, the four updaterSet
            // writes, enableReusing, the content call, startReplaceableGroup(2058660585) and
            // startReplaceableGroup(scope key). Each one is closed later by endReplaceableGroup,
            // endReplaceableGroup, endNode, endReplaceableGroup, endReplaceableGroup in that order, so
            // openings and closings must stay paired.
            composer.startReplaceableGroup(693286680);
            Arrangement arrangement = Arrangement.INSTANCE;
            // Row children go from the start edge and are centred vertically, so the rank, the
            // text column and the button share one centre line.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48);
            composer.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from composition locals on
            // each pass and written to the row node, so a change in any of them reaches the row on
            // the next pass.
            Density rowDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection rowLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration rowViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0<ComposeUiNode> rowFactory = node.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowContent = LayoutKt.materializerOf(rowModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On the first pass getInserting() is true and a node is created from the factory;
            // later passes step onto the node made before.
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Composer rowUpdater = composer;
            ComposeInterop.updaterSet(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            ComposeInterop.updaterSet(rowUpdater, rowDensity, node.getSetDensity());
            ComposeInterop.updaterSet(rowUpdater, rowLayoutDirection, node.getSetLayoutDirection());
            ComposeInterop.updaterSet(rowUpdater, rowViewConfiguration, node.getSetViewConfiguration());
            composer.enableReusing();
            // materializerOf applies the clickable, padded modifier to the node; it runs after the
            // node is created or reused and before the content groups open.
            rowContent.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-678309503);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Rank number
            Modifier rankBoxModifier = ComposeInterop.width(modifier, 52);
            composer.startReplaceableGroup(733328855);
            // The box policy uses TopStart alignment; the number itself is centred through
            // boxScope.align instead.
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTopStart(), false, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            Density boxDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection boxLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration boxViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> boxFactory = node.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxContent = LayoutKt.materializerOf(rankBoxModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxFactory);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Composer boxUpdater = composer;
            ComposeInterop.updaterSet(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
            ComposeInterop.updaterSet(boxUpdater, boxDensity, node.getSetDensity());
            ComposeInterop.updaterSet(boxUpdater, boxLayoutDirection, node.getSetLayoutDirection());
            ComposeInterop.updaterSet(boxUpdater, boxViewConfiguration, node.getSetViewConfiguration());
            composer.enableReusing();
            boxContent.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-2137368960);
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            String rankText = String.valueOf(rank);
            composer.startReplaceableGroup(-492369756);
            Object rankColor = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            // Ranks 1 to 3 get the second color and every higher rank gets the first. The value is
            // built only when rememberedValue() returns Composer.Companion.getEmpty(); after that the stored color is
            // read back.
            if (rankColor == composerCompanion.getEmpty()) {
                // Example: rank 2 takes the second color and rank 4 the first. The color is boxed
                // so updateRememberedValue can store it as an Object.
                rankColor = ComposeInterop.boxColor(rank > 3 ? ColorKt.Color(4288914339L) : ColorKt.Color(4294720058L));
                composer.updateRememberedValue(rankColor);
            }
            composer.endReplaceableGroup();
            // unboxColor returns the long that Text takes as its color.
            long rankColorValue = ComposeInterop.unboxColor(rankColor);
            long rankSize = TextSizes.sp(15, composer, 6);
            ComposeInterop.Text(rankText, boxScope.align(modifier, alignments.getCenter()), rankColorValue, rankSize, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, null, null, composer, 384, 0, 65520);
            // These five calls close the rank box in reverse order of its opening, back into the
            // row's content group, so the column below becomes the row's next child.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // Song name and artist
            Modifier infoModifier = rowScope.weight(modifier, 1.0F, true);
            composer.startReplaceableGroup(-483455358);
            // The column stacks name over artist from the top, aligned to the start.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignments.getStart(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            Density columnDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection columnLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration columnViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> columnFactory = node.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.materializerOf(infoModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Composer columnUpdater = composer;
            ComposeInterop.updaterSet(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            ComposeInterop.updaterSet(columnUpdater, columnDensity, node.getSetDensity());
            ComposeInterop.updaterSet(columnUpdater, columnLayoutDirection, node.getSetLayoutDirection());
            ComposeInterop.updaterSet(columnUpdater, columnViewConfiguration, node.getSetViewConfiguration());
            composer.enableReusing();
            columnContent.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1163856341);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // String.valueOf turns a null name into the text "null" instead of throwing.
            String name = String.valueOf(songBean.getName());
            long nameColor = ColorKt.Color(4280953386L);
            long nameSize = TextSizes.sp(15, composer, 6);
            TextOverflow.Companion overflow = TextOverflow.Companion;
            // The name gets the ellipsis overflow and a line limit of 1, so a long name is cut
            // instead of wrapping into a second line.
            ComposeInterop.Text(name, null, nameColor, nameSize, null, null, null, 0L, null, null, 0L, ComposeInterop.textOverflowEllipsis(), false, 1, null,
                    null, composer, 384, 3120, 55282);
            String artist = String.valueOf(songBean.getArtist());
            composer.startReplaceableGroup(-492369756);
            Object artistColor = composer.rememberedValue();
            if (artistColor == composerCompanion.getEmpty()) {
                // The artist color is the name color at alpha 0.6. It is built once per slot and
                // read back afterwards, while the name color is rebuilt each pass.
                artistColor = ComposeInterop.boxColor(ComposeInterop.copy(ColorKt.Color(4280953386L), 0.6F));
                composer.updateRememberedValue(artistColor);
            }
            composer.endReplaceableGroup();
            ComposeInterop.Text(artist, null, ComposeInterop.unboxColor(artistColor), TextSizes.sp(13, composer, 6), null, null, null, 0L, null,
                    null, 0L, ComposeInterop.textOverflowEllipsis(), false, 1, null, null, composer, 384, 3120, 55282);
            // Closing the info column returns to the row, so the button text that follows is the
            // row's third child.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // Choose-song button
            long buttonSize = TextSizes.sp(14, composer, 6);
            // The label color is the theme accent, read on each pass, so a theme change recolours
            // it.
            long buttonColor = AppTheme.INSTANCE.colors(composer, 6).getAccent();
            int centerAlign = ComposeInterop.textAlignCenter();
            // The style carries size 14, the accent color and centred alignment for the label.
            TextStyle buttonStyle = ComposeInterop.TextStyle(buttonColor, buttonSize, null, null, null, null, null, 0L, null, null,
                    null, 0L, null, null, ComposeInterop.boxTextAlign(centerAlign), null, 0L, null, 245756);
            // The label comes from the string resource choose_song, looked up through the context
            // on each pass.
            String chooseText = context.getString(com.hou.ev.R.string.choose_song);
            // The same 22 radius goes to both ComposeInterop.RoundedCornerShape calls, so change them together.
            float corner = 22;
            // Modifiers apply in call order: clip to the rounded shape, a 1-wide border on the
            // same shape, then padding 13 across and 4 down, then the white background, which
            // therefore fills only the area inside the padding.
            Modifier bordered = BorderKt.border(ClipKt.clip(modifier, ComposeInterop.RoundedCornerShape(corner)),
                    ComposeInterop.BorderStroke(1, ColorKt.Color(4294111986L)), ComposeInterop.RoundedCornerShape(corner));
            float horizontalPadding = 13;
            float buttonVerticalPadding = 4;
            Modifier buttonModifier = ComposeInterop.background(ComposeInterop.padding(bordered, horizontalPadding, buttonVerticalPadding, horizontalPadding,
                    buttonVerticalPadding), ComposeInterop.colorWhite());
            composer.startReplaceableGroup(511388516);
            // Same pattern as the row action: both changed() calls always run, and ChooseClick is
            // rebuilt only when chooseClick or the song differs or nothing is stored yet.
            boolean chooseClickChanged = composer.changed(chooseClick) | composer.changed(songBean);
            Object chooseAction = composer.rememberedValue();
            if (chooseClickChanged || chooseAction == composerCompanion.getEmpty()) {
                // chooseClick is assigned once, so ChooseClick captures it directly without a
                // copy.
                final class ChooseClick extends Lambda implements Function0 {
                    ChooseClick() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        invokeAction();
                        return Unit.INSTANCE;
                    }

                    public final void invokeAction() {
                        chooseClick.invoke(songBean);
                    }
                }
                chooseAction = new ChooseClick();
                composer.updateRememberedValue(chooseAction);
            }
            composer.endReplaceableGroup();
            // Only the button text carries this clickable; a tap on it runs chooseClick with this
            // song.
            Modifier clickableButton = ComposeInterop.clickable(buttonModifier, true, null, null, (Function0) chooseAction);
            ComposeInterop.Text(chooseText, clickableButton, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    buttonStyle, composer, 0, 0, 32764);
            // These five calls close the row opened under key 693286680, mirroring its opening
            // sequence.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Copying the resolved choose action back lets the Restart lambda pass the no-op
            // rather than the raw argument when the button default was applied.
            detailClick = chooseClick;
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // When the call was skipped these locals hold the raw arguments; because defaults is
            // passed again, a defaulted value is still replaced once the rerun does a full pass.
            int restartRank = rank;
            Function1 restartItemClick = itemClick;
            Function1 restartDetailClick = detailClick;
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void recompose(Composer restartComposer, int ignored) {
                    // changed | 1 sets bit 0, so (dirty & 0x16db) is odd and can never equal 1170;
                    // the rerun always does a full pass.
                    HotSearchRankContent.HotSongItem(songBean, restartRank, restartItemClick, restartDetailClick,
                            restartComposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object first, Object second) {
                    recompose((Composer) first, ((Number) second).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The Restart instance replaces any earlier block for this scope, so a rerun uses the
            // arguments captured on the latest pass.
            restartScope.updateScope(new Restart());
        }
    }

    /**
     * Draws the song card: a fading header strip under a title, then one HotSongItem per song
     * ranked by position from 1.
     */
    public static final void HotSongSinglePage(List<HotSongBean> songList, Function1<? super HotSongBean, Unit> onSongAdd,
            Function1<? super HotSongBean, Unit> onSongRemove, Composer parentComposer, int changed, int defaults) {
        // No dirty word or skip check is built here, so every call redraws the card; the incoming
        // changed word is only forwarded, shifted, to each HotSongItem.
        Composer composer = parentComposer.startRestartGroup(-973908334);
        Function1 itemClick;
        // defaults bit 2 covers the second argument onSongAdd and bit 4 the third, onSongRemove;
        // either set bit swaps in its shared no-op.
        if ((defaults & 2) != 0) {
            itemClick = EmptySongAddClick.instance;
        } else {
            itemClick = onSongAdd;
        }
        Function1 chooseClick;
        if ((defaults & 4) != 0) {
            chooseClick = EmptySongRemoveClick.instance;
        } else {
            chooseClick = onSongRemove;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-973908334, changed, -1,
                    "com.quavovo.hsing.function.global_search.ui.HotSongSinglePage (HotSearchRankContent.kt:163)");
        }
        // The context supplies the title string resource.
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        Modifier.Companion modifier = Modifier.Companion;
        Modifier fillWidth = SizeKt.fillMaxWidth(modifier, 1.0f);
        float startPadding = 15;
        // Padding comes first, start 15 and end 55, so the rounded 13 clip and the white
        // background apply to the inset area, not the full width.
        Modifier cardModifier = ComposeInterop.background(ClipKt.clip(ComposeInterop.padding(fillWidth, startPadding, 0.0F, 55, 0.0F),
                ComposeInterop.RoundedCornerShape(13)), ComposeInterop.colorWhite());
        // Nesting from here: the card column holds a full-width box; the box stacks the gradient
        // strip and the list column; the list column holds the title, one column per song and a
        // closing spacer.
        composer.startReplaceableGroup(-483455358);
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Vertical topArrangement = arrangement.getTop();
        Alignment.Companion alignments = Alignment.Companion;
        MeasurePolicy cardPolicy = ColumnKt.columnMeasurePolicy(topArrangement, alignments.getStart(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        Density cardDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection cardLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration cardViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        Function0<ComposeUiNode> cardFactory = node.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> cardContent = LayoutKt.materializerOf(cardModifier);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(cardFactory);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        Composer cardUpdater = composer;
        ComposeInterop.updaterSet(cardUpdater, cardPolicy, node.getSetMeasurePolicy());
        ComposeInterop.updaterSet(cardUpdater, cardDensity, node.getSetDensity());
        ComposeInterop.updaterSet(cardUpdater, cardLayoutDirection, node.getSetLayoutDirection());
        ComposeInterop.updaterSet(cardUpdater, cardViewConfiguration, node.getSetViewConfiguration());
        composer.enableReusing();
        cardContent.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-1163856341);
        ColumnScopeInstance cardScope = ColumnScopeInstance.INSTANCE;
        Modifier boxModifier = SizeKt.fillMaxWidth(modifier, 1.0f);
        composer.startReplaceableGroup(733328855);
        MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTopStart(), false, composer, 0);
        composer.startReplaceableGroup(-1323940314);
        Density boxDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection boxLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration boxViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> boxFactory = node.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxContent = LayoutKt.materializerOf(boxModifier);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(boxFactory);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        Composer boxUpdater = composer;
        ComposeInterop.updaterSet(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
        ComposeInterop.updaterSet(boxUpdater, boxDensity, node.getSetDensity());
        ComposeInterop.updaterSet(boxUpdater, boxLayoutDirection, node.getSetLayoutDirection());
        ComposeInterop.updaterSet(boxUpdater, boxViewConfiguration, node.getSetViewConfiguration());
        composer.enableReusing();
        boxContent.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-2137368960);
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        // Gradient header background fading to transparent
        Modifier gradientModifier = SizeKt.fillMaxWidth(ComposeInterop.height(modifier, 105), 1.0f);
        Brush.Companion brushes = Brush.Companion;
        Color[] gradientColors = new Color[2];
        gradientColors[0] = ComposeInterop.boxColor(ColorKt.Color(4294964213L));
        composer.startReplaceableGroup(-492369756);
        Object transparentColor = composer.rememberedValue();
        if (transparentColor == Composer.Companion.getEmpty()) {
            // The end color is the start color with alpha 0, so the strip fades out without
            // changing hue. Only this end color is remembered; the opaque start color is built
            // each pass.
            transparentColor = ComposeInterop.boxColor(ComposeInterop.copy(ColorKt.Color(4294964213L), 0.0F));
            composer.updateRememberedValue(transparentColor);
        }
        composer.endReplaceableGroup();
        gradientColors[1] = (Color) transparentColor;
        // verticalGradient spreads the two colors from top to bottom, and the Spacer only paints
        // that brush on a rectangle.
        SpacerKt.Spacer(BackgroundKt.background(gradientModifier, ComposeInterop.verticalGradient(CollectionsKt.listOf(gradientColors)),
                RectangleShapeKt.getRectangleShape(), 1.0F), composer, 0);
        composer.startReplaceableGroup(-483455358);
        MeasurePolicy listPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignments.getStart(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        Density listDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection listLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration listViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> listFactory = node.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> listContent = LayoutKt.materializerOf(modifier);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(listFactory);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        Composer listUpdater = composer;
        ComposeInterop.updaterSet(listUpdater, listPolicy, node.getSetMeasurePolicy());
        ComposeInterop.updaterSet(listUpdater, listDensity, node.getSetDensity());
        ComposeInterop.updaterSet(listUpdater, listLayoutDirection, node.getSetLayoutDirection());
        ComposeInterop.updaterSet(listUpdater, listViewConfiguration, node.getSetViewConfiguration());
        composer.enableReusing();
        listContent.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-1163856341);
        SpacerKt.Spacer(ComposeInterop.height(modifier, 10), composer, 6);
        String title = context.getString(com.hou.ev.R.string.hot_search_songs);
        long titleSize = TextSizes.sp(16, composer, 6);
        long titleColor = ColorKt.Color(4280953386L);
        float titleStart = startPadding;
        float titleVerticalPadding = 9;
        // titleStart takes startPadding's 15, and titleVerticalPadding 9 goes above and below the
        // title.
        Modifier titleModifier = ComposeInterop.padding(modifier, titleStart, titleVerticalPadding, 0.0F,
                titleVerticalPadding);
        ComposeInterop.Text(title, titleModifier, titleColor, titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                composer, 432, 0, 65520);
        // The whole loop sits in one replaceable group, so a list that grows or shrinks between
        // passes changes only this group's content. Rows are matched to earlier passes by
        // position, not by song.
        composer.startReplaceableGroup(224903633);
        Iterator<HotSongBean> iterator = songList.iterator();
        int index = 0;
        // An empty list emits no rows: the title is followed directly by the closing spacer of 19.
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            // index turns negative only after int overflow past Integer.MAX_VALUE elements;
            // throwIndexOverflow then throws instead of ranking with a negative number.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            HotSongBean bean = (HotSongBean) item;
            // Each song gets its own column holding the HotSongItem and a spacer of 12 below it.
            composer.startReplaceableGroup(-483455358);
            Modifier.Companion itemModifier = Modifier.Companion;
            // The policy is rebuilt for every song; Top arrangement and Start alignment stack the
            // row over its spacer.
            MeasurePolicy itemPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            Density itemDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection itemLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration itemViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion itemNode = ComposeUiNode.Companion;
            Function0<ComposeUiNode> itemFactory = itemNode.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> itemContent = LayoutKt.materializerOf(itemModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(itemFactory);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Composer itemUpdater = composer;
            ComposeInterop.updaterSet(itemUpdater, itemPolicy, itemNode.getSetMeasurePolicy());
            ComposeInterop.updaterSet(itemUpdater, itemDensity, itemNode.getSetDensity());
            ComposeInterop.updaterSet(itemUpdater, itemLayoutDirection, itemNode.getSetLayoutDirection());
            ComposeInterop.updaterSet(itemUpdater, itemViewConfiguration, itemNode.getSetViewConfiguration());
            composer.enableReusing();
            itemContent.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1163856341);
            ColumnScopeInstance itemScope = ColumnScopeInstance.INSTANCE;
            composer.startReplaceableGroup(-492369756);
            // The rank is set from nextIndex only when rememberedValue() returns the marker. Later passes read
            // the stored value back.
            Object rememberedRank = composer.rememberedValue();
            if (rememberedRank == Composer.Companion.getEmpty()) {
                // Example: the third song has index 2, so nextIndex 3 is stored and shown as its
                // rank.
                rememberedRank = nextIndex;
                composer.updateRememberedValue(rememberedRank);
            }
            composer.endReplaceableGroup();
            int rank = ((Number) rememberedRank).intValue();
            // Shifting left by 3 moves onSongAdd's 0x70 group to 0x380 and onSongRemove's 0x380
            // group to 0x1c00, HotSongItem's two handler slots; e.g. 0x20 becomes 0x100. 0x30
            // marks rank with both low bits, and the song's group stays 0, so HotSongItem asks
            // composer.changed about it.
            int shiftedChanged = changed << 3;
            // defaults 0 means no argument counts as missing, so the rank and both handlers are
            // used as given.
            HotSongItem(bean, rank, itemClick, chooseClick, composer,
                    shiftedChanged & 0x380 | 0x30 | shiftedChanged & 0x1c00, 0);
            // The spacer of 12 is inside the song's column, so it follows every row, including the
            // last.
            SpacerKt.Spacer(ComposeInterop.height(itemModifier, 12), composer, 6);
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            index = nextIndex;
        }
        // This closes the loop group before the last spacer, so the spacer of 19 stays outside the
        // part that changes with the list size.
        composer.endReplaceableGroup();
        SpacerKt.Spacer(ComposeInterop.height(Modifier.Companion, 19), composer, 6);
        // Three closing runs follow, innermost first: the list column, then the box, then the card
        // column; each run mirrors one opening sequence.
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
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // As in the other composables, the Restart lambda reruns this page with the same list, the
        // resolved handlers, changed | 1 and the same defaults.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            Function1 restartItemClick = itemClick;
            Function1 restartChooseClick = chooseClick;
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void recompose(Composer restartComposer, int ignored) {
                    HotSearchRankContent.HotSongSinglePage(songList, restartItemClick, restartChooseClick,
                            restartComposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object first, Object second) {
                    recompose((Composer) first, ((Number) second).intValue());
                    return Unit.INSTANCE;
                }
            }
            restartScope.updateScope(new Restart());
        }
    }

    /**
     * Draws one topic row with its rank, a one-line title, a fire icon and the hot count; the
     * whole row runs the handler with this topic.
     */
    public static final void HotTopicItem(HotTopicBean topicBean, int rank, Function1<? super HotTopicBean, Unit> onTopicClick,
            Composer parentComposer, int changed, int defaults) {
        // dirty follows HotSongItem's layout for three groups: topicBean 0xe, rank 0x70 and
        // onTopicClick 0x380. A group the caller left at 0 is filled from composer.changed.
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(-1005154076);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(topicBean) ? 4 : 2) | changed;
        }
        int rankDefault = defaults & 2;
        if (rankDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changed(rank) ? 32 : 16;
        }
        int topicClickDefault = defaults & 4;
        Function1 topicClick;
        if (topicClickDefault != 0) {
            dirty |= 0x180;
            // A defaulted handler stays raw until the full pass replaces it.
            topicClick = onTopicClick;
        } else if ((changed & 0x380) == 0) {
            topicClick = onTopicClick;
            dirty |= composer.changed(onTopicClick) ? 256 : 128;
        } else {
            topicClick = onTopicClick;
        }
        // 0x2db keeps bit 0 and the low and top bit of each group; 146 is 2+16+128, so every low
        // bit must be set and bit 0 clear. Example: a handler group of 0x100 leaves 0x80 clear,
        // the result differs from 146, and the row is drawn again.
        if ((dirty & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Full pass only: a defaulted rank becomes 1 and a defaulted handler becomes
            // EmptyTopicItemClick.
            if (rankDefault != 0) {
                rank = 1;
            }
            if (topicClickDefault != 0) {
                topicClick = EmptyTopicItemClick.instance;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1005154076, dirty, -1,
                        "com.quavovo.hsing.function.global_search.ui.HotTopicItem (HotSearchRankContent.kt:415)");
            }
            Alignment.Companion alignments = Alignment.Companion;
            Alignment.Vertical centerVertically = alignments.getCenterVertically();
            Modifier.Companion modifier = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(modifier, 1.0f);
            float verticalPadding = 12;
            float endPadding = 15;
            // Vertical padding of 12 goes on top and bottom and 15 at the end; endPadding also
            // sizes the fire icon below.
            Modifier padded = ComposeInterop.padding(fillWidth, 0.0F, verticalPadding, endPadding, verticalPadding);
            composer.startReplaceableGroup(511388516);
            // Both changed() calls run on every pass because each uses its own slot. TopicClick is
            // rebuilt only when the handler or the topic differs, or when nothing is stored yet.
            boolean topicClickChanged = composer.changed(topicClick) | composer.changed(topicBean);
            Object topicClickAction = composer.rememberedValue();
            if (topicClickChanged || topicClickAction == Composer.Companion.getEmpty()) {
                // topicClick may be reassigned above, so this final copy is what TopicClick
                // captures.
                Function1 topicClickTarget = topicClick;
                final class TopicClick extends Lambda implements Function0 {
                    TopicClick() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        invokeAction();
                        return Unit.INSTANCE;
                    }

                    public final void invokeAction() {
                        topicClickTarget.invoke(topicBean);
                    }
                }
                topicClickAction = new TopicClick();
                composer.updateRememberedValue(topicClickAction);
            }
            composer.endReplaceableGroup();
            // The whole padded row is clickable and runs the handler with this topic.
            Modifier rowModifier = ComposeInterop.clickable(padded, true, null, null, (Function0) topicClickAction);
            composer.startReplaceableGroup(693286680);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48);
            // The row reads the same three composition locals as the song row, so topic rows
            // follow density and direction changes in the same way.
            composer.startReplaceableGroup(-1323940314);
            Density rowDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection rowLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration rowViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0<ComposeUiNode> rowFactory = node.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowContent = LayoutKt.materializerOf(rowModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Composer rowUpdater = composer;
            ComposeInterop.updaterSet(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            ComposeInterop.updaterSet(rowUpdater, rowDensity, node.getSetDensity());
            ComposeInterop.updaterSet(rowUpdater, rowLayoutDirection, node.getSetLayoutDirection());
            ComposeInterop.updaterSet(rowUpdater, rowViewConfiguration, node.getSetViewConfiguration());
            composer.enableReusing();
            rowContent.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-678309503);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Rank number
            Modifier rankBoxModifier = ComposeInterop.width(modifier, 52);
            composer.startReplaceableGroup(733328855);
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTopStart(), false, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            Density boxDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection boxLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration boxViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> boxFactory = node.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxContent = LayoutKt.materializerOf(rankBoxModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxFactory);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Composer boxUpdater = composer;
            ComposeInterop.updaterSet(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
            ComposeInterop.updaterSet(boxUpdater, boxDensity, node.getSetDensity());
            ComposeInterop.updaterSet(boxUpdater, boxLayoutDirection, node.getSetLayoutDirection());
            ComposeInterop.updaterSet(boxUpdater, boxViewConfiguration, node.getSetViewConfiguration());
            composer.enableReusing();
            boxContent.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-2137368960);
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            String rankText = String.valueOf(rank);
            composer.startReplaceableGroup(-492369756);
            Object rankColor = composer.rememberedValue();
            if (rankColor == Composer.Companion.getEmpty()) {
                // Example: rank 3 gets the second color and rank 4 the first; the color is stored
                // on the first pass for this position and read back afterwards.
                rankColor = ComposeInterop.boxColor(rank > 3 ? ColorKt.Color(4288914339L) : ColorKt.Color(4294720058L));
                composer.updateRememberedValue(rankColor);
            }
            composer.endReplaceableGroup();
            long rankColorValue = ComposeInterop.unboxColor(rankColor);
            long rankSize = TextSizes.sp(15, composer, 6);
            ComposeInterop.Text(rankText, boxScope.align(modifier, alignments.getCenter()), rankColorValue, rankSize, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, null, null, composer, 384, 0, 65520);
            // Closing the rank box here makes the topic column the row's next child.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // Topic title
            Modifier topicModifier = rowScope.weight(modifier, 1.0F, true);
            composer.startReplaceableGroup(-483455358);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignments.getStart(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            Density columnDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection columnLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration columnViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> columnFactory = node.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.materializerOf(topicModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Composer columnUpdater = composer;
            ComposeInterop.updaterSet(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            ComposeInterop.updaterSet(columnUpdater, columnDensity, node.getSetDensity());
            ComposeInterop.updaterSet(columnUpdater, columnLayoutDirection, node.getSetLayoutDirection());
            ComposeInterop.updaterSet(columnUpdater, columnViewConfiguration, node.getSetViewConfiguration());
            composer.enableReusing();
            columnContent.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1163856341);
            ColumnScopeInstance topicRowScope = ColumnScopeInstance.INSTANCE;
            // String.valueOf renders a null topic as "null"; the title is limited to one line with
            // an ellipsis.
            ComposeInterop.Text(String.valueOf(topicBean.getTopic()), null, ColorKt.Color(4280953386L), TextSizes.sp(15, composer, 6), null,
                    null, null, 0L, null, null, 0L, ComposeInterop.textOverflowEllipsis(), false, 1, null, null, composer, 384, 3120, 55282);
            // After the title column closes, the fire icon, spacer and count follow as further
            // children of the row.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // Fire icon and hot count
            ImageKt.Image(PainterResources_androidKt.painterResource(com.hou.ev.R.drawable.ic_topic_fire, composer, 0), "hot",
                    ComposeInterop.size(modifier, endPadding), null, null, 0.0F, null, composer, 440, 120);
            SpacerKt.Spacer(ComposeInterop.width(modifier, 3), composer, 6);
            long hotSize = TextSizes.sp(13, composer, 6);
            long hotColor = ColorKt.Color(4288914339L);
            int centerAlign = ComposeInterop.textAlignCenter();
            // The count style holds size 13, the fixed count color and centred alignment.
            TextStyle hotStyle = ComposeInterop.TextStyle(hotColor, hotSize, null, null, null, null, null, 0L, null, null, null, 0L,
                    null, null, ComposeInterop.boxTextAlign(centerAlign), null, 0L, null, 245756);
            ComposeInterop.Text(String.valueOf(topicBean.getHotNum()), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, hotStyle, composer, 0, 0, 32766);
            // These calls close the row opened under key 693286680; the icon, spacer and count
            // were its last children.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Restart reruns the row with the resolved rank and handler, changed | 1 and the same
        // defaults; with bit 0 set the 0x2db check can never equal 146.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            int restartRank = rank;
            Function1 restartTopicClick = topicClick;
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void recompose(Composer restartComposer, int ignored) {
                    HotSearchRankContent.HotTopicItem(topicBean, restartRank, restartTopicClick, restartComposer,
                            changed | 1, defaults);
                }

                @Override
                public Object invoke(Object first, Object second) {
                    recompose((Composer) first, ((Number) second).intValue());
                    return Unit.INSTANCE;
                }
            }
            // updateScope keeps only this latest Restart, so a rerun uses the topic, rank and
            // handler captured on the last pass.
            restartScope.updateScope(new Restart());
        }
    }

    /**
     * Draws the topic card: a fading header, a title, up to 12 HotTopicItem rows and, for longer
     * lists, a clickable link that runs onMoreClick.
     */
    public static final void HotTopicSinglePage(List<HotTopicBean> topicList, Function1<? super HotTopicBean, Unit> onTopicClick,
            Function0<Unit> onMoreClick, Composer parentComposer, int changed, int defaults) {
        // No skip check is made, so every call draws the card; changed is only forwarded, shifted,
        // to each HotTopicItem.
        Composer composer = parentComposer.startRestartGroup(1776743957);
        Function1 topicClick;
        // defaults bit 2 covers the second argument onTopicClick and bit 4 the third, onMoreClick.
        if ((defaults & 2) != 0) {
            topicClick = EmptyTopicSingleClick.instance;
        } else {
            topicClick = onTopicClick;
        }
        Function0 moreClick = (defaults & 4) != 0 ? EmptyMoreTopicClick.instance : onMoreClick;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1776743957, changed, -1,
                    "com.quavovo.hsing.function.global_search.ui.HotTopicSinglePage (HotSearchRankContent.kt:331)");
        }
        // The context supplies the title and link strings.
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        Modifier.Companion modifier = Modifier.Companion;
        Modifier fillWidth = SizeKt.fillMaxWidth(modifier, 1.0f);
        // endPadding is also used as the title's start inset.
        float startPadding = 70;
        float endPadding = 15;
        // Start 70 and end 15, against 15 and 55 on the song page; the padding is applied before
        // the rounded 13 clip and white background, so both cover only the inset area.
        Modifier cardModifier = ComposeInterop.background(ClipKt.clip(ComposeInterop.padding(fillWidth, startPadding, 0.0F, endPadding, 0.0F),
                ComposeInterop.RoundedCornerShape(13)), ComposeInterop.colorWhite());
        // Same nesting as the song page: card column, a full-width box stacking the gradient strip
        // and the list column, then title, rows and the optional link inside the list column.
        composer.startReplaceableGroup(-483455358);
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Vertical topArrangement = arrangement.getTop();
        Alignment.Companion alignments = Alignment.Companion;
        MeasurePolicy cardPolicy = ColumnKt.columnMeasurePolicy(topArrangement, alignments.getStart(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        Density cardDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection cardLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration cardViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        Function0<ComposeUiNode> cardFactory = node.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> cardContent = LayoutKt.materializerOf(cardModifier);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(cardFactory);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        Composer cardUpdater = composer;
        ComposeInterop.updaterSet(cardUpdater, cardPolicy, node.getSetMeasurePolicy());
        ComposeInterop.updaterSet(cardUpdater, cardDensity, node.getSetDensity());
        ComposeInterop.updaterSet(cardUpdater, cardLayoutDirection, node.getSetLayoutDirection());
        ComposeInterop.updaterSet(cardUpdater, cardViewConfiguration, node.getSetViewConfiguration());
        composer.enableReusing();
        cardContent.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-1163856341);
        ColumnScopeInstance cardScope = ColumnScopeInstance.INSTANCE;
        Modifier boxModifier = SizeKt.fillMaxWidth(modifier, 1.0f);
        composer.startReplaceableGroup(733328855);
        MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTopStart(), false, composer, 0);
        composer.startReplaceableGroup(-1323940314);
        Density boxDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection boxLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration boxViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> boxFactory = node.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxContent = LayoutKt.materializerOf(boxModifier);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(boxFactory);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        Composer boxUpdater = composer;
        ComposeInterop.updaterSet(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
        ComposeInterop.updaterSet(boxUpdater, boxDensity, node.getSetDensity());
        ComposeInterop.updaterSet(boxUpdater, boxLayoutDirection, node.getSetLayoutDirection());
        ComposeInterop.updaterSet(boxUpdater, boxViewConfiguration, node.getSetViewConfiguration());
        composer.enableReusing();
        boxContent.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-2137368960);
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        // Gradient header background fading to transparent
        Modifier gradientModifier = SizeKt.fillMaxWidth(ComposeInterop.height(modifier, 105), 1.0f);
        Brush.Companion brushes = Brush.Companion;
        Color[] gradientColors = new Color[2];
        gradientColors[0] = ComposeInterop.boxColor(ColorKt.Color(4294965483L));
        composer.startReplaceableGroup(-492369756);
        Object transparentColor = composer.rememberedValue();
        if (transparentColor == Composer.Companion.getEmpty()) {
            // The transparent end color is the header color with alpha 0, remembered once; this
            // page's header color differs from the song page's.
            transparentColor = ComposeInterop.boxColor(ComposeInterop.copy(ColorKt.Color(4294965483L), 0.0F));
            composer.updateRememberedValue(transparentColor);
        }
        composer.endReplaceableGroup();
        gradientColors[1] = (Color) transparentColor;
        // Painted as a full-width strip of 105 under the list column, which the Box draws on top
        // of it.
        SpacerKt.Spacer(BackgroundKt.background(gradientModifier, ComposeInterop.verticalGradient(CollectionsKt.listOf(gradientColors)),
                RectangleShapeKt.getRectangleShape(), 1.0F), composer, 0);
        composer.startReplaceableGroup(-483455358);
        MeasurePolicy listPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignments.getStart(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        Density listDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection listLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration listViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> listFactory = node.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> listContent = LayoutKt.materializerOf(modifier);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(listFactory);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        Composer listUpdater = composer;
        ComposeInterop.updaterSet(listUpdater, listPolicy, node.getSetMeasurePolicy());
        ComposeInterop.updaterSet(listUpdater, listDensity, node.getSetDensity());
        ComposeInterop.updaterSet(listUpdater, listLayoutDirection, node.getSetLayoutDirection());
        ComposeInterop.updaterSet(listUpdater, listViewConfiguration, node.getSetViewConfiguration());
        composer.enableReusing();
        listContent.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-1163856341);
        // spacerHeight 10 is reused three times: the spacer above the title, the link row's top
        // padding and the arrow's second size value, so changing it moves all three.
        float spacerHeight = 10;
        SpacerKt.Spacer(ComposeInterop.height(modifier, spacerHeight), composer, 6);
        String title = context.getString(com.hou.ev.R.string.hot_topic);
        long titleSize = TextSizes.sp(16, composer, 6);
        long titleColor = ColorKt.Color(4280953386L);
        float titleStart = endPadding;
        // titleVerticalPadding 8 also becomes the arrow's first size value in the link row.
        float titleVerticalPadding = 8;
        Modifier titleModifier = ComposeInterop.padding(modifier, titleStart, titleVerticalPadding, 0.0F,
                titleVerticalPadding);
        ComposeInterop.Text(title, titleModifier, titleColor, titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                composer, 432, 0, 65520);
        // One replaceable group wraps the loop, so the number of rows may change between passes;
        // rows match earlier passes by position.
        composer.startReplaceableGroup(-404886558);
        Iterator<HotTopicBean> iterator = topicList.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            // index goes negative only after int overflow; throwIndexOverflow then throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            HotTopicBean bean = (HotTopicBean) item;
            // Only indices 0 to 11 draw a row; later topics are iterated but emit nothing. With 15
            // topics, ranks 1 to 12 are shown and the link below appears; with exactly 12, all of
            // them show and no link appears.
            if (index < 12) {
                composer.startReplaceableGroup(-492369756);
                Object rememberedRank = composer.rememberedValue();
                if (rememberedRank == Composer.Companion.getEmpty()) {
                    // Example: index 0 stores nextIndex 1, so the first topic is ranked 1; the
                    // value is kept for that position on later passes.
                    rememberedRank = nextIndex;
                    composer.updateRememberedValue(rememberedRank);
                }
                composer.endReplaceableGroup();
                // changed << 3 moves onTopicClick's 0x70 group to HotTopicItem's handler slot
                // 0x380, e.g. 0x10 becomes 0x80. 0x30 marks rank, and the topic's group stays 0,
                // so HotTopicItem compares the topic itself. onMoreClick is not passed on.
                HotTopicItem(bean, ((Number) rememberedRank).intValue(), topicClick, composer,
                        changed << 3 & 0x380 | 0x30, 0);
            }
            index = nextIndex;
        }
        composer.endReplaceableGroup();
        // "More hot topics" link
        if (topicList.size() > 12) {
            Modifier.Companion moreModifier = Modifier.Companion;
            // Full width, with top padding spacerHeight (10) and bottom padding 18.
            Modifier moreRowModifier = ComposeInterop.padding(SizeKt.fillMaxWidth(moreModifier, 1.0f), 0.0F, spacerHeight, 0.0F,
                    18);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            Arrangement.HorizontalOrVertical centerHorizontally = Arrangement.INSTANCE.getCenter();
            composer.startReplaceableGroup(693286680);
            // Children are centred both ways, so the text and the arrow sit together in the middle
            // of the row.
            MeasurePolicy morePolicy = RowKt.rowMeasurePolicy(centerHorizontally, centerVertically, composer, 54);
            composer.startReplaceableGroup(-1323940314);
            Density moreDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection moreLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration moreViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion moreNode = ComposeUiNode.Companion;
            Function0<ComposeUiNode> moreFactory = moreNode.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> moreContent = LayoutKt.materializerOf(moreRowModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(moreFactory);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Composer moreUpdater = composer;
            ComposeInterop.updaterSet(moreUpdater, morePolicy, moreNode.getSetMeasurePolicy());
            ComposeInterop.updaterSet(moreUpdater, moreDensity, moreNode.getSetDensity());
            ComposeInterop.updaterSet(moreUpdater, moreLayoutDirection, moreNode.getSetLayoutDirection());
            ComposeInterop.updaterSet(moreUpdater, moreViewConfiguration, moreNode.getSetViewConfiguration());
            composer.enableReusing();
            moreContent.invoke(ComposeInterop.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-678309503);
            RowScopeInstance moreScope = RowScopeInstance.INSTANCE;
            String moreText = context.getString(com.hou.ev.R.string.more_hot_topic);
            long moreSize = TextSizes.sp(15, composer, 6);
            composer.startReplaceableGroup(-492369756);
            Object moreColor = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (moreColor == composerCompanion.getEmpty()) {
                // The link color is the title color at alpha 0.5, built once and read back
                // afterwards.
                moreColor = ComposeInterop.boxColor(ComposeInterop.copy(ColorKt.Color(4280953386L), 0.5F));
                composer.updateRememberedValue(moreColor);
            }
            composer.endReplaceableGroup();
            long moreColorValue = ComposeInterop.unboxColor(moreColor);
            composer.startReplaceableGroup(1157296644);
            // Only moreClick is compared, so MoreClick is rebuilt only when the handler differs or
            // nothing is stored yet.
            boolean moreClickChanged = composer.changed(moreClick);
            Object moreAction = composer.rememberedValue();
            if (moreClickChanged || moreAction == composerCompanion.getEmpty()) {
                final class MoreClick extends Lambda implements Function0 {
                    MoreClick() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        invokeAction();
                        return Unit.INSTANCE;
                    }

                    public final void invokeAction() {
                        moreClick.invoke();
                    }
                }
                moreAction = new MoreClick();
                composer.updateRememberedValue(moreAction);
            }
            composer.endReplaceableGroup();
            // Only the text is clickable; the arrow image next to it has no click handler.
            Modifier moreTextModifier = ComposeInterop.clickable(moreModifier, true, null, null, (Function0) moreAction);
            ComposeInterop.Text(moreText, moreTextModifier, moreColorValue, moreSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, null, composer, 384, 0, 65520);
            SpacerKt.Spacer(ComposeInterop.width(moreModifier, 6), composer, 6);
            // size gets titleVerticalPadding (8) and spacerHeight (10), so the arrow's size
            // follows those two values.
            Modifier arrowModifier = ComposeInterop.size(moreModifier, titleVerticalPadding, spacerHeight);
            ImageKt.Image(PainterResources_androidKt.painterResource(com.hou.ev.R.drawable.ic_more_hot_topic_go, composer, 0), "more_hot_topic",
                    arrowModifier, null, null, 0.0F, null, composer, 440, 120);
            // These five calls close the link row; they sit inside the if, so the groups stay
            // paired whether or not the link is drawn.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        // Fifteen closing calls in three runs end the list column, the box and the card column, in
        // that order.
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
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Restart reruns the page with the same list, the resolved handlers, changed | 1 and the
        // same defaults.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            Function1 restartTopicClick = topicClick;
            Function0 restartMoreClick = moreClick;
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void recompose(Composer restartComposer, int ignored) {
                    HotSearchRankContent.HotTopicSinglePage(topicList, restartTopicClick, restartMoreClick,
                            restartComposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object first, Object second) {
                    recompose((Composer) first, ((Number) second).intValue());
                    return Unit.INSTANCE;
                }
            }
            restartScope.updateScope(new Restart());
        }
    }

    // Reads the current song list from its state.
    static List<HotSongBean> songs(State<? extends List<HotSongBean>> songsState) {
        // getValue is a State read during composition, so the reading scope is recorded and
        // recomposes when the State later holds a different list; HotPagerPage calls this only for
        // page 0.
        return songsState.getValue();
    }
}
