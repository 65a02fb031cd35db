/*
 * Uploads a list of local files to a storage host, splitting each file into parts, and resumes an
 * interrupted run from progress saved in preferences. start records the task and hands off to
 * resumeUpload. resumeUpload either requests upload tokens (request 1) or continues from the saved
 * UploadState. onResult then drives a chain for each file: an init request (2) returns an upload
 * id and block size, parts (3) go out one at a time while their ETags are collected, and a finish
 * request (4) closes the file and opens the next one or posts the finished event. All state lives
 * in static fields of the single instance, and setEvents must be called before start, because the
 * failure and progress paths dereference the event objects.
 */
package com.quavovo.hsing.utils.ucloud;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import app.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import net.HttpClient;
import fq.NetworkUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.Analytics;
import app.util.ApiConfig;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.NetworkState;
import app.util.PreferenceStore;
import app.util.ResourceProvider;

import util.AppUtils;

/**
 * Token, init and finish answers come here directly; part uploads report through
 * ProgressForwarder, which forwards to the same methods.
 */
public final class UCloudFilesManager implements HttpClient.ApiCallback {
   /**
    * Single shared instance; the constructor is private, so every caller and callback goes through
    * it.
    */
   public static final UCloudFilesManager instance;
   /**
    * API action name, passed to HttpClient.request with baseUrl and also sent as the action
    * parameter of the token request.
    */
   private static String action;
   /**
    * Progress of the current run: the server batch, the index of the file being sent, and each
    * file's part count and ETags; saveState serializes it whole.
    */
   private static UploadState uploadState;
   /**
    * Path of the first file of the run; resumeUpload looks up saved progress under this key.
    */
   private static String firstFilePath;
   /**
    * Sum of the task's file sizes and the divisor for every progress fraction; start sets it
    * before resumeUpload runs.
    */
   private static long totalSize;
   private static HashMap<String, String> extraParams;
   /**
    * File whose parts are being sent; its length decides when the last part has gone out.
    */
   private static File currentFile;
   /**
    * Keys of files whose finish request succeeded in this run, in order; listeners get them as the
    * finished event's extra.
    */
   private static final List<String> uploadedKeys;
   /**
    * Event objects supplied through setEvents; the same instances are changed and posted again for
    * every update, so fields set earlier stay set.
    */
   private static EventBus.EventMessage uploadEvent;
   private static EventBus.EventMessage progressEvent;
   /**
    * Callback given to part uploads so that byte progress reaches onProgress.
    */
   private static ProgressForwarder callback;
   /**
    * Time and value of the last posted progress, used to throttle posts in onProgress.
    */
   private static long lastProgressTime;
   private static float lastProgress;
   /**
    * Files of the current start call; its status and progress change on failure, on part
    * completion and on finish.
    */
   private static UploadTask uploadTask;
   /**
    * Future of the latest part or finish request; onResult drops any answer that arrives while it
    * is cancelled. Token and init requests do not replace it.
    */
   private static Future<?> pendingRequest;
   /**
    * Start of the current file's upload and of the current part, in epoch milliseconds, for the
    * timings reported to analytics.
    */
   private static long uploadStartTime;
   private static long partStartTime;
   /**
    * Duration of each part as "part:seconds;" entries, appended in onResult and reported with the
    * finish result.
    */
   private static String partTimeInfo;
   private static HashMap<String, String> reportParams;
   /**
    * Batch sequence number from the server or from the saved state, included in the analytics
    * report.
    */
   private static int seqId;

   private UCloudFilesManager() {
   }

