/*
 * Tests the rank record view model against a PersonalApi built as a dynamic proxy, together with a
 * real RankRecordLocalDataSource. The proxy answers getRankRecord with an empty record and logs
 * its first two integer arguments, so a test can check which type was requested for which user.
 * Any other API method throws. The second test checks the once-a-day bubble rule, which depends on
 * the date the local data source stores after a bubble is shown.
 */
package com.quavovo.hsing.function.personal.ui.rank_record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.haloapplication.MidaVanBean;
import com.quavovo.hsing.model.RankRecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import nk.ApiResult;
import oj.PersonalApi;
import pj.RankRecordLocalDataSource;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class RankRecordViewModelTest {

    /** Records the rank record calls and answers each with an empty record; other calls are not expected. */
    private static final class RecordingApi {
        /**
         * Each entry holds the first two arguments of one getRankRecord call. Access is
         * synchronized because the calls may run on background threads while the test thread reads
         * the list.
         */
        final List<int[]> calls = new ArrayList<>();
        final PersonalApi api = (PersonalApi) Proxy.newProxyInstance(PersonalApi.class.getClassLoader(),
                new Class<?>[]{PersonalApi.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("getRankRecord")) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    synchronized (calls) {
                        calls.add(new int[]{(Integer) args[0], (Integer) args[1]});
                    }
                    // Wraps an empty RankRecordBean in a success result, so the view model's
                    // record becomes non-null, which is what the test waits for.
                    return new ApiResult.ApiResultSuccess<>(Response.success(new MidaVanBean<>(null, new RankRecordBean())));
                });
    }

    private static RankRecordViewModel viewModel(RecordingApi api) {
        return new RankRecordViewModel(api.api, new RankRecordLocalDataSource(HSingApplication.getInstance()));
    }

    private static int me() {
        return HSingApplication.getInstance().getCurrentUid();
    }

    @Test
    public void ownRecordIsAskedAsType0AndAnotherUsersAsType1() throws Exception {
        RecordingApi api = new RecordingApi();
        RankRecordViewModel own = viewModel(api);
        own.setUserId(me());
        own.fetchData();
        RankRecordViewModel other = viewModel(api);
        other.setUserId(me() + 7);
        other.fetchData();
        // Polls up to 100 times at 20 ms, about two seconds, until both models hold a record. The
        // main looper is not idled here.
        for (int i = 0; i < 100 && (own.getUiState().getValue().getRankRecordBean() == null || other.getUiState().getValue().getRankRecordBean() == null); i++) {
            Thread.sleep(20);
        }
        assertNotNull(own.getUiState().getValue().getRankRecordBean());
        assertNotNull(other.getUiState().getValue().getRankRecordBean());
        synchronized (api.calls) {
            assertEquals(2, api.calls.size());
            for (int[] call : api.calls) {
                // call[1] is the user id and call[0] the type. The type must be 0 when the id
                // equals the signed-in uid and 1 otherwise, as for me() + 7.
                assertEquals(call[1] == me() ? 0 : 1, call[0]);
            }
        }
    }

    @Test
    public void theBubbleShowsOnceADayOnTheOwnRecordOnly() throws Exception {
        RankRecordViewModel other = viewModel(new RecordingApi());
        other.setUserId(me() + 7);
        assertFalse(other.checkAndUpdateBubble());

        RankRecordViewModel own = viewModel(new RecordingApi());
        own.setUserId(me());
        assertTrue(own.checkAndUpdateBubble());
        RankRecordLocalDataSource store = new RankRecordLocalDataSource(HSingApplication.getInstance());
        // The first true answer is expected to store the show date in the background. Waiting
        // until that date is non-zero makes the next call see it and answer false.
        for (int i = 0; i < 100 && store.getBubbleShowDate() == 0L; i++) {
            Thread.sleep(20);
        }
        assertFalse(own.checkAndUpdateBubble());
    }
}
