/*
 * Shows a risk-control safety prompt on the top activity, chosen by whether the phone is bound. A
 * bound phone gets an appeal dialog leading to feedback, and an unbound one gets a bind dialog
 * leading to SMS verification and then phone binding. Both dialogs are non-cancelable with a
 * centred message. Each prompt request is logged with the bound flag and the caller's riskFrom
 * code. Callers go through the static prompter, since Prompter's constructor is private.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Intent;

import hl.BaseViewModel;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.views.CommonDialog;
import com.quavovo.hsing.views.DialogHandle;

import app.util.ActivityLauncher;
import app.util.Analytics;
import app.util.NavUIHelper;
import app.util.PreferenceHelper;
import app.util.SmsVerifyNavigator;

public final class RiskControlPrompts extends BaseViewModel {

	public static final Prompter prompter = new Prompter();

	public static final class Prompter {

		private Prompter() {
		}

		private final void showAppealDialog() {
			Activity activity = ActivityLauncher.getTopActivity();
			// No dialog is built when there is no top activity or it is finishing.
			if (activity != null) {
				if (activity.isFinishing()) {
					return;
				}
				final CommonDialog dialog = new CommonDialog(activity);
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				// 17 is Gravity.CENTER.
				dialog.setMessageGravity(17);
				dialog.setTitle(HSingApplication.getResString(R.string.safety_tip));
				dialog.setMessage(HSingApplication.getResString(R.string.safety_tip_appeal));
				dialog.setPositiveButton(
						HSingApplication.getResString(R.string.appeal),
						(rcDialog, which) -> onAppealClicked(dialog, rcDialog, which)
				);
				dialog.setNegativeButton(HSingApplication.getResString(R.string.cancel), null);
				dialog.show();
			}
		}

		/**
		 * Opens feedback, then dismisses the captured dialog rather than the rcDialog handle.
		 */
		private static final void onAppealClicked(
				CommonDialog dialog,
				DialogHandle rcDialog,
				int which) {
			NavUIHelper.Companion.openFeedback();
			dialog.dismiss();
		}

		private final void showBindDialog() {
			Activity activity = ActivityLauncher.getTopActivity();
			if (activity != null) {
				if (activity.isFinishing()) {
					return;
				}
				final CommonDialog dialog = new CommonDialog(activity);
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setMessageGravity(17);
				dialog.setTitle(HSingApplication.getResString(R.string.safety_tip));
				dialog.setMessage(HSingApplication.getResString(R.string.safety_tip_bind));
				dialog.setPositiveButton(
						HSingApplication.getResString(R.string.bind_now),
						(rcDialog, which) -> onBindClicked(dialog, rcDialog, which)
				);
				dialog.setNegativeButton(HSingApplication.getResString(R.string.cancel), null);
				dialog.show();
			}
		}

		private static final void onBindClicked(
				CommonDialog dialog,
				DialogHandle rcDialog,
				int which) {

			// The top activity is read again at click time; if there is none, the dialog is only
			// dismissed.
			Activity activity = ActivityLauncher.getTopActivity();
			if (activity != null) {
				// The intent the verification flow returns is passed to openBindPhone.
				SmsVerifyNavigator.launch(
						activity,
						null,
						null,
						3,
						intent -> onBindIntentLaunched(intent)
				);
			}
			dialog.dismiss();
		}

		private static final void onBindIntentLaunched(Intent intent) {
			NavUIHelper.Companion.openBindPhone(intent);
		}

		/**
		 * The analytics event is logged even when neither dialog could appear for lack of a usable
		 * top activity.
		 */
		public final void showRiskPrompt(int riskFrom) {
			boolean isPhoneBound;

			if (PreferenceHelper.getInstance().isPhoneBound()) {
				showAppealDialog();
				isPhoneBound = true;
			} else {
				showBindDialog();
				isPhoneBound = false;
			}

			Analytics.logEvent(
					"risk_control_display",
					"is_phone_bind",
					isPhoneBound,
					"risk_from",
					riskFrom
			);
		}
	}
}
