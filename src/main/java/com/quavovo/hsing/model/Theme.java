package com.quavovo.hsing.model;

/** The app's seasonal theme: how the main screen's header is dressed. */
public class Theme {
    private Header header;

    /** The header's background colour and image. */
    public static class Header {
        private String background_color;
        private String background_image;

        public String getBackground_color() {
            return background_color;
        }

        public String getBackground_image() {
            return background_image;
        }
    }

    public Header getHeader() {
        return header;
    }
}
