/*
 * Fills each of PropFragment's eight annotated view fields by looking up its id in the inflated
 * view. findRequiredViewAsType throws if a view is missing or has the wrong type, so layout and
 * fields must agree. unbind nulls every field and the stored target.
 */
package com.quavovo.hsing.fragment.mall;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hou.ev.R;
import com.quavovo.hsing.views.AutoScrollViewPager;
import com.quavovo.hsing.views.CirclePageIndicator;
import com.quavovo.hsing.views.HSingSwipeRefreshLayout;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.NoDataView2;

public class PropFragment_ViewBinding implements Unbinder {
  private PropFragment target;

  public PropFragment_ViewBinding(PropFragment target, View source) {
    // The target is kept so unbind can clear the same fragment's fields later.
    this.target = target;

    target.mAdsViewpager = Utils.findRequiredViewAsType(source, R.id.ads_viewpager, "field 'mAdsViewpager'", AutoScrollViewPager.class);
    target.mClPropCenterBanner = Utils.findRequiredViewAsType(source, R.id.cl_prop_center_banner, "field 'mClPropCenterBanner'", ConstraintLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.mTvPropTips = Utils.findRequiredViewAsType(source, R.id.tv_prop_tips, "field 'mTvPropTips'", HSingTextXView.class);
    target.mTvDiscountTips = Utils.findRequiredViewAsType(source, R.id.tv_discount_tips, "field 'mTvDiscountTips'", HSingTextXView.class);
    target.mRvProp = Utils.findRequiredViewAsType(source, R.id.rv_prop, "field 'mRvProp'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", HSingSwipeRefreshLayout.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", NoDataView2.class);
  }

  @Override
  public void unbind() {
    PropFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing anything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdsViewpager = null;
    target.mClPropCenterBanner = null;
    target.mIndicator = null;
    target.mTvPropTips = null;
    target.mTvDiscountTips = null;
    target.mRvProp = null;
    target.mRefreshLayout = null;
    target.mNoDataView = null;
  }
}
