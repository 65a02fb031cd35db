/*
 * Shows a gift-detail card with the gift's name, received count and picture, plus a five-column
 * grid of the given users. The host sets the gift detail and the user list through the setters
 * before the view is created. onViewCreated reads them once to fill the data-bound layout.
 */
package com.quavovo.hsing.dialog.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.hou.ev.R;
import com.quavovo.hsing.model.GiftDetail;
import com.quavovo.hsing.model.GiftUserInfo;

import java.util.ArrayList;
import java.util.List;

import app.adapter.GiftUserAdapter;
import databinding.DialogShareGiftDetailBinding;

/**
 * The card that the gift detail page shares ("show off"): the gift, how many were received and
 * the users who sent it (at most the five that the page passes).
 */
public final class ShareGiftDetailDialog extends DialogFragment {

    private DialogShareGiftDetailBinding mBinding;
    /**
     * Starts empty so the grid has a list to bind if setUserList is never called. setUserList
     * keeps the caller's list by reference.
     */
    private List<GiftUserInfo> userList = new ArrayList<>();
    private GiftDetail giftDetail;

    /**
     * Like setGiftDetail, this keeps the value only in the field, so it is lost if the system
     * recreates the dialog.
     */
    public void setUserList(List<GiftUserInfo> userList) {
        this.userList = userList;
    }

    public void setGiftDetail(GiftDetail giftDetail) {
        this.giftDetail = giftDetail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the untitled look and
        // theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.KRoomModeDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_share_gift_detail, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Before the first detail has loaded there is no gift to show, only the senders.
        if (giftDetail != null && giftDetail.ginfo != null) {
            mBinding.tvName.setText(giftDetail.ginfo.name);
            // The count gets an x prefix. For example, amount 12 shows as "x12".
            mBinding.tvNum.setText("x" + giftDetail.amount);
            Glide.with(this).load(giftDetail.ginfo.image).into(mBinding.ivGift);
        }
        // Five columns, so each row holds up to five senders.
        mBinding.rvUsers.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mBinding.rvUsers.setAdapter(new GiftUserAdapter(userList));
        mBinding.ivClose.setOnClickListener(v -> dismiss());
    }
}
