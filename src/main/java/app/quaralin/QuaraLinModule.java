package app.quaralin;

public final class QuaraLinModule implements fh.a_2 {

    /**
     * Holds no state. The private constructor keeps INSTANCE the only instance.
     */
    public static final QuaraLinModule INSTANCE = new QuaraLinModule();

    private QuaraLinModule() {
    }
}
