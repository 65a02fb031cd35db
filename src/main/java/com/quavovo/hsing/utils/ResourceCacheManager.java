package com.quavovo.hsing.utils;

import android.content.Context;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.utils.cache.CachedResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Keeps the animation resources (gift effects, boss and batch-send art) downloaded under the
 * app's cache folder, one file per URL, and hands them out as CachedResources. A resource that is
 * not there yet is fetched in the background; asking again once it has arrived finds it.
 */
public class ResourceCacheManager {
    private static ResourceCacheManager instance;

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<Integer, String> giftUrls = Collections.synchronizedMap(new HashMap<>());
    private final Set<String> loading = Collections.synchronizedSet(new HashSet<>());

    public static synchronized ResourceCacheManager getInstance() {
        if (instance == null) instance = new ResourceCacheManager();
        return instance;
    }

    /** Starts fetching a gift's resource unless it is already there. */
    public void preload(int giftId, String url) {
        if (url == null || url.isEmpty()) return;
        giftUrls.put(giftId, url);
        fetch(url);
    }

    public boolean hasResource(int giftId) {
        String url = giftUrls.get(giftId);
        return url != null && fileOf(url).exists();
    }

    /** A gift's resource when it is there; otherwise starts fetching it and returns null. */
    public CachedResource getCachedResource(int giftId, String url) {
        if (url == null || url.isEmpty()) return null;
        giftUrls.put(giftId, url);
        CachedResource resource = getResource(url);
        if (resource == null) fetch(url);
        return resource;
    }

    /** The resource of a URL when it is there; otherwise starts fetching it and returns null. */
    public CachedResource getResource(String url) {
        if (url == null || url.isEmpty()) return null;
        File file = fileOf(url);
        if (!file.exists()) {
            fetch(url);
            return null;
        }
        CachedResource resource = new CachedResource(file.getAbsolutePath());
        resource.type = CachedResource.typeOf(url);
        return resource;
    }

    /** The resource of a URL of one kind (boss, batchSendGift); fetched first when missing. */
    public CachedResource getCache(String kind, String url) {
        CachedResource resource = getResource(url);
        if (resource == null) fetch(url);
        return resource;
    }

    File fileOf(String url) {
        Context context = HSingApplication.getInstance();
        File dir = new File(context.getCacheDir(), "res_cache");
        String name = hash(url);
        int dot = url.lastIndexOf('.');
        int slash = url.lastIndexOf('/');
        if (dot > slash && url.length() - dot <= 5) name += url.substring(dot);
        return new File(dir, name);
    }

    private void fetch(String url) {
        File file = fileOf(url);
        if (file.exists() || !loading.add(url)) return;
        executor.execute(() -> {
            try {
                download(url, file);
            } finally {
                loading.remove(url);
            }
        });
    }

    private void download(String url, File file) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) return;
        File part = new File(file.getPath() + ".part");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) return;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
            if (!part.renameTo(file)) part.delete();
        } catch (IOException | IllegalArgumentException e) {
            part.delete();
        }
    }

    private static String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(s.hashCode());
        }
    }
}
