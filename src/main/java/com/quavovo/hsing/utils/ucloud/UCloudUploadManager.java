/*
 * Uploads a video and its cover image to a storage host in parts, and can resume an interrupted
 * upload. `start` prepares the cover and total size, then `resumeUpload` either continues a saved
 * `UploadState2` or asks the app API for upload tokens. Each file then follows the same chain of
 * requests: init, one PUT per block, then finish. Each response arrives in `onResult`, which
 * updates the shared static state, saves it to preferences and sends the next request. Progress
 * and the final outcome are posted on the `EventBus` through the two messages given to `setTasks`,
 * so that call must come before `start`.
 */
package com.quavovo.hsing.utils.ucloud;

import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.utils.FileUtil;

import app.event.EventBus;

import app.util.Analytics;
import app.util.ApiConfig;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.NetworkState;
import app.util.PreferenceStore;
import app.util.ResourceProvider;
import util.AppUtils;

import net.HttpClient;
import fq.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.Regex;

import kotlin.collections.CollectionsKt;

public final class UCloudUploadManager implements HttpClient.ApiCallback {

    private static final int REQUEST_AUTH;
    private static final int TWO_DAYS_MILLIS;
    private static final int REQUEST_TOKEN;
    private static final int REQUEST_INIT;
    private static final int REQUEST_PART;
    private static final int REQUEST_FINISH;
    private static final int REQUEST_EXTRA;

    /**
     * Event messages reused for every post. `start` fills in their `preFile`, and later steps fill
     * in the value, result, detail and failure flags.
     */
    private static EventBus.EventMessage progressTask;
    private static EventBus.EventMessage resultTask;
    /**
     * Holds both the API endpoint name and the `action` parameter of the token request.
     */
    private static String action;
    /**
     * Extra request parameters that are merged into the token request after uid, token and action.
     */
    private static HashMap<String, String> extraParams;
    private static PreFile preFile;

    private static String filePath;
    private static String coverPath;
    /**
     * Sum of the video and cover lengths in bytes, the denominator of every progress fraction.
     */
    private static long totalSize;
    /**
     * Time and value of the last posted progress; together they throttle posts in `onProgress`.
     */
    private static long lastProgressMillis;
    private static float lastProgress;
    /**
     * Handle of the latest part or finish request. When it has been cancelled, later results are
     * ignored.
     */
    private static Future<?> pendingRequest;
    /**
     * File whose blocks are being sent; its length decides when the last part has gone.
     */
    private static File uploadFile;

    /**
     * Timing and result details for the `mv_upload` analytics event, sent after each finish
     * response.
     */
    private static HashMap<String, String> reportParams;
    private static long fileStartMillis;
    private static long partStartMillis;
    /**
     * Per-part durations, kept as `partNumber:seconds;` pairs, for example `0:1.234;1:0.987;`.
     */
    private static String partTimeLog;

    private static int seqId;

    /**
     * Persisted progress of the whole upload: token response, current file index, and each file's
     * part number, ETags and size.
     */
    private static UploadState2 uploadState = new UploadState2();
    /**
     * Storage keys of files whose finish request succeeded; they are reported as the result
     * detail.
     */
    private static List<String> uploadedKeys = new ArrayList<>();
    public static final UCloudUploadManager instance = new UCloudUploadManager();
    private static final String TAG = UCloudUploadManager.class.getSimpleName();

    private static UploadListenerForwarder listener = new UploadListenerForwarder();

    /**
     * Receives progress and results of part uploads and hands both to the singleton. Its start
     * notification does nothing.
     */
    private static class UploadListenerForwarder implements HttpClient.ProgressCallback {
        @Override
        public void onStarted() {

        }

        @Override
        public void onProgress(long current, long total) {
            instance.onProgress(current, total);
        }

        @Override
        public void onResult(int code, String response, int type, Object extra) {
            instance.onResult(code, response, type, extra);
        }
    }

