package com.quavovo.hsing.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.util.Logger;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.utils.cache.CachedResource;
import handler.HandlerManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Fetches the app's effect resources (animations, videos) into their files on the device. */
public class ResourceDownloader {
    private static final String TAG = "ResourceDownloader";
    private static final ResourceDownloader instance = new ResourceDownloader();

    private final OkHttpClient client = new OkHttpClient();
    private final Set<String> loading = Collections.synchronizedSet(new HashSet<>());

    public static ResourceDownloader getInstance() {
        return instance;
    }

    /** The resource settings come with the app; there is nothing to fetch first. */
    public void loadConfig() {
    }

    /** The resources are fetched when a page first needs one (download). */
    public void loadResources() {
    }

    /** Where the entry cars and the top-1 effects are kept: car_ID.svga, effect_ID_TYPE.svga. */
    private static File effectDir() {
        return new File(HSingApplication.getInstance().getFilesDir(), "effect");
    }

    private static File carFile(int carId) {
        return new File(effectDir(), "car_" + carId + ".svga");
    }

    private static File effectFile(int effectId, int type) {
        return new File(effectDir(), "effect_" + effectId + "_" + type + ".svga");
    }

    public boolean isCarReady(int carId) {
        return carId > 0 && carFile(carId).exists();
    }

    public boolean isEffectReady(int effectId, int type) {
        return effectId > 0 && effectFile(effectId, type).exists();
    }

    /** The entry car's animation, filled with the user's avatar; null when it isn't on the device. */
    public CachedResource getCarRes(int carId, String avatar) {
        return isCarReady(carId) ? withAvatar(carFile(carId), avatar) : null;
    }

    /** The top-1 entry effect (either of its two kinds), filled with the avatar; null when none is here. */
    public CachedResource getEffectRes(int effectId, String avatar) {
        for (int type = 1; type <= 2; type++) {
            if (isEffectReady(effectId, type)) {
                return withAvatar(effectFile(effectId, type), avatar);
            }
        }
        return null;
    }

    private static CachedResource withAvatar(File file, String avatar) {
        CachedResource resource = new CachedResource(file.getAbsolutePath());
        resource.putImage("avatar", avatar);
        return resource;
    }

    /** Fetches url into file on the worker thread, once at a time per file; name is for the log. */
    public void download(String url, File file, String name) {
        if (!loading.add(file.getAbsolutePath())) {
            return;
        }
        HandlerManager.getInstance().runOnWorker(() -> {
            File part = new File(file.getPath() + ".part");
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    Logger.e(TAG, "download " + name + " failed: " + response.code());
                    return;
                }
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                if (!part.renameTo(file)) {
                    Logger.e(TAG, "download " + name + ": can't write " + file);
                }
            } catch (IOException | IllegalArgumentException e) {
                Logger.e(TAG, "download " + name + " failed: " + e.getMessage());
            } finally {
                part.delete();
                loading.remove(file.getAbsolutePath());
            }
        });
    }
}
