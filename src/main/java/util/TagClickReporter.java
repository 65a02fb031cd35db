package util;

import java.util.HashMap;
import java.util.Map;

import app.util.Analytics;

/** Reports a tap on a work's activity tag: the activity id and where it was tapped. */
public final class TagClickReporter {
    private static final TagClickReporter instance = new TagClickReporter();

    private TagClickReporter() {
    }

    public static TagClickReporter getInstance() {
        return instance;
    }

    public void report(int activityId, int from) {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(activityId));
        map.put("from", String.valueOf(from));
        Analytics.track("work_tag_click", map);
    }
}
