package listener;

/** Hears a tap on a view inside a list row: the view's id and the row's position. */
public interface ItemChildClickListener {
    void onItemChildClick(int viewId, int position);
}
