/*
 * Shows a card describing the current user's friendship with another user, and shares a rendered
 * image of that card. setFriendship must be called before the view is created, because initViews
 * reads the relation. When a share channel is picked, prepareShare renders the card into an image
 * file, stores its path and uploads it through the activity-scoped ShareViewModel. The view
 * model's share-file event then reaches handleShareFile, which builds the share link and a ShareUi
 * and passes them to the inherited share call. shareItem and picPath carry the chosen channel and
 * the image path between those two steps.
 */
package com.quavovo.hsing.dialog.share;

import android.app.Dialog;
import android.graphics.Color;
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

import image.ImageLoader;

import com.hou.ev.R;
import com.quavovo.hsing.model.FriendRelation;
import com.quavovo.hsing.model.ShareFile;
import com.quavovo.hsing.model.ShareItem;
import com.quavovo.hsing.model.ShareUi;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.views.ToastHelper;

import hh.ViewUtils;

import databinding.DialogShareFriendshipBinding;

import java.io.File;

import app.viewmodel.ShareViewModel;

import app.util.Analytics;
import util.FriendshipTypes;
import app.util.Logger;
import app.util.ShareLinkBuilder;
import app.util.StringFormatter;
import app.util.UserManager;
import app.util.DimenUtils;

import adapter.ShareItemAdapter;

/**
 * 分享友情卡片
 */
public final class ShareFriendshipDialog extends BaseShareDialog implements View.OnClickListener, ShareItemAdapter.OnShareListener {

    /**
     * Assigned in onCreateView; initViews, prepareShare and onClick all read it, so they depend on
     * the view having been inflated first.
     */
    private DialogShareFriendshipBinding mBinding;

    private ShareViewModel mShareViewModel;
    public String picPath;
    /**
     * Set by prepareShare to the chosen channel, then read by handleShareFile when the upload
     * result arrives.
     */
    private ShareItem shareItem;
    public FriendRelation friendship;

