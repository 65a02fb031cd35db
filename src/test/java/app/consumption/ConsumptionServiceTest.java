/*
 * Fetches the signed-in user's consumption tasks through a ConsumptionService built from the same
 * chain of providers as the app's network component, against a local ApiServer. The first test
 * seeds two task thresholds and a spend amount, then checks progress and finish flags. The second
 * uses a made-up session and accepts either a failure result or a success that carries no data.
 * The suspending service call is run to completion on the test thread with runBlocking.
 */
package app.consumption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.haloapplication.MidaVanBean;
import com.quavovo.hsing.model.TaskBean;
import com.quavovo.hsing.model.TaskData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.ConsumptionEndpoints;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import nk.ApiResult;
import retrofit2.Retrofit;

/** The user's consumption tasks, read through the app's Retrofit client as its component builds it. */
@RunWith(RobolectricTestRunner.class)
public class ConsumptionServiceTest {

    /**
     * Assembles the client by hand: an HTTP client from the timeout and three interceptor
     * providers, then Retrofit from it plus the network environment, body converter, call wrapper
     * and base URL; the service is created from that Retrofit.
     */
    private static ConsumptionService service() {
        Retrofit retrofit = al.ApiClientModule.provide(
                al.HttpClientModule.provide(al.NetworkTimeouts.INSTANCE.timeout(), al.HeaderInterceptorModule.provide(new yk.HeaderSource()),
                        al.DefaultInterceptorModule.provide(), al.ExtraInterceptorModule.provide()),
                al.NetworkEnvironmentModule.provide(HSingApplication.getInstance()), al.BodyConverterModule.provide(),
                al.CallWrapperModule.provide(), al.BaseUrlModule.provide());
        return ConsumptionServiceModule.provideConsumptionService(retrofit);
    }

    /**
     * runBlocking returns Object, so the cast to the expected result type is unchecked.
     */
    @SuppressWarnings("unchecked")
    private static ApiResult<MidaVanBean<TaskBean>> fetch() throws InterruptedException {
        ConsumptionService service = service();
        return (ApiResult<MidaVanBean<TaskBean>>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> service.fetchUserTask(continuation));
    }

    @Test
    public void theTasksShowHowFarTheUserHasSpent() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account account = backend.register("13800000501", "pw");
        HSingApplication.getInstance().uid = account.uid;
        HSingApplication.getInstance().token = backend.openSession(account);
        // Two tasks at 100 and 1000 with 120 spent: the first is reached (status 1), while the
        // second still lacks 1000 − 120 = 880.
        ConsumptionEndpoints.addTask(backend, account.uid, 1, "Send 100", 100);
        ConsumptionEndpoints.addTask(backend, account.uid, 2, "Send 1000", 1000);
        ConsumptionEndpoints.spend(backend, account.uid, 120);

        ApiResult<MidaVanBean<TaskBean>> result = fetch();

        // The result's string form is used as the failure message, so an unexpected answer shows
        // what came back.
        assertTrue(String.valueOf(result), result instanceof ApiResult.ApiResultSuccess);
        MidaVanBean<TaskBean> body = ((ApiResult.ApiResultSuccess<MidaVanBean<TaskBean>>) result).getValue();
        TaskData first = body.getData().getTaskList().get(0);
        TaskData second = body.getData().getTaskList().get(1);
        assertEquals(120, first.getConsumptionAmount());
        assertEquals(1, first.getFinishStatus());
        assertEquals(0, second.getFinishStatus());
        assertEquals(880, second.calRemainingAmount());
    }

    @Test
    public void withoutASessionTheCallIsRefused() throws Exception {
        ApiServer.start();
        HSingApplication.getInstance().uid = 99997;
        HSingApplication.getInstance().token = "none";

        ApiResult<MidaVanBean<TaskBean>> result = fetch();

        // The cast on the right runs only when the result is not a failure.
        boolean refused = result instanceof ApiResult.ApiResultFailure
                || ((ApiResult.ApiResultSuccess<MidaVanBean<TaskBean>>) result).getValue().getData() == null;
        assertTrue(refused);
    }
}
