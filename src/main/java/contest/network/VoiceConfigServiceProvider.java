package contest.network;

import ir.d_2;

import ks.a_2;

import nw.b0_2;

public final class VoiceConfigServiceProvider implements a_2 {
    /**
     * Static entry point; always builds the service through the factory's shared INSTANCE.
     */
    public static VoiceConfigService provideService(b0_2 retrofit) {
        return d_2.d(VoiceConfigServiceFactory.INSTANCE.createService(retrofit));
    }
}
