package audio;

/** Hears the recorder's input: its level, and whether a voice is active. */
public interface LevelListener {
    void onLevel(float level);

    void onActive(boolean active);
}
