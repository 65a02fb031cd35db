/*
 * Shows a KTV room's summary (user count, name, tag badge and cover) and owns the music toggle for
 * it. bindRoom fills the views from a KRoom and installs the checkbox listener. That listener
 * stores the new setting in AudioSettings, forwards it to the caller's callback and reports the
 * click to analytics. setMusicMuted drives the same checkbox, so the listener fires when the box
 * flips after bindRoom has run.
 */
package com.quavovo.hsing.function.guide;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.KtvInfoViewBinding;
import hh.ViewUtils;
import image.ImageLoader;
import image.ImageOptions;
import app.util.AudioSettings;
import app.util.ViewBackgroundHelper;

import kotlin.jvm.internal.Intrinsics;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.model.KRoom;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class KtvInfoView extends ConstraintLayout {

    public KtvInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        binding = KtvInfoViewBinding.inflate(LayoutInflater.from(context), this, true);
        uiState = new UiState();
    }

    private final KtvInfoViewBinding binding;
    private UiState uiState;

    @SensorsDataInstrumented
    private static void onMusicCheckedChanged(Function1<? super Boolean, Unit> audioClick, CompoundButton button, boolean isChecked) {
        // The setting is written before the callback runs, so the callback can read the new value
        // from AudioSettings.
        AudioSettings.INSTANCE.setMusicOn(isChecked);
        audioClick.invoke(isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    /** 音乐开关。 */
    public final CheckBox getMusicCb() {
        return binding.cbMusic;
    }

    public final void setMusicMuted(boolean isMuted) {
        // A checked box means music on, so passing true unchecks it. After bindRoom, a changed
        // state also runs the listener, which writes AudioSettings and calls audioClick.
        binding.cbMusic.setChecked(!isMuted);
    }

    /** 房间信息：人数 / 房间名 / tag。*/
    public final void bindRoom(KRoom ktv, Function1<? super Boolean, Unit> audioClick) {
        binding.tvUsers.setText(String.valueOf(ktv.getUsers()));
        binding.tvRoomName.setText(ktv.getRname());
        // An empty tag hides the badge here, and the switch below never shows it again. Only a
        // non-empty tag with type 1, 2 or 3 ends up visible.
        if (TextUtils.isEmpty(ktv.getTag())) {
            ViewUtils.hide(binding.tvRoomTag);
        } else {
            ViewUtils.show(binding.tvRoomTag);
            binding.tvRoomTag.setText(ktv.getTag());
        }
        // The tag type picks the badge colour, each case passing 25 dp as well. Type 2 uses the
        // orange of type 3 for official rooms (official == 1) and another colour otherwise. Any
        // other type hides the badge even when it has text; for example, tag text with type 5
        // stays hidden.
        switch (ktv.getTag_type()) {
            case 1:
                ViewBackgroundHelper.of(binding.tvRoomTag).solid(ViewUtils.getColor(R.color.color_FF8F4E), ViewUtils.dp(25));
                break;
            case 2:
                if (ktv.official == 1) {
                    ViewBackgroundHelper.of(binding.tvRoomTag).solid(ViewUtils.getColor(R.color.orange), ViewUtils.dp(25));
                } else {
                    ViewBackgroundHelper.of(binding.tvRoomTag).solid(ViewUtils.getColor(R.color.color_F13FB0), ViewUtils.dp(25));
                }
                break;
            case 3:
                ViewBackgroundHelper.of(binding.tvRoomTag).solid(ViewUtils.getColor(R.color.orange), ViewUtils.dp(25));
                break;
            default:
                ViewUtils.hide(binding.tvRoomTag);
                break;
        }
        ImageLoader.getInstance().displayImage(binding.ivRoomPic, ktv.getPic_url(), ImageOptions.DEFAULT);
        // Each bind replaces the previous listener, so only the latest audioClick receives
        // changes.
        binding.cbMusic.setOnCheckedChangeListener((view, isChecked) -> onMusicCheckedChanged(audioClick, view, isChecked));
    }

    /**
     * Value holder for one KRoom; two holders are equal when their rooms are equal by
     * KRoom.equals.
     */
    public static final class UiState {
        public static final Companion Companion = new Companion();
        private final KRoom ktv;
        public UiState(KRoom ktv) {
            this.ktv = ktv;
        }

        public UiState() {
            this(new KRoom());
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof UiState)) return false;

            if (!Intrinsics.areEqual(ktv, ((UiState) other).ktv)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return ktv.hashCode();
        }

        @Override
        public String toString() {
            return "UiState(ktv=" + ktv + ")";
        }

        public static final class Companion {
            private Companion() {}
        }
    }
}
