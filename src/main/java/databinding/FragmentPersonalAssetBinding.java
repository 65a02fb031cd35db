package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.HeadPortraitView;

/**
 * The views of fragment_personal_assets, which FragmentPersonalAssetsBinding binds.
 */
public abstract class FragmentPersonalAssetBinding extends ViewDataBinding {

    public final View appBarChild;

    public final HeadPortraitView headPortraitView;

    public final View nickView;

    public final TextView tvBalance;

    public final TextView tvFansNum;

    public final TextView tvFocusNum;

    public final TextView tvNobleType;

    public final TextView tvPacketNum;

    public final View uidView;

    protected FragmentPersonalAssetBinding(Object bindingComponent, View root, int localFieldCount, View appBarChild, HeadPortraitView headPortraitView, View nickView, TextView tvBalance, TextView tvFansNum, TextView tvFocusNum, TextView tvNobleType, TextView tvPacketNum, View uidView) {
        super(bindingComponent, root, localFieldCount);
        this.appBarChild = appBarChild;
        this.headPortraitView = headPortraitView;
        this.nickView = nickView;
        this.tvBalance = tvBalance;
        this.tvFansNum = tvFansNum;
        this.tvFocusNum = tvFocusNum;
        this.tvNobleType = tvNobleType;
        this.tvPacketNum = tvPacketNum;
        this.uidView = uidView;
    }
}
