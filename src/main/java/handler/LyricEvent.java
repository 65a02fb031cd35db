package handler;

import app.event.EventBus;

/**
 * Run through HandlerManager: tells the pages (EventBus, event WHAT) that the lyric of the work's
 * author (uid) is to be shown, reset first when reset.
 */
public class LyricEvent implements Runnable {
    public static final int WHAT = 10901;

    public final int uid;
    public final boolean reset;

    public LyricEvent(int uid, boolean reset) {
        this.uid = uid;
        this.reset = reset;
    }

    @Override
    public void run() {
        EventBus.EventMessage message = new EventBus.EventMessage(WHAT);
        message.obj = uid;
        message.flag = reset;
        EventBus.getInstance().post(message);
    }
}
