/*
 * Fetches gift resource archives and finds unpacked ones on disk. getOrDownload asks getResInfo,
 * which needs a folder named like 12resource in the gift directory with an .atlas inside.
 * Otherwise download saves the archive as 12resource.zip, and when it finishes, unzipAndCleanup
 * unpacks it into the folder 12resource that later lookups find. preloadEnterRes asks the server
 * for a user's entrance effect id and URL, then takes the same path. One instance is shared
 * through getInstance.
 */
package app.util;

import android.text.TextUtils;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.GiftResInfo;
import com.quavovo.hsing.utils.FileUtil;
import com.quavovo.hsing.views.ToastHelper;

import di.DownloadListener;
import di.DownloadManager;
import di.DownloadTask;
import fi.DownloadRequest;
import hi.ZipUtil;
import handler.HandlerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GiftResManager {
    private static GiftResManager instance;

    /**
     * Scans the whole gift directory recursively, so an atlas whose parent folder is named like
     * 12resource is found at any depth; with several candidates the first in listFiles order wins,
     * and null means none.
     */
    private File findAtlasFile(int resId) {
        String giftResPath = FileUtil.giftResPath();
        ArrayList atlasFiles = new ArrayList();
        collectFiles(giftResPath, "*.atlas", atlasFiles);
        Iterator it = atlasFiles.iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            File file = (File) it.next();
            if (file.getParentFile().getName().equals(resId + "resource")) {
                return file;
            }
        }
    }

    public static GiftResManager getInstance() {
        if (instance == null) {
            synchronized (GiftResManager.class) {
                if (instance == null) {
                    instance = new GiftResManager();
                }
            }
        }
        return instance;
    }

    /** Recursively adds every file under the directory whose name matches the wildcard pattern. */
    public static void collectFiles(String dirPath, String pattern, List files) {
        File file = new File(dirPath);
        // A missing directory is logged and toasted as a failed download but not returned on;
        // listFiles then yields null and the check below ends the call.
        if (!file.exists() || !file.isDirectory()) {
            Logger.log("資源下載", dirPath + " 不存在");
            ToastHelper.show(HSingApplication.getContext(), R.string.resource_download_failed);
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return;
        }
        for (int i = 0; i < listFiles.length; i++) {
            File child = listFiles[i];
            if (child.isDirectory()) {
                collectFiles(child.getAbsolutePath(), pattern, files);
            } else if (child.isFile() && matchWildcard(pattern, child.getName())) {
                files.add(child.getAbsoluteFile());
            }
        }
    }

    /**
     * Only the last slash-separated segment of the URL must end in .zip, else null; the saved name
     * ignores the URL's own file name, so resId 12 always gives 12resource.zip.
     */
    private GiftResInfo buildResInfo(String url, int resId) {
        GiftResInfo giftResInfo = new GiftResInfo();
        String[] split = url.split("/");
        if (!split[split.length - 1].endsWith(".zip")) {
            return null;
        }
        giftResInfo.setFileName(resId + "resource.zip");
        giftResInfo.setResId(resId);
        File file = new File(FileUtil.giftResPath());
        if (!file.exists()) {
            file.mkdirs();
        }
        giftResInfo.setPath(file.getAbsolutePath());
        giftResInfo.setUrl(url);
        return giftResInfo;
    }

    /** Matches a name against a pattern where '*' is any run of characters and '?' is one character. */
    private static boolean matchWildcard(String pattern, String name) {
        int patternLength = pattern.length();
        int nameLength = name.length();
        int patternIndex = 0;
        int nameIndex = 0;
        while (patternIndex < patternLength) {
            char patternChar = pattern.charAt(patternIndex);
            // A star tries each remaining suffix of the name against the rest of the pattern; for
            // *.atlas and x.atlas the suffix .atlas matches on the second try. If all fail, the
            // rest of the pattern must match nothing.
            if (patternChar == '*') {
                while (nameIndex < nameLength) {
                    if (matchWildcard(pattern.substring(patternIndex + 1), name.substring(nameIndex))) {
                        return true;
                    }
                    nameIndex++;
                }
            } else if (patternChar == '?') {
                nameIndex++;
                if (nameIndex > nameLength) {
                    return false;
                }
            } else if (nameIndex >= nameLength || patternChar != name.charAt(nameIndex)) {
                return false;
            } else {
                nameIndex++;
            }
            patternIndex++;
        }
        return nameIndex == nameLength;
    }

    /**
     * Looks only at direct children of the gift directory for an entry named like 12resource, the
     * name unzipAndCleanup gives the unpacked folder; only the name is checked, not its contents.
     */
    public boolean hasResource(int resId) {
        File[] listFiles = new File(FileUtil.giftResPath()).listFiles();
        if (listFiles != null && listFiles.length != 0) {
            for (File file : listFiles) {
                if (file.getName().equals(resId + "resource") && !file.getName().contains(".")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Downloads only when getResInfo reports no usable path; a URL not ending in .zip then returns
     * without a request.
     */
    public void download(String url, int resId) {
        GiftResInfo downloadInfo = buildResInfo(url, resId);
        GiftResInfo resInfo = getInstance().getResInfo(resId);
        if (resInfo == null || TextUtils.isEmpty(resInfo.getPath())) {
            if (downloadInfo == null) {
                return;
            }
            // The target is the gift directory and a name like 12resource.zip; only onFinish acts,
            // passing the saved file to unzipAndCleanup, while the other callbacks just log.
            DownloadManager.request(url, new DownloadRequest<>(url), downloadInfo.getPath(), downloadInfo.getFileName(), url).save().register(new DownloadListener(url) {
                @Override
                public void onError(DownloadTask downloadTask) {
                    Logger.log("HsingDownload", "onError：" + downloadTask.status);
                }

                @Override
                public void onProgress(DownloadTask downloadTask) {
                }

                @Override
                public void onRemove(DownloadTask downloadTask) {
                    Logger.log("HsingDownload", "onRemove：" + downloadTask.status);
                }

                @Override
                public void onStart(DownloadTask downloadTask) {
                    Logger.log("HsingDownload", "onStart：" + downloadTask.url);
                }

                @Override
                public void onFinish(File file, DownloadTask downloadTask) {
                    GiftResManager.this.unzipAndCleanup(file.getAbsolutePath());
                    Logger.log("HsingDownload", "onFinish：" + downloadTask.status);
                }
            }).start();
            return;
        }
        // When the resource is already present, no download starts; a file named by the atlas base
        // name in the atlas folder is deleted if it exists.
        File file = new File(resInfo.getPath(), resInfo.getFileName());
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Path and name come from the atlas: an atlas at <gift dir>/12resource/fx.atlas gives path
     * <gift dir>/12resource and name fx. Without an atlas the path stays unset, which callers
     * treat like a missing resource.
     */
    public GiftResInfo getResInfo(int resId) {
        if (!hasResource(resId)) {
            return null;
        }
        GiftResInfo giftResInfo = new GiftResInfo();
        giftResInfo.setResId(resId);
        File atlasFile = findAtlasFile(resId);
        if (atlasFile != null) {
            giftResInfo.setPath(atlasFile.getParent());
            giftResInfo.setFileName(atlasFile.getName().replace(".atlas", ""));
        }
        return giftResInfo;
    }

    /**
     * The entrance effect with the id, when it is downloaded: its resource (the avatar is not part
     * of the resource); null while it is not there.
     */
    public Object getEnterRes(int id, String headImg) {
        return getResInfo(id);
    }

    /** Downloads the entrance effect of the user (User.getEnterEffect: its id and address) unless it is there. */
    public void preloadEnterRes(int uid) {
        HSingApplication app = HSingApplication.getInstance();
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("uid", app.uid);
        params.put("token", app.token);
        params.put("target_uid", uid);
        net.HttpClient.request(ApiConfig.BASE_URL, "User.getEnterEffect", net.HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            try {
                org.json.JSONObject data = new org.json.JSONObject(result).optJSONObject("response_data");
                // A download is attempted only for status 200 with a response_data object holding
                // a positive id and a non-empty url.
                if (status == 200 && data != null && data.optInt("id") > 0 && !TextUtils.isEmpty(data.optString("url"))) {
                    getOrDownload(data.optInt("id"), data.optString("url"));
                }
            } catch (Exception e) {
                Logger.log("GiftResManager", "enter effect of " + uid + ": " + e);
            }
        }, 0, null);
    }

    /**
     * The result reflects the state before any download: while one runs it is null or has no path,
     * so callers must ask again after unzipping finishes.
     */
    public GiftResInfo getOrDownload(int resId, String url) {
        GiftResInfo resInfo = getResInfo(resId);
        if (resInfo == null || TextUtils.isEmpty(resInfo.getPath())) {
            download(url, resId);
        }
        return resInfo;
    }

    public void unzipAndCleanup(final String zipPath) {
        HandlerManager.getInstance().execute(new Runnable() {
            public void run() {
                try {
                    // 12resource.zip unpacks into the sibling folder 12resource, the name
                    // hasResource looks for, and the archive is deleted only after a successful
                    // unzip.
                    ZipUtil.unzip(zipPath, zipPath.replace(".zip", ""));
                    File file = new File(zipPath);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    // A failed unzip removes the partly written folder so hasResource does not
                    // report it, and the archive is kept.
                    kotlin.io.FilesKt.deleteRecursively(new File(zipPath.replace(".zip", "")));
                    Logger.log("資源下載", zipPath + " 解壓失敗");
                } catch (Throwable t) {
                    File tempFile = new File(zipPath + ".temp");
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                    throw t;
                }
                File tempFile = new File(zipPath + ".temp");
                if (tempFile.exists()) {
                    tempFile.delete();
                }
            }
        });
    }
}
