package app.chat;

/**
 * The K room's danmu (bullet comment) callback, handed to the chat input box and bar.
 */
public interface DanmuCallback {
}
