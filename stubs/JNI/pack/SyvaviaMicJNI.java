/*
 * Stands in for the native voice channel of the voice-game (syvavia) room (JNI.pack.SyvaviaMicJNI):
 * the audio relay can't be reached, so this keeps the channel's state (watching, the singer, the
 * push session id, the jitter gap) and hands out no remote voice: getVoiceData always reports an
 * empty packet, as a channel with nobody singing does. Joining is reported as the native code
 * reports it: OnAudioJoinSuccess with the room id (callback_type 21).
 */
package JNI.pack;

import org.json.JSONException;
import org.json.JSONObject;

public final class SyvaviaMicJNI {

    /** Bitrate, in kbit/s, the native encoder uses for a singer's stream. */
    private static final int BITRATE = 64;
    /** Upsampling step the native decoder applies to a received frame. */
    private static final int TIME_GAP = 1;

    private static boolean watching;
    private static int singerId;
    private static int pushSid;
    private static int nextPushSid = 1;
    private static float jitterGapMs;

    private SyvaviaMicJNI() {
    }

    /** Joins the audio room of the game room through the relay at domain:port. */
    public static void joinRoom(String domain, int port, int uid, String token, long roomId) {
        try {
            KRoomJNI.send(new JSONObject().put("callback_type", SyvaviaJNI.CALLBACK_TYPE)
                    .put("method", ConnectEvent.OnAudioJoinSuccess.ordinal())
                    .put("method_name", ConnectEvent.OnAudioJoinSuccess.name()).put("roomId", roomId));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts receiving the room's voice; each watch opens a new push session. */
    public static synchronized void watch() {
        watching = true;
        pushSid = nextPushSid++;
    }

    public static synchronized void leaveRoom() {
        watching = false;
        singerId = 0;
        pushSid = 0;
    }

    public static synchronized void setSingerId(int uid) {
        singerId = uid;
    }

    /** The push session of the current watch, 0 when not watching. */
    public static synchronized int getPushSid() {
        return pushSid;
    }

    public static synchronized void setJitterGap(float gapMs) {
        jitterGapMs = gapMs;
    }

    public static int getBitrate() {
        return BITRATE;
    }

    public static int getTimeGap() {
        return TIME_GAP;
    }

    /** Copies the next received voice packet into data and returns its size: always 0 here. */
    public static int getVoiceData(byte[] data, int[] info) {
        return 0;
    }
}
