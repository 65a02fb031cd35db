package app.listener;

/** Hears the lyric size chosen in the lyric size dialog. */
public interface LrcSizeListener {
    void onSizeChanged(int size);
}
