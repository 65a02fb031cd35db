package chat;

/** An event of a work page's chat panel; RefreshEvent and CloseEvent are the two the page acts on itself. */
public class ChatEvent {
    public final int type;

    public ChatEvent(int type) {
        this.type = type;
    }
}
