/*
 * Supplies the cells of a GridView from the adapter's own copy of a gift list. Every setter, as
 * well as refresh and reset, calls notifyDataSetChanged, so the grid draws its cells again.
 * getView draws each cell as a centred white TextView: the gift's name sits above a second line.
 * The cell for gift id -3 is disabled unless managing is on, and the selected position gets a dark
 * background.
 */
package com.quavovo.hsing.ui.gift;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.PackGiftItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of one page of a gift grid: each gift's name with its price (a pack gift with its
 * count), the selected one highlighted.
 */
public class GiftGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * setGifts copies into this list, so later changes to the caller's list reach the grid only
     * through another setGifts call. Passing null leaves the list empty.
     */
    private final List<FriendsSongMenuGiftItem> gifts = new ArrayList<>();
    /**
     * -1 matches no position, so no cell is highlighted.
     */
    private int selectedPosition = -1;
    private boolean manageEnabled;

    public GiftGridAdapter(Context context) {
        this.context = context;
    }

    public void setGifts(List<FriendsSongMenuGiftItem> gifts) {
        this.gifts.clear();
        if (gifts != null) {
            this.gifts.addAll(gifts);
        }
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /** Whether the first cell (gift id -3) manages the pack. */
    public void setManageEnabled(boolean manageEnabled) {
        this.manageEnabled = manageEnabled;
        notifyDataSetChanged();
    }

    /** Draws the cells again, e.g. after counts changed. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** Drops the selection. */
    public void reset() {
        setSelectedPosition(-1);
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public FriendsSongMenuGiftItem getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return gifts.get(position).mId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused. Its text, enabled state and background are all set again
        // below, so nothing from its earlier gift remains.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        FriendsSongMenuGiftItem gift = gifts.get(position);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.WHITE);
        // For example, a pack gift with mNum 3 reads "x3", while any other gift shows its mPrice.
        String second = gift instanceof PackGiftItem ? "x" + ((PackGiftItem) gift).mNum : String.valueOf(gift.mPrice);
        cell.setText(gift.mName + "\n" + second);
        cell.setEnabled(gift.mId != -3 || manageEnabled);
        cell.setBackgroundColor(position == selectedPosition ? Color.DKGRAY : Color.TRANSPARENT);
        return cell;
    }
}
