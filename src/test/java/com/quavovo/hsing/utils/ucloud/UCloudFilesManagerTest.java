/*
 * Drives UCloudFilesManager.instance against the API's "Upload.getTokens" call and the
 * CloudStorage service. start() gets tokens, uploads each PreFile in parts, and reports on the
 * result EventMessage given to setEvents; the tests poll and read its finished, failed, extra and
 * data fields. A record the manager keeps in PreferenceStore under each file path lets tests make
 * the finish step fail, edit the record and start again. Each test first calls signIn, so a
 * session and an online network are in place.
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import app.event.EventBus;
import app.util.PreferenceStore;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.CloudStorage;

/** Uploading a moment's files to the cloud storage: tokens from the API, then each file in parts. */
@RunWith(RobolectricTestRunner.class)
public class UCloudFilesManagerTest {
    /**
     * Event codes handed to setEvents; only the result message's fields are checked.
     */
    private static final int PROGRESS = 99101;
    private static final int RESULT = 99102;
    private static void signIn() {
        Backend backend = ApiServer.start().backend();
        Backend.Account account = backend.register("139" + System.nanoTime(), "pw");
        HSingApplication.getInstance().uid = account.uid;
        HSingApplication.getInstance().token = backend.openSession(account);
        // Gives the active network the internet capability, for code that asks the
        // ConnectivityManager before uploading.
        ConnectivityManager cm = (ConnectivityManager) HSingApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    }

    private static File file(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        // Seeding with the size makes the content repeatable, and the nanoTime prefix keeps file
        // names apart between tests.
        new Random(size).nextBytes(bytes);
        File file = new File(HSingApplication.getInstance().getCacheDir(), System.nanoTime() + name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    @Test
    public void theFilesAreStoredWholeUnderTheKeysReported() throws Exception {
        signIn();
        // BLOCK_SIZE + 1000 bytes make one full part plus a 1000-byte tail, so the video is sent
        // in more than one part.
        File video = file("a.mp4", CloudStorage.BLOCK_SIZE + 1000);
        File picture = file("b.jpg", 3000);
        EventBus.EventMessage upload = new EventBus.EventMessage(RESULT);
        UCloudFilesManager.instance.setEvents(new EventBus.EventMessage(PROGRESS), upload);
        HashMap<String, String> extra = new HashMap<>();
        extra.put("count", "2");

        UCloudFilesManager.instance.start(Arrays.asList(new PreFile(1, video.getPath()), new PreFile(2, picture.getPath())),
                "Upload.getTokens", extra);

        assertTrue(Waits.until(() -> upload.finished || upload.failed));
        // The failure message shows extra when the upload did not finish.
        assertTrue(String.valueOf(upload.extra), upload.finished);
        // extra holds the storage keys in file order, and data the uploaded paths.
        List<?> keys = (List<?>) upload.extra;
        assertEquals(2, keys.size());
        assertArrayEquals(Files.readAllBytes(video.toPath()), CloudStorage.get().file((String) keys.get(0)));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), CloudStorage.get().file((String) keys.get(1)));
        assertEquals(Arrays.asList(video.getPath(), picture.getPath()), upload.data);
    }

