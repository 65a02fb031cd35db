/*
 * Draws one seat of a red-or-blue team PK layout: a seat image and a numbered badge coloured by
 * team. Seat type and number come from XML attributes when the view is built. updateSeatView then
 * paints the empty seat and makes the view transparent outside the layout editor. updateUser shows
 * the user's avatar with a team-coloured border, or, when enableOp is set, a gray badge with a
 * grayscale avatar or, for an empty seat, a defeated image.
 */
package com.quavovo.hsing.room.live.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

import image.ImageLoader;
import image.ImageOptions;

import com.valtemex.hsing.R;
import com.quavovo.hsing.model.LRoomUserInfo;

import databinding.ViewLivePkSeatBinding;

import hh.ViewUtils;

public final class LivePkSeatView extends ConstraintLayout {
    public static final Companion COMPANION = new Companion(null);
    public static final int MAX_SEATS = 8;
    private ViewLivePkSeatBinding binding;
    /**
     * Badge number, read from seat_num with a default of 1.
     */
    private int seatNumber = 1;
    /**
     * 1 selects the blue drawables; any other value, including the default 0, selects red.
     */
    private int seatType;
    private LRoomUserInfo userInfo;

    public LivePkSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates with attach set to true so the seat layout becomes this view's child; both
        // constructors then read the attributes.
        ViewLivePkSeatBinding inflate = ViewLivePkSeatBinding.inflate(LayoutInflater.from(getContext()), this, true);
        this.binding = inflate;
        initAttributes(context, attrs);
    }

    public LivePkSeatView(Context context,  AttributeSet attrs, int i) {
        super(context, attrs, i);

        ViewLivePkSeatBinding inflate = ViewLivePkSeatBinding.inflate(LayoutInflater.from(getContext()), this, true);
        this.binding = inflate;
        initAttributes(context, attrs);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final LRoomUserInfo getUserInfo() {
        return this.userInfo;
    }

    public final void initAttributes(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LivePkSeatView);
        // Index 0 is the first attribute in the LivePkSeatView styleable.
        this.seatType = a.getInteger(0, 0);
        a.recycle();

        // seat_num is read through its own one-entry array, so index 0 refers to it alone.
        TypedArray a2 = context.obtainStyledAttributes(attrs, new int[]{com.hou.ev.R.attr.seat_num});
        this.seatNumber = a2.getInt(0, 1);
        a2.recycle();
        updateSeatView();

    }

    public final void updateSeatView() {
        //根据红蓝组来设置背景
        if(this.seatType == 1) {
            this.binding.seatNumberView.setBackgroundResource(com.hou.ev.R.drawable.bg_seat_pk_blue);
            this.binding.seatImage.setImageResource(com.hou.ev.R.drawable.seat_pk_blue);
        } else {
            this.binding.seatNumberView.setBackgroundResource(com.hou.ev.R.drawable.bg_seat_pk_red);
            this.binding.seatImage.setImageResource(com.hou.ev.R.drawable.seat_pk_red);
        }
        // Clears any grayscale filter left by an earlier updateUser call.
        this.binding.seatImage.setColorFilter(null);
        this.binding.seatNumberView.setText(String.valueOf(this.seatNumber));
        if (!isInEditMode()) {
            // Seats start fully transparent at runtime, while the layout preview skips this so
            // seats stay visible there; nothing in this class sets the alpha back.
            setAlpha(0.0f);
        }
    }

    public final void updateUser(LRoomUserInfo userInfo, boolean enableOp) {
        this.userInfo = userInfo;
        if (userInfo != null) {
            Log.e("LivePkController", "update User " + userInfo.uid);
        }
        // A null user leaves the current seat image in place unless the enableOp branch below
        // replaces it.
        if (this.userInfo != null) {
            ImageLoader instance = ImageLoader.getInstance();
            ImageView imageView = this.binding.seatImage;
            LRoomUserInfo lRoomUserInfo = this.userInfo;
            // The border colour follows seatType: 0 takes the first colour and any other value the
            // second.
            instance.displayImage(imageView, lRoomUserInfo.avatar, new ImageOptions.Builder()
                    .placeholder(com.hou.ev.R.drawable.login_ic_hp_nor)
                    .border(ViewUtils.dpToPx(1), Color.parseColor(this.seatType == 0 ? "#EE365C" : "#5583FF"))
                    .build());
        }
        if (enableOp) {
            if (this.userInfo == null) {
                // An empty seat in this mode gets the defeated image, with the filter cleared so
                // it shows in its own colours.
                this.binding.seatImage.setImageResource(com.hou.ev.R.drawable.seat_pk_defeated);
                this.binding.seatImage.setColorFilter((ColorFilter) null);
            } else {
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 renders the avatar in grayscale.
                cm.setSaturation(0.0f);
                this.binding.seatImage.setColorFilter(new ColorMatrixColorFilter(cm));
            }
            // The gray badge replaces the team colour, and the early return keeps the lines below
            // from restoring it.
            this.binding.seatNumberView.setBackgroundResource(com.hou.ev.R.drawable.bg_seat_pk_gray);
            return;
        }
        // Outside enableOp the badge gets its team colour back, but the seat image stays as set
        // above.
        if (this.seatType == 1) {
            this.binding.seatNumberView.setBackgroundResource(com.hou.ev.R.drawable.bg_seat_pk_blue);
        } else {
            this.binding.seatNumberView.setBackgroundResource(com.hou.ev.R.drawable.bg_seat_pk_red);
        }

    }
}
