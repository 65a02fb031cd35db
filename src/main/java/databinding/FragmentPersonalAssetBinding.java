/*
 * Declares the views of a personal assets screen as final fields of an abstract data binding:
 * header views such as the avatar, nickname and uid, counters for balance, fans, focus and
 * packets, several ComposeView hosts, and a guide task frame with its pop view. The constructor
 * passes the binding component, root and field count to ViewDataBinding and then only stores each
 * view; a subclass supplies the views.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.HeadPortraitView;
import com.quavovo.hsing.views.NickLayout;
import com.quavovo.hsing.views.UidView;
import com.quavovo.hsing.views.guide.GuidePopView;

/**
 * The views of fragment_personal_assets, which FragmentPersonalAssetsBinding binds.
 */
public abstract class FragmentPersonalAssetBinding extends ViewDataBinding {

    public final View appBarChild;

    public final HeadPortraitView headPortraitView;

    public final NickLayout nickView;

    public final TextView tvBalance;

    public final TextView tvFansNum;

    public final TextView tvFocusNum;

    public final TextView tvNobleType;

    public final TextView tvPacketNum;

    public final UidView uidView;

    public final View viewDotFans;

    public final ImageView ivRankRecordDot;

    /**
     * Each ComposeView hosts Jetpack Compose content inside this layout; five are declared.
     */
    public final ComposeView composeViewCarousel;

    public final ComposeView composeViewBanner;

    public final ComposeView composeViewMedal;

    public final ComposeView composeViewInRecommandGame;

    public final ComposeView composeViewFunction;

    public final FrameLayout flGuideTask;

    public final GuidePopView guidePopView;

    /**
     * Arguments follow the field order one to one; a caller that swaps two views of the same type
     * binds them to the wrong fields without any error.
     */
    protected FragmentPersonalAssetBinding(Object bindingComponent, View root, int localFieldCount, View appBarChild, HeadPortraitView headPortraitView, NickLayout nickView, TextView tvBalance, TextView tvFansNum, TextView tvFocusNum, TextView tvNobleType, TextView tvPacketNum, UidView uidView,
            View viewDotFans, ImageView ivRankRecordDot, ComposeView composeViewCarousel, ComposeView composeViewBanner, ComposeView composeViewMedal, ComposeView composeViewInRecommandGame, ComposeView composeViewFunction, FrameLayout flGuideTask, GuidePopView guidePopView) {
        // localFieldCount goes to the base unchanged as the number of observed local fields the
        // subclass tracks.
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
        this.viewDotFans = viewDotFans;
        this.ivRankRecordDot = ivRankRecordDot;
        this.composeViewCarousel = composeViewCarousel;
        this.composeViewBanner = composeViewBanner;
        this.composeViewMedal = composeViewMedal;
        this.composeViewInRecommandGame = composeViewInRecommandGame;
        this.composeViewFunction = composeViewFunction;
        this.flGuideTask = flGuideTask;
        this.guidePopView = guidePopView;
    }
}
