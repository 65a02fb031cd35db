package visit;

import app.util.PreferenceHelper;

/** Records the last user who opened the main screen and when. */
public class VisitRecorder {
    private static final VisitRecorder instance = new VisitRecorder();

    public static VisitRecorder getInstance() {
        return instance;
    }

    public void record(int uid) {
        PreferenceHelper.getInstance().putInt("key_last_visit_uid", uid);
        PreferenceHelper.getInstance().putLong("key_last_visit_time", System.currentTimeMillis());
    }
}
