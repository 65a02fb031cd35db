/*
 * Holds five view references, handed in by a subclass through the protected constructor, for a
 * binding whose variables and logic live in that subclass.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quavovo.hsing.views.SpaceTabLayout2;

/**
 * The views of fragment_mall_buy_and_send, which FragmentMallBuyAndSendBinding binds.
 */
public abstract class MallBuyAndSendBinding extends ViewDataBinding {

    public final SpaceTabLayout2 B;

    public final TextView C;

    public final ViewPager E;

    public final View y;

    public final View z;

    /**
     * Each argument is kept in the field with the same name, after the base class records the root
     * and the count of observed fields.
     */
    protected MallBuyAndSendBinding(Object bindingComponent, View root, int localFieldCount, SpaceTabLayout2 B, TextView C, ViewPager E, View y, View z) {
        super(bindingComponent, root, localFieldCount);
        this.B = B;
        this.C = C;
        this.E = E;
        this.y = y;
        this.z = z;
    }
}
