package search;

/** The kinds of a search, each with the value its reports carry. */
public enum SearchCategory {
    COMPREHENSIVE(0),
    ROOM(1),
    ACCOMPANY(2),
    CIRCLE(3),
    CLAN(4),
    QUICK_SING(5);

    private final int value;

    SearchCategory(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
