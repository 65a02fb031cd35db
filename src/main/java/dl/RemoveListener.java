package dl;

/** Told when a shown piece (a tacit gift pick, a crown) is over and is to be taken away. */
public interface RemoveListener {
    void onRemove(Object item);
}
