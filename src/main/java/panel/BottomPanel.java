package panel;

/** The bottom panel of a work page. A work page holds one as a field only. */
public class BottomPanel {
}
