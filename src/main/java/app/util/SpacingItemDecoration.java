package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing around the items of a list or grid: each item gets the left, right and bottom spacing,
 * and the items of the first row (the first spanCount items) also get the top spacing.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int top;
    private final int bottom;
    private final int left;
    private final int right;
    private final int spanCount;

    public SpacingItemDecoration(int top, int bottom, int left, int right, int spanCount) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = left;
        outRect.right = right;
        outRect.bottom = bottom;
        outRect.top = position >= 0 && position < spanCount ? top : 0;
    }
}
