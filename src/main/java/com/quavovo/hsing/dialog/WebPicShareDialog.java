/*
 * Share dialog for a picture supplied by a web page. It shows the image from the activity-scoped
 * ShareViewModel, an optional QR code for the link and a row of share channels. Tapping a channel
 * renders the picture-and-QR area to a PNG file and first tries to share that local file. If the
 * channel refuses, the file is uploaded through the view model, and the observed upload result is
 * turned into a share link and shared. The shareSubmitted flag links these paths to onDestroy,
 * which reports a cancelled share when nothing was handed to a channel.
 */
package com.quavovo.hsing.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.URLUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import binding.DialogWebPicShareBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.dialog.share.BaseShareDialog;
import com.quavovo.hsing.model.ShareFile;
import com.quavovo.hsing.model.ShareItem;
import com.quavovo.hsing.model.ShareUi;
import com.quavovo.hsing.utils.FileUtil;
import com.quavovo.hsing.views.ToastHelper;

import java.io.File;

import adapter.ShareItemAdapter;

import kotlin.text.StringsKt;

import tools.BitmapUtils;
import tools.GalleryUtils;
import app.util.Logger;
import app.util.ShareLinkBuilder;

import hh.ViewUtils;

import app.viewmodel.ShareViewModel;

public final class WebPicShareDialog extends BaseShareDialog implements ShareItemAdapter.OnShareListener {
    private DialogWebPicShareBinding binding;
    private ShareViewModel shareViewModel;
    /**
     * Channel type of the last submitted share, -1 until shareWithUi runs.
     */
    private int shareType = -1;
    private ShareItem shareItem;
    /**
     * Set by shareWithUi and read in onDestroy to decide whether a cancel must be reported.
     */
    private boolean shareSubmitted;

