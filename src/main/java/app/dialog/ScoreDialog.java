/*
 * Shows a dialog that asks for a whole-number score and reports it to a listener on submit. The
 * allowed range comes from the room's voice setting and falls back to 1 to 10 when none is set. A
 * text watcher enables submit only while the input parses and lies in that range, and this is what
 * keeps the parse in onSubmitClick from failing. A countdown, started by the caller, runs on the
 * submit button; when it expires, the dialog shows an expiry toast and closes. The dialog cannot
 * be cancelled by touch or back, so it ends only on submit, on expiry or through dismiss.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.GoodVoiceSetting;
import com.quavovo.hsing.views.BaseDialog;
import com.quavovo.hsing.views.ToastHelper;

import databinding.DialogStarVoicePingFenBinding;
import room.RoomManager;
import hh.ViewUtils;
import app.util.KeyboardUtils;

import java.util.Objects;

public final class ScoreDialog extends BaseDialog {
   /**
    * Called with the parsed score before the dialog closes.
    */
   public static interface OnGiveScoreListener {
      public void onScoreGiven(int score);
   }
   private DialogStarVoicePingFenBinding binding;
   private final OnGiveScoreListener listener;
   /**
    * Starts at 5 and is not reset by startCountdown, so a restart resumes from the current value
    * unless setCountdown is called first.
    */
   private int countdown;
   private final Runnable countdownTask;
   public ScoreDialog(Context context, OnGiveScoreListener listener) {
      super(context, R.style.loading_dialog);
      this.listener = listener;
      this.countdown = 5;
      this.setCanceledOnTouchOutside(false);
      this.setCancelable(false);
      ViewDataBinding viewDataBinding = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.dialog_star_voice_ping_fen, null, false);
      this.binding = (DialogStarVoicePingFenBinding) viewDataBinding;
      this.setupViews();

      // Each tick shows the current value, then lowers it and schedules itself again one second
      // later. Starting from 5, it shows 5, 4, 3, 2, 1, 0 and then expires, about five seconds
      // after start.
      this.countdownTask = new Runnable() {
         @Override
         public void run() {
            binding.submitButton.setText( String.format(HSingApplication.getStringById(R.string.commit_count_down), countdown) );
            if (countdown > 0) {
               countdown -= 1;
               binding.submitButton.postDelayed(this, 1000);
            } else {
               // On expiry the dialog closes without calling the listener, so no score is
               // reported.
               ToastHelper.show(context, HSingApplication.getStringById(R.string.score_expire));
               dismiss();
            }
         }
      };

   }
   private void setupViews() {

      // Submit stays disabled until the watcher accepts a value.
      binding.submitButton.setEnabled(false);
      binding.submitButton.setOnClickListener( ( view) -> { onSubmitClick(this, view); } );

      GoodVoiceSetting minSetting = RoomManager.getInstance().getGoodVoiceSetting();
      GoodVoiceSetting maxSetting = RoomManager.getInstance().getGoodVoiceSetting();
      binding.rangeTip.setText( String.format(HSingApplication.getStringById(R.string.point_range_tip), (minSetting != null ? minSetting.scoreMin : 1), maxSetting != null ? maxSetting.scoreMax : 10) );
      binding.editText.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged( CharSequence s, int start, int count, int after) {
         }
         @Override
         public void onTextChanged( CharSequence s, int start, int before, int count) {
         }
         @Override
         public void afterTextChanged( Editable s) {
            // The range is read again on each edit, so a setting that changes while the dialog is
            // open applies to the next keystroke.
            GoodVoiceSetting minSetting = RoomManager.getInstance().getGoodVoiceSetting();
            int min = minSetting != null ? minSetting.scoreMin : 1;
            GoodVoiceSetting maxSetting = RoomManager.getInstance().getGoodVoiceSetting();
            int max = maxSetting != null ? maxSetting.scoreMax : 10;
            if (binding.editText.getText().length() > 0) {
               int score;
               try {
                  // A value too large for an int, such as 99999999999, throws here and is treated
                  // like any other invalid input.
                  score = Integer.parseInt( binding.editText.getText().toString() );
               } catch (NumberFormatException e) {
                  binding.editText.setTextColor( Color.parseColor("#FC3A3A") );
                  binding.submitButton.setEnabled(false);
                  return;
               }
               // With the 1 to 10 defaults, "7" enables submit in black text, while "12" parses
               // but is shown in red and keeps submit off.
               if (score >= min && score <= max) {
                  binding.submitButton.setEnabled(true);
                  binding.editText.setTextColor( ViewUtils.getColor( R.color.font_black ) );
                  return;
               }
               binding.editText.setTextColor( Color.parseColor("#FC3A3A") );
            }
            // Reached for empty input and for out-of-range numbers, so both leave submit disabled.
            binding.submitButton.setEnabled(false);
         }
      });
   }
   @Override
    public void dismiss() {
        // The keyboard is hidden before closing while the input view is still attached.
        EditText editText = binding.editText;
        if (editText != null) {
            KeyboardUtils.hideKeyboard(editText);
        }
        super.dismiss();
    }
   public final DialogStarVoicePingFenBinding getBinding() {
      return binding;
   }
   public final int getCountdown() {
      return countdown;
   }
   @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Window window = this.getWindow();
      Objects.requireNonNull(window);
      // The binding is inflated in the constructor, so getBinding works before the dialog is
      // shown; here it only becomes the window content.
      window.setContentView(binding.getRoot());
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.width = ViewUtils.dpSize(280);
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      layoutParams.gravity = Gravity.CENTER;
      layoutParams.dimAmount = 0.4F;
      window.setAttributes(layoutParams);
      // FLAG_DIM_BEHIND is needed for dimAmount to take effect; clearing FLAG_ALT_FOCUSABLE_IM
      // lets the soft keyboard work with the input.
      window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
   }

   @Override
   protected void onStart() {
      super.onStart();

      GoodVoiceSetting minSetting = RoomManager.getInstance().getGoodVoiceSetting();
      GoodVoiceSetting maxSetting = RoomManager.getInstance().getGoodVoiceSetting();
      binding.rangeTip.setText( String.format(HSingApplication.getStringById(R.string.point_range_tip), (minSetting != null ? minSetting.scoreMin : 1), maxSetting != null ? maxSetting.scoreMax : 10) );
      // Clearing the text fires the watcher, which disables submit each time the dialog is shown
      // again.
      binding.editText.setText("");
   }
   public final void setCountdown(int countdown) {
      this.countdown = countdown;
   }
   /**
    * Only stops scheduling; the shown value and the counter keep their current state.
    */
   public final void stopCountdown() {
      binding.submitButton.removeCallbacks(countdownTask);
   }
   public final void startCountdown() {
      // Removing first avoids two ticking copies if start is called while already running.
      binding.submitButton.removeCallbacks(countdownTask);
      binding.submitButton.post(countdownTask);
   }
   @SensorsDataInstrumented
   private static final void onSubmitClick(ScoreDialog dialog, View it) {
      // The parse relies on submit being enabled only for a valid in-range number.
      dialog.listener.onScoreGiven(Integer.parseInt(dialog.binding.editText.getText().toString()));
      // The timer is stopped before closing so a pending tick cannot show the expiry toast after a
      // score was given.
      dialog.binding.submitButton.removeCallbacks(dialog.countdownTask);
      dialog.dismiss();
      SensorsDataAutoTrackHelper.trackViewOnClick(it);
   }
}
