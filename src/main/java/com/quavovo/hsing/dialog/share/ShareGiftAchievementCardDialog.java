/*
 * Shows the current user's gifts in a three-column grid and shares a rendered image of that card.
 * A loading animation plays first, with the close button, title, QR block and channel list hidden,
 * and SvgaLoadingCallback reveals them when the animation ends. setGifts must be called before the
 * view is created. Picking a channel calls prepareShare, which renders the gift area to an image,
 * stores its path and uploads it. The activity-scoped ShareViewModel then delivers the uploaded
 * file to handleShareFile, which builds the link and hands it to the inherited share call.
 */
package com.quavovo.hsing.dialog.share;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.hou.ev.R;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.ShareFile;
import com.quavovo.hsing.model.ShareItem;
import com.quavovo.hsing.model.ShareUi;
import com.quavovo.hsing.views.ToastHelper;

import hh.ViewUtils;

import databinding.DialogShareGiftAchievementCardBinding;

import java.io.File;
import java.util.List;

import app.viewmodel.ShareViewModel;

import app.util.Analytics;
import app.util.ShareLinkBuilder;
import app.util.UserManager;
import app.util.SpacingItemDecoration;
import app.util.Logger;
import app.util.DimenUtils;

import adapter.GiftAdapter;
import adapter.ShareItemAdapter;

public final class ShareGiftAchievementCardDialog extends BaseShareDialog implements View.OnClickListener, ShareItemAdapter.OnShareListener {

    private DialogShareGiftAchievementCardBinding mBinding;
    private ShareViewModel mShareViewModel;
    /**
     * Set by prepareShare to the chosen channel, then read when the upload result arrives.
     */
    private ShareItem shareItem;
    public String picPath;
    private GiftAdapter adapter;
    public List<FriendsSongMenuGiftItem> gifts;

