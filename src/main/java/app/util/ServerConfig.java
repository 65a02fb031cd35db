package app.util;

/**
 * Settings the server hands the app: where the word filter lists are downloaded from, and the key
 * their lines are masked with. Empty until the server's settings are read.
 */
public class ServerConfig {

    private static final ServerConfig sInstance = new ServerConfig();

    public String wordFilterUrl = "";
    public String riskWordFilterUrl = "";
    public String wordFilterKey = "";

    public static ServerConfig getInstance() {
        return sInstance;
    }
}
