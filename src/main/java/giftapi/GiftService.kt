package giftapi

import com.quavovo.hsing.haloapplication.MidaVanBean
import com.quavovo.hsing.model.NewUserWidgetBean
import nk.ApiResult
import retrofit2.http.GET

/** The gift calls of the API server. */
interface GiftService {

    /** The new-user gift widget: its tasks and their rewards. */
    @GET("/index.php?action=NewUserTask.getNewUserWidget")
    suspend fun getNewUserWidget(): ApiResult<MidaVanBean<NewUserWidgetBean>>
}
