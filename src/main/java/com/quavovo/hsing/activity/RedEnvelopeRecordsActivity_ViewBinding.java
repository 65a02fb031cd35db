/*
 * Connects the activity's eight view fields to the views with matching ids under a root view, and
 * clears them again on unbind.
 */
package com.quavovo.hsing.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hou.ev.R;
import com.quavovo.hsing.views.HeadPortraitView;

import butterknife.internal.Utils;

public class RedEnvelopeRecordsActivity_ViewBinding implements Unbinder {
  private RedEnvelopeRecordsActivity target;

  /**
   * Utils.findRequiredViewAsType looks up each id and casts the view to the given class. The
   * quoted field name appears in the exception thrown when the view is missing or has the wrong
   * type.
   */
  public RedEnvelopeRecordsActivity_ViewBinding(RedEnvelopeRecordsActivity target, View source) {
    this.target = target;

    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameTv'", TextView.class);
    target.mRecordsView = Utils.findRequiredViewAsType(source, R.id.records, "field 'mRecordsView'", RecyclerView.class);
    target.mUserHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'mUserHeadImg'", HeadPortraitView.class);
    target.mSendGiftRedEnvelope = Utils.findRequiredViewAsType(source, R.id.send_gift_red_envelope, "field 'mSendGiftRedEnvelope'", TextView.class);
    target.mTotalValue = Utils.findRequiredViewAsType(source, R.id.total_value, "field 'mTotalValue'", TextView.class);
    target.mSendNum = Utils.findRequiredViewAsType(source, R.id.send_num, "field 'mSendNum'", TextView.class);
    target.mBeanValue = Utils.findRequiredViewAsType(source, R.id.bean_value, "field 'mBeanValue'", TextView.class);
    target.mGoldValue = Utils.findRequiredViewAsType(source, R.id.gold_value, "field 'mGoldValue'", TextView.class);
  }

  @Override
  public void unbind() {
    RedEnvelopeRecordsActivity target = this.target;
    // target is cleared first, so calling unbind a second time throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.mUserNameTv = null;
    target.mRecordsView = null;
    target.mUserHeadImg = null;
    target.mSendGiftRedEnvelope = null;
    target.mTotalValue = null;
    target.mSendNum = null;
    target.mBeanValue = null;
    target.mGoldValue = null;
  }
}
