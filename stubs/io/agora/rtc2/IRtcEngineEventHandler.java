/*
 * Stands in for the Agora RTC SDK's io.agora.rtc2.IRtcEngineEventHandler (the SDK is a native
 * voice engine that isn't had here): only the speaker volume report that the app reads.
 */
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {

    /** One speaker's volume in a volume report. */
    public static class AudioVolumeInfo {
        public int uid;
    }
}
