package playback;

/** The play clock of a song being sung: the time played and the song's length, in milliseconds. */
public interface PlayTimeProvider {

    long getCurPlayTime();

    long getDuration();
}
