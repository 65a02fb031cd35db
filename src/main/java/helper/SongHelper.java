package helper;

/** Helper of a work page's song. A work page holds one as a field only. */
public class SongHelper {
}
