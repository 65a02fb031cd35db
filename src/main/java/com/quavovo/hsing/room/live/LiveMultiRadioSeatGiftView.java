/*
 * A horizontal strip of seat entries for picking which other occupied seats to target, plus a
 * toggle that selects or clears all of them. Incoming seat lists are filtered in place by
 * removeInvalidSeats before they reach the ChallengerViewModel adapter. The view hides itself when
 * no seats are left. The selection state lives in the adapter; the query methods and getSendUids
 * read its selected uid list.
 */
package com.quavovo.hsing.room.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.room.live.bean.LiveRoomRadioSeatInfo;

import java.util.ArrayList;
import java.util.List;

import adapter.ChallengerViewModel;

public class LiveMultiRadioSeatGiftView extends FrameLayout implements
        View.OnClickListener {

    /**
     * The select-all toggle; its selected state always mirrors the selected field.
     */
    private TextView toggleView;
    private ChallengerViewModel adapter;
    /**
     * Whether select-all is on. onClick flips it and setDatas resets it to false.
     */
    private boolean selected;

    public LiveMultiRadioSeatGiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public LiveMultiRadioSeatGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 移除空座位、未持麦的座位以及自己的座位
     *
     */
    private void removeInvalidSeats(List<LiveRoomRadioSeatInfo> seats) {
        // A null list is left as is; both callers then hide the view.
        if (seats == null) {
            return;
        }
        // Removes entries in place, so the caller's list is changed. i-- after each removal keeps
        // the element that shifted into slot i from being skipped. This drops null entries, seats
        // where isHold() is false, and seats whose uid equals HSingApplication.getInstance().getUid().
        for (int i = 0; i < seats.size(); i++) {
            LiveRoomRadioSeatInfo info = seats.get(i);
            if (info == null || !info.isHold() || info.uid == HSingApplication.getInstance().getUid()) {
                // remove(Object) drops the first element equal to info; for a null entry it
                // removes the first null.
                seats.remove(info);
                i--;
            }
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_kroom_radio_gift_pop_select_view, this, true);

        toggleView = findViewById(R.id.toggle);
        toggleView.setText(HSingApplication.getResString(R.string.all_mic));
        toggleView.setSelected(false);
        toggleView.setOnClickListener(this);

        RecyclerView rv = findViewById(R.id.rv);
        // Horizontal and not reversed, so seats run left to right in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(layoutManager);
        adapter = new ChallengerViewModel(context);
        rv.setAdapter(adapter);
    }

    public boolean hasNoSelection() {
        List<Integer> uids = adapter.getSelectedUids();
        return uids.size() == 0;
    }

    public boolean hasMultipleSelection() {
        List<Integer> uids = adapter.getSelectedUids();
        return uids != null && uids.size() > 1;
    }

    public boolean isOnlySelected(int uid) {
        List<Integer> uids = adapter.getSelectedUids();
        // get(0) returns an Integer compared with an int, so it is unboxed and compared by value,
        // not by reference.
        return uids != null && uids.size() == 1 && uids.get(0) == uid;
    }
    
    /**
     * Unlike setDatas, this keeps the current select-all state. When the filtered list is empty,
     * it only hides the view and leaves the adapter's old seats in place.
     */
    public void updateSeats(List<LiveRoomRadioSeatInfo> data) {
        removeInvalidSeats(data);
        if (data == null || data.size() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            adapter.setSeats(data);
        }
    }
    
    /**
     * Joins the selected uids with '|' in the adapter's order. For example, [12, 34, 56] gives
     * "12|34|56", and an empty selection gives "".
     */
    public String getSendUids() {
        List<Integer> uids = adapter.getSelectedUids();
        if (uids.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Integer uid : uids) {
            builder.append(uid);
            builder.append("|");
        }
        // The list is non-empty here, so the last character is always the trailing '|' appended
        // after the final uid.
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Flips select-all, then pushes the new state to both the toggle and every adapter item.
        selected = !selected;
        toggleView.setSelected(selected);
        if (adapter != null) {
            adapter.selectAll(selected);
        }
        // Reports the click to the Sensors Data analytics SDK after the selection work is done.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setCallback(ChallengerViewModel.Callback callback) {
        if (adapter != null) {
            adapter.setCallback(callback);
        }
    }

    /**
     * A full reset: filter, show or hide, clear select-all and its toggle, then hand the list to
     * the adapter even when it is empty or null, and deselect everything.
     */
    public void setDatas(ArrayList<LiveRoomRadioSeatInfo> datas) {
        removeInvalidSeats(datas);
        if (datas == null || datas.size() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        selected = false;
        toggleView.setSelected(selected);
        adapter.setSeats(datas);
        adapter.selectAll(selected);
    }

}
