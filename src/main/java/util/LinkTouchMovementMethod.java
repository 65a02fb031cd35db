package util;

import android.text.method.LinkMovementMethod;

/** The movement method that lets taps reach the clickable spans of a guide text. */
public final class LinkTouchMovementMethod {

    private LinkTouchMovementMethod() {
    }

    public static LinkMovementMethod getInstance() {
        return (LinkMovementMethod) LinkMovementMethod.getInstance();
    }
}
