package listener;

/** Told when a view of a list row is tapped: the view's id and the row's position. */
public interface OnItemActionListener {
    void onItemAction(int id, int position);
}
