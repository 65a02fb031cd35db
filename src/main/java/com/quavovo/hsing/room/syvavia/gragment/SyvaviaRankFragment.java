/*
 * Shows a ranking list in a centered dialog. A caller passes the list to showRanks, which stores
 * it and shows the dialog. onCreateView inflates the binding. onActivityCreated then either shows
 * an empty-state view or fills a RecyclerView through a new adapter. onStart sizes the window to
 * 341 by 460 dp. Because the field is read only in onActivityCreated, replacing it after that
 * point does not reach the adapter until the view is rebuilt.
 */
package com.quavovo.hsing.room.syvavia.gragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.fragment.BasicFragment;
import com.quavovo.hsing.room.syvavia.bean.SyvaviaRank;
import com.quavovo.hsing.views.NoDataView2;

import hh.ViewUtils;

import databinding.FragmentGrapsingRankBinding;

import java.util.ArrayList;
import java.util.List;

import app.ralmenix.SyvaviaRankAdapter;

/**
 * Lifecycle order matters: binding is set in onCreateView, read in onActivityCreated, and never
 * cleared here.
 */
public final class SyvaviaRankFragment extends BasicFragment implements View.OnClickListener {
    /**
     * Created only when the list is non-empty; on the empty path it stays null.
     */
    private SyvaviaRankAdapter adapter;
    /**
     * Assigned in onCreateView; every later access checks it and throws if the view was never
     * created.
     */
    private FragmentGrapsingRankBinding binding;
    /**
     * Defaults to an empty list, so showing the dialog without showRanks takes the empty-state
     * path.
     */
    private List<SyvaviaRank> ranks = new ArrayList<>();

