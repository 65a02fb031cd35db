package com.quavovo.hsing.dialog.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.quavovo.hsing.model.ShareItem;
import com.quavovo.hsing.model.ShareUi;
import com.quavovo.hsing.utils.FileUtil;

import java.io.File;

import adapter.ShareItemAdapter;
import app.util.Analytics;
import app.util.ChatInputHelper;
import app.util.DimenUtils;
import app.util.ShareLinkBuilder;
import hh.ViewUtils;
import tools.BitmapUtils;
import tools.GalleryUtils;

/**
 * The base of the share panels that share a picture: a picked channel (of the panel's
 * ShareChannelView) is reported and handed to prepareShare; the panel draws its card with a QR
 * code (createShareImage), and the share goes to the channel's app through ChatInputHelper (the
 * gallery channel, 13, only keeps the picture). The host hears each share's result.
 */
public abstract class BaseShareDialog extends DialogFragment implements ShareItemAdapter.OnShareListener {

    /** Hears the result of a share: the channel's type (-1 when the panel closed without one). */
    public interface ShareListener {
        void onShareResult(int type, boolean success);
    }

    private ShareListener shareListener = (type, success) -> {
    };
    private String shareClickEvent;
    private String downloadClickEvent;

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public ShareListener getShareListener() {
        return shareListener;
    }

    public void setShareClickEvent(String event) {
        shareClickEvent = event;
    }

    public void setDownloadClickEvent(String event) {
        downloadClickEvent = event;
    }

    @Override
    public void onShareClick(ShareItem shareItem) {
        String event = shareItem.mType == 13 ? downloadClickEvent : shareClickEvent;
        if (event != null) {
            Analytics.track(event, "channel", getChannelName(shareItem));
        }
        prepareShare(shareItem);
    }

    /** Makes what the channel shares, then shares it; the panels that draw a card do it here. */
    public void prepareShare(ShareItem item) {
    }

    /** The channel's name in a share link. */
    public String getChannelName(ShareItem item) {
        switch (item.mType) {
            case 1:
                return "facebook";
            case 4:
                return "line";
            case 6:
                return "zalo";
            case 8:
                return "messenger";
            case 9:
                return "whatsapp";
            case 10:
                return "instagram";
            case 11:
                return "twitter";
            case 13:
                return "download";
            default:
                return "other";
        }
    }

    /**
     * Shares the ShareUi to the channel. A local picture (localImage, no link yet) goes out only to
     * the gallery channel: false tells the caller to upload it and share its link instead.
     */
    public boolean shareWithUi(ShareItem item, ShareUi shareUi, boolean localImage) {
        if (localImage && item.mType != 13) {
            return false;
        }
        share(requireActivity(), item, shareUi);
        return true;
    }

    /** Sends the ShareUi's link to the channel's app and reports the share. */
    public void share(Activity activity, ShareItem item, ShareUi shareUi) {
        ChatInputHelper helper = new ChatInputHelper(activity);
        String link = shareUi.getLink();
        switch (item.mType) {
            case 1:
                helper.shareToFacebook(shareUi.getTitle(), shareUi.getContent(), link, shareUi.getThumbImageURL(), 1, null);
                break;
            case 4:
                helper.shareToLine(link);
                break;
            case 6:
                helper.shareToZalo(shareUi.getTitle(), shareUi.getContent(), link, shareUi.getThumbImageURL(), 0);
                break;
            case 8:
                helper.shareToMessenger(shareUi.getTitle(), shareUi.getContent(), link, shareUi.getThumbImageURL());
                break;
            case 9:
                helper.shareToWhatsApp(link);
                break;
            case 10:
                helper.shareToInstagram(link);
                break;
            case 11:
                helper.shareToTwitter(link);
                break;
            case 13:
                // The picture is already in the gallery.
                break;
            default:
                helper.shareToFriends(null, shareUi);
                break;
        }
        shareListener.onShareResult(item.mType, true);
    }

    /**
     * Draws the card (content, on the background) with the QR code of the sharer's space, writes it
     * to a file (and with saveToGallery into the gallery) and gives the file's path. The QR code
     * shows only in the picture.
     */
    public String createShareImage(ShareItem item, View content, View qrContainer, ImageView qrView, int uid,
                                   int backgroundRes, boolean saveToGallery) {
        qrView.setImageBitmap(ShareLinkBuilder.createQrCodeBitmap(ShareLinkBuilder.buildUserSpaceLink(uid, getChannelName(item)),
                DimenUtils.dp2px(58f), DimenUtils.dp2px(58f)));
        ViewUtils.show(qrContainer);
        Drawable background = content.getBackground();
        content.setBackgroundResource(backgroundRes);
        content.measure(View.MeasureSpec.makeMeasureSpec(content.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(content.getHeight(), View.MeasureSpec.EXACTLY));
        content.layout(content.getLeft(), content.getTop(), content.getRight(), content.getBottom());
        Bitmap bitmap = BitmapUtils.createBitmapFromView(content);
        content.setBackground(background);
        ViewUtils.hide(qrContainer);
        File file = new File(FileUtil.qrCodePath(), "share-" + System.currentTimeMillis() + ".png");
        BitmapUtils.saveBitmapToFile(content.getContext(), bitmap, file);
        if (saveToGallery) {
            GalleryUtils.saveToGallery(content.getContext(), file.getAbsolutePath());
        }
        return file.getPath();
    }
}
