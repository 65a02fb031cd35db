/*
 * The Builder's three settings are copied into final fields, so one compressor can be used for
 * many pictures. compress decodes the whole picture into memory and shrinks it only when it is
 * over the pixel limit. It then writes the picture as JPEG at quality 90, whatever the source
 * format was.
 */
package compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes a smaller JPEG copy of a picture: scaled down (keeping its shape) to at most maxPixels
 * pixels, written as fileName in outputDir. compress returns the copy, or null when the picture
 * can't be read or the copy can't be written.
 */
public final class ImageCompressor {

    private final long maxPixels;
    private final String fileName;
    private final String outputDir;

    private ImageCompressor(Builder builder) {
        maxPixels = builder.maxPixels;
        fileName = builder.fileName;
        outputDir = builder.outputDir;
    }

    public File compress(Context context, File source) {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
        if (bitmap == null) {
            return null;
        }
        // A long product, so that very large sizes such as 50000 × 50000 can't overflow int.
        long pixels = (long) bitmap.getWidth() * bitmap.getHeight();
        // A maxPixels of 0 or less, which is also the Builder's default, means no limit.
        if (maxPixels > 0 && pixels > maxPixels) {
            // The square root shrinks the area to the limit while keeping the shape. For example,
            // 4000 × 3000 is 12,000,000 pixels; a limit of 3,000,000 gives scale 0.5, so the
            // result is 2000 × 1500.
            double scale = Math.sqrt((double) maxPixels / pixels);
            // Casting to int truncates, which could make a thin picture's side 0, so each side is
            // kept at 1 or more.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        // The mkdirs result isn't checked; if the folder can't be made, the write below fails and
        // compress returns null.
        File dir = new File(outputDir != null ? outputDir : source.getParent());
        dir.mkdirs();
        // With neither outputDir nor fileName set, out is the source path itself, so the copy
        // replaces the source.
        File out = new File(dir, fileName != null ? fileName : source.getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)) {
                return null;
            }
            return out;
        } catch (IOException e) {
            return null;
        }
    }

    public static final class Builder {
        private long maxPixels;
        private String fileName;
        private String outputDir;

        public Builder maxPixels(long maxPixels) {
            this.maxPixels = maxPixels;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder outputDir(String outputDir) {
            this.outputDir = outputDir;
            return this;
        }

        public ImageCompressor build() {
            return new ImageCompressor(this);
        }
    }
}
