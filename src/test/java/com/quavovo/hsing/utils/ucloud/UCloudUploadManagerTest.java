/*
 * Uploads a video file and its cover through the shared UCloudUploadManager.instance against the
 * server that ApiServer.start() gives, then checks what CloudStorage holds. Each test signs in and
 * marks the network online, writes a video to the cache directory and a cover with the same id
 * under FileUtil.momentVideoPath(), hands a progress and a result message to setTasks, and calls
 * start. Waits.until polls the result message's finished and failed flags. The manager keeps an
 * upload record in PreferenceStore under the cover's path. The later tests edit that record and
 * call start again with the same PreFile to resume the upload.
 */
package com.quavovo.hsing.utils.ucloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.utils.FileUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import app.event.EventBus;
import app.util.PreferenceStore;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.CloudStorage;

/** Uploading a video with its cover to the cloud storage: the cover first, then the video. */
@RunWith(RobolectricTestRunner.class)
public class UCloudUploadManagerTest {

    /**
     * Signs a fresh account into the application and gives the active network the internet
     * capability, so code that reads the connectivity service's capabilities sees the device as
     * online.
     */
    private static void signIn() {
        Backend backend = ApiServer.start().backend();
        // The nanoTime suffix gives each call its own account name, so repeated sign-ins in one
        // run never register the same name twice.
        Backend.Account account = backend.register("137" + System.nanoTime(), "pw");
        HSingApplication.getInstance().uid = account.uid;
        HSingApplication.getInstance().token = backend.openSession(account);
        ConnectivityManager cm = (ConnectivityManager) HSingApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    }

