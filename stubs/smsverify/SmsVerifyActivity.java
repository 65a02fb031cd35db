/*
 * Stands in for the SMS verification SDK's screen, which can't be had here. It verifies the
 * number given ("zone_code" and "mobile") at once, with no code to type: it asks the server
 * stand-in's SMS service for the token that proves the number, and returns it the way the app
 * reads the SDK's result (result_sms_token, result_sms_mobile, result_sms_zone_code). Given no
 * number, it asks for one, as the SDK's screen does: a field for the country code and the number
 * ("+886 912345678") and a button that verifies it. When the server refuses, it returns RESULT_CANCELED.
 */
package smsverify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsVerifyActivity extends Activity {
    public static final String EXTRA_ZONE_CODE = "zone_code";
    public static final String EXTRA_MOBILE = "mobile";

    private static final OkHttpClient client = new OkHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String zone = getIntent().getStringExtra(EXTRA_ZONE_CODE);
        String mobile = getIntent().getStringExtra(EXTRA_MOBILE);
        if (zone == null || zone.isEmpty() || mobile == null || mobile.isEmpty()) {
            askForNumber();
            return;
        }
        verify(zone, mobile);
    }

    /** The field for "+code number" and the button that verifies it. */
    private void askForNumber() {
        EditText number = new EditText(this);
        number.setHint("+886 912345678");
        number.setInputType(InputType.TYPE_CLASS_PHONE);
        Button next = new Button(this);
        next.setText("Verify");
        next.setOnClickListener(v -> {
            Matcher typed = Pattern.compile("\\+?(\\d{1,4})[ -]+(\\d+)").matcher(number.getText().toString().trim());
            if (typed.matches()) {
                verify(typed.group(1), typed.group(2));
            } else {
                number.setError("Type the country code and the number");
            }
        });
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(number);
        form.addView(next);
        setContentView(form);
    }

    private void verify(String zone, String mobile) {
        String root = System.getProperty("hsing.api.url", "http://api.example/");
        Request request = new Request.Builder()
                .url(root + "sms/verify")
                .post(new FormBody.Builder().add("mobile", "+" + zone + "-" + mobile).build())
                .build();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String token = null;
            try (Response response = client.newCall(request).execute()) {
                if (response.code() == 200 && response.body() != null) {
                    token = new JSONObject(response.body().string()).optString("token", null);
                }
            } catch (IOException | JSONException ignore) {
            }
            String verified = token;
            main.post(() -> {
                if (verified == null) {
                    setResult(RESULT_CANCELED);
                } else {
                    setResult(RESULT_OK, new Intent()
                            .putExtra("result_sms_token", verified)
                            .putExtra("result_sms_mobile", mobile)
                            .putExtra("result_sms_zone_code", zone));
                }
                finish();
            });
        }, "sms-verify").start();
    }
}
