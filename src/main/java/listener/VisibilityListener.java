package listener;

/** Told when the screen it watches becomes visible or hidden. */
public interface VisibilityListener {
    void setVisible(boolean visible);
}
