package com.quavovo.hsing.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.model.KRoomInfo;
import com.quavovo.hsing.model.KRoomUserInfo;

import java.util.List;

/**
 * The top bar of a K room's main page: the room's name and id with its user count, and under it
 * a tip strip, the activity title and the floor. A tap expands or folds the bar (folded, only the
 * first row shows). The top users go to the audience row set by setOutAudienceLayout.
 */
public class KRoomTopInfoLayout extends LinearLayout {

    private final TextView nameTv;
    private final TextView userNumTv;
    private final TextView tipTv;
    private final TextView activityTv;
    private final TextView floorTv;
    private final SparseIntArray counts = new SparseIntArray();
    private final Runnable hideTip = this::hideTip;
    private KRoomAudienceLayout outAudienceLayout;
    private boolean expanded;
    private boolean stripRemoved;
    private int tipShownCount;
    private int mode;
    private int host;
    private int controlNeed;
    private Bundle controlData;
    private String activityUrl;

    public KRoomTopInfoLayout(Context context) {
        this(context, null);
    }

    public KRoomTopInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout firstRow = new LinearLayout(context);
        nameTv = new TextView(context);
        userNumTv = new TextView(context);
        firstRow.addView(nameTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        firstRow.addView(userNumTv);
        addView(firstRow);
        tipTv = new TextView(context);
        activityTv = new TextView(context);
        floorTv = new TextView(context);
        addView(tipTv);
        addView(activityTv);
        addView(floorTv);
        setOnClickListener(v -> {
            expanded = !expanded;
            refresh();
        });
        reset();
    }

    /** Back to an empty folded bar: no tip, activity, floor, users or counts. */
    public void reset() {
        removeCallbacks(hideTip);
        expanded = false;
        stripRemoved = false;
        tipShownCount = 0;
        tipTv.setText(null);
        activityTv.setText(null);
        activityUrl = null;
        floorTv.setText(null);
        userNumTv.setText(null);
        counts.clear();
        if (outAudienceLayout != null) {
            outAudienceLayout.setUsers(null);
        }
        refresh();
    }

    /** Shows the rows that have text; the rows under the first only while expanded. */
    public void refresh() {
        tipTv.setVisibility(expanded && !stripRemoved && !TextUtils.isEmpty(tipTv.getText()) ? VISIBLE : GONE);
        activityTv.setVisibility(expanded && !TextUtils.isEmpty(activityTv.getText()) ? VISIBLE : GONE);
        floorTv.setVisibility(expanded && !TextUtils.isEmpty(floorTv.getText()) ? VISIBLE : GONE);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setHost(int host) {
        this.host = host;
    }

    public void setOutAudienceLayout(KRoomAudienceLayout audienceLayout) {
        outAudienceLayout = audienceLayout;
    }

    public void setTopUsers(List<KRoomUserInfo> infos) {
        if (outAudienceLayout != null) {
            outAudienceLayout.setUsers(infos);
        }
    }

    public void setUserNum(int count) {
        userNumTv.setText(String.valueOf(count));
    }

    public void setRoomInfo(KRoom room, KRoomInfo roomInfo) {
        if (room != null) {
            nameTv.setText(room.getRname() + " ID:" + room.getRid());
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Shows the tip on the strip for limit seconds (until replaced, for 0), at most limitCount
     * times (any number, for 0), and expands the bar to show it.
     */
    public void showTopTip(String text, int limit, int limitCount) {
        if (TextUtils.isEmpty(text) || limitCount > 0 && tipShownCount >= limitCount) {
            return;
        }
        tipShownCount++;
        tipTv.setText(text);
        expanded = true;
        refresh();
        removeCallbacks(hideTip);
        if (limit > 0) {
            postDelayed(hideTip, limit * 1000L);
        }
    }

    private void hideTip() {
        tipTv.setText(null);
        refresh();
    }

    /** Takes the tip strip away (true) or lets it show again (false). */
    public void removeStrip(boolean removeStrip) {
        stripRemoved = removeStrip;
        refresh();
    }

    public void updateFloor(int floor, long champion, boolean isAnim) {
        floorTv.setText(String.valueOf(floor));
        refresh();
        if (isAnim) {
            floorTv.setAlpha(0f);
            floorTv.animate().alpha(1f).start();
        }
    }

    public void showActivity(String acTitle, String acUrl) {
        activityTv.setText(acTitle);
        activityUrl = acUrl;
        refresh();
    }

    /** The KTV lead guide shows: the bar folds to leave it room. */
    public void onKtvLead() {
        expanded = false;
        refresh();
    }

    /** Room messages are handed here too; none of them changes the bar. */
    public void handleMessage(Message message) {
    }

    public void setControlNeed(int controlNeed) {
        this.controlNeed = controlNeed;
    }

    public void setControlData(Bundle bundle) {
        controlData = bundle;
    }

    /** Keeps the count of that type. */
    public void updateCount(int type, int num) {
        counts.put(type, num);
    }

    public void release() {
        removeCallbacks(hideTip);
    }
}
