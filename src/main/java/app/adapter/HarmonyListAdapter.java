package app.adapter;

import com.hou.ev.R;

import java.util.Locale;

import app.util.ResourceProvider;
import bottomtab.TabAdapter;

/**
 * The tabs over a work page's lists: comments, harmonies and likes. The badge marks the harmony tab
 * when there is something new there.
 */
public class HarmonyListAdapter extends TabAdapter {
    private static final int COUNT = 3;

    private boolean badgeVisible;

    @Override
    public int getCount() {
        return COUNT;
    }

    @Override
    public String getTitle(int position) {
        int res;
        switch (position) {
            case 0:
                res = R.string.comment_count_s_1;
                break;
            case 1:
                res = R.string.harmony_count;
                break;
            default:
                res = R.string.good_count_s_1;
                break;
        }
        String title = String.format(Locale.US, ResourceProvider.getInstance().getString(res), "");
        return position == 1 && badgeVisible ? title + " \u2022" : title;
    }

    public void setBadgeVisible(boolean visible) {
        badgeVisible = visible;
    }
}
