/*
 * Declares a Retrofit suspending GET call that sends rid and bundleid as query parameters and
 * yields an ApiResult wrapping a MidaVanBean of String.
 */
package contest.network;

import com.quavovo.hsing.haloapplication.MidaVanBean;

import nk.ApiResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface VoiceConfigService {

    @GET("/index.php?action=MicContest.getVoiceConfig")
    Object getVoiceConfig(@Query("rid") long rid, @Query("bundleid") String bundleid,
            Continuation<? super ApiResult<MidaVanBean<String>>> continuation);
}
