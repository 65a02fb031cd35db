package app.stats;

import java.util.Map;

import app.util.Analytics;

/** One statistics event: its type, a name and a value, with optional extra parameters; send() reports it. */
public final class StatisticsEvent {
    private final int type;
    private final String name;
    private final String value;
    private final Map<String, Object> extras;

    public StatisticsEvent(int type, String name, String value, Map<String, Object> extras) {
        this.type = type;
        this.name = name;
        this.value = value;
        this.extras = extras;
    }

    public void send() {
        if (extras == null) {
            Analytics.trackEvent(name, "type", type, "value", value);
        } else {
            Analytics.trackEvent(name, "type", type, "value", value, "extras", extras);
        }
    }
}
