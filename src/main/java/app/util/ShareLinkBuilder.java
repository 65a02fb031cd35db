package app.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Builds the links that a share sends: a shared picture or card (by its uploaded file id), and a
 * user's space. Each names the channel it was shared to, read by the page the link opens. Also the
 * QR code that a shared picture carries.
 */
public final class ShareLinkBuilder {
    private static final String SHARE_ROOT = ApiConfig.SERVER_ROOT + "share/";

    private ShareLinkBuilder() {
    }

    /** A shared web picture, with the title and text the link preview shows. */
    public static String buildShareImageUrl(int fileId, String channel, String from, String title, String content) {
        return Uri.parse(SHARE_ROOT + "image").buildUpon()
                .appendQueryParameter("id", String.valueOf(fileId))
                .appendQueryParameter("channel", channel)
                .appendQueryParameter("from", from)
                .appendQueryParameter("title", title == null ? "" : title)
                .appendQueryParameter("content", content == null ? "" : content)
                .build().toString();
    }

    /** A shared card picture of the given kind, e.g. "friendship" or "my_gifts", by the sharer. */
    public static String buildShareUrl(int fileId, String channel, String from, int type, int uid) {
        return Uri.parse(SHARE_ROOT + "image").buildUpon()
                .appendQueryParameter("id", String.valueOf(fileId))
                .appendQueryParameter("channel", channel)
                .appendQueryParameter("from", from)
                .appendQueryParameter("type", String.valueOf(type))
                .appendQueryParameter("uid", String.valueOf(uid))
                .build().toString();
    }

    /** The content as a black-on-white QR code of the given size; null when it can't be encoded. */
    public static Bitmap createQrCodeBitmap(String content, int width, int height) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The space of the given user. */
    public static String buildUserSpaceLink(int uid, String channel) {
        return Uri.parse(SHARE_ROOT + "space").buildUpon()
                .appendQueryParameter("uid", String.valueOf(uid))
                .appendQueryParameter("channel", channel)
                .build().toString();
    }
}
