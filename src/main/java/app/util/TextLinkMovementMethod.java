package app.util;

import android.text.method.LinkMovementMethod;

/** The movement method that lets taps reach the user links of a comment. */
public final class TextLinkMovementMethod {

    private TextLinkMovementMethod() {
    }

    public static LinkMovementMethod getInstance() {
        return (LinkMovementMethod) LinkMovementMethod.getInstance();
    }
}
