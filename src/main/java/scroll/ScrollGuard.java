package scroll;

/** A page of the main screen's pager that says whether the pager may scroll away from it now. */
public interface ScrollGuard {
    boolean canScroll();
}
