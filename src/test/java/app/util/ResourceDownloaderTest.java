/*
 * Tests the batch-send-gift resources of ResourceDownloader. The server lists each zip under
 * resources:batch_send_gift, and the downloader fetches that list and then the files into the
 * cache. getBatchSendGiftResource looks a cached file up by its exact URL and returns null until
 * it is ready.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavovo.hsing.utils.cache.CachedResource;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import hsingserver.ApiServer;

/** The resources downloaded ahead: the list comes from the server, each zip is fetched into the cache. */
@RunWith(RobolectricTestRunner.class)
public class ResourceDownloaderTest {

    /**
     * Asks again after idling the main looper, 20 ms apart for up to 250 rounds, and returns null
     * if the resource never appears.
     */
    private static CachedResource waitFor(ResourceDownloader downloader, String url) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            CachedResource resource = downloader.getBatchSendGiftResource(url);
            if (resource != null) {
                return resource;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void aBatchSendGiftOfTheServerListIsDownloadedAndFoundByItsUrl() throws Exception {
        ApiServer server = ApiServer.start();
        // The route serves fixed text at the zip's path, so the cached file's bytes can be
        // compared with it.
        server.route("res/batch1.zip", request -> new ApiServer.Response(200, "zip of batch 1"));
        String url = server.url() + "res/batch1.zip";
        // The entry's resource_url is the routed address, which is also the key that later lookups
        // use.
        server.backend().list("resources:batch_send_gift").add(new JSONObject().put("preview_img", "").put("resource_url", url));
        ResourceDownloader downloader = ResourceDownloader.create();

        // The first lookup only starts the download of the list.
        assertNull(downloader.getBatchSendGiftResource(url));
        CachedResource resource = waitFor(downloader, url);

        assertTrue(resource != null && new File(resource.path).exists());
        assertEquals("zip of batch 1", new String(Files.readAllBytes(new File(resource.path).toPath())));
        // A URL that is not in the list and an empty URL both give null.
        assertNull(downloader.getBatchSendGiftResource(server.url() + "res/unknown.zip"));
        assertNull(downloader.getBatchSendGiftResource(""));
    }
}
