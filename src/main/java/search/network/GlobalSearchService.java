/*
 * A Retrofit service with three suspending GET calls. The keyword search sends key as the query
 * parameter and returns fuzzy search results. The other two calls take no arguments and fetch the
 * hot topic list and the hot song list. Every result is wrapped in ApiResult and MidaVanBean.
 */
package search.network;

import com.quavovo.hsing.haloapplication.MidaVanBean;
import com.quavovo.hsing.model.FuzzySearchResultBean;
import com.quavovo.hsing.model.WarpHotSongBean;
import com.quavovo.hsing.model.WarpHotTopicBean;

import java.util.List;

import nk.ApiResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface GlobalSearchService {


    @GET("/index.php?action=SearchKeyword.search")
    Object search(@Query("query") String key, Continuation<? super ApiResult<MidaVanBean<List<FuzzySearchResultBean>>>> continuation);

    @GET("/index.php?action=songTopic.getHotTopicList")
    Object getHotTopicList(Continuation<? super ApiResult<MidaVanBean<WarpHotTopicBean>>> continuation);

    @GET("/index.php?action=Search.getHotSearchMusicList")
    Object getHotSongList(Continuation<? super ApiResult<MidaVanBean<WarpHotSongBean>>> continuation);
}
