package app.callback;

/** Hears a tap on a part (its view id) of the row at a position, with the row's item. */
public interface OnItemDataClickListener {
    void onItemDataClick(int viewId, int position, Object data);
}
