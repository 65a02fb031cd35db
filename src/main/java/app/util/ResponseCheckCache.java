package app.util;

import com.quavovo.hsing.model.antiharassment.ResponseCheckSendMsg;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The stranger-message limits the server gave, by the recipient's uid. */
public class ResponseCheckCache {
    public static final class Store {
        public static final Map<Integer, ResponseCheckSendMsg> map = new ConcurrentHashMap<>();

        private Store() {
        }
    }
}
