/*
 * Clears the layout and refills it with one 16dp icon per medal id from user.recentMedals, each
 * loaded by Glide from ApiConfig.MEDAL_URL plus the id plus "/middle.png".
 */
package app.util;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.quavovo.hsing.model.UserInfo;

import java.util.List;

/** Shows a user's recent medals in a row of small icons, at most max of them. */
public final class MedalViewHelper {

    private MedalViewHelper() {
    }

    public static void showMedals(LinearLayout layout, UserInfo user, int max) {
        // Removing first means a second call on the same layout replaces its icons instead of
        // adding to them.
        layout.removeAllViews();
        List<Integer> medals = user == null ? null : user.recentMedals;
        // A null user, a null list and an empty list all hide the row.
        if (medals == null || medals.isEmpty()) {
            layout.setVisibility(android.view.View.GONE);
            return;
        }
        layout.setVisibility(android.view.View.VISIBLE);
        int size = DimenUtils.dpToPx(16f);
        // Stops at the shorter of the list and max, so a max of 0 or less leaves the row visible
        // but empty.
        for (int i = 0; i < medals.size() && i < max; i++) {
            ImageView icon = new ImageView(layout.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginStart(DimenUtils.dpToPx(4f));
            icon.setLayoutParams(params);
            Glide.with(layout).load(ApiConfig.MEDAL_URL + medals.get(i) + "/middle.png").into(icon);
            layout.addView(icon);
        }
    }
}
