/*
 * Abstract holder for four views of a layout, fixed once by the constructor. A subclass supplies
 * the bind logic, and this class has no inflate or bind factory of its own.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The views of layout_fragment_room_open_red_envelope, which FragmentRoomOpenRedEnvelopeBinding binds.
 */
public abstract class RoomOpenRedEnvelopeBinding extends ViewDataBinding {

    public final TextView awardBtn;

    public final View goldCoinGroup;

    public final ImageView goldIcon;

    public final TextView goldPriceTv;

    /**
     * localFieldCount goes to the base class as the number of observable fields the subclass
     * tracks.
     */
    protected RoomOpenRedEnvelopeBinding(Object bindingComponent, View root, int localFieldCount, TextView awardBtn, View goldCoinGroup, ImageView goldIcon, TextView goldPriceTv) {
        super(bindingComponent, root, localFieldCount);
        this.awardBtn = awardBtn;
        this.goldCoinGroup = goldCoinGroup;
        this.goldIcon = goldIcon;
        this.goldPriceTv = goldPriceTv;
    }
}
