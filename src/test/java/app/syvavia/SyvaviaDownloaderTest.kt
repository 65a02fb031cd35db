/*
 * Tests SyvaviaDownloader against a local ApiServer. A lyric the server serves is saved under
 * FileUtil.syvaviaLyric() with the URL's file name and is then reported as cached. A path with no
 * registered route gives null and stays uncached.
 */
package app.syvavia

import android.os.Looper
import com.quavovo.hsing.utils.FileUtil
import hsingserver.ApiServer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SyvaviaDownloaderTest {

    /** Runs the download as the view model does, on the main thread, until it settles. */
    private fun <T> settle(block: suspend () -> T): T? {
        var result: T? = null
        var done = false
        // The coroutine runs on the main looper, which Robolectric advances only when it is idled,
        // so the loop below idles it every 10 ms until block returns or 10 s pass.
        CoroutineScope(Dispatchers.Main).launch {
            result = block()
            done = true
        }
        val deadline = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Fails the test if block did not finish in time; the result would still be null in that
        // case.
        assertTrue(done)
        return result
    }

    @Test
    fun downloadsARoundsLyricFromTheServerIntoTheLyricFolder() {
        val server = ApiServer.start()
        server.route("syvavia/lyric/round1.lrc") { ApiServer.Response(200, "[00:01.00]la la") }
        val url = server.url() + "syvavia/lyric/round1.lrc"
        // Before the download, the URL must not count as cached.
        assertFalse(SyvaviaDownloader.isLyricCached(url))

        val file = settle { SyvaviaDownloader().downloadLyric(url) }

        assertEquals(File(FileUtil.syvaviaLyric(), "round1.lrc"), file)
        assertEquals("[00:01.00]la la", file!!.readText())
        assertTrue(SyvaviaDownloader.isLyricCached(url))
    }

    @Test
    fun aFileTheServerLacksGivesNullAndIsNotCached() {
        // No route is registered for this path.
        val url = ApiServer.start().url() + "syvavia/music/none.mp3"

        assertNull(settle { SyvaviaDownloader().downloadMusic(url) })
        assertFalse(SyvaviaDownloader.isMusicCached(url))
    }
}
