package util;

import android.content.Intent;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.MainActivity;

import app.util.ActivityLauncher;

/** Opens one of the main screen's pages (HOME is the first tab) over everything else. */
public final class PageNavigator {
    public static final int HOME = 0;

    private PageNavigator() {
    }

    public static void open(int page) {
        Intent intent = new Intent(HSingApplication.getContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("key_posn_0", page);
        ActivityLauncher.startActivity(HSingApplication.getContext(), intent);
    }
}
