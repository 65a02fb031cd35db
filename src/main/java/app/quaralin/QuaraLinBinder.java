/*
 * Stateless singleton implementing GiftUiEvent; it adds no members.
 */
package app.quaralin;

public final class QuaraLinBinder implements uievent.GiftUiEvent {

    public static final QuaraLinBinder INSTANCE = new QuaraLinBinder();

    private QuaraLinBinder() {
    }
}
