/*
 * Shows a hot-search rank of songs and topics by hosting a ComposeView inside this
 * ConstraintLayout and driving it from one snapshot-backed state holder. Callers push data through
 * updateLists, which writes a new HotSearchRankState into the MutableState. The composable content
 * reads that state, so any write that is not structurally equal to the old value triggers
 * recomposition. The composition hands the current lists and four navigation or tracking callbacks
 * to HotSearchRankContent.SearchRankContent inside AppTheme, and it lives until the view tree's
 * lifecycle is destroyed rather than merely until the view detaches.
 */
package com.quavovo.hsing.function.global_search.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.constraintlayout.widget.ConstraintLayout;

import fuzzysearch.ui.HotSearchRankContent;
import theme.AppThemeKt;
import app.util.EventTracker;
import app.util.NavUIHelper;

import kotlin.jvm.internal.Intrinsics;

import com.quavovo.hsing.model.HotSongBean;
import com.quavovo.hsing.model.HotTopicBean;
import com.quavovo.hsing.ui.community.topic.HotTopicActivity;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * 搜索热榜（热歌/热话题）。
 */
public final class HotSearchRankComposeView extends ConstraintLayout {

    /**
     * Structural equality means that setting a state whose two lists equal the current ones by
     * List.equals does not invalidate the composition. The state starts with two empty lists, so
     * the first composition renders before any data arrives.
     */
    private final MutableState<HotSearchRankState> state =
            SnapshotStateKt.mutableStateOf(new HotSearchRankState(), SnapshotStateKt.structuralEqualityPolicy());

    public HotSearchRankComposeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotSearchRankComposeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ComposeView composeView = new ComposeView(context, null, 0);
        // Tying disposal to the view tree lifecycle keeps the composition alive across detach and
        // reattach; it is torn down only when the owning lifecycle reaches destroyed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1520140311, true, new Function2<Composer, Integer, Unit>() {
            @Override
            public Unit invoke(Composer composer, Integer i) {
                // When the composer may skip and the change bits show no changed input, the whole
                // group is reused and the rest of the lambda does not run.
                if ((i & 0x0000000b) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd(); return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1520140311, i, -1, "com.quavovo.hsing.function.global_search.ui.HotSearchRankComposeView.<anonymous>.<anonymous> (HotSearchRankComposeView.kt:47)");
                }

                // Reading getState() here subscribes this scope to the MutableState, so
                // updateLists reruns this lambda; rememberUpdatedState then gives the nested theme
                // lambda a State that is refreshed with the latest list on each recomposition.
                State<List<HotSongBean>> songState = SnapshotStateKt.rememberUpdatedState(
                        getState().getSongList(), composer, 8);
                State<List<HotTopicBean>> topicState = SnapshotStateKt.rememberUpdatedState(
                        getState().getTopicList(), composer, 8);
                AppThemeKt.AppTheme(false, false, (Function2) ComposableLambdaKt.composableLambda(composer, 1309960566, true, new Function2<Composer, Integer, Unit>() {
                    @Override
                    public Unit invoke(Composer composer, Integer i) {
                        if ((i & 0x0000000b) == 2 && composer.getSkipping()) {
                            composer.skipToGroupEnd(); return Unit.INSTANCE;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1309960566, i, -1, "com.quavovo.hsing.function.global_search.ui.HotSearchRankComposeView.<anonymous>.<anonymous>.<anonymous> (HotSearchRankComposeView.kt:50)");
                        }
                        // Argument order matters: the two lists, then three item callbacks and one
                        // callback without arguments. The first song callback only opens the song.
                        // The second records a hot-song click with id, artist and manual-config
                        // flag, then opens the same song. The topic callback opens the topic page
                        // by its topic value, and the last callback starts HotTopicActivity.
                        HotSearchRankContent.SearchRankContent(
                                readSongs(songState),
                                readTopics(topicState),
                                it -> { NavUIHelper.Companion.openSong(it.getId());return Unit.INSTANCE;},
                                it -> {
                                    EventTracker.logHotSongsClick(it.getId(), it.getArtist(), it.isManualConf());
                                    NavUIHelper.Companion.openSong(it.getId());
                                    return Unit.INSTANCE;
                                },
                                it -> {
                                    NavUIHelper.Companion.openTopicPage(it.getTopic());
                                    return Unit.INSTANCE;
                                },
                                () -> {
                                    HotTopicActivity.Companion.start();
                                    return Unit.INSTANCE;
                                },
                                composer,
                                0x00036dc8, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        return Unit.INSTANCE;
                    }
                }), composer, 384, 3);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }));
        // The content composes once this child ComposeView is attached to a window.
        addView(composeView);
    }

    private static List<HotTopicBean> readTopics(State<List<HotTopicBean>> topicState) {
        return topicState.getValue();
    }

    private static List<HotSongBean> readSongs(State<List<HotSongBean>> songState) {
        return songState.getValue();
    }

    /**
     * Replaces both lists in two steps: the first copy swaps in the songs and keeps the topics,
     * the second swaps in the topics and keeps the songs. After the call the state holds the two
     * passed lists. A null argument, despite the annotation, would leave that list unchanged,
     * because copy treats null as keep.
     */
    public final void updateLists(@NonNull List<HotSongBean> newSongList,
                                  @NonNull List<HotTopicBean> newTopicList) {
        setState(state.getValue().copy(null, newSongList));
        setState(state.getValue().copy(newTopicList, null));
    }

    private HotSearchRankState getState() {
        return state.getValue();
    }

    private void setState(HotSearchRankState newState) {
        this.state.setValue(newState);
    }

    /**
     * Immutable pair of lists with value equality, so the structural policy can tell an unchanged
     * update from a real one.
     */
    public static final class HotSearchRankState {
        @NonNull private final List<HotTopicBean> topicList;
        @NonNull private final List<HotSongBean> songList;
        public HotSearchRankState() {
            this(CollectionsKt.emptyList(), CollectionsKt.emptyList());
        }

        public HotSearchRankState(@NonNull List<HotTopicBean> topicList, @NonNull List<HotSongBean> songList) {
            this.topicList = topicList;
            this.songList = songList;
        }

        /**
         * Null for either argument keeps the current list; for example, copy(null, songs) returns
         * a state with the old topics and the new songs.
         */
        public HotSearchRankState copy(List<HotTopicBean> topicList, List<HotSongBean> songList) {
            return new HotSearchRankState(topicList == null ? this.topicList : topicList ,
                    songList == null ? this.songList : songList);
        }

        public List<HotSongBean> getSongList() {
            return songList;
        }

        public List<HotTopicBean> getTopicList() {
            return topicList;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof HotSearchRankState)) return false;

            if (!Intrinsics.areEqual(topicList, ((HotSearchRankState) other).topicList)) return false;
            if (!Intrinsics.areEqual(songList, ((HotSearchRankState) other).songList)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the two list hashes as topic * 31 + song; hashes 1 and 2 give 33. This
            // stays consistent with equals, which compares both lists.
            return topicList.hashCode() * 31 + songList.hashCode();
        }
        @Override
        public String toString() {
            return "State(topicList=" + topicList + ", songList=" + songList + ")";
        }
    }
}
