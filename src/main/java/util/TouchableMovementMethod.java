package util;

import android.text.method.LinkMovementMethod;

/** The movement method that lets taps reach the clickable spans of a description. */
public final class TouchableMovementMethod {

    private TouchableMovementMethod() {
    }

    public static LinkMovementMethod getInstance() {
        return (LinkMovementMethod) LinkMovementMethod.getInstance();
    }
}
