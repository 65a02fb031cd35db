package com.quavovo.hsing.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list scrolled to a row and drawn again before the page its end asks for comes. */
public final class ListEnds {
    private ListEnds() {
    }

    /** Scrolls to the row, then rebinds and lays out the list twice on a 1080 x 1920 screen. */
    public static void drawnTwiceAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        for (int drawn = 0; drawn < 2; drawn++) {
            list.getAdapter().notifyDataSetChanged();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
    }
}
