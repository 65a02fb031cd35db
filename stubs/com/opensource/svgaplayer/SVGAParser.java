/* Stand-in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer, JitPack only): reads the bytes of an
   animation from a stream or URL and hands back an entity; no decoding of the SVGA format. */
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(java.util.List<java.io.File> files);
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream, PlayCallback playCallback, String alias) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = inputStream.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            if (closeInputStream) {
                inputStream.close();
            }
            byte[] data = out.toByteArray();
            if (data.length == 0) {
                callback.onError();
            } else {
                // Unlike SVGAPlayer, which parses SVGA data into frames, any non-empty bytes pass
                // here as one frame.
                callback.onComplete(new SVGAVideoEntity(data, 1));
            }
        } catch (IOException e) {
            callback.onError();
        }
    }

    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        // Callbacks run on this thread, not on the main thread as in SVGAPlayer.
        new Thread(() -> {
            try (InputStream in = url.openStream()) {
                decodeFromInputStream(in, url.toString(), callback, false, playCallback, null);
            } catch (IOException e) {
                callback.onError();
            }
        }).start();
    }
}
