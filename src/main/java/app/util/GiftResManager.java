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

    private File findAtlasFile(int i) {
        String giftResPath = FileUtil.giftResPath();
        ArrayList arrayList = new ArrayList();
        collectFiles(giftResPath, "*.atlas", arrayList);
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            File file = (File) it.next();
            if (file.getParentFile().getName().equals(i + "resource")) {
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
    public static void collectFiles(String str, String str2, List list) {
        File file = new File(str);
        if (!file.exists() || !file.isDirectory()) {
            Logger.log("資源下載", str + " 不存在");
            ToastHelper.show(HSingApplication.getContext(), R.string.resource_download_failed);
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return;
        }
        for (int i = 0; i < listFiles.length; i++) {
            File file2 = listFiles[i];
            if (file2.isDirectory()) {
                collectFiles(file2.getAbsolutePath(), str2, list);
            } else if (file2.isFile() && matchWildcard(str2, file2.getName())) {
                list.add(file2.getAbsoluteFile());
            }
        }
    }

    private GiftResInfo buildResInfo(String str, int i) {
        GiftResInfo giftResInfo = new GiftResInfo();
        String[] split = str.split("/");
        if (!split[split.length - 1].endsWith(".zip")) {
            return null;
        }
        giftResInfo.setFileName(i + "resource.zip");
        giftResInfo.setResId(i);
        File file = new File(FileUtil.giftResPath());
        if (!file.exists()) {
            file.mkdirs();
        }
        giftResInfo.setPath(file.getAbsolutePath());
        giftResInfo.setUrl(str);
        return giftResInfo;
    }

    /** Matches a name against a pattern where '*' is any run of characters and '?' is one character. */
    private static boolean matchWildcard(String str, String str2) {
        int length = str.length();
        int length2 = str2.length();
        int i = 0;
        int i2 = 0;
        while (i < length) {
            char charAt = str.charAt(i);
            if (charAt == '*') {
                while (i2 < length2) {
                    if (matchWildcard(str.substring(i + 1), str2.substring(i2))) {
                        return true;
                    }
                    i2++;
                }
            } else if (charAt == '?') {
                i2++;
                if (i2 > length2) {
                    return false;
                }
            } else if (i2 >= length2 || charAt != str2.charAt(i2)) {
                return false;
            } else {
                i2++;
            }
            i++;
        }
        return i2 == length2;
    }

    public boolean hasResource(int i) {
        File[] listFiles = new File(FileUtil.giftResPath()).listFiles();
        if (listFiles != null && listFiles.length != 0) {
            for (File file : listFiles) {
                if (file.getName().equals(i + "resource") && !file.getName().contains(".")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void download(String str, int i) {
        GiftResInfo buildResInfo = buildResInfo(str, i);
        GiftResInfo resInfo = getInstance().getResInfo(i);
        if (resInfo == null || TextUtils.isEmpty(resInfo.getPath())) {
            if (buildResInfo == null) {
                return;
            }
            DownloadManager.request(str, new DownloadRequest<>(str), buildResInfo.getPath(), buildResInfo.getFileName(), str).save().register(new DownloadListener(str) {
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
        File file = new File(resInfo.getPath(), resInfo.getFileName());
        if (file.exists()) {
            file.delete();
        }
    }

    public GiftResInfo getResInfo(int i) {
        if (!hasResource(i)) {
            return null;
        }
        GiftResInfo giftResInfo = new GiftResInfo();
        giftResInfo.setResId(i);
        File findAtlasFile = findAtlasFile(i);
        if (findAtlasFile != null) {
            giftResInfo.setPath(findAtlasFile.getParent());
            giftResInfo.setFileName(findAtlasFile.getName().replace(".atlas", ""));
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
                if (status == 200 && data != null && data.optInt("id") > 0 && !TextUtils.isEmpty(data.optString("url"))) {
                    getOrDownload(data.optInt("id"), data.optString("url"));
                }
            } catch (Exception e) {
                Logger.log("GiftResManager", "enter effect of " + uid + ": " + e);
            }
        }, 0, null);
    }

    public GiftResInfo getOrDownload(int i, String str) {
        GiftResInfo resInfo = getResInfo(i);
        if (resInfo == null || TextUtils.isEmpty(resInfo.getPath())) {
            download(str, i);
        }
        return resInfo;
    }

    public void unzipAndCleanup(final String str) {
        HandlerManager.getInstance().execute(new Runnable() {
            public void run() {
                try {
                    ZipUtil.unzip(str, str.replace(".zip", ""));
                    File file = new File(str);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception unused) {
                    kotlin.io.FilesKt.deleteRecursively(new File(str.replace(".zip", "")));
                    Logger.log("資源下載", str + " 解壓失敗");
                } catch (Throwable th) {
                    File file2 = new File(str + ".temp");
                    if (file2.exists()) {
                        file2.delete();
                    }
                    throw th;
                }
                File file22 = new File(str + ".temp");
                if (file22.exists()) {
                    file22.delete();
                }
            }
        });
    }
}
