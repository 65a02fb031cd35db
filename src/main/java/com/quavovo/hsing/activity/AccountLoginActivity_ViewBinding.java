/*
 * Wires the six clickable views of the login screen so that each tap goes to
 * AccountLoginActivity.onViewClicked. The constructor finds every view listed in CLICK_IDS and
 * keeps it in clickViews at the same index. unbind later uses that array to detach the listeners,
 * and it can run only once.
 */
package com.quavovo.hsing.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hou.ev.R;

public class AccountLoginActivity_ViewBinding implements Unbinder {
  /**
   * The order here fixes the slot each view takes in clickViews. Any id listed must exist in the
   * bound layout, or the constructor throws.
   */
  private static final int[] CLICK_IDS = {
      R.id.uidSelectBtn,
      R.id.countryCodeTv,
      R.id.deletePhoneBtn,
      R.id.deletePasswordBtn,
      R.id.loginBtn,
      R.id.forgetPasswordTv,
  };

  private AccountLoginActivity target;
  private final View[] clickViews = new View[CLICK_IDS.length];

  /**
   * Routes the clicks of the login screen's views to onViewClicked, which tells them apart by id.
   */
  public AccountLoginActivity_ViewBinding(final AccountLoginActivity target, View source) {
    this.target = target;
    for (int i = 0; i < CLICK_IDS.length; i++) {
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // Butter Knife's debouncing listener drops a click that arrives while an earlier one is
      // still pending, so a double tap runs onViewClicked once.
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
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    for (int i = 0; i < clickViews.length; i++) {
      // Removing the listener stops each view from holding the activity through the anonymous
      // listener after unbinding.
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
