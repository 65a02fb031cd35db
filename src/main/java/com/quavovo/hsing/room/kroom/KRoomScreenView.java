package com.quavovo.hsing.room.kroom;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.hou.ev.R;

/**
 * The K room's second page: the message list over the whole page and a back button, whose tap
 * runs the callback (the room layout turns back to the main page). While the keyboard shows, the
 * list sits above it and stops scrolling by itself.
 */
public class KRoomScreenView extends FrameLayout {

    private final KRoomMsgView msgView;
    private Runnable callback;

    public KRoomScreenView(Context context) {
        this(context, null);
    }

    public KRoomScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.kroom_screen_view, this);
        msgView = findViewById(R.id.kroom_screen_msg_view);
        findViewById(R.id.kroom_screen_back).setOnClickListener(v -> {
            if (callback != null) {
                callback.run();
            }
        });
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    public void setHandler(Handler handler) {
        msgView.setHandler(handler);
    }

    public void onInputShow(int height) {
        setMsgBottomMargin(height);
        msgView.setAutoScroll(false);
    }

    public void onInputHide() {
        setMsgBottomMargin(0);
        msgView.setAutoScroll(true);
    }

    private void setMsgBottomMargin(int margin) {
        LayoutParams lp = (LayoutParams) msgView.getLayoutParams();
        lp.bottomMargin = margin;
        msgView.setLayoutParams(lp);
    }

    public void addSystemText(String text) {
        msgView.addSystemText(text);
    }

    public void setGiftMsgVisible(boolean visible) {
        msgView.setGiftMsgVisible(visible);
    }

    public void setAutoScroll(boolean autoScroll) {
        msgView.setAutoScroll(autoScroll);
    }

    public void handleRoomMessage(Message message) {
        msgView.handleRoomMessage(message);
    }

    public void release() {
        msgView.release();
    }
}
