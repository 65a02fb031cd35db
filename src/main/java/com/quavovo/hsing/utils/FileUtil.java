package com.quavovo.hsing.utils;

import android.graphics.Bitmap;

import com.quavovo.hsing.HSingApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The app's file folders (under its files directory) and saving pictures to files. */
public final class FileUtil {
    private FileUtil() {
    }

    private static File folder(String name) {
        File dir = new File(HSingApplication.getInstance().getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    /** Where the score files (.hsk) of songs are kept. */
    public static File hskPath() {
        return folder("hsk");
    }

    /** Where the gift animation resources are unpacked. */
    public static String giftResPath() {
        return folder("gift_res").getPath();
    }

    /** Where the data files that the server hands out (word filter lists, ...) are kept. */
    public static String dataXmlPath() {
        return folder("data_xml").getPath();
    }

    /** Where the voice-game room keeps a round's song (accompaniment) files. */
    public static String syvaviaMusic() {
        return folder("syvavia/music").getPath();
    }

    /** Where the voice-game room keeps a round's guide (original singing) files. */
    public static String syvaviaGuide() {
        return folder("syvavia/guide").getPath();
    }

    /** Where the voice-game room keeps a round's lyric files. */
    public static String syvaviaLyric() {
        return folder("syvavia/lyric").getPath();
    }

    /** Where the voice-game room keeps a round's score files. */
    public static String syvaviaScore() {
        return folder("syvavia/score").getPath();
    }

    /** Writes the bitmap to the file, compressed as given; false when it can't be written. */
    public static boolean saveBitmapToFile(File file, Bitmap bitmap, int quality, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes the bitmap to the file as a JPEG of quality 100. */
    public static boolean saveBitmapToFile(File file, Bitmap bitmap) {
        return saveBitmapToFile(file, bitmap, 100, Bitmap.CompressFormat.JPEG);
    }
}