    // 分享图片上传完成后的回调，file 为空表示上传失败
    private static void handleShareFile(ShareGiftAchievementCardDialog dialog, FragmentActivity activity, ShareFile file) {
        if (file != null) {
            // Results that arrive through the shared view model before any channel was picked in
            // this dialog are ignored.
            if (dialog.shareItem == null) {
                return;
            }
            // The link uses the uploaded file's id, the channel name, the fixed tag "my_gifts", 0
            // and the current user's uid.
            String shareUrl = ShareLinkBuilder.buildShareUrl(
                    file.getId(),
                    dialog.getChannelName(dialog.shareItem),
                    "my_gifts",
                    0,
                    UserManager.getInstance().getUserInfo().uid
            );
            Logger.log("getShareImageUrl", "shareUrl:" + shareUrl);
            ShareItem shareItem = dialog.shareItem;
            Integer type = shareItem != null ? shareItem.mType : null;
            // Reuses the user-space link title. A null avatar URL becomes an empty string, and the
            // image path comes from prepareShare.
            ShareUi shareUi = new ShareUi(
                    type,
                    ViewUtils.getString(R.string.share_link_title_user_space),
                    ViewUtils.getString(R.string.share_slogan),
                    shareUrl,
                    "",
                    "",
                    "",
                    UserManager.getInstance().getUserInfo().headImg == null ? "" : UserManager.getInstance().getUserInfo().headImg,
                    dialog.getPicPath()
            );
            dialog.share(activity, dialog.shareItem, shareUi);
        } else {
            // A failed upload only logs and shows a toast. Choosing a channel again renders the
            // image again and retries the upload.
            Logger.log("shareWithChannel", "\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
            ToastHelper.show(activity, ViewUtils.getString(R.string.upload_fail));
        }
    }

    /**
     * Sets the event names the base class reports for share and download clicks, then records that
     * the page was shown.
     */
    private  void trackPageDisplay() {
        setShareClickEvent("click_giftsSharePage_download_share");
        setDownloadClickEvent("click_giftsSharePage_download");
        Analytics.track("display_giftsSharePage", null);
    }

    private void initSvgaLoading() {
        DialogShareGiftAchievementCardBinding binding = mBinding;
        // These four views stay hidden until SvgaLoadingCallback.onFinished shows them again.
        ViewUtils.hide(binding.ivClose);
        ViewUtils.hide(binding.tvTitle);
        ViewUtils.hide(binding.clQrCode);
        ViewUtils.hide(binding.shareChannel);

        // A single loop lets the animation end, and the end is when the callback reveals the
        // content.
        binding.svgaPrint.setLoops(1);
        binding.svgaPrint.setCallback(new SvgaLoadingCallback(binding));
        binding.svgaPrint.playAsset("svga_share_loading.svga");
    }

    private void initData() {
        FragmentActivity activity = getActivity();
        // Without an attached activity, no view model is created and no observer is registered.
        if (activity == null) {
            return;
        }
        mShareViewModel = new ViewModelProvider(activity).get(ShareViewModel.class);
        // The observer uses the dialog's view lifecycle as its owner, and handleShareFile takes
        // the activity as a parameter.
        mShareViewModel.getShareFileEvent().observe(getViewLifecycleOwner(), file -> handleShareFile(ShareGiftAchievementCardDialog.this, activity, file));
    }

    private void initViews() {
        DialogShareGiftAchievementCardBinding binding = mBinding;
        // Runs first so the content views are already hidden when the rest of the card is bound.
        initSvgaLoading();
        binding.userInfoView.setUserInfo(UserManager.getInstance().getUserInfo());
        binding.tvNick.setText(UserManager.getInstance().getUserInfo().nick);
        binding.ivClose.setOnClickListener(this);

        // 礼物
        adapter = new GiftAdapter(getGifts());
        binding.rvGifts.setHasFixedSize(true);
        // The decoration takes two 0dp spacings, two 10dp spacings and the span count 3, which
        // matches the three-column GridLayoutManager below.
        binding.rvGifts.addItemDecoration(new SpacingItemDecoration(
                DimenUtils.dp2px(0f),
                DimenUtils.dp2px(0f),
                DimenUtils.dp2px(10f),
                DimenUtils.dp2px(10f),
                3
        ));
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        binding.rvGifts.setLayoutManager(manager);
        binding.rvGifts.setAdapter(adapter);

        binding.shareChannel.setupChannels(10);
        binding.shareChannel.setMOnShareListener(this);
        // This QR block inside the include stays hidden on screen and gets a grey background for
        // the rendered image. It is a different view from binding.clQrCode, which the loading
        // callback shows.
        ViewUtils.hide(binding.includeQrCode.clQrCode);
        binding.includeQrCode.clQrCode.setBackgroundColor(ViewUtils.getColor(R.color.color_c5c5c5));
    }

    @Override
    public void prepareShare(ShareItem item) {
        // A mType of 13 is passed to createShareImage as a flag, with the gift area as the content
        // to render.
        boolean isType13 = item.mType == 13;
        shareItem = item;
        setPicPath(createShareImage(
                item,
                mBinding.clGift,
                mBinding.includeQrCode.clQrCode,
                mBinding.includeQrCode.ivQrCode,
                UserManager.getInstance().getUserInfo().uid,
                R.drawable.ic_share_high_gift_bg,
                isType13)
        );
        // The uploaded file comes back asynchronously through the share-file event observed in
        // initData.
        mShareViewModel.uploadShareImage(new File(getPicPath()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews starts the loading animation before initData registers the upload observer.
        trackPageDisplay();
        initViews();
        initData();
    }

    @Override
    public void onClick(View view) {
        if (view.equals(mBinding.ivClose)) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.KRoomModeDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DialogShareGiftAchievementCardBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog or its window can be null; in that case the window is left unstyled.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // The window fills the screen, dims what is behind it by 0.7 and sits at the bottom.
        params.dimAmount = 0.7f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER | Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public String getPicPath() {
        return this.picPath;
    }

    public List<FriendsSongMenuGiftItem> getGifts() {
        return this.gifts;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    /**
     * The list is handed to GiftAdapter in initViews, so it must be set before the view is
     * created.
     */
    public void setGifts(List<FriendsSongMenuGiftItem> list) {
        this.gifts = list;
    }

}
