package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * The tab row of a work page (friends_song_tab_layout): comments, harmonies (middle), likes and
 * gifts, with the indicator under the selected one.
 */
public class TabLayoutBinding extends ViewDataBinding {
    public final TextView commentTab;
    public final TextView middleTab;
    public final TextView goodTab;
    public final TextView giftTab;
    public final View tabIndicator;
    private final TextView[] tabs;

    protected TabLayoutBinding(View root) {
        super((Object) null, root, 0);
        commentTab = root.findViewById(R.id.comment_count);
        middleTab = root.findViewById(R.id.harmony_count);
        goodTab = root.findViewById(R.id.good_count);
        giftTab = root.findViewById(R.id.gift_tab);
        tabIndicator = root.findViewById(R.id.tab_indicator);
        tabs = new TextView[]{commentTab, middleTab, goodTab, giftTab};
    }

    public static TabLayoutBinding bind(View root) {
        return new TabLayoutBinding(root);
    }

    /** The view that guides point at: the row itself. */
    public View getAnchorView() {
        return getRoot();
    }

    /** The x of the tab's left edge in the row. */
    public int getTabX(int index) {
        return tabs[index].getLeft();
    }

    /** Marks the tab selected, the others not. */
    public void selectTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    /** Back to the tab as first shown: selected. */
    public void resetTab(int index) {
        selectTab(index);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
