package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views and variables of syvavia_item_seat_view, which GrapsingItemSeatViewBinding binds.
 */
public abstract class SyvaviaSeatBinding extends ViewDataBinding {

    public final ImageView ivGraped;

    public final ImageView ivLampSmall;

    public final ImageView ivSeat;

    public final RecyclerView recyclerView;

    public final View svgaGreatSeat;

    public final TextView tvNick;

    public final TextView tvSeat;

    @Nullable
    protected Object mClickListener;

    protected SyvaviaSeatBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivGraped, ImageView ivLampSmall, ImageView ivSeat, RecyclerView recyclerView, View svgaGreatSeat, TextView tvNick, TextView tvSeat) {
        super(bindingComponent, root, localFieldCount);
        this.ivGraped = ivGraped;
        this.ivLampSmall = ivLampSmall;
        this.ivSeat = ivSeat;
        this.recyclerView = recyclerView;
        this.svgaGreatSeat = svgaGreatSeat;
        this.tvNick = tvNick;
        this.tvSeat = tvSeat;
    }

    public abstract void setClickListener(@Nullable Object clickListener);

    @Nullable
    public Object getClickListener() {
        return mClickListener;
    }
}
