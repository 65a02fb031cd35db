package handler;

import android.os.Handler;
import android.os.Message;

/** The K-room callback that the main screen registers with HandlerManager; it handles no message itself. */
public class KRoomCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
