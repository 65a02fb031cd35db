package adapter;

import com.quavovo.hsing.views.SpaceTabLayout2;

/**
 * Fixed tab titles for a SpaceTabLayout2, each tab as wide as the dimension given.
 */
public class TabAdapter extends SpaceTabLayout2.Adapter {
    private final String[] titles;
    private final int tabWidthRes;

    public TabAdapter(String[] titles, int tabWidthRes) {
        this.titles = titles;
        this.tabWidthRes = tabWidthRes;
    }

    @Override
    public int getTabWidthResId() {
        return tabWidthRes;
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
