/*
 * Calls VoiceConfigService.getVoiceConfig through a Retrofit client built from the app's modules
 * and checks how the result is wrapped. A room the server does not know still gives
 * ApiResultSuccess, with the 404 code carried in the body's status. A server that cannot be
 * reached gives ApiResultFailure carrying the app's network failure text.
 */
package contest.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.haloapplication.MidaVanBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import al.ApiClientModule;
import al.BodyConverterModule;
import al.CallWrapperModule;
import hsingserver.ApiServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import nk.ApiResult;
import okhttp3.OkHttpClient;

/** The voice relay's config of a voice-game room, asked through the app's Retrofit client: each outcome arrives as an ApiResult. */
@RunWith(RobolectricTestRunner.class)
public class VoiceConfigServiceTest {

    /**
     * Builds a new service on a fresh OkHttpClient for the given base URL. runBlocking passes its
     * continuation to the suspend call, so the test thread waits for the ApiResult.
     */
    private static ApiResult<MidaVanBean<String>> ask(String baseUrl, long rid) throws InterruptedException {
        VoiceConfigService service = VoiceConfigServiceProvider.provideService(ApiClientModule.provide(new OkHttpClient(), null,
                BodyConverterModule.provide(), CallWrapperModule.provide(), baseUrl));
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                service.getVoiceConfig(rid, "com.hou.ev", continuation));
    }

    @Test
    public void anUnknownRoomIsRefusedByTheServer() throws Exception {
        // The refusal comes inside the body: the result is a success whose MidaVanBean status code
        // is 404 and whose data is null.
        ApiResult<MidaVanBean<String>> result = ask(ApiServer.start().url(), 987654);

        assertTrue(result instanceof ApiResult.ApiResultSuccess);
        MidaVanBean<String> answer = ((ApiResult.ApiResultSuccess<MidaVanBean<String>>) result).getValue();
        assertEquals("404", String.valueOf(answer.getStatus().getCode()));
        assertNull(answer.getData());
    }

    @Test
    public void anUnreachableServerGivesTheNetworkFailureText() throws Exception {
        // Nothing listens on loopback port 1, so the connection is refused and the call never
        // reaches a server.
        ApiResult<MidaVanBean<String>> result = ask("http://127.0.0.1:1/", 1);

        assertTrue(result instanceof ApiResult.ApiResultFailure);
        assertEquals(HSingApplication.getInstance().getString(R.string.hsing_net_fail),
                ((ApiResult.ApiResultFailure) result).getError().getMessage());
    }
}
