package app.consumption;

import app.result.ApiResult;

import com.quavovo.hsing.haloapplication.MidaVanBean;
import com.quavovo.hsing.model.TaskBean;

import kotlin.coroutines.Continuation;

import pw.f_2;

/**
 * Suspending call: the ApiResult wrapping the task bean is delivered through the continuation.
 */
public interface ConsumptionService {

    @f_2("/index.php?action=ConsumptionTask.userTask")
    Object fetchUserTask(Continuation<? super ApiResult<MidaVanBean<TaskBean>>> continuation);
}
