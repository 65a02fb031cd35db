/*
 * Shows a quick-gift window with the gift image, a price line, an optional original-price line,
 * the avatar of the current mic holder and a send button. setUpGiftData fills the prices and also
 * records the KRoomUserInfo of the current mic holder. sendGift later compares that record's uid
 * with the mic holder at send time, so the two share roomUserInfo and setUpGiftData should run
 * first. A send goes through RoomManager's quick-gift handler with the KROOM source and entry code
 * "1", and only while the room state reports isOnMic or isHostOnMic. Views are bound in initViews,
 * and every later use throws if binding has not happened.
 */
package com.quavovo.hsing.ui.gift.quicklygivegift;

import JNI.pack.KRoomDataHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import image.ImageLoader;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.KMicItem;
import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.model.QuickConfig;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.RoundImageView1;
import com.quavovo.hsing.views.ToastHelper;
import com.quavovo.hsing.views.WrapSVGAImageView;

import room.RoomManager;
import room.RoomState;

import hh.ViewUtils;

import java.util.Arrays;

import app.util.EventTracker;
import app.viewmodel.GiftSource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class KRoomQuicklyWindowView extends QuicklyGiveGiftView {
    private LinearLayoutCompat sendGiftButton;
    private WrapSVGAImageView giftCoverView;
    private HSingTextXView discountPriceView;
    private HSingTextXView originalPriceView;
    private RoundImageView1 userHeadView;

    /**
     * Set only by setUpGiftData when a current mic exists and never cleared, so it can describe an
     * earlier mic holder; sendGift uses it to stop sends after the mic has changed.
     */
    private KRoomUserInfo roomUserInfo;

    public KRoomQuicklyWindowView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and replaces defStyleAttr with 0.
        this(context, attrs, 0, 4, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_kroom_quickly_give_gift_window;
    }

    @Override
    protected void initViews() {
        View found = this.findViewById(R.id.btnSendGift);
        // Each lookup is null-checked before the cast and fails with the id in the message if the
        // layout lacks the view.
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.btnSendGift)");
        this.sendGiftButton = (LinearLayoutCompat)found;
        found = this.findViewById(R.id.ivGiftCover);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.ivGiftCover)");
        this.giftCoverView = (WrapSVGAImageView)found;
        found = this.findViewById(R.id.tvDiscountPrice);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.tvDiscountPrice)");
        this.discountPriceView = (HSingTextXView)found;
        found = this.findViewById(R.id.tvOriginalPrice);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.tvOriginalPrice)");
        this.originalPriceView = (HSingTextXView)found;
        found = this.findViewById(R.id.userHead);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.userHead)");
        this.userHeadView = (RoundImageView1)found;

        LinearLayoutCompat button = this.sendGiftButton;
        // Throws UninitializedPropertyAccessException naming the view when the field is null, like
        // every later guard in this class.
        if (this.sendGiftButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnSendGift");
            button = null;
        }
        // The whole send-button container takes the tap, not the cover.
        button.setOnClickListener(new OnClickListener() {
            public final void onClick(View v) {
                onSendButtonClick(KRoomQuicklyWindowView.this, v);
            }
        });

    }

    @SensorsDataInstrumented
    private static final void onSendButtonClick(KRoomQuicklyWindowView window, View clicked) {
        // The gift is sent first, and the send-click event is logged afterwards whether or not
        // sendGift actually sent.
        window.sendGift();
        EventTracker.logQuickGiftWindowSendClick("2");
        SensorsDataAutoTrackHelper.trackViewOnClick(clicked);
    }

    public void sendGift() {
        RoomState room = RoomManager.getRoomState();
        // Nothing happens, not even a toast, without a room state or when neither isOnMic nor
        // isHostOnMic holds.
        if (room != null && (room.isOnMic() || room.isHostOnMic())) {
            KMicItem micItem = RoomManager.getRoomState().getCurrentMic();
            // Both uids are boxed, so a missing mic or a missing record becomes null; areEqual
            // treats two nulls as equal, so no mic together with no stored record still passes.
            Integer micUid = micItem != null ? Integer.valueOf(micItem.getUid()) : null;
            KRoomUserInfo userInfo = this.roomUserInfo;
            // Mic uid 1001 against stored uid 1001 sends; if the mic moved to 1002 after
            // setUpGiftData stored 1001, the error toast shows instead until setUpGiftData runs
            // again.
            if (Intrinsics.areEqual( micUid, userInfo != null ? Integer.valueOf(userInfo.getUid()) : null)) {
                QuickGiftHandler handler = RoomManager.getQuickGiftHandler();
                if (handler != null) {
                    handler.sendQuickGift(GiftSource.GiftSourceType.KROOM, "1");
                }

            } else {
                ToastHelper.show(HSingApplication.getAppContext(), ViewUtils.getString(R.string.send_gift_error3));
            }
        }
    }

    @Override
    public void setUpGiftData(QuickConfig data) {
        TextView originalPrice;
        if (data != null) {
            WrapSVGAImageView cover = this.giftCoverView;
            WrapSVGAImageView coverView = cover;
            if (cover == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivGiftCover");
                coverView = null;
            }

            coverView.loadImage(data.getImage(), 0, false, null);
            TextView priceText;
            TextView originalPriceText;
            // On first use, the discount price becomes the main line and the regular price goes on
            // a visible original-price line; discount 10 and price 30 show only_need_price with
            // "10" and original_price with "30".
            if (data.getFirstUse()) {
                priceText = this.discountPriceView;
                if (priceText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDiscountPrice");
                    priceText = null;
                }

                // The price is passed as a String, so the resource's placeholder must accept a
                // string argument.
                String discountText = String.format(ViewUtils.getString(R.string.only_need_price),
                        Arrays.copyOf(new Object[]{String.valueOf(data.getDiscount_price())}, 1));
                Intrinsics.checkNotNullExpressionValue(discountText, "format(format, *args)");
                priceText.setText(discountText);
                originalPrice = this.originalPriceView;
                if (originalPrice == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvOriginalPrice");
                    originalPrice = null;
                }

                String originalFormat = ViewUtils.getString(R.string.original_price);
                Object[] args = new Object[]{String.valueOf(data.getPrice())};
                String originalText = String.format(originalFormat, Arrays.copyOf(args, args.length));
                Intrinsics.checkNotNullExpressionValue(originalText, "format(format, *args)");
                originalPrice.setText(originalText);
                originalPriceText = this.originalPriceView;
                if (originalPriceText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvOriginalPrice");
                    originalPriceText = null;
                }

                originalPriceText.setVisibility(View.VISIBLE);
            } else {
                // Otherwise, the regular price fills the main line and the original-price line
                // gets the same price but is hidden, so price 30 shows only only_need_price with
                // "30".
                priceText = this.discountPriceView;
                if (priceText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDiscountPrice");
                    priceText = null;
                }

                String priceValue = String.format(ViewUtils.getString(R.string.only_need_price),
                        Arrays.copyOf(new Object[]{String.valueOf(data.getPrice())}, 1));
                Intrinsics.checkNotNullExpressionValue(priceValue, "format(format, *args)");
                priceText.setText(priceValue);
                originalPrice = this.originalPriceView;
                if (originalPrice == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvOriginalPrice");
                    originalPrice = null;
                }

                String originalFormat = ViewUtils.getString(R.string.original_price);
                Object[] args = new Object[]{String.valueOf(data.getPrice())};
                String value = String.format(originalFormat, Arrays.copyOf(args, args.length));
                Intrinsics.checkNotNullExpressionValue(value, "format(format, *args)");
                originalPrice.setText(value);
                originalPriceText = this.originalPriceView;
                if (originalPriceText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvOriginalPrice");
                    originalPriceText = null;
                }

                originalPriceText.setVisibility(View.GONE);
            }
        }

        // The guard also runs for null data, so unbound views throw here as well.
        originalPrice = this.originalPriceView;
        if (this.originalPriceView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvOriginalPrice");
            originalPrice = null;
        }

        // This runs only for null data; each branch above sets the visibility itself.
        if (data == null) {
            ViewUtils.hide(originalPrice);
        }
        // The avatar part runs for null data too; without a room state or a current mic it is
        // skipped and roomUserInfo keeps its earlier value.
        RoomState room = RoomManager.getRoomState();
        if (room != null) {
            KMicItem micItem = room.getCurrentMic();
            if (micItem != null) {
                // Replaces the stored record with the lookup for the mic holder's uid; if the
                // lookup returns null, the record becomes null and sendGift compares against that.
                this.roomUserInfo = KRoomDataHelper.findRoomUserInfo(micItem.getUid());
                RoundImageView1 headView = this.userHeadView;
                if (this.userHeadView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userHead");
                    headView = null;
                }

                // A white border of width 3.0F is applied on every call, not only the first.
                headView.setBorder(3.0F, HSingApplication.getAppColor(R.color.pure_white));
                ImageLoader loader = ImageLoader.getInstance();
                RoundImageView1 head = this.userHeadView;
                RoundImageView1 avatarView = head;
                if (head == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userHead");
                    avatarView = null;
                }

                KRoomUserInfo userInfo = this.roomUserInfo;
                // A null record passes a null avatar URL, with login_ic_hp_nor given as the
                // drawable argument.
                String avatar = userInfo != null ? userInfo.getAvatar() : null;
                loader.displayImage(avatarView, avatar, R.drawable.login_ic_hp_nor);
            }
        }

    }

    // 按掩码使用默认参数的构造函数
    public KRoomQuicklyWindowView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public KRoomQuicklyWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