   /**
    * Decides where a run continues. With no saved progress, or with progress that fails to parse
    * or is more than 48 hours old, it makes a fresh UploadState and requests tokens. Otherwise the
    * current file needs one of three things, each rebuilt from saved fields: its init request, its
    * next part, or its finish request. A null parse result starts nothing.
    */
   private final void resumeUpload() {
      String savedData = PreferenceStore.getInstance().getString(firstFilePath, null);
      if (savedData == null) {
         Logger.log("UCloudFilesManager", "save data empty");
         uploadState = new UploadState();
         this.requestTokens();
      } else {
         try {
            UploadState state = new Gson().fromJson(savedData, UploadState.class);
            uploadState = state;
            if (state != null) {
               long currentTime = System.currentTimeMillis();
               UploadBatch batch = state.getBatch();
               Long createTime;
               if (batch != null) {
                  createTime = batch.getCreateTime();
               } else {
                  createTime = null;
               }

               // A restored batch must carry its creation time; a missing one throws here, and the
               // catch below starts afresh.
               Intrinsics.checkNotNull(createTime);
               // saved progress older than two days is discarded
               if (currentTime - createTime > 172800000L) {
                  Logger.log("UCloudFilesManager", "over two days");
                  uploadState = new UploadState();
                  instance.requestTokens();
                  return;
               }

               Logger.log("UCloudFilesManager", "upload continue");
               UCloudTokenBean.UploadFileInfo fileInfo = state.getCurrentFileInfo();
               UploadBatch currentBatch = state.getBatch();
               Integer savedSeqId = null;
               if (currentBatch != null) {
                  savedSeqId = currentBatch.getSeqId();
               }

               Intrinsics.checkNotNull(savedSeqId);
               // Restores the server sequence number so that the analytics report refers to the
               // same batch.
               seqId = savedSeqId;
               EventBus.EventMessage event = progressEvent;
               Intrinsics.checkNotNull(event);
               // Posts the progress already covered by saved uploads before any new bytes move;
               // for example, 3,000,000 saved bytes of 12,000,000 posts 0.25.
               event.payload = instance.accumulateProgress(0L) * 1.0F / totalSize;
               EventBus.getDefault().post(progressEvent);
               Intrinsics.checkNotNull(fileInfo);
               // Part number 0 means no part was confirmed, so the file starts over with an init
               // request.
               if (fileInfo.getPartNum() == 0) {
                  String init = fileInfo.getInit();
                  Intrinsics.checkNotNullExpressionValue(init, "fileInfo.init");
                  String host = fileInfo.getHost();
                  Intrinsics.checkNotNullExpressionValue(host, "fileInfo.host");
                  String key = fileInfo.getKey();
                  Intrinsics.checkNotNullExpressionValue(key, "fileInfo.key");
                  instance.initUpload(init, host, key);
               } else {
                  currentFile = new File(fileInfo.getFilePath());
                  // Bytes covered by confirmed parts. With a block of 4,194,304 bytes and part
                  // number 3 this is 12,582,912, which covers a 10,485,760-byte file, so only the
                  // finish step is left.
                  long uploadedBytes = (long) fileInfo.getPartNum() * fileInfo.getBlkSize();
                  File file = currentFile;
                  Intrinsics.checkNotNull(file);
                  if (uploadedBytes >= file.length()) {
                     // uploadedKeys was emptied by resetState in start. For the last file, the
                     // keys of the earlier files are therefore added again; when its finish had
                     // already answered (its FileSize is saved), its own key too, and the batch is
                     // reported finished. Otherwise, as for the other files, the stored finish
                     // request is replayed with the saved ETag list.
                     if (state.isLastFile()) {
                        // Only a successful finish answer writes a FileSize above zero, so a
                        // positive value marks the last file as done.
                        boolean finished = fileInfo.getFileSize() > 0L;
                        UploadBatch lastBatch = state.getBatch();
                        if (lastBatch != null) {
                           Iterable<UCloudTokenBean.UploadFileInfo> files = lastBatch.getFiles();
                           if (files != null) {
                              Iterator<UCloudTokenBean.UploadFileInfo> iterator = files.iterator();
                              int index = 0;
                              while (iterator.hasNext()) {
                                 UCloudTokenBean.UploadFileInfo aFileInfo = iterator.next();
                                 int nextIndex = index + 1;
                                 if (index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                 }

                                 String key = aFileInfo.getKey();
                                 Intrinsics.checkNotNullExpressionValue(key, "aFileInfo.key");
                                 if (finished || index < state.getFileIndex()) {
                                    uploadedKeys.add(key);
                                 }
                                 index = nextIndex;
                              }
                           }
                        }

                        if (finished) {
                           instance.finishAll();
                        } else {
                           instance.completeMultipartUpload(fileInfo.getFin(), fileInfo.getHost(), fileInfo.getUploadId(), fileInfo.getKey(), fileInfo.geteTag());
                        }
                     } else {
                        // An earlier file ends up here in two cases: the app stopped before its
                        // finish answer, or it stopped after that answer but before the next
                        // file's init answer saved the new index.
                        String fin = fileInfo.getFin();
                        Intrinsics.checkNotNullExpressionValue(fin, "fileInfo.fin");
                        String host = fileInfo.getHost();
                        Intrinsics.checkNotNullExpressionValue(host, "fileInfo.host");
                        String uploadId = fileInfo.getUploadId();
                        Intrinsics.checkNotNullExpressionValue(uploadId, "fileInfo.uploadId");
                        String key = fileInfo.getKey();
                        Intrinsics.checkNotNullExpressionValue(key, "fileInfo.key");
                        String eTag = fileInfo.geteTag();
                        Intrinsics.checkNotNullExpressionValue(eTag, "fileInfo.geteTag()");
                        instance.completeMultipartUpload(fin, host, uploadId, key, eTag);
                     }
                  } else {
                     // Resumes from the first unconfirmed part; the saved part number is one past
                     // the last confirmed PartNumber.
                     int partNum = fileInfo.getPartNum();
                     String filePath = fileInfo.getFilePath();
                     Intrinsics.checkNotNullExpressionValue(filePath, "fileInfo.filePath");
                     String host = fileInfo.getHost();
                     Intrinsics.checkNotNullExpressionValue(host, "fileInfo.host");
                     String uploadId = fileInfo.getUploadId();
                     Intrinsics.checkNotNullExpressionValue(uploadId, "fileInfo.uploadId");
                     int blkSize = fileInfo.getBlkSize();
                     String part = fileInfo.getPart();
                     Intrinsics.checkNotNullExpressionValue(part, "fileInfo.part");
                     String key = fileInfo.getKey();
                     Intrinsics.checkNotNullExpressionValue(key, "fileInfo.key");
                     instance.uploadPart(partNum, filePath, host, uploadId, blkSize, part, key);
                  }
               }
            }
         } catch (Exception e) {
            // Any failure while restoring, including a null check on a missing field, discards the
            // saved progress and sends a new token request.
            uploadState = new UploadState();
            this.requestTokens();
         }
      }
   }

