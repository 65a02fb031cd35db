package com.quavovo.hsing.room.kroom;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.room.kroom.bean.KRoomRadioSeatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The mic seats of a multi-radio K room, one per seat of the last seat update (a list of
 * KRoomRadioSeatInfo in the message's obj). A tap on a seat goes to the callback: while the
 * friendship round is choosing it is a choice (type 1), while it is identifying it asks to
 * identify the seat's pair (seats 2n and 2n+1 are pair n), else it is a plain seat click.
 */
public class KRoomMultiRadioView extends LinearLayout {

    private static final int STEP_NONE = 0;
    private static final int STEP_CHOOSE = 1;
    private static final int STEP_IDENTIFY = 3;

    public interface SeatCallback {
        void onSeatClick(KRoomRadioSeatInfo seatInfo, int uid);

        void onFriendshipChoice(KRoomRadioSeatInfo seatInfo, int index, int type);

        void onFriendshipIdentifyClick(int index);
    }

    private final List<KRoomRadioSeatInfo> seats = new ArrayList<>();
    private SeatCallback callback;
    private int friendshipStep = STEP_NONE;
    private boolean isHost;

    public KRoomMultiRadioView(Context context) {
        this(context, null);
    }

    public KRoomMultiRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCallback(SeatCallback callback) {
        this.callback = callback;
    }

    /** The users on the seats, in seat order. */
    public ArrayList<KRoomUserInfo> getAllSeatUsers() {
        ArrayList<KRoomUserInfo> users = new ArrayList<>();
        for (KRoomRadioSeatInfo seat : seats) {
            if (seat.isHold() && seat.getUserInfo() != null) {
                users.add(seat.getUserInfo());
            }
        }
        return users;
    }

    /** The on-screen centre of the seat of that user, or null when the user is not seated. */
    public int[] getSeatLocation(int uid) {
        for (int i = 0; i < getChildCount(); i++) {
            if (seats.get(i).uid == uid && seats.get(i).isHold()) {
                int[] location = new int[2];
                getChildAt(i).getLocationOnScreen(location);
                location[0] += getChildAt(i).getWidth() / 2;
                location[1] += getChildAt(i).getHeight() / 2;
                return location;
            }
        }
        return null;
    }

    public void onSeatUpdate(Message message) {
        if (!(message.obj instanceof List)) {
            return;
        }
        seats.clear();
        for (Object seat : (List<?>) message.obj) {
            if (seat instanceof KRoomRadioSeatInfo) {
                seats.add((KRoomRadioSeatInfo) seat);
            }
        }
        showSeats();
    }

    private void showSeats() {
        removeAllViews();
        for (int i = 0; i < seats.size(); i++) {
            KRoomRadioSeatInfo seat = seats.get(i);
            TextView seatView = new TextView(getContext());
            seatView.setText(seat.isHold() ? seat.nick : String.valueOf(seat.position));
            // A closed seat is dimmed, not disabled: the host taps it to reopen it.
            seatView.setAlpha(seat.enable ? 1f : 0.4f);
            int index = i;
            seatView.setOnClickListener(v -> onSeatTap(seat, index));
            addView(seatView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void onSeatTap(KRoomRadioSeatInfo seat, int index) {
        if (callback == null) {
            return;
        }
        if (friendshipStep == STEP_CHOOSE && seat.isHold()) {
            callback.onFriendshipChoice(seat, index, STEP_CHOOSE);
        } else if (friendshipStep == STEP_IDENTIFY && seat.isHold()) {
            callback.onFriendshipIdentifyClick(index / 2);
        } else {
            callback.onSeatClick(seat, seat.uid);
        }
    }

    public void updateHostView(boolean isHost) {
        this.isHost = isHost;
    }

    public void onFriendshipStart(Message msg) {
        friendshipStep = STEP_NONE;
    }

    public void onFriendshipStage(Message msg) {
        showSeats();
    }

    public void onFriendshipChoose(Message msg) {
        friendshipStep = STEP_CHOOSE;
    }

    public void onFriendshipMatch(Message msg) {
        friendshipStep = STEP_NONE;
    }

    public void onFriendshipIdentifyStage(Message msg) {
        friendshipStep = STEP_IDENTIFY;
    }

    public void onFriendshipIdentify(Message msg) {
        showSeats();
    }

    public void onFriendshipEnd(Message msg) {
        friendshipStep = STEP_NONE;
    }

    public void onFriendshipHostEnd(Message msg) {
        friendshipStep = STEP_NONE;
    }

    public void onFriendshipSeatUpdate(Message msg) {
        onSeatUpdate(msg);
    }

    public void onFriendshipTimer(Message msg) {
        showSeats();
    }
}
