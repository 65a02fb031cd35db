/*
 * Shows a dimmed sheet anchored to the bottom of the screen that asks the user to bind a phone
 * number, with an award amount highlighted in its text. onCreate inflates and data-binds the
 * layout, makes the dialog its click listener, styles the window and logs a display event. onClick
 * either closes the sheet, or opens SMS verification, closes it and logs that click.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.views.BaseDialog;

import java.util.Objects;

import app.databinding.DialogBindPhoneBinding;
import app.util.EventTracker;
import app.util.SmsVerifyNavigator;

public final class BindPhoneDialog extends BaseDialog implements View.OnClickListener {

  private DialogBindPhoneBinding binding;

  public BindPhoneDialog(Activity context) {
    super(context, R.style.dialog_fullscreen);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Window window = getWindow();
    // Without a window nothing is inflated, so binding stays null and onClick matches neither
    // button.
    if(window == null)
      return;

    View contentView = View.inflate(getContext(), R.layout.dialog_bind_phone, null);
    binding = DataBindingUtil.bind(contentView);
    if(binding != null) {
      binding.setClickListener(this);
    }
    setContentView(contentView);

    WindowManager.LayoutParams lp = window.getAttributes();
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    lp.dimAmount = 0.4f;
    lp.gravity = Gravity.BOTTOM;
    lp.windowAnimations = R.style.popWindow_animation;
    window.setAttributes(lp);

    setCanceledOnTouchOutside(true);

    EventTracker.logBindPhonePopupsDisplay();

    // The amount is wrapped in a font tag before it is put into the resource's format string, so
    // Html.fromHtml colors only the amount.
    String content = String.format(
      HSingApplication.getStringById(R.string.dialog_bind_phone_success_award),"<font color='#FF7D00'>"+"500"+"</font>");
    if(binding != null && binding.tvAward != null) {
      binding.tvAward.setText(Html.fromHtml(content));
    }
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    if(Objects.equals(v, binding == null ? null : binding.btnClose)) {
      dismiss();
    } else if(Objects.equals(v, binding == null ? null : binding.btnBind)) {
      SmsVerifyNavigator.openSmsVerify((Activity) ownerContext, 3);
      dismiss();
      EventTracker.logGoBindPhoneClick();
    }
    // Reported for every click, including clicks that match neither button.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
