package app.util;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import smsverify.SmsVerifyActivity;

/**
 * Opens the SMS verification of a phone number. Its result comes back to the activity as request
 * 99 with result_sms_token, result_sms_mobile and result_sms_zone_code. type says why (1 register,
 * 2 find the password, 3 bind a phone).
 */
public final class SmsVerifyNavigator {
    public static final int REQUEST_CODE = 99;

    private SmsVerifyNavigator() {
    }

    public static void openSmsVerify(Activity activity, String zoneCode, String phone, int type) {
        Intent intent = new Intent(activity, SmsVerifyActivity.class);
        intent.putExtra(SmsVerifyActivity.EXTRA_ZONE_CODE, zoneCode);
        intent.putExtra(SmsVerifyActivity.EXTRA_MOBILE, phone);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Opens the verification without a number to start from. */
    public static void openSmsVerify(Activity activity, int type) {
        openSmsVerify(activity, null, null, type);
    }

    /** Hears the verification's result (its extras as above). */
    public interface ResultCallback {
        void onVerified(Intent data);
    }

    /**
     * Opens the verification and hands a successful result to the callback instead of the
     * activity's onActivityResult (an activity that is not a ComponentActivity gets it there).
     */
    public static void launch(Activity activity, String zoneCode, String phone, int type, ResultCallback callback) {
        if (!(activity instanceof ComponentActivity)) {
            openSmsVerify(activity, zoneCode, phone, type);
            return;
        }
        Intent intent = new Intent(activity, SmsVerifyActivity.class);
        intent.putExtra(SmsVerifyActivity.EXTRA_ZONE_CODE, zoneCode);
        intent.putExtra(SmsVerifyActivity.EXTRA_MOBILE, phone);
        intent.putExtra("type", type);
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "sms_verify_" + System.nanoTime(), new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && callback != null) {
                        callback.onVerified(result.getData());
                    }
                });
        launcher[0].launch(intent);
    }
}