    static {
        extraParams = new HashMap<>();

        REQUEST_AUTH = 1;
        // Two days in milliseconds, 172,800,000, which still fits in an int. Saved state older
        // than this is thrown away.
        TWO_DAYS_MILLIS = 1000 * 60 * 60 * 24 * 2;

        // Request types passed with each HTTP call and returned to `onResult` to pick the handling
        // branch.
        REQUEST_TOKEN = 1;
        REQUEST_INIT = 2;
        REQUEST_PART = 3;
        REQUEST_FINISH = 4;
        REQUEST_EXTRA = 5;
    }

    private UCloudUploadManager() {}

    /**
     * Must be called before `start`, because `start`, `reportFailure` and the callbacks write into
     * these messages without creating them.
     */
    public void setTasks(EventBus.EventMessage progress, EventBus.EventMessage result) {
        progressTask = progress;
        resultTask = result;
    }

    public void start(PreFile file, String action, HashMap<String, String> params) {
        preFile = file;
        this.action = action;
        extraParams = params;
        // Clears the timing log, analytics map and uploaded keys from any earlier run before new
        // requests go out.
        resetState();


        if (resultTask !=null ){
            resultTask.preFile = file;
        }
        if (progressTask != null){
            progressTask.preFile = file;
        }

        NetworkState state = NetworkUtils.getNetworkState();
        // With no network the failure is reported straight away and no token or saved state is
        // touched.
        if (!NetworkUtils.isAvailable()) {
            Logger.info(TAG, "network not available ");
            reportFailure(0, ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
            return;
        }

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("system", "Android " + Build.VERSION.RELEASE);
            jsonObject.put("brand", Build.BRAND);
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("version", AppUtils.getAppVersionName(HSingApplication.getInstance()));
            if (state != null) {
                jsonObject.put("network", state.type == 2 ? "mobile" : "wifi");
            }
            String version = AppUtils.getAppVersionName(HSingApplication.getInstance());
            jsonObject.put("version", version);
        } catch (JSONException e) {
            // A failure to build the device JSON posts the result message flagged `prepareFailed`
            // and ends `start`.
            resultTask.prepareFailed = true;
            EventBus.getDefault().post(resultTask);
            return;
        }

        final File uploadFile = new File(file.getFilePath());

        // Extract the first video frame as cover if none exists yet
        final File coverFile = new File(FileUtil.momentVideoPath() + "/" + file.getId() + ".jpg");
        // The cover is named after the `PreFile` id, so an existing cover is reused. Any failure
        // to read a frame is swallowed, leaving no cover file.
        if (!coverFile.exists()) {
            MediaMetadataRetriever mmr = null;
            try {
                mmr = new MediaMetadataRetriever();
                mmr.setDataSource(uploadFile.getPath());
                FileUtil.saveBitmapToFile(coverFile, mmr.getFrameAtTime(0));
            } catch (Exception e) {
            } finally {
                if (mmr != null) {
                    try {
                        mmr.release();
                    } catch (Exception e) {
                    }
                }
            }
        }

        // `File.length()` gives 0 for a missing file, so without a cover the total is just the
        // video length.
        totalSize = uploadFile.length() + coverFile.length();
        filePath = uploadFile.getPath();
        coverPath = coverFile.getPath();
        resumeUpload();
    }