    @Test
    public void theCoverAndTheVideoAreStoredAndTheUploadFinishes() throws Exception {
        signIn();
        long id = System.nanoTime();
        // Two whole blocks plus a 10-byte remainder, so the video ends in a partial block; the
        // seeded Random makes the bytes the same on every run.
        byte[] videoBytes = new byte[CloudStorage.BLOCK_SIZE * 2 + 10];
        new Random(1).nextBytes(videoBytes);
        File video = new File(HSingApplication.getInstance().getCacheDir(), id + ".mp4");
        Files.write(video.toPath(), videoBytes);
        // the cover taken from the video's first frame earlier
        File cover = new File(FileUtil.momentVideoPath() + "/" + id + ".jpg");
        Files.write(cover.toPath(), new byte[]{1, 2, 3, 4, 5});
        // Each test uses its own pair of event codes; setTasks takes the progress message first,
        // then the result message.
        EventBus.EventMessage result = new EventBus.EventMessage(99201);
        EventBus.EventMessage progress = new EventBus.EventMessage(99202);
        UCloudUploadManager.instance.setTasks(progress, result);
        PreFile preFile = new PreFile(id, video.getPath());

        UCloudUploadManager.instance.start(preFile, "Upload.getVideoTokens", new HashMap<>());

        // Waits.until gives false if neither flag is set in time, so a hung upload fails here
        // rather than at the later checks.
        assertTrue(Waits.until(() -> result.finished || result.failed));
        // The detail is used as the message, so a failed upload shows what it reported.
        assertTrue(String.valueOf(result.detail), result.finished);
        assertEquals(1, preFile.getStatus());
        // On success the detail is the list of stored keys: the cover's at index 0 and the video's
        // at index 1.
        List<?> keys = (List<?>) result.detail;
        assertEquals(2, keys.size());
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, CloudStorage.get().file((String) keys.get(0)));
        assertArrayEquals(videoBytes, CloudStorage.get().file((String) keys.get(1)));
    }

    @Test
    public void anUploadStoppedBeforeTheVideosFinishStoresItWhenResumed() throws Exception {
        signIn();
        long id = System.nanoTime();
        // One whole block plus 10 bytes, so the video has a second, partial block.
        byte[] videoBytes = new byte[CloudStorage.BLOCK_SIZE + 10];
        new Random(2).nextBytes(videoBytes);
        File video = new File(HSingApplication.getInstance().getCacheDir(), id + ".mp4");
        Files.write(video.toPath(), videoBytes);
        File cover = new File(FileUtil.momentVideoPath() + "/" + id + ".jpg");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        EventBus.EventMessage result = new EventBus.EventMessage(99203);
        UCloudUploadManager.instance.setTasks(new EventBus.EventMessage(99204), result);
        PreFile preFile = new PreFile(id, video.getPath());
        UCloudUploadManager.instance.start(preFile, "Upload.getVideoTokens", new HashMap<>());
        // The record appears in PreferenceStore once the upload has begun; its
        // responseData.videoInfo holds the video's key and its fin value.
        assertTrue(Waits.until(() -> PreferenceStore.getInstance().getString(cover.getPath(), null) != null));
        JSONObject info = new JSONObject(PreferenceStore.getInstance().getString(cover.getPath(), null))
                .getJSONObject("responseData").getJSONObject("videoInfo");
        // the video's finish is refused once its parts are stored, as if the app had stopped before its answer
        String fin = CloudStorage.get().grant(info.getString("key"), "fin");
        assertTrue(Waits.until(() -> result.failed));
        // Swaps the refused fin value in the saved record for the newly granted one, so the
        // resumed upload can finish the video.
        PreferenceStore.getInstance().putString(cover.getPath(),
                PreferenceStore.getInstance().getString(cover.getPath(), null).replace(info.getString("fin"), fin));
        // Clears the flag left by the refused finish; otherwise the next wait would end at once on
        // the old failure.
        result.failed = false;

        // Same PreFile and action, so the manager finds the saved record under the cover's path
        // and resumes from it.
        UCloudUploadManager.instance.start(preFile, "Upload.getVideoTokens", new HashMap<>());

        assertTrue(Waits.until(() -> result.finished || result.failed));
        List<?> keys = (List<?>) result.detail;
        assertEquals(2, keys.size());
        assertArrayEquals(new byte[]{1, 2, 3}, CloudStorage.get().file((String) keys.get(0)));
        assertArrayEquals(videoBytes, CloudStorage.get().file((String) keys.get(1)));
    }

    @Test
    public void theStepsGoOverTlsUnlessTheStorageAsksForPlainHttp() throws Exception {
        signIn();
        long id = System.nanoTime();
        File video = new File(HSingApplication.getInstance().getCacheDir(), id + ".mp4");
        Files.write(video.toPath(), new byte[]{6, 7, 8});
        File cover = new File(FileUtil.momentVideoPath() + "/" + id + ".jpg");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        EventBus.EventMessage result = new EventBus.EventMessage(99205);
        UCloudUploadManager.instance.setTasks(new EventBus.EventMessage(99206), result);
        PreFile preFile = new PreFile(id, video.getPath());
        UCloudUploadManager.instance.start(preFile, "Upload.getVideoTokens", new HashMap<>());
        assertTrue(Waits.until(() -> PreferenceStore.getInstance().getString(cover.getPath(), null) != null));
        JSONObject info = new JSONObject(PreferenceStore.getInstance().getString(cover.getPath(), null))
                .getJSONObject("responseData").getJSONObject("videoInfo");
        // The new grant makes the fin value in the saved record refused; its return value is not
        // kept, so the record still holds the refused value.
        CloudStorage.get().grant(info.getString("key"), "fin");
        assertTrue(Waits.until(() -> result.failed));
        // the video's finish is replayed on resume to a storage that only notes the first byte it gets
        try (ServerSocket storage = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Bounds accept to ten seconds, so a resumed upload that never connects ends in a
            // timeout instead of hanging.
            storage.setSoTimeout(10000);
            // Points the saved record at this socket in place of the storage host, so the resumed
            // step connects here.
            PreferenceStore.getInstance().putString(cover.getPath(), PreferenceStore.getInstance().getString(cover.getPath(), null)
                    .replace(CloudStorage.get().host(), storage.getInetAddress().getHostAddress() + ":" + storage.getLocalPort()));
            // With the property cleared the scheme is no longer forced to plain HTTP; the finally
            // block sets it back to "http".
            System.clearProperty(CloudStorage.SCHEME_PROPERTY);
            result.failed = false;
            UCloudUploadManager.instance.start(preFile, "Upload.getVideoTokens", new HashMap<>());
            try (Socket step = storage.accept()) {
                // 0x16 is the TLS handshake record type; a plain HTTP request would begin with the
                // 'P' of POST.
                assertEquals("a TLS handshake record, not \"POST\"", 0x16, step.getInputStream().read());
            }
        } finally {
            System.setProperty(CloudStorage.SCHEME_PROPERTY, "http");
        }
        // the refused handshake ends this upload before the next test's starts
        assertTrue(Waits.until(() -> result.failed));
    }
}
