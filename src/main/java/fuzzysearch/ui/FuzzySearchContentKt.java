/*
 * Draws fuzzy search results with Compose. FuzzySearchContent wraps a full-size Column in AppTheme
 * and emits a top spacer and then one FuzzySearchResultItem per bean, in list order. Each item is
 * a clickable Row with a search icon and the bean's title, where the first case-insensitive
 * occurrence of the query gets a second colour. Title and query go into updated states, so derived
 * states remembered per item recompute the match index and styled text without being rebuilt. Both
 * functions follow the Compose calling convention: a changed bitmask, a defaults bitmask, balanced
 * groups and a restart lambda that calls the function again.
 */
package fuzzysearch.ui;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.CompositionLocalsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Modifier;

import com.quavovo.hsing.model.FuzzySearchResultBean;

import androidx.compose.ui.text.SpanStyle;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;

import androidx.compose.ui.graphics.ColorKt;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;

import androidx.compose.material.TextKt;

import androidx.compose.ui.unit.Density;

import androidx.compose.runtime.State;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;

import dimens.TextSizes;
import theme.AppThemeKt;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Applier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import composeinterop.ComposeInterop;

/**
 * Holds the two composables plus public accessors that let the nested lambda classes read each
 * item's State values.
 */
public final class FuzzySearchContentKt {
    /**
     * Renders the whole list. Defaults bit 2 means no query was passed and bit 4 means no click
     * handler. The changed mask keeps query in field 112 and click in field 896, the same
     * positions the item calls use.
     */
    public static final void FuzzySearchContent(final List<FuzzySearchResultBean> beanList, String query,
            Function1<? super FuzzySearchResultBean, Unit> onItemClick, Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(beanList, "beanList");
        // Must be paired with the endRestartGroup call further down, which every path through this
        // method reaches.
        Composer restartComposer = composer.startRestartGroup(-1871251577);
        // Example: with defaults 6, the query is "" and the handler is the EmptyResultClick no-op,
        // whatever was passed in.
        String queryValue = (defaults & 2) != 0 ? "" : query;
        Function1 clickHandler = (defaults & 4) != 0 ? EmptyResultClick.INSTANCE : onItemClick;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1871251577, changed, -1, "com.quavovo.hsing.function.global_search.ui.FuzzySearchContent (FuzzySearchContent.kt:39)");
        }
        // Theme content. It captures beanList, queryValue, clickHandler and changed from the
        // enclosing call, so the items are drawn with this call's values.
        final class ContentLambda extends Lambda implements Function2 {
            ContentLambda() {
                super(2);
            }

            public final void invoke(Composer contentComposer, int contentChanged) {
                // 11 is 8 + 2 + 1. The body is skipped only when, of those bits, bit 1 alone is
                // set and `contentComposer.getSkipping()` is true.
                if ((contentChanged & 11) == 2 && contentComposer.getSkipping()) {
                    contentComposer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1494141427, contentChanged, -1, "com.quavovo.hsing.function.global_search.ui.FuzzySearchContent.<anonymous> (FuzzySearchContent.kt:46)");
                }
                Modifier.Companion modifierCompanion = Modifier.Companion;
                // The column fills all available space and paints a fixed background colour behind
                // the results.
                Modifier columnModifier = ComposeInterop.background(SizeKt.fillMaxSize(modifierCompanion, 1.0f), ColorKt.Color(4294638330L));
                contentComposer.startReplaceableGroup(-483455358);
                // Children stack from the top and align to the start edge.
                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), contentComposer, 0);
                contentComposer.startReplaceableGroup(-1323940314);
                Density density = contentComposer.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection layoutDirection = contentComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration viewConfiguration = contentComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                Function0<ComposeUiNode> nodeFactory = nodeCompanion.getConstructor();
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized = LayoutKt.materializerOf(columnModifier);
                // Nodes can only be emitted through a compatible applier; invalidApplier throws
                // otherwise.
                if (!(contentComposer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                }
                contentComposer.startReusableNode();
                // On first composition the layout node is created; on later passes the node
                // already in this slot is reused.
                if (contentComposer.getInserting()) {
                    contentComposer.createNode(nodeFactory);
                } else {
                    contentComposer.useNode();
                }
                // Reuse is switched off while the node's measure policy, density, layout direction
                // and view configuration are written, then switched on again.
                contentComposer.disableReusing();
                Composer updater = contentComposer;
                ComposeInterop.updaterSet(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
                ComposeInterop.updaterSet(updater, density, nodeCompanion.getSetDensity());
                ComposeInterop.updaterSet(updater, layoutDirection, nodeCompanion.getSetLayoutDirection());
                ComposeInterop.updaterSet(updater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
                contentComposer.enableReusing();
                // Applies the modifier chain to the node once its core properties are set.
                materialized.invoke(ComposeInterop.skippableUpdater(contentComposer), contentComposer, 0);
                contentComposer.startReplaceableGroup(2058660585);
                contentComposer.startReplaceableGroup(-1163856341);
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                // A spacer of height 11 always comes first, so an empty beanList still shows the
                // background with only this gap.
                SpacerKt.Spacer(ComposeInterop.height(modifierCompanion, 11), contentComposer, 6);
                // Items are emitted without keys, so Compose matches each one to its slot by
                // position in the list.
                Iterator<FuzzySearchResultBean> it = beanList.iterator();
                while (it.hasNext()) {
                    // The bean field is left 0, so each item checks its own bean; the query and
                    // click fields pass through unchanged. Example: changed 146 gives the item 16
                    // | 128 = 144.
                    FuzzySearchContentKt.FuzzySearchResultItem(it.next(), queryValue, clickHandler, contentComposer, (changed & 112) | (changed & 896), 0);
                }
                // Closes the two inner groups, the node and the two outer groups in the reverse
                // order they were opened; a missing end would break the slot table.
                contentComposer.endReplaceableGroup();
                contentComposer.endReplaceableGroup();
                contentComposer.endNode();
                contentComposer.endReplaceableGroup();
                contentComposer.endReplaceableGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            @Override
            public Object invoke(Object composerArg, Object changedArg) {
                invoke((Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
            }
        }
        // Runs the column inside AppTheme, passing the content as a keyed composable lambda.
        AppThemeKt.AppTheme((Function2) ComposableLambdaKt.composableLambda(restartComposer, -1494141427, true, new ContentLambda()), restartComposer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // A null scope means Compose has no way to restart this call, so no restart lambda is
        // registered.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final class ContentRecompose extends Lambda implements Function2 {
                ContentRecompose() {
                    super(2);
                }

                public final void invoke(Composer recomposer, int recomposeChanged) {
                    // A restart calls the function again with the same list, resolved query and
                    // handler, and with bit 1 added to changed.
                    FuzzySearchContentKt.FuzzySearchContent(beanList, queryValue, clickHandler, recomposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    invoke((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new ContentRecompose());
        }
    }

    /**
     * Draws one result row. Tapping it passes the bean to onItemClick. Defaults bit 1 marks bean
     * as defaulted, bit 2 marks query and bit 4 marks the click handler.
     */
    public static final void FuzzySearchResultItem(final FuzzySearchResultBean bean, String query,
            Function1<? super FuzzySearchResultBean, Unit> onItemClick, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(bean, "bean");
        Composer restartComposer = composer.startRestartGroup(-1093068435);
        // Each parameter has its own field in `dirty`: bean 14, query 112, click 896. A field gets
        // its low value (2, 16, 128) or high value (4, 32, 256) from `restartComposer.changed`, or both
        // bits when defaulted.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            // The composer is asked only when the caller's field is 0; a value the caller already
            // knows is kept.
            dirty = (restartComposer.changed(bean) ? 4 : 2) | changed;
        }
        // The default is noted in queryDefault and applied only after the skip check, so a skipped
        // pass leaves queryValue as it was passed.
        int queryDefault = defaults & 2;
        String queryValue;
        if (queryDefault != 0) {
            dirty |= 48;
            queryValue = query;
        } else if ((changed & 112) == 0) {
            queryValue = query;
            dirty |= restartComposer.changed(query) ? 32 : 16;
        } else {
            queryValue = query;
        }
        int clickDefault = defaults & 4;
        Function1 clickHandler;
        if (clickDefault != 0) {
            dirty |= 384;
            clickHandler = onItemClick;
        } else if ((changed & 896) == 0) {
            clickHandler = onItemClick;
            dirty |= restartComposer.changed(onItemClick) ? 256 : 128;
        } else {
            clickHandler = onItemClick;
        }
        // 731 keeps bits 1, 2, 8, 16, 64, 128 and 512, and 146 is 2 + 16 + 128. The row is skipped
        // only when each field holds its low value (unchanged or defaulted), bit 1 is clear and
        // the composer allows skipping. Example: if changed(bean) is true, the bean field is 4
        // rather than 2, the sum lacks 2, and the row is redrawn.
        if ((dirty & 731) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (queryDefault != 0) {
                queryValue = "";
            }
            if (clickDefault != 0) {
                clickHandler = IgnoredResultClick.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1093068435, dirty, -1, "com.quavovo.hsing.function.global_search.ui.FuzzySearchResultItem (FuzzySearchContent.kt:67)");
            }
            // Both inputs go into updated states, so the remembered derived states below read the
            // latest title and query without being recreated.
            State titleState = SnapshotStateKt.rememberUpdatedState(bean.getTitle(), restartComposer, 0);
            // Shifting by 3 moves the query field (112) into the first field (14). Example: query
            // bits 16 become 2.
            State queryState = SnapshotStateKt.rememberUpdatedState(queryValue, restartComposer, dirty >> 3 & 14);
            restartComposer.startReplaceableGroup(-492369756);
            Object matchCache = restartComposer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            // rememberedValue returns the Empty marker only when this slot has nothing stored, so
            // the derived state is built once per item slot.
            if (matchCache == composerCompanion.getEmpty()) {
                // Position of the first case-insensitive occurrence of the query in the title.
                final class MatchIndexLambda extends Lambda<Integer> implements Function0<Integer> {
                    MatchIndexLambda() {
                        super(0);
                    }

                    @Override
                    public final Integer invoke() {
                        // A null title yields 0, an empty query yields 0, and a query not found
                        // yields -1. Example: title "Hello World" and query "WOR" become "hello
                        // world" and "wor", giving 6.
                        String title = FuzzySearchContentKt.accessTitle(titleState);
                        int index;
                        if (title != null) {
                            // Locale.ROOT makes the case folding the same whatever locale the
                            // device uses.
                            Locale locale = Locale.ROOT;
                            String lowerTitle = title.toLowerCase(locale);
                            Intrinsics.checkNotNullExpressionValue(lowerTitle, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                            if (lowerTitle != null) {
                                String lowerQuery = FuzzySearchContentKt.accessQuery(queryState).toLowerCase(locale);
                                Intrinsics.checkNotNullExpressionValue(lowerQuery, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                index = StringsKt.indexOf(lowerTitle, lowerQuery, 0, false);
                            } else {
                                index = 0;
                            }
                        } else {
                            index = 0;
                        }
                        return index;
                    }
                }
                // derivedStateOf tracks the title and query states it reads and recomputes only
                // when one of them changes.
                matchCache = SnapshotStateKt.derivedStateOf(new MatchIndexLambda());
                restartComposer.updateRememberedValue(matchCache);
            }
            restartComposer.endReplaceableGroup();
            State matchIndexState = (State) matchCache;
            // The same font size is used for both the base span and the highlight span.
            long fontSize = TextSizes.sp(15, restartComposer, 6);
            restartComposer.startReplaceableGroup(-492369756);
            Object highlightCache = restartComposer.rememberedValue();
            if (highlightCache == composerCompanion.getEmpty()) {
                final class HighlightedTitleLambda extends Lambda<AnnotatedString> implements Function0<AnnotatedString> {
                    HighlightedTitleLambda() {
                        super(0);
                    }

                    @Override
                    public final AnnotatedString invoke() {
                        long size = fontSize;
                        State<String> title = titleState;
                        State<Integer> matchIndex = matchIndexState;
                        State<String> currentQuery = queryState;
                        AnnotatedString.Builder builder = new AnnotatedString.Builder();
                        // The whole title gets the base colour and font size; pushStyle returns
                        // the index that pop must receive.
                        int styleIndex = builder.pushStyle(ComposeInterop.SpanStyle(ColorKt.Color(4280953386L), size, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 16380));
                        try {
                            String titleText = FuzzySearchContentKt.accessTitle(title);
                            builder.append(titleText == null ? "" : titleText);
                        } finally {
                            builder.pop(styleIndex);
                        }
                        // A match of -1 collapses to the empty range from 0 to 0, so nothing is
                        // highlighted. Example: index 6 and query "wor" colour the characters from
                        // 6 up to 9, over the base style.
                        int start = FuzzySearchContentKt.accessMatchIndex(matchIndex) == -1 ? 0 : FuzzySearchContentKt.accessMatchIndex(matchIndex);
                        int end = FuzzySearchContentKt.accessMatchIndex(matchIndex) == -1 ? 0 : FuzzySearchContentKt.accessMatchIndex(matchIndex) + FuzzySearchContentKt.accessQuery(currentQuery).length();
                        builder.addStyle(ComposeInterop.SpanStyle(ColorKt.Color(4294720058L), size, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 16380), start, end);
                        return builder.toAnnotatedString();
                    }
                }
                // The styled title is recomputed whenever the title, match index or query state
                // changes.
                highlightCache = SnapshotStateKt.derivedStateOf(new HighlightedTitleLambda());
                restartComposer.updateRememberedValue(highlightCache);
            }
            restartComposer.endReplaceableGroup();
            State highlightedState = (State) highlightCache;
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier rowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
            restartComposer.startReplaceableGroup(511388516);
            // The non-short-circuit | runs both changed() calls on every pass, which keeps the
            // slot reads aligned. The click lambda is rebuilt whenever the handler or the bean
            // changes, so a tap reports the current pair.
            boolean keysChanged = restartComposer.changed(clickHandler) | restartComposer.changed(bean);
            Object clickCache = restartComposer.rememberedValue();
            if (keysChanged || clickCache == composerCompanion.getEmpty()) {
                Function1 itemClick = clickHandler;
                final class ClickLambda extends Lambda implements Function0 {
                    ClickLambda() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        onClick();
                        return Unit.INSTANCE;
                    }

                    public final void onClick() {
                        itemClick.invoke(bean);
                    }
                }
                clickCache = new ClickLambda();
                restartComposer.updateRememberedValue(clickCache);
            }
            restartComposer.endReplaceableGroup();
            // The whole row is the click target, and it is enabled.
            Modifier clickableModifier = ComposeInterop.clickable(rowModifier, true, null, null, (Function0) clickCache);
            restartComposer.startReplaceableGroup(693286680);
            // Children run from the start edge and are centred vertically.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, restartComposer, 48);
            restartComposer.startReplaceableGroup(-1323940314);
            Density density = restartComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            // Same node emission sequence as the column in FuzzySearchContent, here for the
            // clickable Row.
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> nodeFactory = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized = LayoutKt.materializerOf(clickableModifier);
            if (!(restartComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            restartComposer.disableReusing();
            Composer updater = restartComposer;
            ComposeInterop.updaterSet(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeInterop.updaterSet(updater, density, nodeCompanion.getSetDensity());
            ComposeInterop.updaterSet(updater, layoutDirection, nodeCompanion.getSetLayoutDirection());
            ComposeInterop.updaterSet(updater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
            restartComposer.enableReusing();
            materialized.invoke(ComposeInterop.skippableUpdater(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            restartComposer.startReplaceableGroup(-678309503);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The icon is padded by 20, 12, 15 and 12, sized 15 by 15, and labelled "search" as
            // its content description.
            Painter painter = PainterResources_androidKt.painterResource(com.hou.ev.R.drawable.ic_search, restartComposer, 0);
            ImageKt.Image(painter, "search", ComposeInterop.size(ComposeInterop.padding(modifierCompanion, 20, 12, 15, 12), 15, 15), null, null, 0.0f, null, restartComposer, 56, 120);
            // Reads the derived styled title, so this Text recomposes when the title, query or
            // match changes.
            ComposeInterop.Text(highlightedTitleOf(highlightedState), null, 0L, 0L, null, null, null, 0L, null, null, 0L, ComposeInterop.textOverflowEllipsis(), false, 1, null, null, null, restartComposer, 0, 3120, 120830);
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // On a skipped pass these still hold the raw arguments, because the defaults were
            // never applied.
            String recomposeQuery = queryValue;
            Function1 recomposeClick = clickHandler;
            final class ItemRecompose extends Lambda implements Function2 {
                ItemRecompose() {
                    super(2);
                }

                public final void invoke(Composer recomposer, int recomposeChanged) {
                    // changed | 1 puts bit 1 into dirty, so dirty & 731 can no longer equal 146
                    // and a restart always redraws the row.
                    FuzzySearchContentKt.FuzzySearchResultItem(bean, recomposeQuery, recomposeClick, recomposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    invoke((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new ItemRecompose());
        }
    }

    /**
     * Unwraps the title state; the value may be null, and both lambdas handle that case.
     */
    private static final String titleOf(State<String> state) {
        return state.getValue();
    }

    private static final String queryOf(State<String> state) {
        return state.getValue();
    }

    /**
     * Unboxes the Integer held by the match state.
     */
    private static final int matchIndexOf(State<Integer> state) {
        return state.getValue().intValue();
    }

    private static final AnnotatedString highlightedTitleOf(State<AnnotatedString> state) {
        return state.getValue();
    }

    /**
     * Public bridges that let the nested lambda classes call the private getters.
     */
    public static final String accessTitle(State state) {
        return titleOf(state);
    }

    public static final String accessQuery(State state) {
        return queryOf(state);
    }

    public static final int accessMatchIndex(State state) {
        return matchIndexOf(state);
    }
}
