/*
 * One shared instance is reached only through the static Companion field's getInstance(); report
 * wraps the entry number in a one-key map and sends it as a page_entry event.
 */
package helper;

import java.util.HashMap;
import java.util.Map;

import app.util.Analytics;

/** Reports which entry (by its number) opened a page. */
public final class EntryReporter {
    public static final Companion Companion = new Companion();

    private static final EntryReporter instance = new EntryReporter();

    private EntryReporter() {
    }

    public static final class Companion {
        private Companion() {
        }

        public EntryReporter getInstance() {
            return instance;
        }
    }

    public void report(int entry) {
        // The map holds strings, so entry 3 goes out as "3".
        Map<String, String> map = new HashMap<>();
        map.put("entry", String.valueOf(entry));
        Analytics.track("page_entry", map);
    }
}
