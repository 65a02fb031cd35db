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
    public static String hskPath() {
        return folder("hsk").getPath();
    }

    /** Where the lyric marks (the sung lines of a song, "lyric_mark_<songId>") are kept. */
    public static String lyricMarkPath() {
        return app.util.ApiConfig.LYRIC_MARK_DIR;
    }

    /** Where the covers of the works being published are kept. */
    public static String converPath() {
        return folder("cover").getPath();
    }

    /** Copies what uri holds (a picked file) into file; false when it could not. */
    public static boolean saveUriFile(android.content.Context context, android.net.Uri uri, java.io.File file) {
        if (uri == null) {
            return false;
        }
        java.io.File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri);
             java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** Copies the file at from over the file at to; false when it could not. */
    public static boolean copyFile(String from, String to) {
        try (java.io.InputStream in = new java.io.FileInputStream(from);
             java.io.OutputStream out = new java.io.FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** Where the gift animation resources are unpacked. */
    public static String giftResPath() {
        return folder("gift_res").getPath();
    }

    /** Where downloaded SVGA animations shared by the screens (lucky effects, ...) are kept. */
    public static String commonSvgaPath() {
        return folder("common_svga").getPath();
    }

    /** Where the covers of the moments' videos (their first frames) are kept for upload. */
    public static String momentVideoPath() {
        return folder("moment_video").getPath();
    }

    /** Where the pictures drawn for a share (with their QR code) are kept. */
    public static String qrCodePath() {
        return folder("qr_code").getPath();
    }

    /** Where downloaded files and the lists cached from the server are kept. */
    public static String downloadPath() {
        return folder("download").getPath();
    }

    /** The file's text (UTF-8), its lines joined with line breaks or, without keepLineBreaks, without; null when it can't be read. */
    public static String readFile(File file, boolean keepLineBreaks) {
        try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(
                new java.io.FileInputStream(file), java.nio.charset.StandardCharsets.UTF_8))) {
            StringBuilder text = new StringBuilder();
            String line;
            boolean first = true;
            while ((line = reader.readLine()) != null) {
                if (keepLineBreaks && !first) {
                    text.append('\n');
                }
                first = false;
                text.append(line);
            }
            return text.toString();
        } catch (IOException e) {
            return null;
        }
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

    /** Writes the text to the file (UTF-8), after what it holds when append; false when it can't be written. */
    public static boolean saveStringToFile(File file, String content, boolean append) {
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes the files directly in the folder; the folder and its subfolders stay. */
    public static void deleteFilesInFolder(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                }
            }
        }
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
