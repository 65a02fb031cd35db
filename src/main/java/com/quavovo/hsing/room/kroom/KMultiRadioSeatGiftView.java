package com.quavovo.hsing.room.kroom;

import JNI.pack.KRoomDataHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.room.kroom.bean.KRoomRadioSeatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The K room gift panel's row of mic seats to send a gift to. Each seated user is a toggle; the
 * gift goes to every one selected.
 */
public class KMultiRadioSeatGiftView extends LinearLayout {

    /** The send scene of a gift to users picked on the seats. */
    private static final int SEND_SCENE_SEATS = 3;

    /** Told of the user a tap selected (scene 3), or of none when the last one was unselected. */
    public interface Callback {
        void onUserSelected(int sendScene, KRoomUserInfo userInfo);
    }

    private final List<KRoomRadioSeatInfo> seats = new ArrayList<>();
    private final List<KRoomRadioSeatInfo> selected = new ArrayList<>();
    private Callback callback;

    public KMultiRadioSeatGiftView(Context context) {
        this(context, null);
    }

    public KMultiRadioSeatGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Shows the seats (none for null) with nothing selected. */
    public void setDatas(ArrayList<KRoomRadioSeatInfo> list) {
        selected.clear();
        updateDatas(list);
    }

    /** Shows the seats again, keeping the selection of the users still seated. */
    public void updateDatas(ArrayList<KRoomRadioSeatInfo> list) {
        seats.clear();
        removeAllViews();
        List<KRoomRadioSeatInfo> kept = new ArrayList<>();
        if (list != null) {
            for (KRoomRadioSeatInfo seat : list) {
                if (seat == null || seat.uid <= 0) {
                    continue;
                }
                seats.add(seat);
                for (KRoomRadioSeatInfo s : selected) {
                    if (s.uid == seat.uid) {
                        kept.add(seat);
                    }
                }
                addSeatView(seat);
            }
        }
        selected.clear();
        selected.addAll(kept);
        refreshSelection();
    }

    private void addSeatView(KRoomRadioSeatInfo seat) {
        TextView view = new TextView(getContext());
        view.setText(seat.nick);
        view.setTag(seat);
        view.setOnClickListener(v -> toggle(seat));
        addView(view);
    }

    private void toggle(KRoomRadioSeatInfo seat) {
        if (!selected.remove(seat)) {
            selected.add(seat);
        }
        refreshSelection();
        if (callback != null) {
            callback.onUserSelected(SEND_SCENE_SEATS, selected.isEmpty() ? null : userOf(selected.get(selected.size() - 1)));
        }
    }

    private static KRoomUserInfo userOf(KRoomRadioSeatInfo seat) {
        return seat.getUserInfo() != null ? seat.getUserInfo() : KRoomDataHelper.getUserInfo(seat.uid);
    }

    private void refreshSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected.contains(getChildAt(i).getTag()));
        }
    }

    /** No seated user to show. */
    public boolean isEmpty() {
        return seats.isEmpty();
    }

    /** The uids of the users selected, as "uid|uid"; "" for none. */
    public String getSendUids() {
        StringBuilder uids = new StringBuilder();
        for (KRoomRadioSeatInfo seat : selected) {
            if (uids.length() > 0) {
                uids.append('|');
            }
            uids.append(seat.uid);
        }
        return uids.toString();
    }

    /** The uid of the user selected last, or 0. */
    public int getSelectedUid() {
        return selected.isEmpty() ? 0 : selected.get(selected.size() - 1).uid;
    }

    /** Whether a selected user holds a seat that is not a free one (a held seat). */
    public boolean containsNonFreeSeat() {
        for (KRoomRadioSeatInfo seat : selected) {
            if (seat.isHold()) {
                return true;
            }
        }
        return false;
    }
}
