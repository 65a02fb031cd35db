package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.GridLayout;

import com.quavovo.hsing.model.LRoomUserInfo;

/**
 * A grid of link seat tiles: seat 0 is the host, the guests follow. Each call names the seat it
 * is for and goes to that seat's tile.
 */
public abstract class LiveLinkSeatsView extends GridLayout {

    private final LiveLinkItemView[] seats;

    protected LiveLinkSeatsView(Context context, AttributeSet attrs, int seatCount, int columns) {
        super(context, attrs);
        setColumnCount(columns);
        seats = new LiveLinkItemView[seatCount];
        for (int i = 0; i < seatCount; i++) {
            LiveLinkItemView seat = new LiveLinkItemView(context, null);
            // A tile gets its views when it is inflated; one made here is finished the same way.
            seat.onFinishInflate();
            addView(seat);
            seats[i] = seat;
        }
    }

    public void startPreview(boolean isLink, boolean broadcasting, int seat, LRoomUserInfo user, boolean notifyCallPeerChange) {
        seats[seat].startPreview(isLink, broadcasting, seat, user, notifyCallPeerChange);
    }

    /** An rtmp seat only shows who sits there; the stream plays on the rtmp view. */
    public void startRtmpLink(LRoomUserInfo user, int seat) {
        seats[seat].showConnectedUser(user, seat);
    }

    public void setRemoteTextureView(LRoomUserInfo user, int seat, boolean loading) {
        seats[seat].showUserOnSeat(user, seat, loading);
    }

    public void refreshSeat(int seat, LRoomUserInfo user) {
        seats[seat].bindUser(user);
    }

    public void clearSeat(int seat) {
        seats[seat].clearSeat(seat);
    }

    public void setCharmsText(int seat, String charms) {
        seats[seat].setCharmValue(charms);
    }

    /** The middle of the seat on the screen, where a gift's swoop ends. */
    public int[] getSeatLocation(int seat) {
        int[] location = new int[2];
        seats[seat].getLocationOnScreen(location);
        location[0] += seats[seat].getWidth() / 2;
        location[1] += seats[seat].getHeight() / 2;
        return location;
    }

    /** A tap at point (offset is this view's top in the tapped frame) goes to the seat it hits. */
    public void clickIfHit(int offset, Point point) {
        Rect rect = new Rect();
        for (LiveLinkItemView seat : seats) {
            rect.set(getLeft() + seat.getLeft(), offset + seat.getTop(), getLeft() + seat.getRight(), offset + seat.getBottom());
            if (rect.contains(point.x, point.y)) {
                seat.onClick(seat);
                return;
            }
        }
    }
}
