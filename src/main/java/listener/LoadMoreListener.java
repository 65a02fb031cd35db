package listener;

/** Told when a list has scrolled to its end and wants its next page. */
public interface LoadMoreListener {
    void onLoadMore();
}
