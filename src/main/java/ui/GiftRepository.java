package ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift list the gift panels show, by user: init on a new login forgets the list loaded for
 * the previous user, so it is loaded again.
 */
public class GiftRepository {
    private static final GiftRepository INSTANCE = new GiftRepository();

    private final List<Object> gifts = new ArrayList<>();

    public static GiftRepository getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        gifts.clear();
    }
}
