package bj

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

/** The login calls of the app's API. */
interface LoginApi {
    /** Answers the user in "response_data" while the session of uid and token is open. */
    @GET("/index.php?action=User.verifySession")
    suspend fun verifySession(@Query("uid") uid: Int, @Query("token") token: String): ResponseBody

    /** The login configuration in "response_data": {"hint", "types"}. */
    @GET("/index.php?action=User.getLoginConfig")
    suspend fun getLoginConfig(): ResponseBody
}
