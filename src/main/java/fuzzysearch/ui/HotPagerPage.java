/*
 * Page content for the two-page pager in HotSearchRankContent.SearchRankContent: the generic
 * invoke unboxes the scope, page index, composer and flags for the typed invoke. Page 0 draws
 * HotSongSinglePage with the list read from songsState, and page 1 draws HotTopicSinglePage with
 * topicList. Both pages receive callbacks and slices of the parent's changed word, all fixed at
 * construction.
 */
package fuzzysearch.ui;

import kotlin.jvm.internal.Lambda;

import com.quavovo.hsing.model.HotSongBean;
import com.quavovo.hsing.model.HotTopicBean;

import com.google.accompanist.pager.PagerScope;

import java.util.List;

import kotlin.Unit;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

final class HotPagerPage extends Lambda implements Function4 {
    final int changed;
    final Function1<HotSongBean, Unit> songClick;
    final State<List<HotSongBean>> songsState;
    final Function1<HotSongBean, Unit> songLongClick;
    final List<HotTopicBean> topicList;
    final Function1<HotTopicBean, Unit> topicClick;
    final Function0<Unit> moreClick;

    HotPagerPage(Function1<? super HotSongBean, Unit> songClick, Function1<? super HotSongBean, Unit> songLongClick,
            int changed, List<HotTopicBean> topicList, Function1<? super HotTopicBean, Unit> topicClick,
            Function0<Unit> moreClick, State<? extends List<HotSongBean>> songsState) {
        super(4);
        this.songClick = (Function1<HotSongBean, Unit>) songClick;
        this.songLongClick = (Function1<HotSongBean, Unit>) songLongClick;
        this.changed = changed;
        this.topicList = topicList;
        this.topicClick = (Function1<HotTopicBean, Unit>) topicClick;
        this.moreClick = moreClick;
        // The double cast only changes the generic type; the same State object is stored, so a
        // later read yields the newest list.
        this.songsState = (State<List<HotSongBean>>) (State) songsState;
    }

    @Override
    public Object invoke(Object scope, Object page, Object composer, Object pageChanged) {
        invoke((PagerScope) scope, ((Number) page).intValue(), (Composer) composer, ((Number) pageChanged).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(PagerScope pagerScope, int page, Composer composer, int pageChanged) {
        // The page index owns group 0x70, set to 32 or 16 from composer.changed(page) when the caller left
        // it 0. 0x2d1 == 144 needs bit 0 clear, bit 16 set with 64 clear, and bit 128 set with 512
        // clear.
        if ((((pageChanged & 0x70) == 0 ? (composer.changed(page) ? 32 : 16) | pageChanged : pageChanged) & 0x2d1) == 144
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1383959781, pageChanged, -1,
                    "com.quavovo.hsing.function.global_search.ui.HotSearchRankContent.<anonymous>.<anonymous> (HotSearchRankContent.kt:143)");
        }
        switch (page) {
            case 0:
            {
                // Each branch opens a group under its own key, so the composer treats a different
                // page index as new content rather than an update.
                composer.startReplaceableGroup(1433587412);
                // changed >> 3 moves onSongClick's 0x380 group to 0x70 and onSongLongClick's
                // 0x1c00 group to 0x380, the song page's handler slots; e.g. 0x400 becomes 0x80.
                // The 8 goes into the list's slot.
                HotSearchRankContent.HotSongSinglePage(HotSearchRankContent.songs(songsState), songClick, songLongClick,
                        composer, changed >> 3 & 0x70 | 8 | changed >> 3 & 0x380, 0);
                composer.endReplaceableGroup();
                break;
            }
            case 1:
            {
                composer.startReplaceableGroup(1433587535);
                // changed >> 9 moves onTopicClick's 0xe000 group to 0x70 and onMoreClick's 0x70000
                // group to 0x380; e.g. 0x4000 becomes 0x20.
                HotSearchRankContent.HotTopicSinglePage(topicList, topicClick, moreClick, composer,
                        changed >> 9 & 0x70 | 8 | changed >> 9 & 0x380, 0);
                composer.endReplaceableGroup();
                break;
            }
            default:
            {
                // SearchRankContent asks for 2 pages, so any other index only gets this empty
                // group.
                composer.startReplaceableGroup(1433587765);
                composer.endReplaceableGroup();
                break;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
