/*
 * Holds final references to twenty-five views of one screen and provides static entry points that
 * create the binding. One path inflates R.layout.fragment_syvavia; the other attaches to a view
 * already inflated from that layout. Both go through ViewDataBinding with DataBindingUtil's
 * default component, so whatever component was set app-wide is the one used. The class is
 * abstract: each entry point returns the binding that the library's mapper produces for this
 * layout, typed as this class, and that binding fills the fields through the protected
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.InterceptFrameLayout;

/**
 * The views of fragment_syvavia, which FragmentSyvaviaBinding binds.
 */
public abstract class SyvaviaBinding extends ViewDataBinding {

    public final View actionView;

    public final com.quavovo.hsing.room.syvavia.view.SyvaviaContentLayout contentLayout;

    public final View controlView;

    public final com.quavovo.hsing.room.syvavia.view.SyvaviaCountDownView countDownView;

    public final FrameLayout flCountDownGrap;

    public final com.quavovo.hsing.room.syvavia.view.SyvaviaCallView greatCallView;

    public final com.quavovo.hsing.views.InterceptFrameLayout interceptFrameLayout;

    public final com.quavovo.hsing.room.syvavia.view.SyvaviaSingLyricLayout lyricView;

    public final RelativeLayout rlSingLyric;

    public final com.quavovo.hsing.views.WrapSVGAImageView svgaGreatMic;

    public final com.quavovo.hsing.room.syvavia.view.SyvaviaBarrageView syvaviaBarrageView;

    public final com.quavovo.hsing.room.syvavia.view.SyvaviaBottomView syvaviaBottomView;

    public final com.quavovo.hsing.views.chatinput.ChatInputLayout syvaviaChatInputView;

    public final com.quavovo.hsing.room.syvavia.view.SyvaviaProgressBar syvaviaCountDownProgress;

    public final View syvaviaCountDownView;

    public final View syvaviaGiftShowView;

    public final com.quavovo.hsing.room.syvavia.view.SyvaviaGreatView syvaviaGreatView;

    public final com.quavovo.hsing.room.syvavia.view.SyvaviaMatchingView syvaviaMatchingView;

    public final com.quavovo.hsing.room.syvavia.view.SyvaviaMsgView syvaviaMsgView;

    public final FrameLayout syvaviaSingLyricLayout;

    public final com.quavovo.hsing.room.syvavia.view.SyvaviaStateView syvaviaStateView;

    public final com.quavovo.hsing.room.syvavia.view.SyvaviaTimeView syvaviaTimeView;

    public final com.quavovo.hsing.room.syvavia.view.SyvaviaTipsBannerView syvaviaTipsBannerView;

    public final com.quavovo.hsing.room.syvavia.view.SyvaviaTopView syvaviaTopView;

    public final com.quavovo.hsing.room.syvavia.view.SyvaviaSeatLayout userListView;

    /**
     * Receives every view already resolved from the layout and stores it in a final field, so the
     * references never change after construction. localFieldCount tells the superclass how many
     * observable fields the binding will track. Several arguments share a type, such as the two
     * FrameLayouts, so their order matters.
     */
    protected SyvaviaBinding(Object bindingComponent, View root, int localFieldCount, View actionView, com.quavovo.hsing.room.syvavia.view.SyvaviaContentLayout contentLayout, View controlView, com.quavovo.hsing.room.syvavia.view.SyvaviaCountDownView countDownView, FrameLayout flCountDownGrap, com.quavovo.hsing.room.syvavia.view.SyvaviaCallView greatCallView, com.quavovo.hsing.views.InterceptFrameLayout interceptFrameLayout, com.quavovo.hsing.room.syvavia.view.SyvaviaSingLyricLayout lyricView, RelativeLayout rlSingLyric, com.quavovo.hsing.views.WrapSVGAImageView svgaGreatMic, com.quavovo.hsing.room.syvavia.view.SyvaviaBarrageView syvaviaBarrageView, com.quavovo.hsing.room.syvavia.view.SyvaviaBottomView syvaviaBottomView, com.quavovo.hsing.views.chatinput.ChatInputLayout syvaviaChatInputView, com.quavovo.hsing.room.syvavia.view.SyvaviaProgressBar syvaviaCountDownProgress, View syvaviaCountDownView, View syvaviaGiftShowView, com.quavovo.hsing.room.syvavia.view.SyvaviaGreatView syvaviaGreatView, com.quavovo.hsing.room.syvavia.view.SyvaviaMatchingView syvaviaMatchingView, com.quavovo.hsing.room.syvavia.view.SyvaviaMsgView syvaviaMsgView, FrameLayout syvaviaSingLyricLayout, com.quavovo.hsing.room.syvavia.view.SyvaviaStateView syvaviaStateView, com.quavovo.hsing.room.syvavia.view.SyvaviaTimeView syvaviaTimeView, com.quavovo.hsing.room.syvavia.view.SyvaviaTipsBannerView syvaviaTipsBannerView, com.quavovo.hsing.room.syvavia.view.SyvaviaTopView syvaviaTopView, com.quavovo.hsing.room.syvavia.view.SyvaviaSeatLayout userListView) {
        super(bindingComponent, root, localFieldCount);
        this.actionView = actionView;
        this.contentLayout = contentLayout;
        this.controlView = controlView;
        this.countDownView = countDownView;
        this.flCountDownGrap = flCountDownGrap;
        this.greatCallView = greatCallView;
        this.interceptFrameLayout = interceptFrameLayout;
        this.lyricView = lyricView;
        this.rlSingLyric = rlSingLyric;
        this.svgaGreatMic = svgaGreatMic;
        this.syvaviaBarrageView = syvaviaBarrageView;
        this.syvaviaBottomView = syvaviaBottomView;
        this.syvaviaChatInputView = syvaviaChatInputView;
        this.syvaviaCountDownProgress = syvaviaCountDownProgress;
        this.syvaviaCountDownView = syvaviaCountDownView;
        this.syvaviaGiftShowView = syvaviaGiftShowView;
        this.syvaviaGreatView = syvaviaGreatView;
        this.syvaviaMatchingView = syvaviaMatchingView;
        this.syvaviaMsgView = syvaviaMsgView;
        this.syvaviaSingLyricLayout = syvaviaSingLyricLayout;
        this.syvaviaStateView = syvaviaStateView;
        this.syvaviaTimeView = syvaviaTimeView;
        this.syvaviaTipsBannerView = syvaviaTipsBannerView;
        this.syvaviaTopView = syvaviaTopView;
        this.userListView = userListView;
    }

    /**
     * Inflates the layout through inflateInternal under the given parent. When attachToRoot is
     * true the inflated tree is added to root. When it is false, root only supplies the layout
     * parameters, as with LayoutInflater.
     */
    public static SyvaviaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SyvaviaBinding>inflateInternal(inflater, R.layout.fragment_syvavia, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form with a null parent and no attach, so the root view's XML
     * layout parameters are not applied until the caller adds the view somewhere.
     */
    public static SyvaviaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Builds the binding over a view tree already inflated from R.layout.fragment_syvavia instead
     * of inflating a new one. The cast relies on the library returning this type for that layout
     * id.
     */
    public static SyvaviaBinding bind(View view) {
        return (SyvaviaBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_syvavia);
    }
}
