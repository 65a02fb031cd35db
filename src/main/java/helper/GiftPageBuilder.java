package helper;

import com.quavovo.hsing.model.GiftCategoryMenuSortItem;
import com.quavovo.hsing.ui.gift.GiftViewPage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builds a gift panel's tabs: the panel's own pages first, then one page per gift category the
 * server lists. It remembers the category keys it built, so an update with the same keys only
 * refreshes the category pages' gifts.
 */
public class GiftPageBuilder {

    private List<GiftViewPage> source = new ArrayList<>();
    private final List<String> keys = new ArrayList<>();

    /** The panel's own pages, which come before the categories. */
    public void setSource(List<GiftViewPage> pages) {
        source = pages == null ? new ArrayList<>() : pages;
    }

    public boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Whether the categories (common tabs and category list) differ from those built last. */
    public boolean isChanged(List<GiftCategoryMenuSortItem> commonTabInfo, List<GiftCategoryMenuSortItem> categoryList) {
        return !keys.equals(keysOf(commonTabInfo, categoryList));
    }

    /** Remembers these categories as the ones built. */
    public void merge(List<GiftCategoryMenuSortItem> commonTabInfo, List<GiftCategoryMenuSortItem> categoryList) {
        keys.clear();
        keys.addAll(keysOf(commonTabInfo, categoryList));
    }

    /**
     * Fills outPages and outTitles with the panel's pages (titled by titles, in order) followed
     * by the category pages (titled by their category name).
     */
    public void buildPages(List<GiftViewPage> categoryPages, List<GiftViewPage> visiblePages,
                           List<GiftViewPage> outPages, List<String> titles, List<String> outTitles) {
        List<GiftViewPage> own = visiblePages != null ? visiblePages : source;
        for (int i = 0; i < own.size(); i++) {
            outPages.add(own.get(i));
            outTitles.add(titles != null && i < titles.size() ? titles.get(i) : "");
        }
        if (categoryPages != null) {
            for (GiftViewPage page : categoryPages) {
                outPages.add(page);
                outTitles.add(page.secondExtra != null ? page.secondExtra : "");
            }
        }
    }

    /** Gives each category page the gifts of its category (matched by key id). */
    public void rebuildPages(List<GiftViewPage> categoryPages, List<GiftCategoryMenuSortItem> categoryList, int giftPanelType) {
        if (isEmpty(categoryPages) || isEmpty(categoryList)) {
            return;
        }
        for (GiftViewPage page : categoryPages) {
            for (GiftCategoryMenuSortItem category : categoryList) {
                if (category.getKey_id() != null && category.getKey_id().equals(page.firstExtra)) {
                    page.setGiftList(category.getGifts(), giftPanelType);
                    break;
                }
            }
        }
    }

    private static List<String> keysOf(List<GiftCategoryMenuSortItem> commonTabInfo, List<GiftCategoryMenuSortItem> categoryList) {
        List<String> result = new ArrayList<>();
        if (commonTabInfo != null) {
            for (GiftCategoryMenuSortItem item : commonTabInfo) result.add("c:" + item.getKey_id());
        }
        if (categoryList != null) {
            for (GiftCategoryMenuSortItem item : categoryList) result.add("k:" + item.getKey_id());
        }
        return result;
    }
}
