package chatevent;

import chat.ChatEvent;

/** The page is to close. */
public class CloseEvent extends ChatEvent {
    public CloseEvent() {
        super(2);
    }
}
