/*
 * Calls BaseViewModel.request and requestCached on the main thread against ApiServer's backend,
 * whose lists the tests fill or empty between calls. The cached call returns a stored earlier
 * answer when the server's list is empty, and a null response_data when it has none. A base URL
 * that cannot be reached gives an answer marked isNetError.
 */
package hl

import android.os.Looper
import app.util.ApiConfig
import com.quavovo.hsing.function.business_lead.model.LeadSetting
import com.quavovo.hsing.function.business_lead.model.WorksLead
import hsingserver.ApiServer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import net.HttpClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The API calls by action name, against the server stand-in's new-user guide. */
@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    /**
     * Each test instance starts or reaches the server here and edits its backend lists directly.
     */
    private val server = ApiServer.start()

    /** Runs the call on the main thread, where the answers come back, until it is done. */
    private fun <T> await(block: suspend () -> T): T {
        // MainScope runs the block on the main looper, which Robolectric advances only when idled.
        // Up to 250 rounds with 20 ms sleeps give the call about five seconds.
        val job = MainScope().async { block() }
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (job.isCompleted) return job.getCompleted()
            Thread.sleep(20)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun theCachedCallAnswersFromItsLastGoodAnswerOnlyWhenItHasOne() {
        // One lead_config row with lead_time 3, which the first call must return.
        server.backend().list("lead_config").add(JSONObject().put("type", 1).put("scene", 1).put("lead_time", 3))
        val params = mapOf("action" to "NewUserGuide.getConfig")
        val first = await { BaseViewModel.requestCached(ApiConfig.BASE_URL, HttpClient.HttpMethod.GET, params, LeadSetting::class.java) }
        assertEquals(3, first.response_data!!.list[0].lead_time)

        // A call that never had a good answer has nothing to fall back to (other tests' chorus works would answer it).
        server.backend().list("works").removeIf { (it as JSONObject).optBoolean("chorus") || it.optInt("mode") == 2 }
        val none = await {
            BaseViewModel.requestCached(ApiConfig.BASE_URL, HttpClient.HttpMethod.GET, mapOf("action" to "NewUserGuide.getChorusGuideInfo"), WorksLead::class.java)
        }
        // With no earlier good answer to fall back on, the cached call returns null data.
        assertNull(none.response_data)

        // Emptying the list means the next answer can only come from the stored first one.
        server.backend().list("lead_config").clear()
        val cached = await {
            BaseViewModel.requestCached(ApiConfig.BASE_URL, HttpClient.HttpMethod.GET, params, LeadSetting::class.java, true, 60)
        }
        // With the extra arguments true and 60, the call returns the single entry from the first
        // answer although the server's list is now empty.
        assertEquals(1, cached.response_data!!.list.size)
    }

    @Test
    fun aServerThatCannotBeReachedGivesTheNetErrorForm() {
        val answer = await {
            // "not a url" is not a usable base, so the call fails before reaching any server and
            // the answer has no data.
            BaseViewModel.request("not a url", HttpClient.HttpMethod.GET, mapOf("action" to "NewUserGuide.getConfig"), LeadSetting::class.java)
        }
        assertTrue(answer.isNetError)
        assertNull(answer.response_data)
    }
}
