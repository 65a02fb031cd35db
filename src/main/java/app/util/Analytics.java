package app.util;

import android.util.Log;
import android.view.View;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.TabKtv;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * The app's analytics and the switches the server sends with it: events are recorded to the log
 * (the analytics SDK is not in the build); the instance holds the remote switches.
 */
public class Analytics {

    private static final String TAG = "Analytics";
    private static final Analytics sInstance = new Analytics();

    /** The hosts the network check pings: the API server's. */
    public static final JSONArray hosts = new JSONArray().put(String.valueOf(java.net.URI.create(ApiConfig.baseUrl).getHost()));

    /** Remote switches of the app's entries. */
    public static class Config {
        private boolean inBlacklist;
        private int importWebEntry;
        private int importLinkEntry;
        private boolean singEntry = true;
        public int userMusicEntry;
        public int userFunctionEntry;

        public boolean getInBlacklist() {
            return inBlacklist;
        }

        public void setInBlacklist(boolean inBlacklist) {
            this.inBlacklist = inBlacklist;
        }

        public int getImportWebEntry() {
            return importWebEntry;
        }

        public void setImportWebEntry(int importWebEntry) {
            this.importWebEntry = importWebEntry;
        }

        public int getImportLinkEntry() {
            return importLinkEntry;
        }

        public void setImportLinkEntry(int importLinkEntry) {
            this.importLinkEntry = importLinkEntry;
        }

        public boolean getSingEntry() {
            return singEntry;
        }

        public void setSingEntry(boolean singEntry) {
            this.singEntry = singEntry;
        }
    }

    /** True while the remote configuration is being loaded; event 5003 tells when it has been. */
    public static boolean isConfigLoading;

    public final Config config = new Config();
    public final Config remoteConfig = config;
    public boolean enabled = true;
    public int headsetMode;
    public String channelId = "hsing";
    public final ArrayList<TabKtv> tagTabs = new ArrayList<>();

    public static Analytics getInstance() {
        return sInstance;
    }

    public static Analytics instance() {
        return sInstance;
    }

    /** Drops the switches read for the old session or language. */
    public void reset() {
        tagTabs.clear();
    }

    public static boolean isEnabled() {
        return sInstance.enabled;
    }

    private static void record(String kind, Object event, Object... params) {
        if (sInstance.enabled) {
            Log.i(TAG, kind + ": " + event + (params == null || params.length == 0 ? "" : " " + Arrays.deepToString(params)));
        }
    }

    private static String res(int id) {
        return HSingApplication.getResString(id);
    }

    public static void logEvent(String event, Object... params) {
        record("event", event, params);
    }

    /** An event by its id. */
    public static void logEvent(int eventId) {
        record("event", eventId);
    }

    public static void recordEvent(int eventId) {
        record("event", eventId);
    }

    /** An event named by three string resources: category, action, label. */
    public static void logEvent(int category, int action, int label) {
        record("event", res(category), res(action), res(label));
    }

    public static void logEventRes(int nameRes, Object params) {
        record("event", res(nameRes), params);
    }

    public static void logEventParams(String event, Object... params) {
        record("event", event, params);
    }

    /** Key and value pairs after the event name. */
    public static void logEventKeyValues(String event, Object... keyValues) {
        record("event", event, keyValues);
    }

    public static void logConversionEvent(String event) {
        record("conversion", event);
    }

    public static void track(String event, Object... params) {
        record("track", event, params);
    }

    public static void trackEvent(String event, Object... params) {
        record("track", event, params);
    }

    public static void trackEventWithParams(String event, Object... params) {
        record("track", event, params);
    }

    /** Properties sent with every later event. */
    public static void setSuperProperties(Map<String, ?> properties) {
        record("super properties", properties);
    }

    /** Sets the user's profile properties after the login. */
    public static void initProfile() {
        record("profile", HSingApplication.getInstance().getUid());
    }

    /** Sets the default properties of the session. */
    public static void initDefaults() {
        record("defaults", ApiConfig.CHANNEL);
    }

    /** Refreshes the properties sent with every event, e.g. after the language changed. */
    public static void refreshCommonProperties() {
        record("common properties", ApiConfig.CHANNEL);
    }

    /** The app-opened event, named by its event and category string resources. */
    public static void trackOpenApp(int eventRes, int categoryRes) {
        record("open app", res(eventRes), res(categoryRes));
    }

    public static void onPageStart(String page) {
        record("page start", page);
    }

    public static void onPageEnd(String page, Map<String, ?> params) {
        record("page end", page, params);
    }

    public static void trackEvent(Map<String, ?> params) {
        record("track", "event", params);
    }

