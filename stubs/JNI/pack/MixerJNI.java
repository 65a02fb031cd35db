/*
 * Stands in for the native mixer's Java side (JNI.pack.MixerJNI): it mixes the accompaniment and
 * the recorded voice (16-bit little-endian PCM) into the network buffer at the voice gain, in
 * the mixer mode set (0 both, 1 voice only, 2 accompaniment only).
 */
package JNI.pack;

public final class MixerJNI {

    private static volatile float gain = 1f;
    private static volatile int mode;

    private MixerJNI() {
    }

    public static void b(int sampleRate, int channels) {
        gain = 1f;
    }

    public static void k(int mixerMode) {
        mode = mixerMode;
    }

    public static void g(float voiceGain) {
        gain = voiceGain;
    }

    public static void c(byte[] accompany, byte[] voice, byte[] out) {
        int n = Math.min(out.length, Math.min(accompany == null ? out.length : accompany.length,
                voice == null ? out.length : voice.length)) & ~1;
        for (int i = 0; i < n; i += 2) {
            int a = accompany == null || mode == 1 ? 0 : (short) ((accompany[i] & 0xff) | (accompany[i + 1] << 8));
            int v = voice == null || mode == 2 ? 0 : (short) ((voice[i] & 0xff) | (voice[i + 1] << 8));
            int mixed = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, a + Math.round(v * gain)));
            out[i] = (byte) mixed;
            out[i + 1] = (byte) (mixed >> 8);
        }
    }

    public static void d() {
        gain = 1f;
        mode = 0;
    }
}
