package app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages a list of fragments, in list order. Each fragment keeps its own item id (the fragments
 * given first: their positions; one put in later: the next free id), so a fragment put in among
 * the others (the challenger screen's card after the current one) gets a page of its own.
 */
public class ChallengerPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final Map<Fragment, Long> ids = new HashMap<>();

    public ChallengerPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        for (Fragment fragment : fragments) {
            ids.put(fragment, (long) ids.size());
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /** The page at position, as the list holds it. */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        Fragment fragment = fragments.get(position);
        if (!ids.containsKey(fragment)) {
            ids.put(fragment, (long) ids.size());
        }
        return ids.get(fragment);
    }

    @Override
    public int getItemPosition(Object object) {
        int position = fragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