    public static void trackEvent(int category, int action, int label) {
        logEvent(category, action, label);
    }

    public static void trackEventId(int eventId) {
        record("track", eventId);
    }

    public static void trackEvent(int eventId) {
        record("track", eventId);
    }

    public static void reportEventId(int eventId) {
        record("track", eventId);
    }

    public static void trackWithValue(String event, Object value) {
        record("track", event, value);
    }

    public static void trackError(int errorId) {
        record("error", errorId);
    }

    public static void reportError(String event, Object... params) {
        record("error", event, params);
    }

    public static void trackClick(Map<String, ?> params) {
        record("click", "view", params);
    }

    public static void trackClick(String event) {
        record("click", event);
    }

    public static void trackClick(String event, String label) {
        record("click", event, label);
    }

    public static void trackClick(View view, String label) {
        record("click", label);
    }

    public static void trackViewClick(View view, String label) {
        record("click", label);
    }

    public static void trackClickSource(int source, String label) {
        record("click", label, source);
    }

    public static void reportClick(Map<String, ?> params) {
        record("click", "view", params);
    }

    public static void trackPage(String page, Object params) {
        record("page", page, params);
    }

    /** A screen view, named by its "$screen_name" property. */
    public static void trackScreen(Map<String, ?> params) {
        record("screen", params.get("$screen_name"), params);
    }

    /** How far a page was scrolled ("scroll_num"), named by its "$screen_name" property. */
    public static void trackScroll(Map<String, ?> params) {
        record("scroll", params.get("$screen_name"), params);
    }

    /** The main screen came to the front. */
    public static void onResumeTrack() {
        record("resume", "main");
    }

    /** Events are recorded as they happen, so none wait to be sent. */
    public static void flushPending() {
    }

    public static void trackRes(int nameRes, Object params) {
        record("track", res(nameRes), params);
    }

    public static void trackWithProperties(String event, Object properties) {
        record("track", event, properties);
    }

    /** Shows a short message to the user (the result of a report sent on their behalf). */
    public static void showToast(String text) {
        android.widget.Toast.makeText(HSingApplication.getInstance(), text, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void reportEvent(String event, Object params) {
        record("report", event, params);
    }

    /** An event with one property (key and its value). */
    public static void reportEvent(String event, String key, Object value) {
        record("report", event, key, value);
    }

    public static void report(String event) {
        record("report", event);
    }

    public static void report(String event, String data) {
        record("report", event, data);
    }

    public static void report(String event, Object... keyValues) {
        record("report", event, keyValues);
    }

    /** A screen seen, with its properties ("$screen_name", ...). */
    public static void trackViewScreen(Map<String, ?> properties) {
        record("screen", "view_screen", properties);
    }

    public static void onEvent(String event, Object params) {
        record("event", event, params);
    }

    public static void setLoginProperties(Map<String, ?> properties) {
        record("login", "properties", properties);
    }

    /** Starts a new analytics session (after a login). */
    public static void refreshSession() {
        record("session", "refresh");
    }

    public static void countEvent(int eventId) {
        record("count", eventId);
    }

    public static void logAction(int eventId) {
        record("action", eventId);
    }

    public static void logClick(String event) {
        record("click", event);
    }

    public static void logEventCode(int eventId) {
        record("event", eventId);
    }

    public static void logEventValue(String event, Object value) {
        record("event", event, value);
    }

    public static void logViewClick(View view, String label) {
        record("click", label);
    }

    public static void reportJson(String event, String json) {
        record("report", event, json);
    }

    /** An event named by three string resources: its name, category and action. */
    public static void reportResEvents(int nameRes, int categoryRes, int actionRes) {
        record("event", res(nameRes), res(categoryRes), res(actionRes));
    }

    public static void trackStringEvent(int nameRes, int categoryRes, int actionRes) {
        reportResEvents(nameRes, categoryRes, actionRes);
    }

    public static void reportRoom(String event, Object content) {
        record("report", event, content);
    }

    public static void reportScore(Object... values) {
        record("score", "score", values);
    }

    public static void reportSongSaved(Object... values) {
        record("song", "saved", values);
    }

    public static void trackAdjustEvent(String token, Object params) {
        record("adjust", token, params);
    }

    public static void trackEventParams(String event, Object params) {
        record("track", event, params);
    }

    public static void trackEventWithProperties(String event, Object properties) {
        record("track", event, properties);
    }

    public static void trackPageDisplay(String page) {
        record("page", page);
    }

    /** An event with its properties given as key, value, key, value... */
    public static void trackPairs(String event, Object... keyValues) {
        record("track", event, keyValues);
    }
}
