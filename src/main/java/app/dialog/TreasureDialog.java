/*
 * Exit confirmation that shows a countdown text, or an availability message once it reaches zero.
 * Its exit button closes the current room through KRoomHandler and its cancel button only
 * dismisses. The owner calls updateCountdown with the remaining seconds. The binding is inflated
 * in the constructor and attached to the window in onCreate.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.utils.KRoomHandler;
import com.quavovo.hsing.views.HSingTextXView;

import hh.ViewUtils;

import app.databinding.DialogExitTreasureBinding;

import java.util.Arrays;
import java.util.Locale;

import app.util.StringFormatter;
import app.util.ViewBackgroundHelper;

public final class TreasureDialog extends Dialog implements  View.OnClickListener {

    private final DialogExitTreasureBinding binding ;

    public TreasureDialog(Context context) {
        super(context,R.style.dialog);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated without a parent. The root becomes the window content in onCreate.
        DialogExitTreasureBinding inflate = DialogExitTreasureBinding.inflate(LayoutInflater.from(context), null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context),null)");
        this.binding = inflate ;
        // Back press and outside touches dismiss it without closing the room.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        ViewBackgroundHelper.Builder builder = ViewBackgroundHelper.builder;
        HSingTextXView exitButton = this.binding.tvExit;
        Intrinsics.checkNotNullExpressionValue(exitButton, "mBinding.tvExit");
        // Exit is filled with the theme start color at a 21 dp radius. Cancel is white with a 1 dp
        // border of that color at the same radius.
        builder.of(exitButton).solid(ViewUtils.getColor(R.color.zhuti_jianbian_start), ViewUtils.dp2pxFloat(21));
        HSingTextXView cancelButton = this.binding.tvCancel;
        Intrinsics.checkNotNullExpressionValue(cancelButton, "mBinding.tvCancel");
        builder.of(cancelButton).solidWithStroke(ViewUtils.getColor(R.color.pure_white), ViewUtils.dp2pxFloat(21), ViewUtils.dp2px(1), ViewUtils.getColor(R.color.zhuti_jianbian_start));
        // Hands this dialog to the binding as its click listener. onClick then tells the buttons
        // apart by identity.
        this.binding.setClickListener(this);
    }

    public final void updateCountdown(int second) {
        // Zero or negative seconds show the availability message instead of a countdown.
        if (second <= 0) {
            binding .tvInfo.setText(ViewUtils.getString(R.string.exit_room_treasure_available));
            return;
        }
        // formatTime takes milliseconds, so 90 seconds becomes 90000. The product is int
        // arithmetic and exact only up to 2,147,483 seconds.
        String timeText = StringFormatter.formatTime(second * 1000);
        TextView textView = binding .tvInfo;
        // Arrays.copyOf of the one-element array just builds the varargs array. Locale.US fixes
        // locale-sensitive formatting regardless of the device locale.
        String format = String.format(Locale.US, ViewUtils.getString(R.string.exit_room_treasure), Arrays.copyOf(new Object[]{timeText}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        textView.setText(format);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Cancel only dismisses. Exit dismisses and then closes the room. Any other view gets only
        // the tracking call.
        if (!Intrinsics.areEqual(v, binding .tvCancel)) {
            if (Intrinsics.areEqual(v, binding .tvExit)) {
                dismiss();
                KRoomHandler.getInstance().closeRoom(true);
            }
        } else {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        Intrinsics.checkNotNull(window);
        window.setContentView(binding .getRoot());
        WindowManager.LayoutParams params = window.getAttributes();
        // 288 dp wide, content height, centered, with 70% dim.
        params.width= ViewUtils.dp2px(288);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.7f;
        window.setAttributes(params);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }
}
