/*
 * Declares twelve final view references and a click listener variable, and stores each view once
 * in the constructor after a subclass has looked them up. The subclass implements
 * setClickListener, writing mClickListener and scheduling the rebind that applies it to views.
 * getClickListener reads the same field back, so it returns whatever was last set, including null.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.youth.banner.Banner;

/**
 * The views and variables of dialog_coupon, which DialogCouponBinding binds.
 */
public abstract class CouponDialogBinding extends ViewDataBinding {

    public final TextView amountTv;

    public final Banner banner;

    public final ImageView closeIv;

    public final FrameLayout contentLayout;

    public final TextView countdownTv;

    public final FrameLayout couponCardLayout;

    public final TextView expiryTv;

    public final View multiCouponView;

    public final ProgressBar progressBar;

    public final TextView progressTv;

    public final TextView unitTv;

    public final TextView useTv;

    /**
     * Typed as Object. DialogCouponBinding's executeBindings applies it as a click listener only
     * when it is a View.OnClickListener; any other value, null included, is applied as null.
     */
    @Nullable
    protected Object mClickListener;

    protected CouponDialogBinding(Object bindingComponent, View root, int localFieldCount, TextView amountTv, Banner banner, ImageView closeIv, FrameLayout contentLayout, TextView countdownTv, FrameLayout couponCardLayout, TextView expiryTv, View multiCouponView, ProgressBar progressBar, TextView progressTv, TextView unitTv, TextView useTv) {
        super(bindingComponent, root, localFieldCount);
        this.amountTv = amountTv;
        this.banner = banner;
        this.closeIv = closeIv;
        this.contentLayout = contentLayout;
        this.countdownTv = countdownTv;
        this.couponCardLayout = couponCardLayout;
        this.expiryTv = expiryTv;
        this.multiCouponView = multiCouponView;
        this.progressBar = progressBar;
        this.progressTv = progressTv;
        this.unitTv = unitTv;
        this.useTv = useTv;
    }

    /**
     * DialogCouponBinding's implementation sets dirty bit 0x1 and requests a rebind, so the new
     * value reaches closeIv and useTv on the next binding pass.
     */
    public abstract void setClickListener(@Nullable Object clickListener);

    @Nullable
    public Object getClickListener() {
        return mClickListener;
    }
}
