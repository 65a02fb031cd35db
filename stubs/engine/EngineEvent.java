/*
 * Stands in for the media engine's status event (see audio.AudioEngine): its code and message.
 */
package engine;

public final class EngineEvent {
    public final int code;
    public final String message;

    public EngineEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
