package app.util;

import android.net.Uri;

/**
 * Builds the links that a share sends: a shared picture or card (by its uploaded file id), and a
 * user's space. Each names the channel it was shared to, read by the page the link opens.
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

    /** The space of the given user. */
    public static String buildUserSpaceLink(int uid, String channel) {
        return Uri.parse(SHARE_ROOT + "space").buildUpon()
                .appendQueryParameter("uid", String.valueOf(uid))
                .appendQueryParameter("channel", channel)
                .build().toString();
    }
}
