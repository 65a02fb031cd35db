/*
 * Stands in for the Agora RTC SDK's io.agora.rtc2.ClientRoleOptions (the SDK is a native voice
 * engine that isn't had here): the options of an audience role, of which the app sets the
 * latency level.
 */
package io.agora.rtc2;

public class ClientRoleOptions {
    /** 1: low latency, 2: ultra-low latency. */
    public int audienceLatencyLevel = 2;
}
