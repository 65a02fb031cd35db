package util;

/** A gift panel view that is let go with its panel. */
public interface GiftEventListener {
    void onDestroy();
}