    // Continues a saved upload state, or requests new tokens when none is usable
    private void resumeUpload() {
        // Looks up saved state under the cover path. When nothing is found, or the state cannot be
        // parsed or used, a fresh token request is made.
        String data = PreferenceStore.getInstance().getString(coverPath, null);
        UCloudTokenBean.UploadFileInfo fileInfo;
        if (data == null) {
            Logger.info(TAG, "save data empty");
            uploadState = new UploadState2();
            requestTokens();
        } else {
            try {
                uploadState = new com.google.gson.Gson().fromJson(data, UploadState2.class);
                if (uploadState != null) {
                    long currentTime = System.currentTimeMillis();
                    // For example, state created 50 hours ago is 180,000,000 ms old, more than
                    // 172,800,000, so new tokens are requested.
                    if (currentTime - uploadState.getResponseData().getCreateTime() > TWO_DAYS_MILLIS) {
                        Logger.info(TAG, "over two days");
                        uploadState = new UploadState2();
                        requestTokens();
                    } else {
                        Logger.info(TAG, "upload continue");
                        fileInfo = uploadState.getCurrentFileInfo();
                        seqId = uploadState.getResponseData().getSeqId();
                        // Posts the saved fraction at once. For example, 6,000,000 of 24,000,000
                        // bytes posts 0.25.
                        progressTask.value = accumulateProgress(0) * 1.0f / totalSize;
                        EventBus.getDefault().post(progressTask);

                        // With no part sent yet, the init request is repeated so that a new upload
                        // id is obtained.
                        if (fileInfo.getPartNum() == 0) {
                            initUpload(fileInfo.getInit(), fileInfo.getHost(), fileInfo.getKey());
                        } else {
                            uploadFile = new File(fileInfo.getFilePath());
                            if ((long) fileInfo.getPartNum() * fileInfo.getBlkSize() >= uploadFile.length()) {
                                // A last file whose finish had already answered (its FileSize is
                                // saved) leaves only the report. Otherwise its finish is sent,
                                // the earlier files' keys standing in for those their finishes
                                // added before the restart.
                                if (uploadState.isLastFile() && fileInfo.getFileSize() > 0) {
                                    uploadedKeys = uploadState.getUploadedKeys();
                                    notifyUploadFinished();
                                } else {
                                    if (uploadState.isLastFile()) {
                                        uploadedKeys = uploadState.getUploadedKeys();
                                        uploadedKeys.remove(fileInfo.getKey());
                                    }
                                    completeUpload(fileInfo.getFin(), fileInfo.getHost(), fileInfo.getUploadId(), fileInfo.getKey(), fileInfo.geteTag());
                                }
                            } else {
                                // Continues from the saved part number, using the saved upload id
                                // and block size.
                                uploadPart(fileInfo.getPartNum(), fileInfo.getFilePath(),
                                        fileInfo.getHost(), fileInfo.getUploadId(), fileInfo.getBlkSize(),
                                        fileInfo.getPart(), fileInfo.getKey());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                uploadState = new UploadState2();
                requestTokens();
            }
        }
    }

    /**
     * Returns the saved uploaded size plus `increase`. It also stores the saved size alone as a
     * whole percent in the state; for example, 5,000,000 of 20,000,000 stores 25.
     */
    private long accumulateProgress(long increase) {
        long savedProgress = uploadState != null ? uploadState.getUploadedSize() : 0;
        long accProgress = savedProgress + increase;
        if (uploadState != null) {
            uploadState.setProgress((int) (savedProgress * 100 / totalSize));
        }
        return accProgress;
    }


    /**
     * The response is handled in the `REQUEST_TOKEN` branch of `onResult`. A non-200 code there
     * goes to the common failure report at the end.
     */
    private void requestTokens() {
        Logger.info(TAG, "initTokens");
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", String.valueOf(HSingApplication.getInstance().getUid()));
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("action", action);
        params.putAll(extraParams);

        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.POST,
                params, this, REQUEST_TOKEN, null);
    }

    /**
     * Marks the `PreFile` with status 0 and posts the result message with `failed`, the code and,
     * when non-null, the message.
     */
    private void reportFailure(int code, String response) {
        if (preFile != null) {
            preFile.setStatus(0);
        }
        resultTask.failed = true;
        resultTask.result = code;
        if (response != null) {
            resultTask.detail = response;
        }
        EventBus.getDefault().post(resultTask);
    }

    private void resetState() {
        reportParams = new HashMap<>();
        partTimeLog = "";
        fileStartMillis = 0;
        partStartMillis = 0;
        lastProgressMillis = 0;
        lastProgress = 0;
        uploadedKeys.clear();
    }

    @Override
    public void onResult(int code, String response, int type, Object extra) {
        Logger.info(TAG, "onResult " + code + " : " + response);
        // Only part and finish requests set `pendingRequest`, so this check can drop only results
        // that arrive after one of those was cancelled.
        if (pendingRequest != null && pendingRequest.isCancelled()) {
            Logger.info(TAG, "onResult cancelled");
            return;
        }

        if (type == REQUEST_TOKEN) {
            if (code == 200) {
                try {
                    final JSONObject ucloudObj = new JSONObject(response);
                    if (JsonUtils.isSuccess(ucloudObj)) {
                        long currentTime = System.currentTimeMillis();
                        // The creation time is stamped locally; `resumeUpload` compares it with
                        // the two-day limit.
                        final UploadResponseData uploadResponseData = new com.google.gson.Gson().fromJson(ucloudObj.getString("response_data"), UploadResponseData.class);
                        uploadResponseData.setCreateTime(currentTime);

                        // The cover path is attached to the image entry and the video path to the
                        // video entry, so a resumed upload knows which local file each entry
                        // reads.
                        UCloudTokenBean.UploadFileInfo fileInfo = uploadResponseData.getImageInfo();
                        if (fileInfo != null) {
                            fileInfo.setFilePath(coverPath);
                        }
                        fileInfo = uploadResponseData.getVideoInfo();
                        if (fileInfo != null) {
                            fileInfo.setFilePath(filePath);
                        }

                        if (uploadState != null) {
                            uploadState.setResponseData(uploadResponseData);
                        }
                        seqId = uploadResponseData.getSeqId();
                        // Saved before any init request, so a restart at this point resumes from
                        // part number 0 and re-initializes.
                        saveState();

                        // The image entry is initialized first. The video follows when the image's
                        // finish response moves the file index on.
                        fileInfo = uploadResponseData.getImageInfo();
                        if (fileInfo != null) {
                            String init = fileInfo.getInit();
                            if (init != null) {
                                initUpload(init, fileInfo.getHost(), fileInfo.getKey());
                            }

                        }
                    } else {
                        int errorCode = JsonUtils.getCode(ucloudObj);
                        String errorMsg = JsonUtils.getErrorMessage(ucloudObj);
                        reportFailure(errorCode, errorMsg);
                    }
                } catch (JSONException e) {
                    reportFailure(0, "JSONException");
                }
            }

        } else if (type == REQUEST_INIT) {
            if (code == 200) {
                try {
                    final JSONObject ufileObj = new JSONObject(response);
                    final String uploadId = ufileObj.optString("UploadId");
                    // The block size comes from the init response and sets how many bytes each
                    // part request reads.
                    final int blkSize = ufileObj.optInt("BlkSize");

                    UCloudTokenBean.UploadFileInfo fileInfo = uploadState.getCurrentFileInfo();
                    fileInfo.setBlkSize(blkSize);
                    fileInfo.setUploadId(uploadId);
                    saveState();

                    // `uploadFile` must be set before parts go out, because the last-part check in
                    // the part branch uses its length.
                    uploadFile = new File(fileInfo.getFilePath());
                    uploadPart(fileInfo.getPartNum(), fileInfo.getFilePath(), fileInfo.getHost(),
                            uploadId, blkSize, fileInfo.getPart(), fileInfo.getKey());
                } catch (JSONException e) {
                    reportFailure(0, "JSONException");
                }
            }
        } else if (type == REQUEST_PART) {
            if (code == 200) {
                try {
                    final JSONObject partObj = new JSONObject(response);
                    final int partNumber = partObj.optInt("PartNumber");

                    // Part durations are in seconds with three decimals; for example, 1,234 ms
                    // adds `3:1.234;` for part 3.
                    partTimeLog += partNumber + ":" + new DecimalFormat("0.000").format((
                            System.currentTimeMillis() - partStartMillis) / 1000f) + ";";
                    int nextPartNum = partNumber + 1;

                    UCloudTokenBean.UploadFileInfo fileInfo = uploadState.getCurrentFileInfo();
                    fileInfo.setPartNum(nextPartNum);
                    String etag = "";
                    if (extra != null) {
                        // Only the first returned header is read, and it is treated as the ETag.
                        // Its quotes are stripped before it is stored.
                        final Header[] headers = (Header[]) extra;
                        if (headers != null && headers.length > 0) {
                            Header eTagHeader = headers[0];
                            if (eTagHeader != null) {
                                etag = eTagHeader.getValue();
                                if (etag != null) {
                                    etag = new Regex("\"").replace(etag, "");
                                }
                            } else {
                                etag = null;
                            }
                        }
                    }
                    // Part ETags build up as a comma-separated list in part order; this list is
                    // the body of the finish request.
                    if (TextUtils.isEmpty(fileInfo.geteTag())) {
                        fileInfo.seteTag(etag);
                    } else {
                        fileInfo.seteTag(fileInfo.geteTag() + "," + etag);
                    }

                    // Copies the last posted fraction to the `PreFile` as a percent; for example,
                    // 0.42 becomes 42.
                    preFile.setProgress((int) (lastProgress * 100));

                    // Finishes once the next part would start at or past the end of the file. For
                    // example, with 10,485,760 bytes and 4,194,304-byte blocks, parts 0, 1 and 2
                    // are sent; then 3 × 4,194,304 = 12,582,912 ≥ 10,485,760, so the finish
                    // request is sent.
                    if ((long) nextPartNum * fileInfo.getBlkSize() >= uploadFile.length()) {
                        completeUpload(fileInfo.getFin(), fileInfo.getHost(), fileInfo.getUploadId(),
                                fileInfo.getKey(), fileInfo.geteTag());
                    } else {
                        accumulateProgress(0);
                        uploadPart(fileInfo.getPartNum(), fileInfo.getFilePath(), fileInfo.getHost(),
                                fileInfo.getUploadId(), fileInfo.getBlkSize(), fileInfo.getPart(), fileInfo.getKey());
                    }
                    // Saves the advanced part number and ETag list after the next request has been
                    // sent, so a restart resumes from that part.
                    saveState();
                } catch (JSONException e) {
                    reportFailure(0, "JSONException");
                }
            }

        } else if (type == REQUEST_FINISH) {
            if (code == 200) {
                String etag = "";
                if (extra != null) {
                    final Header[] headers = (Header[]) extra;
                    if (headers != null && headers.length > 0) {
                        Header eTagHeader = headers[0];
                        if (eTagHeader != null) {
                            etag = eTagHeader.getValue();
                            if (etag != null) {
                                etag = new Regex("\"").replace(etag, "");
                            }
                        } else {
                            etag = null;
                        }
                    }
                }
                long fileSize = 0;
                try {
                    final JSONObject finishObj = new JSONObject(response);
                    // A missing or unparsable `FileSize` leaves 0, which `resumeUpload` reads as a
                    // finish that did not answer.
                    fileSize = finishObj.getLong("FileSize");
                } catch (JSONException e) {
                }

                if (uploadState != null) {
                    UCloudTokenBean.UploadFileInfo fileInfo = uploadState.getCurrentFileInfo();

                    if (fileInfo != null) {
                        fileInfo.setFinETag(etag);
                    }
                    if (fileInfo != null) {
                        fileInfo.setFileSize(fileSize);
                    }

                    // Saved before the file index changes, so the finished file's ETag and size
                    // are persisted even if the next step never runs.
                    saveState();

                    if (fileInfo != null) {
                        String key;
                        if ((key = fileInfo.getKey()) != null) {
                            uploadedKeys.add(key);
                        }
                    }

                    // After the image, the index moves to the video and its init starts. After the
                    // last file, the index is still incremented and the finished result is posted.
                    if (!uploadState.isLastFile()) {
                        uploadState.setFileIndex((uploadState.getFileIndex() + 1));
                        accumulateProgress(0);

                        fileInfo = uploadState.getCurrentFileInfo();
                        String extendInit;
                        if (fileInfo != null && (extendInit = fileInfo.getInit()) != null) {
                            initUpload(extendInit, fileInfo.getHost(), fileInfo.getKey());
                        }
                    } else {
                        uploadState.setFileIndex(uploadState.getFileIndex() + 1);
                        notifyUploadFinished();
                    }
                }

                // `String.valueOf` of a null `Integer` writes the text `null`.
                reportParams.put("fileIndex", String.valueOf(uploadState != null ? uploadState.getFileIndex() : null));
                reportParams.put("fileSize", String.valueOf(fileSize));
                reportParams.put("retCode", "0");
                reportParams.put("retMsg", "ok");
            } else {
                // On a failed finish, the file size from the stored entry is logged together with
                // the HTTP code and response.
                reportParams.put("fileIndex", String.valueOf(uploadState != null ? uploadState.getFileIndex() : null));
                UCloudTokenBean.UploadFileInfo fileInfo = uploadState.getCurrentFileInfo();
                reportParams.put("fileSize", String.valueOf(fileInfo != null ? Long.valueOf(fileInfo.getFileSize()) : null));
                reportParams.put("retCode", String.valueOf(code));
                reportParams.put("retMsg", response);
            }
            reportParams.put("seqId", String.valueOf(seqId));
            // Time since the file's first part, in seconds with three decimals; for example,
            // 12,345 ms is logged as `12.345`.
            reportParams.put("fileTime", new DecimalFormat("0.000").format((
                    System.currentTimeMillis() - fileStartMillis) / 1000f));
            reportParams.put("filePartInfo", partTimeLog);
            reportParams.put("uid", String.valueOf(HSingApplication.getInstance().getUid()));
            Analytics.logEvent("mv_upload", null, reportParams);
        }

        // Applies to every request type. Each non-200 response is reported with the network-error
        // text instead of the server's response.
        if (code != 200) {
            reportFailure(code, ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
            // 参数错误，清除缓存
            if (code == 400) {
                clearSavedState();
            }
        }
    }

    /**
     * The `fin` value goes in as the Authorization header, and the comma-joined part ETags are
     * sent as the plain-text body.
     */
    private void completeUpload(String fin, String host, String uploadId, String key, String etag) {
        Logger.info(TAG, "uFinishUpload");
        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", fin);
        header.put("Content-Type", "text/plain");

        pendingRequest = HttpClient.sendBody(ApiConfig.uploadScheme() + host + "/" + key
                + "?uploadId=" + uploadId, HttpClient.HttpMethod.POST, etag, null, this, REQUEST_FINISH, "ETag", header);
    }

    /**
     * The request carries no body. Its response gives the upload id and block size used by every
     * part of this key.
     */
    private void initUpload(String init, String host, String key) {
        Logger.info(TAG, "uInitUpload");
        HashMap<String, Object> param = new HashMap<>();
        param.put("tag_empty_body", true);
        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", init);
        header.put("Content-Type", "application/x-www-form-urlencoded");

        HttpClient.requestWithHeaders(ApiConfig.uploadScheme() + host + "/" + key
                + "?uploads", "init_upload", HttpClient.HttpMethod.POST, param, this, REQUEST_INIT, null, header, 0, false);
    }

    /**
     * Sends one block, read at byte offset `partNumber × blkSize`. The long cast keeps large
     * offsets from overflowing; for example, part 600 of 4,194,304-byte blocks starts at
     * 2,516,582,400.
     */
    private void uploadPart(int partNumber, String filePath, String host, String uploadId,
                            int blkSize, String part, String key) {
        Logger.info(TAG, "uUploadPart " + "parNum->" + partNumber);
        // Part 0 starts a new file, so the part log and the file timer restart. A resumed upload
        // that starts mid-file only sets the timer when it is unset.
        if (partNumber == 0) {
            partTimeLog = "";
            fileStartMillis = System.currentTimeMillis();
        }
        if (fileStartMillis == 0) {
            fileStartMillis = System.currentTimeMillis();
        }
        partStartMillis = System.currentTimeMillis();

        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", part);
        header.put("Content-Type", "application/octet-stream");
        String url = ApiConfig.uploadScheme() + host
                + "/" + key
                + "?uploadId=" + uploadId
                + "&partNumber=" + partNumber;

        RandomAccessFile raf = null;
        ByteArrayOutputStream out = null;
        try {
            byte[] buf = new byte[blkSize];
            raf = new RandomAccessFile(filePath, "r");
            raf.seek((long) partNumber * blkSize);

            out = new ByteArrayOutputStream();

            // A single read fills at most one block. The last block can be shorter, and a read at
            // end of file sends an empty body.
            int bs = raf.read(buf);
            if (bs != -1) {
                out.write(buf, 0, bs);
            }

            // Progress and results go through the forwarder, so upload progress reaches
            // `onProgress`.
            pendingRequest = HttpClient.sendBody(url, HttpClient.HttpMethod.PUT, null, out.toByteArray(), listener,
                    REQUEST_PART, "ETag", header);
        } catch (FileNotFoundException e) {
            reportFailure(0, "FileNotFoundException");
        } catch (IOException e) {
            reportFailure(0, "IOException");
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException e) {
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Sets the `PreFile` status to 1 and posts the video and cover paths as the result, with the
     * uploaded keys as detail.
     */
    private void notifyUploadFinished() {
        HSingApplication.uploadStartTime = 0;
        Logger.info(TAG, "uploadFinish");
        if (preFile != null) {
            preFile.setStatus(1);
        }
        List<String> files = CollectionsKt.listOf(
                preFile != null ? preFile.getFilePath() : null,
                FileUtil.momentVideoPath() + '/' + (preFile != null ? Long.valueOf(preFile.getId()) : null) + ".jpg");
        if (resultTask != null) {
            resultTask.finished = true;
            resultTask.result = files;
            resultTask.detail = uploadedKeys;
            resultTask.value = "moment";
        }
        EventBus.getDefault().post(resultTask);
    }

    /**
     * Removes the saved state under the state's own save key; `onResult` calls this after a 400
     * response.
     */
    public void clearSavedState() {
        PreferenceStore.getInstance().remove(uploadState != null ? uploadState.getSaveKey() : null);
    }

    /**
     * Writes the whole state as Gson JSON under its save key, replacing the previous snapshot.
     */
    public void saveState() {
        String jsonData = new com.google.gson.Gson().toJsonTree(uploadState).toString();
        PreferenceStore.getInstance().putString(uploadState != null ? uploadState.getSaveKey() : null, jsonData);
    }

    /**
     * Only the second argument is used; it is added to the saved size. A post is made only if more
     * than 300 ms have passed and the fraction grew. For example, 0.30 at 250 ms after the last
     * post is skipped.
     */
    public void onProgress(long total, long current) {
        long accProgress = accumulateProgress(current);
        float progress = accProgress * 1.0f / totalSize;

        long currentTime = System.currentTimeMillis();
        if (currentTime - lastProgressMillis > 300 && progress > lastProgress) {
            lastProgressMillis = currentTime;
            lastProgress = progress;
            progressTask.value = progress;
            EventBus.getDefault().post(progressTask);
        }
    }
}
