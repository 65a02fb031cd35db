/*
 * Keeps the uids as one comma-joined string under "list" in the private preferences file
 * "phone_history". getPhoneList re-reads and splits it on every call, and moveToFront rewrites it
 * with the given uid first.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavovo.hsing.HSingApplication;

import java.util.LinkedList;

/** The uids logged in with on this device, the latest first. */
public final class PhoneHistory {
    private static final String PREFS = "phone_history";
    private static final PhoneHistory instance = new PhoneHistory();

    private PhoneHistory() {
    }

    public static PhoneHistory getInstance() {
        return instance;
    }

    public LinkedList<String> getPhoneList() {
        LinkedList<String> list = new LinkedList<>();
        String saved = prefs().getString("list", "");
        // A missing or empty entry splits into one empty piece, which is skipped, so it gives an
        // empty list.
        for (String uid : saved.split(",")) {
            if (!uid.isEmpty()) {
                list.add(uid);
            }
        }
        return list;
    }

    /** Makes uid the latest (adding it when new). */
    public void moveToFront(String uid) {
        LinkedList<String> list = getPhoneList();
        // Removing before adding means a uid that is already present moves instead of being
        // doubled; for example, "7,3" with uid "3" is saved as "3,7".
        list.remove(uid);
        list.addFirst(uid);
        prefs().edit().putString("list", String.join(",", list)).apply();
    }

    private static SharedPreferences prefs() {
        return HSingApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
