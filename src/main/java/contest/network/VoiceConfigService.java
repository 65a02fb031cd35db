package contest.network;

import com.quavovo.hsing.haloapplication.MidaVanBean;

import nk.ApiResult;

import pw.f_2;
import pw.t_2;

import ss.d_2;

public interface VoiceConfigService {

    /**
     * rid and bundleid are sent under exactly those names; the payload is a String.
     */
    @f_2("/index.php?action=MicContest.getVoiceConfig")
    Object getVoiceConfig(@t_2("rid") long rid, @t_2("bundleid") String bundleid,
            d_2<? super ApiResult<MidaVanBean<String>>> continuation);
}
