/*
 * Shows an image-code check: it loads a picture from a URL, takes the typed answer and hands it
 * with the target id to VerifyManager. The result comes back over the EventBus while the dialog is
 * attached to a window: one event closes it, the other reloads the picture and outlines the input
 * in red. The close button does not dismiss directly; it posts the close event, which this dialog
 * also receives. Dismissing always resets VerifyManager, so setUrl and setTargetId should be
 * called before the dialog is shown.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.views.BaseDialog;
import com.quavovo.hsing.views.ToastHelper;

import app.databinding.DialogBrushVerifyBinding;
import app.event.EventBus;
import image.ImageLoader;
import hh.ViewUtils;
import app.util.DimenUtils;
import util.VerifyManager;
import app.util.ViewBackgroundHelper;

import java.util.Objects;

public final class BrushVerifyDialog extends BaseDialog implements View.OnClickListener, EventBus.EventListener {
   /**
    * Stays null until onCreate binds the layout, which is why every use of it is null-guarded.
    */
   private DialogBrushVerifyBinding binding;
   /**
    * Sent with the answer on confirm; if it is null the answer is dropped without a message.
    */
   private String targetId;
   private String url;
   public BrushVerifyDialog(Activity context) {
      super(context, R.style.dialog);
   }
   /**
    * Does nothing when no URL is set, so showing the dialog before setUrl leaves the picture empty
    * until a later reload.
    */
   private void loadVerifyUrl() {
      if (TextUtils.isEmpty(url)) {
         return;
      }
      // A current-millisecond parameter is appended so each load asks for a different URL, giving
      // a new picture on every reload instead of a cached one.
      ImageLoader.getInstance().display(binding != null ? binding.verifyImage : null, url + "&t=" + System.currentTimeMillis());
   }
   /**
    * Resetting after super.dismiss clears VerifyManager's state on every close path, whether from
    * the close event, the bus or another caller.
    */
   @Override public void dismiss() {
      super.dismiss();
      VerifyManager.Companion.getInstance().reset();
   }
   public final void setTargetId(String targetId) {
      this.targetId = targetId;
   }
   public final void setUrl(String url) {
      this.url = url;
   }
   /**
    * Registration is tied to attach and detach, so events posted while the dialog is off screen
    * are not received.
    */
   @Override public void onAttachedToWindow() {
      super.onAttachedToWindow();
      // 6204 closes the dialog, 6208 reloads the code and marks the input red
      EventBus.getInstance().register(this, 6204, 6208);
   }
   /**
    * Clicking the picture and clicking the refresh button both reload the code; only confirm and
    * close do anything else.
    */
   @Override
   @SensorsDataInstrumented
   public void onClick(View view) {
      boolean isVerifyImage = Objects.equals(view, binding != null ? binding.verifyImage : null);
      if (isVerifyImage) {
         loadVerifyUrl();
      } else {
         boolean isRefreshButton = Objects.equals(view, binding != null ? binding.refreshButton : null);
         if (isRefreshButton) {
            loadVerifyUrl();
         } else {
            boolean isConfirmButton = Objects.equals(view, binding != null ? binding.confirmButton : null);
            if (isConfirmButton) {
               String inputText = binding != null && binding.inputEdit != null && binding.inputEdit.getText() != null ? binding.inputEdit.getText().toString() : null;
               // Null covers a missing binding or text; in both cases the user sees the hint
               // instead of a verify call.
               if (inputText == null || inputText.length() == 0) {
                  ToastHelper.show(getContext(), ViewUtils.getString(R.string.brush_verify_hint));
                  // The early return skips the tracking call at the end, so it is made here to
                  // keep each click tracked exactly once.
                  SensorsDataAutoTrackHelper.trackViewOnClick(view);
                  return;
               }
               if (targetId != null) {
                  VerifyManager.Companion.getInstance().verify(targetId, inputText);
               }
            } else {
               View closeButton = binding != null ? binding.closeButton : null;
               if (Objects.equals(view, closeButton)) {
                  // Closing goes through the bus so the dialog dismisses itself in onEvent like
                  // any other close request; data FALSE marks it as not a successful check.
                  EventBus.EventMessage eventMessage = new EventBus.EventMessage(6204);
                  eventMessage.data = Boolean.FALSE;
                  EventBus.getInstance().post(eventMessage);
               }
            }
         }
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
   /**
    * Layout, sizing and listeners are all set up here, so the binding exists only once the dialog
    * has been created.
    */
   @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Window window = getWindow();
      if (window == null) {
         return;
      }
      View contentView = View.inflate(getContext(), R.layout.dialog_brush_verify, null);
      this.binding = (DialogBrushVerifyBinding) DataBindingUtil.bind(contentView);
      DialogBrushVerifyBinding dialogBrushVerifyBinding = this.binding;
      if (dialogBrushVerifyBinding != null) {
         dialogBrushVerifyBinding.setHandler(this);
      }
      setContentView(contentView);
      WindowManager.LayoutParams lp = window.getAttributes();
      // The window is fixed at 280 by 258 dp and the background behind it is dimmed to 40 percent.
      lp.width = DimenUtils.dp(280.0F);
      lp.height = DimenUtils.dp(258.0F);
      lp.dimAmount = 0.4F;
      window.setAttributes(lp);
      ViewBackgroundHelper.Builder builder = ViewBackgroundHelper.builder;
      ConstraintLayout rootLayout = binding != null ? binding.rootLayout : null;
      // requireNonNull makes a missing root view fail here rather than leaving an unstyled dialog.
      builder.forView(Objects.requireNonNull(rootLayout)).solid(ViewUtils.getColor(R.color.pure_white), ViewUtils.dp(15));
      ViewBackgroundHelper.Builder builder2 = ViewBackgroundHelper.builder;
      EditText inputEdit = binding != null ? binding.inputEdit : null;
      builder2.forView(Objects.requireNonNull(inputEdit)).solid(ViewUtils.getColor(R.color.color_0F777777), ViewUtils.dp(28));
      ViewBackgroundHelper.Builder builder3 = ViewBackgroundHelper.builder;
      ConstraintLayout inputLayout = binding != null ? binding.inputLayout : null;
      builder3.forView(Objects.requireNonNull(inputLayout)).solid(ViewUtils.getColor(R.color.color_0F777777), ViewUtils.dp(28));
      DialogBrushVerifyBinding watcherBinding = binding;
      if (watcherBinding != null && watcherBinding.inputEdit != null) {
         watcherBinding.inputEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable arg0) {
            }
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
            public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
               // Clearing the input restores the plain grey background, undoing the red outline
               // set after a failed check.
               if (text.length() == 0) {
                  ViewBackgroundHelper.Builder builder = ViewBackgroundHelper.builder;
                  EditText editText = binding != null ? binding.inputEdit : null;
                  builder.forView(Objects.requireNonNull(editText)).solid(ViewUtils.getColor(R.color.color_0F777777), ViewUtils.dp(28));
               }
            }
         });
      }
      DialogBrushVerifyBinding closeBinding = binding;
      if (closeBinding != null && closeBinding.closeButton != null) {
         closeBinding.closeButton.setOnClickListener(this);
      }
      DialogBrushVerifyBinding confirmBinding = binding;
      if (confirmBinding != null && confirmBinding.confirmButton != null) {
         confirmBinding.confirmButton.setOnClickListener(this);
      }
      DialogBrushVerifyBinding refreshBinding = binding;
      if (refreshBinding != null && refreshBinding.refreshButton != null) {
         refreshBinding.refreshButton.setOnClickListener(this);
      }
      DialogBrushVerifyBinding imageBinding = binding;
      if (imageBinding != null && imageBinding.verifyImage != null) {
         imageBinding.verifyImage.setOnClickListener(this);
      }
      // The first picture loads as soon as the dialog is created, using whatever URL was set
      // beforehand.
      loadVerifyUrl();
   }
   @Override public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      EventBus.getInstance().unregister(this);
   }
   @Override public void onEvent(EventBus.EventMessage eventMessage) {
      switch (eventMessage.what) {
         case 6204:
            dismiss();
            break;
         case 6208:
            loadVerifyUrl();
            ViewBackgroundHelper.Builder builder = ViewBackgroundHelper.builder;
            EditText editText = binding != null ? binding.inputEdit : null;
            // After a failed check the old text is kept but shown with a red fill and a 1 dp red
            // stroke until the field is emptied.
            builder.forView(Objects.requireNonNull(editText)).solidWithStroke(ViewUtils.getColor(R.color.color_1AFC3742), ViewUtils.dp(28), ViewUtils.dpSize(1), ViewUtils.getColor(R.color.color_FC3742));
            break;
      }
   }
}
