package medal;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.quavovo.hsing.model.Medal;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the medals that the user reaches over the main screen. A medal that comes while no main
 * screen is attached waits, and is shown when one asks for them.
 */
public class MedalManager {
    private static final MedalManager instance = new MedalManager();

    private WeakReference<Activity> activityRef;
    private final List<Medal> pending = new ArrayList<>();

    public static MedalManager getInstance() {
        return instance;
    }

    /** The main screen shows the medals from now on (anchor: its bottom tabs). */
    public void attach(Activity activity, View anchor) {
        activityRef = new WeakReference<>(activity);
    }

    public void detach() {
        activityRef = null;
    }

    /** Shows the medal now, or keeps it until a main screen asks for the waiting medals. */
    public void showMedal(Medal medal) {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null || activity.isFinishing()) {
            pending.add(medal);
            return;
        }
        String message = TextUtils.isEmpty(medal.reachDesc) ? medal.mName : medal.mName + "\n" + medal.reachDesc;
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Shows the medals that came while no main screen was attached. */
    public void requestMedals(boolean force) {
        List<Medal> medals = new ArrayList<>(pending);
        pending.clear();
        for (Medal medal : medals) {
            showMedal(medal);
        }
    }
}
