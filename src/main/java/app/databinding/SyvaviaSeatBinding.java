/*
 * Holds final references to ten views of one item layout, among them three ImageViews, a
 * RecyclerView, two TextViews, a RoundImageView1 and a WrapSVGAImageView, plus a nullable
 * click-listener variable. The views come in through the protected constructor. The listener goes
 * through the abstract setter of the concrete binding and is read back through getClickListener.
 */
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

    /**
     * Typed as a plain View, while svgaView is a WrapSVGAImageView, so callers get only View
     * methods on this reference unless they cast it.
     */
    public final View svgaGreatSeat;

    public final TextView tvNick;

    public final TextView tvSeat;

    public final com.quavovo.hsing.views.RoundImageView1 ivAvatar;

    public final androidx.constraintlayout.widget.ConstraintLayout seatContainer;

    public final com.quavovo.hsing.views.WrapSVGAImageView svgaView;

    @Nullable
    protected Object mClickListener;

    /**
     * Assigns arguments by position. Several share a type, such as tvNick and tvSeat or the three
     * ImageViews, so swapping them would compile and bind the wrong views.
     */
    protected SyvaviaSeatBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivGraped, ImageView ivLampSmall, ImageView ivSeat, RecyclerView recyclerView, View svgaGreatSeat, TextView tvNick, TextView tvSeat, com.quavovo.hsing.views.RoundImageView1 ivAvatar, androidx.constraintlayout.widget.ConstraintLayout seatContainer, com.quavovo.hsing.views.WrapSVGAImageView svgaView) {
        super(bindingComponent, root, localFieldCount);
        this.ivGraped = ivGraped;
        this.ivLampSmall = ivLampSmall;
        this.ivSeat = ivSeat;
        this.recyclerView = recyclerView;
        this.svgaGreatSeat = svgaGreatSeat;
        this.tvNick = tvNick;
        this.tvSeat = tvSeat;
        this.ivAvatar = ivAvatar;
        this.seatContainer = seatContainer;
        this.svgaView = svgaView;
    }

    public abstract void setClickListener(@Nullable Object clickListener);

    @Nullable
    public Object getClickListener() {
        return mClickListener;
    }
}
