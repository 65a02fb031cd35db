/*
 * Item decoration that gives each item of a RecyclerView a 12dp gap on its right and no gap on the
 * other sides.
 */
package app.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.util.DimenUtils;

/**
 * RecyclerView 横向间距装饰类
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    
    /**
     * Package-private, so only classes in app.dialog, such as GuideSongDialog, can create it.
     */
    ItemSpacingDecoration() {}
    
    /**
     * Every item, the last one included, gets the same offset; position and state are not used.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        
        // 右侧间距 12dp，其余 0
        outRect.set(
                DimenUtils.dpToPx(0.0F),
                DimenUtils.dpToPx(0.0F),
                DimenUtils.dpToPx(12.0F),
                DimenUtils.dpToPx(0.0F)
        );
    }
}
