package app.cp;

import com.quavovo.hsing.model.IMMessage;

import java.util.concurrent.ConcurrentHashMap;

/** Keeps the latest couple request or answer received from each user, by their uid. */
public class CpInfoManager {
    private static final CpInfoManager INSTANCE = new CpInfoManager();

    private final ConcurrentHashMap<String, IMMessage.CPInfo> infos = new ConcurrentHashMap<>();

    public static CpInfoManager getInstance() {
        return INSTANCE;
    }

    public void put(String oppositeId, IMMessage.CPInfo info) {
        infos.put(oppositeId, info);
    }
}
