package common;

import java.util.HashMap;
import java.util.Map;

import app.util.Analytics;

/**
 * Counts MV composes for the failure-rate report: a start and, when it ends well, a success with
 * the time it took, both with the song and the template.
 */
public final class ComposeStatistics {

    private static final Map<String, Long> startTimes = new HashMap<>();

    private ComposeStatistics() {
    }

    public static synchronized void onComposeStart(String songId, String templateId) {
        startTimes.put(songId + "_" + templateId, System.currentTimeMillis());
        Map<String, Object> params = new HashMap<>();
        params.put("songID", songId);
        params.put("templateID", templateId);
        Analytics.track("mv_compose_start", params);
    }

    public static synchronized void onComposeSuccess(String songId, String templateId) {
        Long start = startTimes.remove(songId + "_" + templateId);
        Map<String, Object> params = new HashMap<>();
        params.put("songID", songId);
        params.put("templateID", templateId);
        params.put("costMs", start == null ? 0 : System.currentTimeMillis() - start);
        Analytics.track("mv_compose_success", params);
    }
}
