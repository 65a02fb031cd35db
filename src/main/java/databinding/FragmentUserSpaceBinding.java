/*
 * Declares, as public final fields, the views of the activity_user_space layout, which a concrete
 * subclass finds and passes to the constructor. It also holds a click-listener variable whose
 * setter that subclass must supply. Callers reach the views through these fields after inflate,
 * which builds the binding through the default binding component. The layout mixes plain views,
 * seven ComposeViews, two nested bindings and a stub that inflates on demand.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.appbar.AppBarLayout;
import com.hou.ev.R;
import com.quavovo.hsing.utils.RTLSupportViewPager;
import com.quavovo.hsing.views.HeadPortraitView;
import com.quavovo.hsing.views.InterceptFrameLayout;
import com.quavovo.hsing.views.NickLayout;
import com.quavovo.hsing.views.SpaceTabLayout2;

/**
 * The views of activity_user_space (a user's space), which ActivityUserSpaceBinding binds; the
 * click listener variable serves the avatar and the toolbar's back, share and more buttons.
 */
public abstract class FragmentUserSpaceBinding extends ViewDataBinding {

    public final SpaceTabLayout2 activityUserSpaceTabLayout;

    public final AppBarLayout appBarLayout;

    public final HeadPortraitView avatar;

    public final ImageView back;

    public final ComposeView composeViewConnectBar;

    public final ComposeView composeViewCover;

    public final ComposeView composeViewHeader;

    public final ComposeView composeViewInfo;

    public final ComposeView composeViewLiveStatus;

    public final ComposeView composeViewToolBarHead;

    public final ComposeView composeViewUserInfo;

    public final LinearLayout headerLayout;

    public final ImageView ivBg;

    public final ImageView ivGender;

    /**
     * Typed as the base ViewDataBinding, so callers must cast it to the included layout's binding
     * class to reach its views.
     */
    public final ViewDataBinding layoutAnimHigh;

    public final ViewDataBinding layoutAnimSuper;

    public final LinearLayout llCpLevel;

    public final ImageView more;

    public final NickLayout nickLayout;

    public final InterceptFrameLayout rootContainer;

    public final ImageView share;

    /**
     * Wraps a ViewStub: its view and binding exist only once the stub has been inflated, so check
     * isInflated before reading them.
     */
    public final ViewStubProxy stubEnterBay;

    public final ConstraintLayout toolbar;

    public final TextView tvBan;

    public final RTLSupportViewPager viewPager;

    /**
     * Protected so a subclass can store the listener here; it stays null until a subclass assigns
     * it.
     */
    protected View.OnClickListener mClickListener;

    /**
     * Only stores each argument. Which view goes to which parameter is decided by the caller, and
     * localFieldCount passes straight to ViewDataBinding.
     */
    protected FragmentUserSpaceBinding(Object bindingComponent, View root, int localFieldCount, SpaceTabLayout2 activityUserSpaceTabLayout, AppBarLayout appBarLayout, HeadPortraitView avatar, ImageView back, ComposeView composeViewConnectBar, ComposeView composeViewCover, ComposeView composeViewHeader, ComposeView composeViewInfo, ComposeView composeViewLiveStatus, ComposeView composeViewToolBarHead, ComposeView composeViewUserInfo, LinearLayout headerLayout, ImageView ivBg, ImageView ivGender, ViewDataBinding layoutAnimHigh, ViewDataBinding layoutAnimSuper, LinearLayout llCpLevel, ImageView more, NickLayout nickLayout, InterceptFrameLayout rootContainer, ImageView share, ViewStubProxy stubEnterBay, ConstraintLayout toolbar, TextView tvBan, RTLSupportViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.activityUserSpaceTabLayout = activityUserSpaceTabLayout;
        this.appBarLayout = appBarLayout;
        this.avatar = avatar;
        this.back = back;
        this.composeViewConnectBar = composeViewConnectBar;
        this.composeViewCover = composeViewCover;
        this.composeViewHeader = composeViewHeader;
        this.composeViewInfo = composeViewInfo;
        this.composeViewLiveStatus = composeViewLiveStatus;
        this.composeViewToolBarHead = composeViewToolBarHead;
        this.composeViewUserInfo = composeViewUserInfo;
        this.headerLayout = headerLayout;
        this.ivBg = ivBg;
        this.ivGender = ivGender;
        this.layoutAnimHigh = layoutAnimHigh;
        this.layoutAnimSuper = layoutAnimSuper;
        this.llCpLevel = llCpLevel;
        this.more = more;
        this.nickLayout = nickLayout;
        this.rootContainer = rootContainer;
        this.share = share;
        this.stubEnterBay = stubEnterBay;
        this.toolbar = toolbar;
        this.tvBan = tvBan;
        this.viewPager = viewPager;
    }

    /**
     * Abstract: the subclass decides how a new listener is stored and applied to the views.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Returns mClickListener as it stands, which is null until a subclass assigns it.
     */
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Inflates activity_user_space with the default binding component. With attachToRoot true the
     * new tree is added to root; with false, root only supplies layout parameters.
     */
    public static FragmentUserSpaceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentUserSpaceBinding>inflateInternal(inflater, R.layout.activity_user_space, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
