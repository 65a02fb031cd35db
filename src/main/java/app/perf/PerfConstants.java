/*
 * Fixed Firebase Performance values: debugging turned off, an SDK version string and the agent
 * name.
 */
package app.perf;

public final class PerfConstants {

   public static final Boolean debugEnabled = false;
    public static final String sdkVersion = "20.3.1";
   public static final String agentName = "FIREPERF";
}
