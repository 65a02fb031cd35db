package search;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hou.ev.R;
import com.quavovo.hsing.ui.search.KeywordFragment;

import app.util.ResourceProvider;

/**
 * The result page of the search screen for one category: it puts the keyword's results
 * (KeywordFragment) into the active container, passes a keyword picked from the results back to
 * the screen (keyword callback), and offers the first result of a search as the default keyword
 * (hint callback).
 */
public class SearchPagerAdapter {
    private final FragmentManager fragmentManager;
    private final SearchCategory category;
    private String keyword;
    private int activeContainer;
    private Consumer<Object> keywordCallback;
    private Consumer<Object> hintCallback;

    public SearchPagerAdapter(FragmentManager fragmentManager, SearchCategory category) {
        this.fragmentManager = fragmentManager;
        this.category = category;
    }

    public SearchCategory getCategory() {
        return category;
    }

    /** The search box's hint for the category. */
    public String getHint() {
        int res;
        if (category == SearchCategory.COMPREHENSIVE) {
            res = R.string.input_singer_tips;
        } else if (category == SearchCategory.ACCOMPANY || category == SearchCategory.QUICK_SING) {
            res = R.string.search_song_or_singer;
        } else {
            res = R.string.search;
        }
        return ResourceProvider.getInstance().getString(res);
    }

    public void setKeywordCallback(Consumer<Object> callback) {
        keywordCallback = callback;
    }

    public void setHintCallback(Consumer<Object> callback) {
        hintCallback = callback;
    }

    public String getKeyword() {
        return keyword;
    }

    /** Searches the keyword: a new result page replaces the one in the active container. */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        if (activeContainer == 0) {
            return;
        }
        KeywordFragment fragment = KeywordFragment.newInstance(category, keyword);
        fragment.setOnKeywordSelected(picked -> {
            if (keywordCallback != null) {
                keywordCallback.accept(picked);
            }
        });
        fragment.setOnFirstResult(first -> {
            if (hintCallback != null) {
                hintCallback.accept(first);
            }
        });
        fragmentManager.beginTransaction().replace(activeContainer, fragment).commitAllowingStateLoss();
    }

    /** The container that the result pages go into. */
    public void setActiveContainer(int containerId) {
        activeContainer = containerId;
    }

    /** Removes the result page from the container. */
    public void clearContainer(int containerId) {
        Fragment fragment = fragmentManager.findFragmentById(containerId);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        if (activeContainer == containerId) {
            activeContainer = 0;
        }
    }
}
