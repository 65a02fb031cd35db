package search.network;

import com.quavovo.hsing.haloapplication.MidaVanBean;
import com.quavovo.hsing.model.FuzzySearchResultBean;
import com.quavovo.hsing.model.WarpHotSongBean;
import com.quavovo.hsing.model.WarpHotTopicBean;

import java.util.List;

import nk.ApiResult;

import pw.f_2;
import pw.t_2;

import ss.d_2;

/**
 * Each call picks its endpoint by the action value in the path; search sends key under the name
 * query, the other two take no arguments.
 */
public interface GlobalSearchService {


    @f_2("/index.php?action=SearchKeyword.search")
    Object search(@t_2("query") String key, d_2<? super ApiResult<MidaVanBean<List<FuzzySearchResultBean>>>> continuation);

    @f_2("/index.php?action=songTopic.getHotTopicList")
    Object getHotTopicList(d_2<? super ApiResult<MidaVanBean<WarpHotTopicBean>>> continuation);

    @f_2("/index.php?action=Search.getHotSearchMusicList")
    Object getHotSongList(d_2<? super ApiResult<MidaVanBean<WarpHotSongBean>>> continuation);
}
