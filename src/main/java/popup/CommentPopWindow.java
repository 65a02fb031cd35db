package popup;

/** The pop-up of a comment's actions. A work page holds one as a field only. */
public class CommentPopWindow {
}