    /**
     * The list must be stored before show, because the view reads it later, when the dialog's view
     * is created. The reference is kept, not copied.
     */
    public final void showRanks(List<SyvaviaRank> rankList, FragmentManager supportFragmentManager) {
        Intrinsics.checkNotNullParameter(rankList, "rankList");
        Intrinsics.checkNotNullParameter(supportFragmentManager, "supportFragmentManager");
        this.ranks = rankList;
        // Shows the dialog under a fixed tag, which is the name the fragment manager records for
        // it.
        show(supportFragmentManager, "SyvaviaRankFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE, so no title bar appears above the layout.
        setStyle(STYLE_NO_TITLE, R.style.KRoomModeDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the root is returned to the framework, which adds it
        // itself.
        FragmentGrapsingRankBinding fragmentSyvaviaRankBindingInflate = FragmentGrapsingRankBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(fragmentSyvaviaRankBindingInflate, "inflate(inflater, container, false)");
        this.binding = fragmentSyvaviaRankBindingInflate;
        if (fragmentSyvaviaRankBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentSyvaviaRankBindingInflate = null;
        }
        View root = fragmentSyvaviaRankBindingInflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SyvaviaRankAdapter syvaviaRankAdapter = null;
        // An empty list hides the RecyclerView, shows the no-data view and returns before any
        // adapter is created.
        if (this.ranks.isEmpty()) {
            FragmentGrapsingRankBinding fragmentSyvaviaRankBinding = this.binding;
            if (fragmentSyvaviaRankBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentSyvaviaRankBinding = null;
            }
            RecyclerView rvRank = fragmentSyvaviaRankBinding.rvRank;
            Intrinsics.checkNotNullExpressionValue(rvRank, "binding.rvRank");
            ViewUtils.hide(rvRank);
            FragmentGrapsingRankBinding fragmentSyvaviaRankBinding2 = this.binding;
            if (fragmentSyvaviaRankBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentSyvaviaRankBinding2 = null;
            }
            NoDataView2 noDataRank = fragmentSyvaviaRankBinding2.noDataRank;
            Intrinsics.checkNotNullExpressionValue(noDataRank, "binding.noDataRank");
            ViewUtils.show(noDataRank);
            FragmentGrapsingRankBinding fragmentSyvaviaRankBinding3 = this.binding;
            if (fragmentSyvaviaRankBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentSyvaviaRankBinding3 = null;
            }
            // Sets the no-data text to the pure_white colour resource, read through
            // ViewUtils.getColor.
            fragmentSyvaviaRankBinding3.noDataRank.setTextColor(ViewUtils.getColor(R.color.pure_white));
            return;
        }
        FragmentGrapsingRankBinding fragmentSyvaviaRankBinding4 = this.binding;
        if (fragmentSyvaviaRankBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentSyvaviaRankBinding4 = null;
        }
        RecyclerView rvRank2 = fragmentSyvaviaRankBinding4.rvRank;
        Intrinsics.checkNotNullExpressionValue(rvRank2, "binding.rvRank");
        // Non-empty path: shows the list and hides the no-data view, the reverse of the empty
        // case, so both views end in a known state.
        ViewUtils.show(rvRank2);
        FragmentGrapsingRankBinding fragmentSyvaviaRankBinding5 = this.binding;
        if (fragmentSyvaviaRankBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentSyvaviaRankBinding5 = null;
        }
        NoDataView2 noDataRank2 = fragmentSyvaviaRankBinding5.noDataRank;
        Intrinsics.checkNotNullExpressionValue(noDataRank2, "binding.noDataRank");
        ViewUtils.hide(noDataRank2);
        // A new adapter is built each time this runs, so a recreated view does not reuse the old
        // one.
        this.adapter = new SyvaviaRankAdapter();
        FragmentGrapsingRankBinding fragmentSyvaviaRankBinding6 = this.binding;
        if (fragmentSyvaviaRankBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentSyvaviaRankBinding6 = null;
        }
        // Fixed size lets the RecyclerView skip its own relayout when item content changes but its
        // size does not.
        fragmentSyvaviaRankBinding6.rvRank.setHasFixedSize(true);
        FragmentGrapsingRankBinding fragmentSyvaviaRankBinding7 = this.binding;
        if (fragmentSyvaviaRankBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentSyvaviaRankBinding7 = null;
        }
        // A LinearLayoutManager built with only a context lays the rows out vertically.
        fragmentSyvaviaRankBinding7.rvRank.setLayoutManager(new LinearLayoutManager(getContext()));
        FragmentGrapsingRankBinding fragmentSyvaviaRankBinding8 = this.binding;
        if (fragmentSyvaviaRankBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentSyvaviaRankBinding8 = null;
        }
        RecyclerView recyclerView = fragmentSyvaviaRankBinding8.rvRank;
        SyvaviaRankAdapter syvaviaRankAdapter2 = this.adapter;
        if (syvaviaRankAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            syvaviaRankAdapter2 = null;
        }
        recyclerView.setAdapter(syvaviaRankAdapter2);
        SyvaviaRankAdapter syvaviaRankAdapter3 = this.adapter;
        if (syvaviaRankAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        } else {
            syvaviaRankAdapter = syvaviaRankAdapter3;
        }
        // Hands the whole stored list to the adapter after it is attached to the RecyclerView.
        syvaviaRankAdapter.setData(this.ranks);
    }

    @Override
    public void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        // Without a dialog or window there is nothing to size, so the method returns right after
        // super.onStart.
        if (dialog == null || (window = dialog.getWindow()) == null) {
            return;
        }
        WindowManager.LayoutParams layoutParamsAttributes = window.getAttributes();
        // Sizes are given in dp and converted to pixels by ViewUtils.dp, so the dialog keeps the
        // same dp size across screen densities.
        layoutParamsAttributes.width = ViewUtils.dp(341);
        layoutParamsAttributes.height = ViewUtils.dp(460);
        // Centers the dialog on screen both ways.
        layoutParamsAttributes.gravity = Gravity.CENTER;
        window.setAttributes(layoutParamsAttributes);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only reports the click to the analytics helper; no view action follows.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
