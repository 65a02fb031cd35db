package fuzzysearch.ui;

import at.r_2;

import com.quavovo.hsing.model.HotSongBean;
import com.quavovo.hsing.model.HotTopicBean;

import f9.d_2;

import java.util.List;

import ns.Unit;

import r0.f2_2;
import r0.k_2;
import r0.m_2;

import zs.Function0;
import zs.Function1;

/**
 * This draws the pages of SearchRankContent's pager. changed is SearchRankContent's bit set, not
 * the pager's; each page call shifts its handler groups to the callee's slots.
 */
final class HotPagerPage extends r_2 implements zs.r_2 {
    final int changed;
    final Function1<HotSongBean, Unit> songClick;
    final f2_2<List<HotSongBean>> songsState;
    final Function1<HotSongBean, Unit> songLongClick;
    final List<HotTopicBean> topicList;
    final Function1<HotTopicBean, Unit> topicClick;
    final Function0<Unit> moreClick;

    HotPagerPage(Function1<? super HotSongBean, Unit> songClick, Function1<? super HotSongBean, Unit> songLongClick,
            int $changed, List<HotTopicBean> topicList, Function1<? super HotTopicBean, Unit> topicClick,
            Function0<Unit> moreClick, f2_2<? extends List<HotSongBean>> songsState) {
        super(4);
        this.songClick = (Function1<HotSongBean, Unit>) songClick;
        this.songLongClick = (Function1<HotSongBean, Unit>) songLongClick;
        this.changed = $changed;
        this.topicList = topicList;
        this.topicClick = (Function1<HotTopicBean, Unit>) topicClick;
        this.moreClick = moreClick;
        this.songsState = (f2_2<List<HotSongBean>>) (f2_2) songsState;
    }

    @Override
    public Object C(Object page, Object pageIndex, Object composer, Object pageChanged) {
        invoke((d_2) page, ((Number) pageIndex).intValue(), (k_2) composer, ((Number) pageChanged).intValue());
        return Unit.a;
    }

    public final void invoke(d_2 $this$HorizontalPager, int page, k_2 $composer, int $changed) {
        // The page index owns group 0x70, filled with 32 or 16 from d(page) when the caller left
        // it 0. 0x2d1 == 144 needs bit 0 clear, bit 16 set with 64 clear, and bit 128 set with 512
        // clear.
        if (((($changed & 0x70) == 0 ? ($composer.d(page) ? 32 : 16) | $changed : $changed) & 0x2d1) == 144
                && $composer.i()) {
            $composer.H();
            return;
        }
        if (m_2.O()) {
            m_2.Z(1383959781, $changed, -1,
                    "com.quavovo.hsing.function.global_search.ui.HotSearchRankContent.<anonymous>.<anonymous> (HotSearchRankContent.kt:143)");
        }
        switch (page) {
            case 0:
            {
                $composer.y(1433587412);
                // >> 3 moves onSongClick (0x380) and onSongLongClick (0x1c00) to 0x70 and 0x380,
                // the onSongAdd and onSongRemove groups. onSongLongClick therefore ends up as the
                // choose-song handler.
                HotSearchRankContent.HotSongSinglePage(HotSearchRankContent.songs(songsState), songClick, songLongClick,
                        $composer, changed >> 3 & 0x70 | 8 | changed >> 3 & 0x380, 0);
                $composer.N();
                break;
            }
            case 1:
            {
                $composer.y(1433587535);
                // >> 9 moves onTopicClick (0xe000) and onMoreClick (0x70000) to 0x70 and 0x380.
                HotSearchRankContent.HotTopicSinglePage(topicList, topicClick, moreClick, $composer,
                        changed >> 9 & 0x70 | 8 | changed >> 9 & 0x380, 0);
                $composer.N();
                break;
            }
            // Any other index emits only an empty group.
            default:
            {
                $composer.y(1433587765);
                $composer.N();
                break;
            }
        }
        if (m_2.O()) {
            m_2.Y();
        }
    }
}
