package app.menu;

/** An action picked in a page's menu: its id and its label. */
public class MenuAction {
    public final int id;
    public final String title;

    public MenuAction(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
