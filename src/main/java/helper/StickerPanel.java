package helper;

/** The stickers (emoji pictures) of the comment input's panel. */
public final class StickerPanel {

    private StickerPanel() {
    }

    /** One sticker: its id is sent as the comment's content. */
    public static class Sticker {
        public int id;
        public String url;
    }
}
