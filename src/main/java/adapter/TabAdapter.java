package adapter;

import com.quavovo.hsing.views.SpaceTabLayout2;

/**
 * Fixed tab titles for a SpaceTabLayout2. The tab width (a dimension) is taken for the callers'
 * sake; the layout shares its row evenly among the tabs.
 */
public class TabAdapter extends SpaceTabLayout2.Adapter {
    private final String[] titles;

    public TabAdapter(String[] titles, int tabWidthRes) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getTitle(int position) {
        return titles[position];
    }
}
