package dl;

/** Hears a tap on a view of a comment row: the view's id and the row's position. */
public interface CommentActionListener {
    void onChildClick(int viewId, int position);
}
