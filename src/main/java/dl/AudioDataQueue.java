package dl;

/**
 * Gives the chorus mixer the gain for the next voice frame; compute asks for a fresh value.
 */
public interface AudioDataQueue {
    float getGain(boolean compute);
}