    @Test
    public void anUploadStoppedBeforeTheLastFinishStoresTheFileWhenResumed() throws Exception {
        signIn();
        File picture = file("d.jpg", 3000);
        EventBus.EventMessage upload = new EventBus.EventMessage(RESULT);
        UCloudFilesManager.instance.setEvents(new EventBus.EventMessage(PROGRESS), upload);
        List<PreFile> files = Arrays.asList(new PreFile(4, picture.getPath()));
        UCloudFilesManager.instance.start(files, "Upload.getTokens", new HashMap<>());
        // The record is saved under the file path, and the wait ends once it is there.
        assertTrue(Waits.until(() -> PreferenceStore.getInstance().getString(picture.getPath(), null) != null));
        JSONObject info = new JSONObject(PreferenceStore.getInstance().getString(picture.getPath(), null))
                .getJSONObject("batch").getJSONArray("files").getJSONObject(0);
        // the finish is refused once every part is stored, as if the app had stopped before its answer
        String fin = CloudStorage.get().grant(info.getString("key"), "fin");
        // The saved finish token is now refused, so the first run fails.
        assertTrue(Waits.until(() -> upload.failed));
        // The new finish token replaces the old one in the saved record so the resumed run can
        // complete.
        PreferenceStore.getInstance().putString(picture.getPath(),
                PreferenceStore.getInstance().getString(picture.getPath(), null).replace(info.getString("fin"), fin));
        // Reset so the next wait watches the resumed run, not the first failure.
        upload.failed = false;

        UCloudFilesManager.instance.start(files, "Upload.getTokens", new HashMap<>());

        assertTrue(Waits.until(() -> upload.finished || upload.failed));
        // The resumed run reports the key from the saved record.
        assertEquals(Arrays.asList(info.getString("key")), upload.extra);
        assertArrayEquals(Files.readAllBytes(picture.toPath()), CloudStorage.get().file(info.getString("key")));
    }

    @Test
    public void theStepsGoOverTlsUnlessTheStorageAsksForPlainHttp() throws Exception {
        signIn();
        File picture = file("e.jpg", 3000);
        EventBus.EventMessage upload = new EventBus.EventMessage(RESULT);
        UCloudFilesManager.instance.setEvents(new EventBus.EventMessage(PROGRESS), upload);
        List<PreFile> files = Arrays.asList(new PreFile(5, picture.getPath()));
        UCloudFilesManager.instance.start(files, "Upload.getTokens", new HashMap<>());
        assertTrue(Waits.until(() -> PreferenceStore.getInstance().getString(picture.getPath(), null) != null));
        String saved = PreferenceStore.getInstance().getString(picture.getPath(), null);
        // Granting a new finish token makes the saved one fail, as in the resume test.
        CloudStorage.get().grant(new JSONObject(saved).getJSONObject("batch").getJSONArray("files").getJSONObject(0).getString("key"), "fin");
        assertTrue(Waits.until(() -> upload.failed));
        // the finish is replayed on resume to a storage that only notes the first byte it gets
        try (ServerSocket storage = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // accept gives up after 10 seconds instead of hanging the test.
            storage.setSoTimeout(10000);
            // Points the saved record's host at the local socket, so the replayed finish connects
            // there.
            PreferenceStore.getInstance().putString(picture.getPath(), PreferenceStore.getInstance().getString(picture.getPath(), null)
                    .replace(CloudStorage.get().host(), storage.getInetAddress().getHostAddress() + ":" + storage.getLocalPort()));
            // Without the property the default scheme applies; finally sets it back to http for
            // the other tests.
            System.clearProperty(CloudStorage.SCHEME_PROPERTY);
            upload.failed = false;
            UCloudFilesManager.instance.start(files, "Upload.getTokens", new HashMap<>());
            try (Socket step = storage.accept()) {
                // A TLS record starts with content type 22 (0x16) for a handshake, whereas a plain
                // HTTP request would start with "P".
                assertEquals("a TLS handshake record, not \"POST\"", 0x16, step.getInputStream().read());
            }
        } finally {
            System.setProperty(CloudStorage.SCHEME_PROPERTY, "http");
        }
        // the refused handshake ends this upload before the next test's starts
        assertTrue(Waits.until(() -> upload.failed));
    }

    @Test
    public void withoutASessionTheTokenCallIsRefusedAndTheUploadFails() throws Exception {
        signIn();
        // Overwriting the token after signIn keeps the account but breaks its session.
        HSingApplication.getInstance().token = "expired";
        File picture = file("c.jpg", 2000);
        EventBus.EventMessage upload = new EventBus.EventMessage(RESULT);
        UCloudFilesManager.instance.setEvents(new EventBus.EventMessage(PROGRESS), upload);

        UCloudFilesManager.instance.start(Arrays.asList(new PreFile(3, picture.getPath())), "Upload.getTokens", new HashMap<>());

        assertTrue(Waits.until(() -> upload.failed));
        // data carries the HTTP status 401 from the refused token call.
        assertEquals(401, upload.data);
    }
}
