package util;

import com.quavovo.hsing.HSingApplication;

import net.HttpClient;

import java.net.HttpURLConnection;
import java.util.HashMap;

import app.util.ApiConfig;
import app.util.PreferenceHelper;

/**
 * Loads a page's entries ahead of the page: the answer is kept in the preferences
 * ("PAGE_ENTRY_<page>") with the time it came ("DATE_GET_PAGE_ENTRY_<page>"), which the pages read
 * to load at most once a day.
 */
public final class EntryPageTracker implements HttpClient.ApiCallback {

    private static final EntryPageTracker INSTANCE = new EntryPageTracker();

    private EntryPageTracker() {
    }

    public static EntryPageTracker getInstance() {
        return INSTANCE;
    }

    public void preLoadPageEntry(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("page", page);
        HttpClient.request(ApiConfig.baseUrl, "Entry.getPageEntry", HttpClient.HttpMethod.GET, params, this, page, null);
    }

    @Override
    public void onResult(int status, String result, int page, Object extra) {
        if (status != HttpURLConnection.HTTP_OK || result == null) {
            return;
        }
        PreferenceHelper.getInstance().putString("PAGE_ENTRY_" + page, result);
        PreferenceHelper.getInstance().putLong("DATE_GET_PAGE_ENTRY_" + page, System.currentTimeMillis());
    }
}