    // 分享图片上传完成后的回调，file 为空表示上传失败
    private static void handleShareFile(ShareFriendshipDialog dialog, ShareFile file) {
        if (file != null) {
            // The view model is shared at activity scope, so an upload result can arrive before
            // any channel was picked in this dialog; such results are ignored.
            if (dialog.shareItem == null) {
                return;
            }
            // The link combines the uploaded file's id, the channel name for the chosen item, the
            // fixed tag "friendship", 0 and the current user's uid.
            String shareUrl = ShareLinkBuilder.buildShareUrl(
                    file.getId(),
                    dialog.getChannelName(dialog.shareItem),
                    "friendship",
                    0,
                    UserManager.getInstance().getUserInfo().uid
            );
            Logger.log("getShareImageUrl", "shareUrl:" + shareUrl);
            ShareItem shareItem = dialog.shareItem;
            Integer type = shareItem != null ? shareItem.mType : null;
            // A null avatar URL is replaced by an empty string, and the image path is the one
            // prepareShare stored before uploading.
            ShareUi shareUi = new ShareUi(
                    type,
                    ViewUtils.getString(R.string.share_link_title_friendship),
                    ViewUtils.getString(R.string.share_slogan),
                    shareUrl,
                    "",
                    "",
                    "",
                    UserManager.getInstance().getUserInfo().headImg == null ? "" : UserManager.getInstance().getUserInfo().headImg,
                    dialog.getPicPath()
            );
            // requireActivity throws if the dialog is no longer attached when the upload
            // completes.
            dialog.share(dialog.requireActivity(), dialog.shareItem, shareUi);
        } else {
            // The failure path only logs and shows a toast. Picking a channel again re-renders the
            // image and uploads it again.
            Logger.log("shareWithChannel", "\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
            ToastHelper.show(dialog.getActivity(), ViewUtils.getString(R.string.upload_fail));
        }
    }
    /**
     * Registers the event names the base class reports for share and download clicks, then records
     * that the page was displayed.
     */
    private void trackPageDisplay() {
        setShareClickEvent("click_roomRelationSharePage_share");
        setDownloadClickEvent("click_RelationSharePage_download");
        Analytics.track("display_RelationSharePage", null);
    }

    private void initData() {
        FragmentActivity activity = requireActivity();
        // ViewModelProvider keyed on the activity returns the same ShareViewModel instance to
        // every fragment of that activity, so the upload request and its result event outlive this
        // dialog.
        mShareViewModel = new ViewModelProvider(activity).get(ShareViewModel.class);
        // The fragment itself is the lifecycle owner here, so the observer stays registered until
        // the fragment is destroyed, not merely until its view is.
        mShareViewModel.getShareFileEvent().observe(ShareFriendshipDialog.this, file -> handleShareFile(ShareFriendshipDialog.this, file));
    }

    private void initViews() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        DialogShareFriendshipBinding binding = mBinding;
        binding.ivClose.setOnClickListener(this);
        binding.ivMyAvatar.setBorder(6f, Color.parseColor("#CFD2FF"));
        binding.ivFriendAvatar.setBorder(6f, Color.parseColor("#CFD2FF"));
        ImageLoader.getInstance().load(binding.ivMyAvatar, userInfo.headImg);
        ImageLoader.getInstance().load(binding.ivFriendAvatar, getFriendship().getHeadImg());
        // The nicknames inside the sentence are shortened to fit 68dp, measured with tvContent's
        // paint. The separate nickname labels below still show the full names.
        String myNick = StringFormatter.ellipsize(binding.tvContent.getPaint(), DimenUtils.dp2px(68f), userInfo.nick, 30);
        String otherNick = StringFormatter.ellipsize(binding.tvContent.getPaint(), DimenUtils.dp2px(68f), getFriendship().getNick(), 30);
        binding.tvMyNick.setText(userInfo.nick);
        binding.tvFriendNick.setText(getFriendship().getNick());
        // The template is filled, in order, with the two shortened nicknames, the display name of
        // the relation type and the relation's day count.
        binding.tvContent.setText(StringFormatter.format(
                ViewUtils.getString(R.string.share_friendship_end),
                myNick,
                otherNick,
                FriendshipTypes.typeInfo.getTypeName(getFriendship().getType()),
                getFriendship().getDays()
        ));
        binding.ivRelationType.setImageResource(FriendshipTypes.typeInfo.getTypeIcon(getFriendship().getType()));

        // 二维码信息
        ViewUtils.hide(binding.includeQrCode.clQrCode);
        // The QR block stays hidden on screen, but prepareShare still passes it and its image view
        // to createShareImage together with the card area.
        binding.includeQrCode.clQrCode.setBackgroundColor(ViewUtils.getColor(R.color.pure_white));
        binding.shareChannel.setupChannels(10);
        // Registers this dialog as the listener of the share-channel view.
        binding.shareChannel.setMOnShareListener(this);
    }

    @Override
    public void prepareShare(ShareItem item) {
        // A mType of 13 is passed to createShareImage as a flag; every other channel type passes
        // false.
        boolean isType13 = item.mType == 13;
        shareItem = item;
        setPicPath(createShareImage(
                item,
                mBinding.clFriendship,
                mBinding.includeQrCode.clQrCode,
                mBinding.includeQrCode.ivQrCode,
                UserManager.getInstance().getUserInfo().uid,
                R.drawable.ic_share_friendship_bg,
                isType13)
        );
        // The result comes back asynchronously through the share-file event observed in initData.
        mShareViewModel.uploadShareImage(new File(getPicPath()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mBinding is already set when tracking, view-model setup and
        // view binding happen here.
        trackPageDisplay();
        initData();
        initViews();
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
        // DialogFragment applies this style when it builds the dialog later, so it has to be set
        // in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.KRoomModeDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DialogShareFriendshipBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not shown as a dialog, and the window can
        // also be missing; in either case the styling is skipped.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Makes the window fill the screen, dims what is behind it by 0.3 and anchors it to the
        // bottom.
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.3f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER | Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public String getPicPath() {
        return this.picPath;
    }

    public FriendRelation getFriendship() {
        return this.friendship;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    /**
     * Must be called before the view is created, because initViews dereferences the relation.
     */
    public void setFriendship(FriendRelation friendRelation) {
        this.friendship = friendRelation;
    }

}
