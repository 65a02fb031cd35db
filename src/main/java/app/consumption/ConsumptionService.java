/*
 * Declares a Retrofit endpoint for the user's consumption task; its Continuation parameter lets
 * Kotlin callers invoke it as a suspend function that returns an ApiResult.
 */
package app.consumption;

import nk.ApiResult;

import com.quavovo.hsing.haloapplication.MidaVanBean;
import com.quavovo.hsing.model.TaskBean;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

public interface ConsumptionService {

    @GET("/index.php?action=ConsumptionTask.userTask")
    Object fetchUserTask(Continuation<? super ApiResult<MidaVanBean<TaskBean>>> continuation);
}
