package listener;

/** Hears a click on a part of a layout that its owner handles: the part's view id, and its data if any. */
public interface SubViewClickListener {

    void onSubViewClick(int viewId, Object data);
}
