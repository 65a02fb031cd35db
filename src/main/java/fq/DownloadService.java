package fq;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file by URL into a folder on a background thread, telling the listener its progress
 * and its end; the file is written to a temporary name and renamed when complete.
 */
public final class DownloadService {

    private static final DownloadService sInstance = new DownloadService();

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static DownloadService getInstance() {
        return sInstance;
    }

    /**
     * Downloads url to folder/fileName. id names the download to the listener; overwrite replaces a
     * file already there (else a complete file is reported at once); the other settings (wifi only,
     * headers, unzip) don't apply to the files the app asks for here.
     */
    public void download(String url, long id, String fileName, String folder, DownloadTask.DownloadListener listener,
                         boolean overwrite, boolean wifiOnly, Object headers, boolean unzip) {
        executor.execute(() -> {
            File target = new File(folder, fileName);
            if (!overwrite && target.exists()) {
                listener.onComplete(id, 0, target.length(), target.getPath());
                return;
            }
            File part = new File(folder, fileName + ".part");
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    listener.onComplete(id, response.code(), 0, target.getPath());
                    return;
                }
                long total = body.contentLength();
                long current = 0;
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        current += n;
                        listener.onProgress(id, current, total, target.getPath());
                    }
                }
                if (!part.renameTo(target)) {
                    throw new IOException("can't rename " + part);
                }
                listener.onComplete(id, 0, current, target.getPath());
            } catch (IOException | IllegalArgumentException e) {
                part.delete();
                listener.onComplete(id, -1, 0, target.getPath());
            }
        });
    }
}
