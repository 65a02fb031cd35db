/*
 * Shows the record dialog for a HarmonyRecord. On the done tap, it posts the record's song id and
 * start time to Harmony.upload, then closes at once. The server's answer arrives after the dialog
 * is gone. If the answer parses into a successful ApiResponse, its Harmony is set on the record
 * and the callback hears a success; any other outcome reports a failure. Call setUploadCallback
 * and showRecord before the user taps done.
 */
package com.quavovo.hsing.ui.harmony.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.mvvm.net.ApiResponse;
import com.quavovo.hsing.ui.harmony.model.Harmony;
import com.quavovo.hsing.ui.harmony.model.HarmonyRecord;

import java.util.HashMap;
import java.util.Map;

import app.util.ApiConfig;
import net.HttpClient;

/**
 * Records a harmony over a work from the record's start; the done button uploads it
 * (Harmony.upload) and the callback hears whether the upload took, with the harmony it became.
 */
public class HarmonyRecordDialog extends DialogFragment {

    /** Hears the end of an upload. */
    public interface UploadCallback {
        void onUploadSuccess(HarmonyRecord record);

        void onUploadFailed(HarmonyRecord record);
    }

    private HarmonyRecord record;
    private UploadCallback uploadCallback;

    public void setUploadCallback(UploadCallback callback) {
        uploadCallback = callback;
    }

    /**
     * The record is kept in a field that upload reads later; it is not saved in the fragment's
     * arguments.
     */
    public void showRecord(HarmonyRecord record, FragmentManager manager, String tag) {
        this.record = record;
        show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fr_harmony_record, container, false);
        TextView done = new TextView(root.getContext());
        done.setText(R.string.confirm);
        // The upload is started before dismissing, and the response handler does not depend on the
        // dialog staying open.
        done.setOnClickListener(v -> {
            upload();
            dismissAllowingStateLoss();
        });
        root.addView(done);
        return root;
    }

    private void upload() {
        if (record == null) {
            return;
        }
        // The record and the callback are copied into locals here. The response handler then uses
        // the values from tap time, even after the dialog is dismissed or its fields change.
        HarmonyRecord uploaded = record;
        UploadCallback callback = uploadCallback;
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("sid", uploaded.getSongId());
        params.put("stime", uploaded.getStartTime());
        HttpClient.request(ApiConfig.baseUrl, "Harmony.upload", HttpClient.HttpMethod.POST, params, (status, result, requestId, extra) -> {
            Harmony harmony = null;
            // A harmony is taken only when the HTTP status is 200, the body is present, the JSON
            // parses, and the response status reports success. A parse error is swallowed and
            // leaves harmony null, which counts as a failure.
            if (status == 200 && result != null) {
                try {
                    ApiResponse<Harmony> response = new Gson().fromJson(result, new TypeToken<ApiResponse<Harmony>>() { }.getType());
                    if (response != null && response.response_status.isSuccess()) {
                        harmony = response.response_data;
                    }
                } catch (RuntimeException ignored) {
                }
            }
            // With no callback set, the answer is dropped and the record is not given its harmony.
            if (callback == null) {
                return;
            }
            // On success the record holds the harmony before the callback runs, so the listener
            // can read it straight away.
            if (harmony != null) {
                uploaded.setHarmony(harmony);
                callback.onUploadSuccess(uploaded);
            } else {
                callback.onUploadFailed(uploaded);
            }
        }, 0, null);
    }
}
