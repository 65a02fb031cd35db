/*
 * A singleton holder reached through Companion.getInstance(), which keeps one swappable result
 * converter. The converter starts as the pass-through default; setting another one affects every
 * later caller that reads it.
 */
package app.halo;

/** The API calls' shared settings: the converter their results go through. */
public final class HaloManager {

    public static final Companion Companion = new Companion();

    private HaloResultConverter resultConverter = new HaloResultConverter();

    public HaloResultConverter getResultConverter() {
        return resultConverter;
    }

    /**
     * Null is accepted here and is then handed to callers as is.
     */
    public void setResultConverter(HaloResultConverter resultConverter) {
        this.resultConverter = resultConverter;
    }

    public static final class Companion {
        private final HaloManager instance = new HaloManager();

        private Companion() {
        }

        public HaloManager getInstance() {
            return instance;
        }
    }
}
