/*
 * Binds the two text fields of the phone-binding result screen and clears them again on unbind.
 */
package com.quavovo.hsing.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hou.ev.R;

public class BindPhoneResultActivity_ViewBinding implements Unbinder {
  private BindPhoneResultActivity target;

  public BindPhoneResultActivity_ViewBinding(BindPhoneResultActivity target, View source) {
    this.target = target;
    // Throws if bind_phone_content is missing from the layout or isn't a TextView.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.bind_phone_content, "field 'mContent'", TextView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.bind_phone_tip, "field 'mTip'", TextView.class);
  }

  @Override
  public void unbind() {
    BindPhoneResultActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mContent = null;
    target.mTip = null;
  }
}
