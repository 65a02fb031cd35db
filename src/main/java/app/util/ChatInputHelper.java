package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.quavovo.hsing.model.ShareUi;
import com.quavovo.hsing.model.UserInfo;

import java.util.List;

/**
 * Shares a room or page from a screen. With no friends picked, the share goes through the system's
 * share sheet, with the title, the content and the link of the ShareUi.
 */
public class ChatInputHelper {

    private final Activity activity;

    public ChatInputHelper(Activity activity) {
        this.activity = activity;
    }

    public void shareToFriends(List<UserInfo> friends, ShareUi shareUi) {
        if (activity == null || activity.isFinishing() || shareUi == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareUi.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, shareUi.getContent() + " " + shareUi.getAppLink());
        activity.startActivity(Intent.createChooser(intent, shareUi.getLinkDes()));
    }

    /** The link parameter naming the share channel, e.g. 5 gives "&share_channel=5". */
    public String getChannelParam(int channel) {
        return "&share_channel=" + channel;
    }

    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("link", text));
        }
    }

    /** type and extra are the SDK's share kind and options; the share goes through Facebook's app. */
    public void shareToFacebook(String title, String desc, String link, String image, int type, Object extra) {
        shareText("com.facebook.katana", title, desc + " " + link);
    }

    /** circle 0 shares to a friend, 1 to the timeline; both go through Zalo's app. */
    public void shareToZalo(String title, String desc, String link, String image, int circle) {
        shareText("com.zing.zalo", title, desc + " " + link);
    }

    public void shareToWhatsApp(String link) {
        shareText("com.whatsapp", null, link);
    }

    public void shareToLine(String link) {
        shareText("jp.naver.line.android", null, link);
    }

    public void shareToTwitter(String link) {
        shareText("com.twitter.android", null, link);
    }

    public void shareToInstagram(String link) {
        shareText("com.instagram.android", null, link);
    }

    public void shareToMessenger(String title, String desc, String link, String image) {
        shareText("com.facebook.orca", title, desc + " " + link);
    }

    /** The thumbnail goes with the SDK's card; the text share carries the title, text and link. */
    public void shareToWx(String link, String title, String desc, Bitmap thumb) {
        shareText("com.tencent.mm", title, desc + " " + link);
    }

    public void shareToWxCircle(String link, String title, String desc, Bitmap thumb) {
        shareText("com.tencent.mm", title, desc + " " + link);
    }

    /** Sends the text to the app of the package, or through the share sheet when it is not installed. */
    private void shareText(String packageName, String title, String text) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (title != null) intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage(packageName);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setPackage(null);
            activity.startActivity(Intent.createChooser(intent, title));
            return;
        }
        activity.startActivity(intent);
    }
}
