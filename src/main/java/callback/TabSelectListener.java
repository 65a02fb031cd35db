package callback;

/** Told when a bottom tab is selected; showAnim is false when the tab was already selected. */
public interface TabSelectListener {
    void onTabSelected(int index, boolean showAnim);
}
