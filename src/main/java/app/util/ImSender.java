package app.util;

import com.quavovo.hsing.model.IMMessage;

import JNI.pack.IMInterface;

import java.util.ArrayList;
import java.util.List;

/** Chat messages whose send failed, kept to be sent again when the IM link is back. */
public class ImSender {
    private static final ImSender INSTANCE = new ImSender();

    private final List<IMMessage> messages = new ArrayList<>();
    private final List<String> infos = new ArrayList<>();

    public static ImSender getInstance() {
        return INSTANCE;
    }

    public synchronized void addPending(IMMessage message, String info) {
        messages.add(message);
        infos.add(info);
    }

    /** Sends each pending message again; those that fail again stay pending. */
    public synchronized void resendPending() {
        List<IMMessage> failed = new ArrayList<>();
        List<String> failedInfos = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            IMMessage message = messages.get(i);
            int sentId = IMInterface.sendChatMessage(message.oppositeId, message.type, message.body, infos.get(i));
            if (sentId <= 0) {
                failed.add(message);
                failedInfos.add(infos.get(i));
            }
        }
        messages.clear();
        infos.clear();
        messages.addAll(failed);
        infos.addAll(failedInfos);
    }
}
