/*
 * Shows a small quick-gift button with a gift image and price, and sends one gift of the KROOM
 * source when tapped. getLayoutId and initViews supply the layout and bind the cover and name
 * views, which setUpGiftData and the click handler use afterwards. A tap checks the balance for
 * one unit of the handler's gift item. With enough balance it shows a confirmation tip whose
 * checked state comes from a stored preference, and sends through RoomManager's quick-gift handler
 * on confirm. Otherwise it hands the item to a gift panel's canSendGift check.
 */
package com.quavovo.hsing.ui.gift.quicklygivegift;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.QuickConfig;
import com.quavovo.hsing.utils.GiftManager;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.WrapSVGAImageView;

import room.RoomManager;

import app.gift.BaseGiftPanel;
import app.util.ActivityLauncher;
import app.util.EventTracker;
import app.util.PreferenceHelper;
import app.viewmodel.GiftSource;

import hh.ViewUtils;

import xn.GiftPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class KRoomQuicklyButtonView extends QuicklyGiveGiftView {
    private WrapSVGAImageView giftCoverView;
    private HSingTextXView nameView;

    public KRoomQuicklyButtonView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs, since 4 & 2 is 0, and replaces defStyleAttr with 0, since 4 & 4 is
        // non-zero.
        this(context, attrs, 0, 4, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_kroom_quickly_give_gift_button;
    }

    @Override
    protected void initViews() {
        View found = this.findViewById(R.id.ivGiftCover);
        // Each lookup is null-checked before the cast and fails with the id in the message if the
        // layout lacks the view.
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.ivGiftCover)");
        this.giftCoverView = (WrapSVGAImageView)found;
        found = this.findViewById(R.id.tvName);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.tvName)");
        this.nameView = (HSingTextXView)found;
        WrapSVGAImageView cover = this.giftCoverView;
        WrapSVGAImageView coverView = cover;
        // Throws UninitializedPropertyAccessException naming the view when the field is null; the
        // same guard comes before each later use of a bound view.
        if (cover == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivGiftCover");
            coverView = null;
        }
        // Only the cover image is clickable; the name view has no listener.
        coverView.setOnClickListener(new OnClickListener() {
            public final void onClick(View v) {
                KRoomQuicklyButtonView.onGiftButtonClick(KRoomQuicklyButtonView.this, v);
            }
        });
    }

    @SensorsDataInstrumented
    private static final void onGiftButtonClick(KRoomQuicklyButtonView buttonView, View clicked) {
        // The icon-click event with code "2" is logged on every tap, before any check and even
        // when no gift item is available.
        EventTracker.logQuickGiftIconClick("2");
        QuickGiftHandler handler = RoomManager.getQuickGiftHandler();
        // A missing handler or no KROOM gift item ends the tap with only the logging and tracking.
        FriendsSongMenuGiftItem data = handler != null ? handler.getGiftItem(GiftSource.GiftSourceType.KROOM) : null;
        //送礼
        if (data != null) {
            // Balance is checked for a quantity of one, the same quantity canSendGift is given
            // later.
            GiftManager.SendCheckResult status = GiftManager.getInstance().checkBalance(data, 1);
            if (GiftManager.getInstance().isEnoughStatus(status)) {
                String sureTip = ViewUtils.getString(R.string.sure_tip_send_gift_kroom);
                // Defaults to true when the preference has never been stored.
                boolean isChecked = PreferenceHelper.getInstance().getBoolean("key_show_sure_tip_send_gift_kroom_tip", true);
                buttonView.showSureTip(sureTip, isChecked, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean isChecked) {
                        // Stores the negation of the reported Boolean, so a report of true saves
                        // false and the next tap passes false as the tip's checked state.
                        PreferenceHelper.getInstance().putBoolean("key_show_sure_tip_send_gift_kroom_tip", !isChecked);
                        return Unit.INSTANCE;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Sending happens only through this confirm callback.
                        buttonView.sendGift();
                        return Unit.INSTANCE;
                    }
                });
            } else {
                // Without enough balance, a new GiftPresenter replaces the stored panel on each
                // tap if a top activity exists; without one, any panel stored by an earlier tap is
                // reused, and with none stored nothing happens.
                Activity activity= ActivityLauncher.getTopActivity();
                if (activity != null) {
                    buttonView.setGiftPanel(new GiftPresenter(activity, 0, false));
                }
                BaseGiftPanel giftPanel = buttonView.getGiftPanel();
                if (giftPanel != null) {
                    giftPanel.canSendGift(data, 1, false, true, false);
                }
            }
        }

        // Tracking runs last, on every path through the handler.
        SensorsDataAutoTrackHelper.trackViewOnClick(clicked);
    }

    /**
     * Sends with entry code "2", while the window variant uses "1"; a missing handler makes this
     * do nothing.
     */
    public void sendGift() {
        QuickGiftHandler handler = RoomManager.getQuickGiftHandler();
        if (handler != null) {
            handler.sendQuickGift(GiftSource.GiftSourceType.KROOM, "2");
        }

    }

    @Override
    public void setUpGiftData(QuickConfig data) {
        // A null config leaves the image and price text as they were.
        if (data != null) {
            WrapSVGAImageView cover = this.giftCoverView;
            WrapSVGAImageView coverView = cover;
            if (cover == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivGiftCover");
                coverView = null;
            }

            coverView.loadImage(data.getImage(), 0, false, null);
            TextView nameText;
            // First use shows the discount price and later uses show the regular price, each as a
            // bare number.
            if (data.getFirstUse()) {
                nameText = this.nameView;
                if (nameText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvName");
                    nameText = null;
                }

                nameText.setText(String.valueOf(data.getDiscount_price()));
            } else {
                nameText = this.nameView;
                if (nameText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvName");
                    nameText = null;
                }

                nameText.setText(String.valueOf(data.getPrice()));
            }
        }

    }

    // 按掩码使用默认参数的构造函数
    public KRoomQuicklyButtonView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public KRoomQuicklyButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
