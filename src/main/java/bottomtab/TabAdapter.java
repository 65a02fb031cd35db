package bottomtab;

import com.hou.ev.R;

import app.util.ResourceProvider;
import helper.UserStateChecker;

/**
 * The main screen's five bottom tabs, in the order of its pages: songs and k rooms (swapped where
 * the live tab comes first), the song library, the community and the user's own page.
 */
public class TabAdapter {
    private static final int COUNT = 5;

    public int getCount() {
        return COUNT;
    }

    public String getTitle(int position) {
        int res;
        switch (position) {
            case 0:
                res = UserStateChecker.isLiveFirst() ? R.string.tab_ktv : R.string.tab_songs;
                break;
            case 1:
                res = UserStateChecker.isLiveFirst() ? R.string.tab_songs : R.string.tab_ktv;
                break;
            case 2:
                res = R.string.song_library;
                break;
            case 3:
                res = R.string.tab_commu;
                break;
            default:
                res = R.string.me;
                break;
        }
        return ResourceProvider.getInstance().getString(res);
    }
}
