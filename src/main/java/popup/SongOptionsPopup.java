package popup;

/** The options pop-up of a work. A work page holds one as a field only. */
public class SongOptionsPopup {
}
