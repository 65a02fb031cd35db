/*
 * Ready screen for fast singing. After the base fragment has set up, it hides both the chorus tips
 * text and the chorus mark row. It also stamps the FAST mode code into its arguments under
 * "singType".
 */
package com.quavovo.hsing.fragment.record;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.viewmodel.SongModeViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.quavovo.hsing.views.HSingTextXView;

import hh.ViewUtils;

/**
 * 速唱
 */
public final class SingFastFragment extends BasicRecordReadyFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HSingTextXView tvTips = getMBinding().tvChorusTips;
        Intrinsics.checkNotNullExpressionValue(tvTips,"mBinding.tvChorusTips");
        ViewUtils.hide(tvTips);
        LinearLayout llChorusMark = getMBinding().llChorusMark;
        Intrinsics.checkNotNullExpressionValue(llChorusMark, "mBinding.llChorusMark");
        ViewUtils.hide(llChorusMark);
    }

    @Override
    public void setArguments(Bundle args) {
        // Once a bundle is set, any later call is ignored. A null bundle is passed to the base
        // class without a mode code, so a later call can still succeed.
        if (getArguments() == null)  {
            if (args != null) {
                args.putInt("singType", SongModeViewModel.SingMode.FAST.getCode());
            }
            super.setArguments(args);
        }
    }
}
