package viewhelper;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** Views kept for reuse across the main screen's pages; cleared when it closes. */
public class ViewCache {
    private static final ViewCache instance = new ViewCache();
    private final Map<String, View> views = new HashMap<>();

    public static ViewCache getInstance() {
        return instance;
    }

    public void clear() {
        views.clear();
    }
}
