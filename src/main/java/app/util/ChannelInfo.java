package app.util;

/** The distribution channel the app reports at login. */
public class ChannelInfo {

    public static String channel = ApiConfig.CHANNEL;
}
