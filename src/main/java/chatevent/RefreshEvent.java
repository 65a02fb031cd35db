package chatevent;

import chat.ChatEvent;

/** The page's data is to be loaded again. */
public class RefreshEvent extends ChatEvent {
    public RefreshEvent() {
        super(1);
    }
}
