package app.callback;

/** Hears a tap on a part (its view id) of the row at a position. */
public interface OnItemClickListener {
    void onItemClick(int viewId, int position);
}