    @SensorsDataInstrumented
    private static final void onCloseClick(WebPicShareDialog webPicShareDialog, final View view) {
        webPicShareDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 图片上传完成后 用返回的文件id生成分享链接再分享
    private static final void onUploadResult(final WebPicShareDialog webPicShareDialog, final ShareFile shareFile) {
        // A null file means the upload failed: a toast is shown and the dialog closes without
        // sharing.
        if (shareFile != null) {
            if (webPicShareDialog.shareItem != null) {
                // The uploaded file id, the channel name, the fixed source "web", the caption and
                // the extra form the share URL. That URL goes into the link slot of ShareUi
                // instead of a local file path.
                int id = shareFile.getId();
                ShareItem shareItem = webPicShareDialog.shareItem;
                String channel = webPicShareDialog.getChannelName(shareItem);
                ShareViewModel viewModel = webPicShareDialog.shareViewModel;
                final String shareUrl = ShareLinkBuilder.buildShareImageUrl(id, channel, "web", viewModel.getCaption(),
                        viewModel.getExtra());
                Logger.log("getShareImageUrl", "shareUrl:" + shareUrl);
                int mType = webPicShareDialog.shareItem.mType;
                String title = viewModel.getCaption();
                if (title == null) {
                    title = "";
                }
                String content = viewModel.getExtra();
                if (content == null) {
                    content = "";
                }
                final ShareUi shareUi = new ShareUi(mType, title, content, shareUrl, "", "", "", "", "");
                // Passes false here, while the local-file attempt in onShareClick passes true.
                webPicShareDialog.shareWithUi(webPicShareDialog.shareItem, shareUi, false);
            }
        }
        else {
            Logger.log("shareWithChannel", "\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
            ToastHelper.showText(webPicShareDialog.getActivity(), ViewUtils.getString(R.string.upload_fail));
        }
        // Reached on both outcomes, and also when no channel item is stored, so the dialog closes
        // once any upload result arrives.
        webPicShareDialog.dismissAllowingStateLoss();
    }

    private final String saveQrCodeImage(final View view, final boolean saveToGallery) {
        // The view is drawn into a bitmap and written as qrCode-<millis>.png in the QR code
        // directory. The millisecond timestamp gives each share its own file name.
        final Bitmap bitmap = BitmapUtils.createBitmapFromView(view);
        final String fileName = "qrCode-" + System.currentTimeMillis() + ".png";
        final File file = new File(FileUtil.qrCodePath(), fileName);
        BitmapUtils.saveBitmapToFile(view.getContext(), bitmap, file);
        // Only the gallery copy depends on the flag. The file itself is written every time, and
        // its path is returned.
        if (saveToGallery) {
            GalleryUtils.saveToGallery(view.getContext(), file.getAbsolutePath());
        }
        Logger.log("getShareImageUrl", "file.path:" + file.getPath());
        final String path = file.getPath();
        return path;
    }

    private final void initViews() {
        final DialogWebPicShareBinding mBinding = this.binding;
        mBinding.ivClose.setOnClickListener(view -> onCloseClick(this, view));
        mBinding.shareChannelView.setupChannels(17);
        // The dialog itself is the share listener, so channel taps reach onShareClick.
        mBinding.shareChannelView.setMOnShareListener(this);
        // Network URLs load asynchronously through Glide into BitmapImageTarget, which sets the
        // bitmap on this same binding when it arrives.
        if (URLUtil.isNetworkUrl(shareViewModel.getImage())) {
            final RequestBuilder<Bitmap> requestBuilder = Glide.with(this.requireActivity()).asBitmap();
            requestBuilder.load(shareViewModel.getImage()).into(new BitmapImageTarget(mBinding));
        }
        else {
            // 非链接时 图片数据为 base64 字符串
            try {
                // The image string is split on ";base64," and the second piece is decoded, as in a
                // data URI of the form data:image/png;base64,<payload>. Any failure, such as a
                // missing separator, is swallowed and the picture stays empty.
                final byte[] decode = Base64.decode(StringsKt.split(shareViewModel.getImage(),
                        new String[] { ";base64," }, false, 0).get(1), 0);
                mBinding.ivPicture.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
            }
            catch (Exception ex) {}
        }
        // Without a link the QR block is hidden. Otherwise a 58 dp square QR bitmap of the link is
        // drawn with the app name on a white background.
        if (TextUtils.isEmpty(shareViewModel.getLink())) {
            mBinding.layoutQrCode.getRoot().setVisibility(View.GONE);
        }
        else {
            final ImageView qrCodeView = mBinding.layoutQrCode.ivQrCode;
            final String qrCodeContent = shareViewModel.getLink();
            qrCodeView.setImageBitmap(ShareLinkBuilder.createQrCodeBitmap(qrCodeContent, ViewUtils.dp2px(58),
                    ViewUtils.dp2px(58)));
            mBinding.layoutQrCode.clQrContainer.setBackgroundColor(ViewUtils.getColor(R.color.pure_white));
            mBinding.layoutQrCode.tvAppName.setText(ViewUtils.getString(R.string.app_name));
            mBinding.layoutQrCode.tvDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean shareWithUi(final ShareItem shareItem, final ShareUi shareUi, final boolean b) {
        // The share is marked as submitted before delegating, so onDestroy will not report a
        // cancel even if the base call returns false.
        this.shareSubmitted = true;
        this.shareType = shareItem.mType;
        return super.shareWithUi(shareItem, shareUi, b);
    }

    @Override
    public void onShareClick(final ShareItem shareItem) {
        boolean saveToGallery = false;
        final int mType = shareItem.mType;
        // Channel types 13 and 14 also copy the rendered image into the gallery.
        if (mType == 13 || mType == 14) {
            saveToGallery = true;
        }
        this.shareItem = shareItem;
        // clQrCode is the captured area, so the shared image shows what that layout holds at tap
        // time.
        final ConstraintLayout clQrCode = this.binding.clQrCode;
        final String saveQrCodeImage = this.saveQrCodeImage(clQrCode, saveToGallery);
        final int intValue = this.shareItem.mType;
        String title = shareViewModel.getCaption();
        if (title == null) {
            title = "";
        }
        String content = shareViewModel.getExtra();
        if (content == null) {
            content = "";
        }
        // Tries the local file first, with an empty link and the saved path. On success the dialog
        // closes; otherwise the upload result is handled later in onUploadResult.
        if (!this.shareWithUi(shareItem, new ShareUi(intValue, title, content, "", "", "", "", "", saveQrCodeImage), true)) {
            // 无法直接分享本地图片时 先上传图片
            shareViewModel.uploadShareImage(new File(saveQrCodeImage));
        }
        else {
            this.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        final FragmentActivity requireActivity = this.requireActivity();
        // Scoped to the activity, so the image, caption, extra and link come from whatever the
        // host set there. It must exist before initViews reads it.
        this.shareViewModel = new ViewModelProvider(requireActivity).get(ShareViewModel.class);
        // Observing with this fragment as the owner ties the upload callback to the fragment's
        // lifecycle.
        this.shareViewModel.getShareFileEvent().observe(this, file -> onUploadResult(this, file));
        this.initViews();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setStyle(STYLE_NO_TITLE, R.style.KRoomModeDialog);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // initViews and onShareClick both use this binding, so it must be set before
        // onActivityCreated.
        this.binding = DialogWebPicShareBinding.inflate(layoutInflater, viewGroup, false);
        final View v = this.binding.getRoot();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When no share was submitted, reports result -1 with false to the share listener. The
        // flag is then cleared.
        if (!this.shareSubmitted) {
            this.getShareListener().onShareResult(-1, false);
        }
        this.shareSubmitted = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = this.getDialog();
        // When the dialog or its window is null, the layout is left unchanged.
        if (dialog == null) {
            return;
        }
        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.3f;
        attributes.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // The dialog fills the window over a 30% dim.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }
}