   /**
    * Returns the bytes uploaded so far: the bytes of the part in flight plus the bytes the state
    * counts as done. It also stores the whole-percent progress of the done bytes only. For
    * example, 2,500,000 done of 10,000,000 with 500,000 in flight returns 3,000,000 and stores 25.
    * totalSize must be non-zero, because the long division throws otherwise.
    */
   private final long accumulateProgress(long currentBytes) {
      UploadState state = uploadState;
      long uploadedBytes;
      if (state != null) {
         uploadedBytes = state.getUploadedSize();
      } else {
         uploadedBytes = 0L;
      }

      long total = currentBytes + uploadedBytes;
      state = uploadState;
      if (state != null) {
         state.setProgress((int)(uploadedBytes * 100L / totalSize));
      }

      return total;
   }

   /**
    * Asks the app API for upload credentials; the answer reaches onResult as request 1.
    * extraParams are added last, so an entry with the same name replaces uid, token or action.
    */
   private final void requestTokens() {
      Logger.log("UCloudFilesManager", "initTokens");
      HashMap<String, Object> params = new HashMap<>();
      params.put("uid", String.valueOf(HSingApplication.getInstance().getUid()));
      params.put("token", HSingApplication.getInstance().getToken());
      params.put("action", action);
      params.putAll(extraParams);
      HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.POST, params, this, 1, null);
   }

   /**
    * Sets the task status to 0 and posts the shared upload event with failed set and the code as
    * data. A null message leaves the event's previous extra in place, because the same event
    * object is reused.
    */
   private final void reportFailure(int code, String message) {
      UploadTask task = uploadTask;
      if (task != null) {
         task.setStatus(0);
      }

      EventBus.EventMessage event = uploadEvent;
      Intrinsics.checkNotNull(event);
      event.failed = true;
      event = uploadEvent;
      Intrinsics.checkNotNull(event);
      event.data = code;
      if (message != null) {
         event = uploadEvent;
         Intrinsics.checkNotNull(event);
         event.extra = message;
      }

      EventBus.getDefault().post(uploadEvent);
   }

   /**
    * Clears per-run timing, the progress throttle and the finished key list at each start, so
    * values from an earlier run do not carry into the new one. It leaves uploadState alone.
    */
   private final void resetState() {
      reportParams = new HashMap<>();
      partTimeInfo = "";
      uploadStartTime = 0L;
      partStartTime = 0L;
      lastProgressTime = 0L;
      lastProgress = 0.0F;
      uploadedKeys.clear();
   }

   /**
    * Sends the finish request for one file: a POST to host/key with its upload id, the
    * comma-joined part ETags as a plain-text body, and the fin token as Authorization. The answer,
    * with its ETag header, reaches onResult as request 4. The Future is kept so that an answer to
    * a cancelled request is dropped.
    */
   private final void completeMultipartUpload(String authorization, String host, String uploadId, String key, String eTag) {
      Logger.log("UCloudFilesManager", "uFinishUpload");
      HashMap headers = new HashMap();
      headers.put("Authorization", authorization);
      headers.put("Content-Type", "text/plain");
      pendingRequest = HttpClient.sendBody(ApiConfig.uploadScheme() + host + "/" + key + "?uploadId=" + uploadId, HttpClient.HttpMethod.POST, eTag, null, this, 4, "ETag", headers);
   }

   /**
    * Opens a multipart upload for one file with a POST to host/key?uploads and the file's init
    * token. The answer, which carries UploadId and BlkSize, reaches onResult as request 2. The
    * returned Future is not kept, so pendingRequest still refers to the previous request.
    */
   private final void initUpload(String authorization, String host, String key) {
      Logger.log("UCloudFilesManager", "uInitUpload");
      HashMap params = new HashMap();
      params.put("tag_empty_body", Boolean.TRUE);
      HashMap headers = new HashMap();
      headers.put("Authorization", authorization);
      headers.put("Content-Type", "application/x-www-form-urlencoded");
      HttpClient.requestWithHeaders(ApiConfig.uploadScheme() + host + "/" + key + "?uploads", "init_upload", HttpClient.HttpMethod.POST, params, this, 2, null, headers, 0, false);
   }

   /**
    * Reads one block of the file and sends it with PUT as part partNum. Its answer reaches
    * onResult as request 3 and its byte counts reach onProgress, both through ProgressForwarder.
    * File errors are reported as a failure and nothing is sent.
    */
   private final void uploadPart(int partNum, String filePath, String host, String uploadId, int blkSize, String partToken, String key) {
      Logger.log("UCloudFilesManager", "uUploadPart parNum->" + partNum + ",partToken-> " + partToken);
      // Part 0 begins a file, so the part log and the file start time are reset for it.
      if (partNum == 0) {
         partTimeInfo = "";
         uploadStartTime = System.currentTimeMillis();
      }

      // When a resume goes straight into a later part, resetState has left this at zero; without
      // this step the reported file time would count from the epoch.
      if (uploadStartTime == 0L) {
         uploadStartTime = System.currentTimeMillis();
      }

      partStartTime = System.currentTimeMillis();
      HashMap<String, String> headers = new HashMap<>();
      headers.put("Authorization", partToken);
      headers.put("Content-Type", "application/octet-stream");
      String url = ApiConfig.uploadScheme() + host + "/" + key + "?uploadId=" + uploadId + "&partNumber=" + partNum;
      RandomAccessFile file = null;
      ByteArrayOutputStream stream = null;
      try {
         byte[] buffer = new byte[blkSize];
         file = new RandomAccessFile(filePath, "r");
         // Offset of the part; for example, a block of 4,194,304 bytes and part 2 start at byte
         // 8,388,608. The long cast keeps large offsets from overflowing int.
         long offset = (long) partNum * blkSize;
         file.seek(offset);
         stream = new ByteArrayOutputStream();
         // One read fills at most blkSize bytes, so the final part is shorter; a read at end of
         // file returns -1 and an empty body is sent.
         int read = file.read(buffer);
         if (read != -1) {
            stream.write(buffer, 0, read);
         }

         // Sent with ProgressForwarder so that byte counts reach onProgress; the ETag response
         // header is requested for the part list.
         pendingRequest = HttpClient.sendBody(url, HttpClient.HttpMethod.PUT, null, stream.toByteArray(), callback, 3, "ETag", headers);
      } catch (FileNotFoundException e) {
         reportFailure(0, "FileNotFoundException");
      } catch (IOException e) {
         reportFailure(0, "IOException");
      } finally {
         // Both streams are closed whether or not the read succeeded; toByteArray has already
         // copied the bytes for the request.
         if (file != null) {
            try {
               file.close();
            } catch (IOException ignored) {
            }
         }

         if (stream != null) {
            try {
               stream.close();
            } catch (IOException ignored) {
            }
         }
      }
   }

   /**
    * Sets the task status to 1 and posts the upload event as finished, with the local path of
    * every task file as data and the uploaded keys as extra. uploadedKeys is passed as the list
    * itself, so the next start's resetState clears what a listener still holds.
    */
   private final void finishAll() {
      Logger.log("UCloudFilesManager", "uploadFinish");
      UploadTask task = uploadTask;
      if (task != null) {
         task.setStatus(1);
      }

      ArrayList paths = new ArrayList();
      task = uploadTask;
      if (task != null) {
         Iterable<PreFile> files = task.getFiles();
         if (files != null) {
            Iterator<PreFile> iterator = files.iterator();

            while(iterator.hasNext()) {
               paths.add(iterator.next().getFilePath());
            }
         }
      }

      EventBus.EventMessage event = uploadEvent;
      if (event != null) {
         event.data = paths;
         event.extra = uploadedKeys;
         event.finished = true;
         event.payload = "moment";
      }

      EventBus.getDefault().post(uploadEvent);
   }

   // requestId: 1 tokens, 2 init upload, 3 part upload, 4 finish upload
   @Override
   public void onResult(int code, String content, int requestId, Object info) {
      // Every answer in the upload chain arrives here. Each 200 branch sends the next request of
      // the chain, and any non-200 answer ends in the failure report at the bottom. An answer to a
      // cancelled pending request is ignored entirely, without a progress or failure event.
      Intrinsics.checkNotNullParameter(content, "content");
      Logger.log("UCloudFilesManager", "onResult " + code + " : " + content);
      // Cancelling this Future stops the chain, because the next request is only ever sent from
      // this method.
      Future request = pendingRequest;
      if (request != null) {
         Intrinsics.checkNotNull(request);
         if (request.isCancelled()) {
            Logger.log("UCloudFilesManager", "onResult cancelled");
            return;
         }
      }

      if (requestId == 1) {
         try {
            if (code == 200) {
               JSONObject object = new JSONObject(content);
               // A 200 answer with a failure body reports the server's own code and message; it
               // does not reach the generic failure at the end, because the code is 200.
               if (JsonUtils.isSuccess(object)) {
                  long currentTime = System.currentTimeMillis();
                  UploadResponse response = new Gson().fromJson(content, UploadResponse.class);
                  // resumeUpload later checks this creation time against its two-day limit.
                  UploadBatch batch = new UploadBatch(response.getFiles());
                  batch.setCreateTime(currentTime);
                  Iterable<UCloudTokenBean.UploadFileInfo> files = batch.getFiles();
                  if (files != null) {
                     Iterator<UCloudTokenBean.UploadFileInfo> iterator = files.iterator();
                     int index = 0;
                     while (iterator.hasNext()) {
                        UCloudTokenBean.UploadFileInfo fileInfo = iterator.next();
                        int nextIndex = index + 1;
                        if (index < 0) {
                           CollectionsKt.throwIndexOverflow();
                        }

                        UploadTask task = uploadTask;
                        List<PreFile> preFiles;
                        PreFile preFile;
                        String path;
                        // Server files are matched to local files by position, so the server list
                        // must follow the order of the files passed to start; a list with more
                        // entries than the task throws IndexOutOfBoundsException from get.
                        if (task != null && (preFiles = task.getFiles()) != null && (preFile = preFiles.get(index)) != null) {
                           path = preFile.getFilePath();
                        } else {
                           path = null;
                        }

                        fileInfo.setFilePath(path);
                        index = nextIndex;
                     }
                  }

                  UploadState state = uploadState;
                  if (state != null) {
                     state.setBatch(batch);
                  }

                  seqId = batch.getSeqId();
                  // Progress is saved before the first init, so a restart finds the batch and its
                  // creation time.
                  saveState();
                  List<UCloudTokenBean.UploadFileInfo> fileList = batch.getFiles();
                  UCloudTokenBean.UploadFileInfo firstFile;
                  if (fileList != null) {
                     // Only the first file is opened here; the finish answers open the others one
                     // by one. An empty list throws here, and a null init token sends nothing.
                     firstFile = fileList.get(0);
                  } else {
                     firstFile = null;
                  }

                  if (firstFile != null) {
                     String init = firstFile.getInit();
                     if (init != null) {
                        String host = firstFile.getHost();
                        Intrinsics.checkNotNullExpressionValue(host, "fileInfo.host");
                        String key = firstFile.getKey();
                        Intrinsics.checkNotNullExpressionValue(key, "fileInfo.key");
                        instance.initUpload(init, host, key);
                     }
                  }
               } else {
                  reportFailure(JsonUtils.getCode(object), JsonUtils.getMessage(object));
               }
            }
         } catch (JSONException e) {
            reportFailure(0, "JSONException");
         }
      } else if (requestId == 2) {
         if (code == 200) {
            try {
               JSONObject object = new JSONObject(content);
               // UploadId names the multipart upload and BlkSize fixes the size of every part of
               // this file; both are saved before the first part goes out.
               String uploadId = object.optString("UploadId");
               int blkSize = object.optInt("BlkSize");
               UploadState state = uploadState;
               UCloudTokenBean.UploadFileInfo fileInfo;
               if (state != null) {
                  fileInfo = state.getCurrentFileInfo();
               } else {
                  fileInfo = null;
               }

               Intrinsics.checkNotNull(fileInfo);
               fileInfo.setBlkSize(blkSize);
               fileInfo.setUploadId(uploadId);
               saveState();
               currentFile = new File(fileInfo.getFilePath());
               // For a fresh file the part number is 0, so sending starts at byte 0.
               int partNum = fileInfo.getPartNum();
               String filePath = fileInfo.getFilePath();
               Intrinsics.checkNotNullExpressionValue(filePath, "fileInfo.filePath");
               String host = fileInfo.getHost();
               Intrinsics.checkNotNullExpressionValue(host, "fileInfo.host");
               Intrinsics.checkNotNullExpressionValue(uploadId, "uploadId");
               String part = fileInfo.getPart();
               Intrinsics.checkNotNullExpressionValue(part, "fileInfo.part");
               String key = fileInfo.getKey();
               Intrinsics.checkNotNullExpressionValue(key, "fileInfo.key");
               uploadPart(partNum, filePath, host, uploadId, blkSize, part, key);
            } catch (JSONException e) {
               reportFailure(0, "JSONException");
            }
         }
      } else if (requestId == 3) {
         if (code == 200) {
            String eTag = "";
            try {
               // The server returns the confirmed PartNumber, and the next part is computed from
               // it rather than from the saved count.
               int partNumber = new JSONObject(content).optInt("PartNumber");
               // Appends this part's duration in seconds; for example, part 3 taking 1,234 ms adds
               // "3:1.234;".
               partTimeInfo = partTimeInfo + partNumber + ":"
                       + new DecimalFormat("0.000").format((System.currentTimeMillis() - partStartTime) / 1000.0F) + ";";
               int nextPart = partNumber + 1;
               UploadState state = uploadState;
               UCloudTokenBean.UploadFileInfo fileInfo;
               if (state != null) {
                  fileInfo = state.getCurrentFileInfo();
               } else {
                  fileInfo = null;
               }

               Intrinsics.checkNotNull(fileInfo);
               fileInfo.setPartNum(nextPart);
               // The first header is the ETag that uploadPart requested, and its quotes are
               // removed before it is stored. With no headers the ETag stays empty.
               if (info != null && ((Header[])info).length > 0) {
                  Header header = ((Header[])info)[0];
                  if (header != null) {
                     String value = header.getValue();
                     if (value != null) {
                        eTag = new Regex("\"").replace(value, "");
                     } else {
                        eTag = null;
                     }
                  } else {
                     eTag = null;
                  }
               }

               // Part ETags build up as one comma-separated list in upload order; for example,
               // "a1,b2" plus "c3" gives "a1,b2,c3". This list is the body of the finish request.
               if (TextUtils.isEmpty(fileInfo.geteTag())) {
                  fileInfo.seteTag(eTag);
               } else {
                  fileInfo.seteTag(fileInfo.geteTag() + "," + eTag);
               }

               UploadTask task = uploadTask;
               Intrinsics.checkNotNull(task);
               // Task progress takes the last posted fraction as a whole percent, so 0.42 becomes
               // 42.
               task.setProgress((int)(lastProgress * 100));
               // With a block of 4,194,304 bytes and a 10,485,760-byte file, confirming part 2
               // gives nextPart 3 and 12,582,912 bytes, so the finish request follows instead of a
               // fourth part.
               long uploadedBytes = (long) nextPart * fileInfo.getBlkSize();
               File file = currentFile;
               Intrinsics.checkNotNull(file);
               if (uploadedBytes >= file.length()) {
                  String fin = fileInfo.getFin();
                  Intrinsics.checkNotNullExpressionValue(fin, "fileInfo.fin");
                  String host = fileInfo.getHost();
                  Intrinsics.checkNotNullExpressionValue(host, "fileInfo.host");
                  String uploadId = fileInfo.getUploadId();
                  Intrinsics.checkNotNullExpressionValue(uploadId, "fileInfo.uploadId");
                  String key = fileInfo.getKey();
                  Intrinsics.checkNotNullExpressionValue(key, "fileInfo.key");
                  String allETags = fileInfo.geteTag();
                  Intrinsics.checkNotNullExpressionValue(allETags, "fileInfo.geteTag()");
                  completeMultipartUpload(fin, host, uploadId, key, allETags);
               } else {
                  // Updates the state's stored percent before the next part; the returned total is
                  // not needed here.
                  accumulateProgress(0L);
                  int partNum = fileInfo.getPartNum();
                  String filePath = fileInfo.getFilePath();
                  Intrinsics.checkNotNullExpressionValue(filePath, "fileInfo.filePath");
                  String host = fileInfo.getHost();
                  Intrinsics.checkNotNullExpressionValue(host, "fileInfo.host");
                  String uploadId = fileInfo.getUploadId();
                  Intrinsics.checkNotNullExpressionValue(uploadId, "fileInfo.uploadId");
                  int blkSize = fileInfo.getBlkSize();
                  String part = fileInfo.getPart();
                  Intrinsics.checkNotNullExpressionValue(part, "fileInfo.part");
                  String key = fileInfo.getKey();
                  Intrinsics.checkNotNullExpressionValue(key, "fileInfo.key");
                  uploadPart(partNum, filePath, host, uploadId, blkSize, part, key);
               }

               // Saved after the next request is sent, so a restart resumes from the new part
               // number and ETag list.
               saveState();
            } catch (JSONException e) {
               reportFailure(0, "JSONException");
            }

            // A successful part answer skips the finish analytics and the failure check below.
            return;
         }
      } else if (requestId == 4) {
         if (code == 200) {
            String eTag = "";
            if (info != null) {
               Header[] headers = (Header[])info;
               if (headers.length > 0) {
                  Header header = headers[0];
                  if (header != null) {
                     String value = header.getValue();
                     if (value != null) {
                        eTag = new Regex("\"").replace(value, "");
                     } else {
                        eTag = null;
                     }
                  } else {
                     eTag = null;
                  }
               }
            }

            // FileSize stays 0 when the answer lacks it, and resumeUpload then treats the last
            // file as unfinished.
            long fileSize = 0L;
            try {
               fileSize = new JSONObject(content).getLong("FileSize");
            } catch (JSONException e) {
            }

            UploadState state = uploadState;
            if (state != null) {
               UCloudTokenBean.UploadFileInfo fileInfo = state.getCurrentFileInfo();
               if (fileInfo != null) {
                  fileInfo.setFinETag(eTag);
               }

               if (fileInfo != null) {
                  fileInfo.setFileSize(fileSize);
               }

               // Saved before the file index moves on, so a restart at this point finds the
               // current file with all its parts sent.
               instance.saveState();
               if (fileInfo != null) {
                  String key = fileInfo.getKey();
                  if (key != null) {
                     Intrinsics.checkNotNullExpressionValue(key, "key");
                     uploadedKeys.add(key);
                  }
               }

               // Moving the index selects the next file, whose init starts its own chain of parts;
               // after the last file the index still advances and the finished event is posted.
               if (!state.isLastFile()) {
                  state.setFileIndex(state.getFileIndex() + 1);
                  instance.accumulateProgress(0L);
                  UCloudTokenBean.UploadFileInfo nextFile = state.getCurrentFileInfo();
                  if (nextFile != null) {
                     String init = nextFile.getInit();
                     if (init != null) {
                        Intrinsics.checkNotNullExpressionValue(init, "init");
                        String host = nextFile.getHost();
                        Intrinsics.checkNotNullExpressionValue(host, "fileInfo.host");
                        String key = nextFile.getKey();
                        Intrinsics.checkNotNullExpressionValue(key, "fileInfo.key");
                        instance.initUpload(init, host, key);
                     }
                  }
               } else {
                  state.setFileIndex(state.getFileIndex() + 1);
                  instance.finishAll();
               }
            }

            HashMap<String, String> params = reportParams;
            Intrinsics.checkNotNull(params);
            UploadState currentState = uploadState;
            // The index is read after it advanced, so it is one past the file just finished; a
            // null state is reported as "null".
            params.put("fileIndex", String.valueOf(currentState != null ? Integer.valueOf(currentState.getFileIndex()) : null));
            params = reportParams;
            Intrinsics.checkNotNull(params);
            params.put("fileSize", String.valueOf(fileSize));
            params = reportParams;
            Intrinsics.checkNotNull(params);
            params.put("retCode", "0");
            params = reportParams;
            Intrinsics.checkNotNull(params);
            params.put("retMsg", "ok");
         } else {
            HashMap<String, String> params = reportParams;
            Intrinsics.checkNotNull(params);
            UploadState state = uploadState;
            // On failure the index has not moved, so it names the file whose finish failed, and
            // the size is whatever was saved for that file.
            params.put("fileIndex", String.valueOf(state != null ? Integer.valueOf(state.getFileIndex()) : null));
            params = reportParams;
            Intrinsics.checkNotNull(params);
            state = uploadState;
            Intrinsics.checkNotNull(state);
            UCloudTokenBean.UploadFileInfo fileInfo = state.getCurrentFileInfo();
            params.put("fileSize", String.valueOf(fileInfo != null ? Long.valueOf(fileInfo.getFileSize()) : null));
            params = reportParams;
            Intrinsics.checkNotNull(params);
            params.put("retCode", String.valueOf(code));
            params = reportParams;
            Intrinsics.checkNotNull(params);
            params.put("retMsg", content);
         }

         HashMap<String, String> params = reportParams;
         Intrinsics.checkNotNull(params);
         params.put("seqId", String.valueOf(seqId));
         params = reportParams;
         Intrinsics.checkNotNull(params);
         // fileTime runs from the file's first part to this answer, in seconds with three
         // decimals.
         params.put("fileTime", new DecimalFormat("0.000").format((System.currentTimeMillis() - uploadStartTime) / 1000.0F));
         params = reportParams;
         Intrinsics.checkNotNull(params);
         params.put("filePartInfo", partTimeInfo);
         params = reportParams;
         Intrinsics.checkNotNull(params);
         params.put("uid", String.valueOf(HSingApplication.getInstance().getUid()));
         // Logged for every finish answer, whether it succeeded or not.
         Analytics.logEvent("mv_upload", null, reportParams);
      }

      // Any non-200 answer fails the run with the network tip as the message; the HTTP code goes
      // into the event's data.
      if (code != 200) {
         reportFailure(code, ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
         // A 400 answer also removes the saved progress, so the next start does not resume from
         // the same data.
         if (code == 400) {
            this.clearSavedState();
         }
      }

   }

   /**
    * Removes the stored progress under the key that the state itself names.
    */
   public final void clearSavedState() {
      PreferenceStore preferenceStore = PreferenceStore.getInstance();
      UploadState state = uploadState;
      String saveKey;
      if (state != null) {
         saveKey = state.getSaveKey();
      } else {
         saveKey = null;
      }

      preferenceStore.remove(saveKey);
   }

   /**
    * Serializes the whole uploadState with Gson and stores it under the state's save key. It runs
    * after each change a resume needs: the batch, the init answer, each part and each finish.
    */
   public final void saveState() {
      Gson gson = new Gson();
      UploadState state = uploadState;
      String json = gson.toJsonTree(state).toString();
      PreferenceStore preferenceStore = PreferenceStore.getInstance();
      state = uploadState;
      String saveKey;
      if (state != null) {
         saveKey = state.getSaveKey();
      } else {
         saveKey = null;
      }

      preferenceStore.putString(saveKey, json);
   }

   /**
    * Must be called before start: the failure, resume and progress paths dereference these events
    * and throw if they are null.
    */
   public final void setEvents(EventBus.EventMessage progress, EventBus.EventMessage upload) {
      progressEvent = progress;
      uploadEvent = upload;
   }

   /**
    * Starts or resumes an upload of preFiles, which must not be empty, because its first path keys
    * the saved progress. Without a network it posts the failure event and sends nothing; otherwise
    * it sets totalSize from the task and lets resumeUpload choose the next request.
    */
   public final void start(List<PreFile> preFiles, String action, HashMap<String, String> extraParams) {
      Intrinsics.checkNotNullParameter(preFiles, "preFiles");
      Intrinsics.checkNotNullParameter(action, "action");
      Intrinsics.checkNotNullParameter(extraParams, "extraParams");
      // Replaces any earlier task; because all state is static, a second start takes over the
      // single shared run.
      uploadTask = new UploadTask(preFiles);
      firstFilePath = preFiles.get(0).getFilePath();
      UCloudFilesManager.action = action;
      UCloudFilesManager.extraParams = extraParams;
      // Run state is reset before resumeUpload, which replaces or restores uploadState itself.
      resetState();
      EventBus.EventMessage event = uploadEvent;
      if (event != null) {
         event.files = preFiles;
      }

      event = progressEvent;
      if (event != null) {
         event.files = preFiles;
      }

      NetworkState networkState = NetworkUtils.getNetworkState();
      if (!NetworkUtils.isAvailable()) {
         Logger.log("UCloudFilesManager", "network not available ");
         this.reportFailure(0, ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
      } else {
         JSONObject deviceInfo = new JSONObject();

         try {
            deviceInfo.put("system", "Android " + Build.VERSION.RELEASE);
            deviceInfo.put("brand", Build.BRAND);
            deviceInfo.put("model", Build.MODEL);
            deviceInfo.put("version", AppUtils.getAppVersionName(HSingApplication.getInstance()));
            if (networkState != null) {
               deviceInfo.put("network", networkState.type == 2 ? "mobile" : "wifi");
            }

            deviceInfo.put("version", AppUtils.getAppVersionName(HSingApplication.getInstance()));
         } catch (JSONException e) {
            event = uploadEvent;
            Intrinsics.checkNotNull(event);
            event.error = true;
            EventBus.getDefault().post(uploadEvent);
            return;
         }

         UploadTask currentTask = uploadTask;
         long size;
         if (currentTask != null) {
            size = currentTask.getTotalSize();
         } else {
            size = 0L;
         }

         // totalSize must be set before resumeUpload, which divides by it for the restored
         // progress.
         totalSize = size;
         this.resumeUpload();
      }
   }

   /**
    * Turns the byte count of the part in flight into a fraction of the whole run; for example,
    * 2,000,000 done plus 500,000 in flight of 10,000,000 gives 0.25. It posts only when more than
    * 300 ms have passed since the last post and the fraction has grown.
    */
   public void onProgress(long total, long current) {
      float progress = (float)this.accumulateProgress(current) / totalSize;
      long currentTime = System.currentTimeMillis();
      if (currentTime - lastProgressTime > 300L && progress > lastProgress) {
         lastProgressTime = currentTime;
         lastProgress = progress;
         EventBus.EventMessage event = progressEvent;
         Intrinsics.checkNotNull(event);
         event.payload = progress;
         EventBus.getDefault().post(progressEvent);
      }

   }

   static {
      // Set once when the class loads; the shared list and maps persist across runs, and
      // resetState clears them where needed.
      instance = new UCloudFilesManager();
      extraParams = new HashMap<>();
      uploadState = new UploadState();
      uploadedKeys = new ArrayList<>();
      callback = new ProgressForwarder();
   }

   /**
    * Passes part-upload callbacks to the singleton: results go to onResult and byte counts go to
    * onProgress. onStarted does nothing.
    */
   private static final class ProgressForwarder implements HttpClient.ProgressCallback {
      @Override
      public void onResult(int code, String content, int requestId, Object info) {
         Intrinsics.checkNotNullParameter(content, "content");
         // Results on this path must carry the response headers; a null info throws here before
         // onResult is reached.
         Intrinsics.checkNotNullParameter(info, "info");
         UCloudFilesManager.instance.onResult(code, content, requestId, info);
      }

      @Override
      public void onProgress(long total, long current) {
         UCloudFilesManager.instance.onProgress(total, current);
      }

      @Override
      public void onStarted() {
      }

      public ProgressForwarder() {
      }
   }
}
