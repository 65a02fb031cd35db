/*
 * Binds RegisterActivity2's views and clicks from a source view, and releases them again. The
 * constructor looks up each view by id and stores it in the activity's field, then gives the three
 * views in CLICK_IDS one click handler that calls onViewClicked. unbind nulls every field and
 * listener, and may be called only once.
 */
package com.quavovo.hsing.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hou.ev.R;
import com.quavovo.hsing.views.PwdStrengthView;

public class RegisterActivity2_ViewBinding implements Unbinder {
  /**
   * The order serves for pairing: clickViews[i] holds the view found for CLICK_IDS[i], so unbind
   * can reach each listener.
   */
  private static final int[] CLICK_IDS = {R.id.repeat_password_can_see, R.id.password_can_see, R.id.register};

  private RegisterActivity2 target;
  private final View[] clickViews = new View[CLICK_IDS.length];

  public RegisterActivity2_ViewBinding(final RegisterActivity2 target, View source) {
    this.target = target;
    // Each lookup throws when the id is missing or the view has another type, naming the field in
    // the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'mPasswordEdit'", EditText.class);
    target.mPasswordCanSee = Utils.findRequiredViewAsType(source, R.id.password_can_see, "field 'mPasswordCanSee'", CheckBox.class);
    target.mRegister = Utils.findRequiredViewAsType(source, R.id.register, "field 'mRegister'", TextView.class);
    target.mPwdStrengthView = Utils.findRequiredViewAsType(source, R.id.pwd_strength_view, "field 'mPwdStrengthView'", PwdStrengthView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'mTipTv'", TextView.class);
    target.mPwTipTv = Utils.findRequiredViewAsType(source, R.id.pw_tip_tv, "field 'mPwTipTv'", TextView.class);
    target.mRepeatPasswordEdit = Utils.findRequiredViewAsType(source, R.id.repeat_password_edit, "field 'mRepeatPasswordEdit'", EditText.class);
    target.mRepeatPasswordCanSee = Utils.findRequiredViewAsType(source, R.id.repeat_password_can_see, "field 'mRepeatPasswordCanSee'", CheckBox.class);
    target.mTPUPLayout = Utils.findRequiredView(source, R.id.tpup_layout, "field 'mTPUPLayout'");
    target.mUidTv = Utils.findRequiredViewAsType(source, R.id.uid_tv, "field 'mUidTv'", TextView.class);
    target.mRepeatDivider = Utils.findRequiredView(source, R.id.repeat_divider, "field 'mRepeatDivider'");
    target.mRepeatIconPwd = Utils.findRequiredView(source, R.id.repeat_icon_pwd, "field 'mRepeatIconPwd'");
    for (int i = 0; i < CLICK_IDS.length; i++) {
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // Clicks are debounced, so a second tap in quick succession does not reach onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    RegisterActivity2 target = this.target;
    // A second unbind throws, since target is nulled below on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling the fields lets the activity drop its views after unbinding.
    target.mTitle = null;
    target.mPasswordEdit = null;
    target.mPasswordCanSee = null;
    target.mRegister = null;
    target.mPwdStrengthView = null;
    target.mTipTv = null;
    target.mPwTipTv = null;
    target.mRepeatPasswordEdit = null;
    target.mRepeatPasswordCanSee = null;
    target.mTPUPLayout = null;
    target.mUidTv = null;
    target.mRepeatDivider = null;
    target.mRepeatIconPwd = null;
    for (int i = 0; i < clickViews.length; i++) {
      // The listener is removed as well, since it holds the activity and would keep it reachable
      // through the view.
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
