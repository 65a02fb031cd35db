package contest.network;

import nw.b0_2;

public final class VoiceConfigServiceFactory {
    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final VoiceConfigServiceFactory INSTANCE = new VoiceConfigServiceFactory();

    public final VoiceConfigService createService(b0_2 retrofit) {
        Object service = retrofit.b(VoiceConfigService.class);
        return (VoiceConfigService) service;
    }

    private VoiceConfigServiceFactory() {}
}
