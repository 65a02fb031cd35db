package app.quaralin;

/**
 * Another stateless GiftUiEvent singleton with only its shared INSTANCE.
 */
public final class QuaraLinModule implements uievent.GiftUiEvent {

    public static final QuaraLinModule INSTANCE = new QuaraLinModule();

    private QuaraLinModule() {
    }
}
