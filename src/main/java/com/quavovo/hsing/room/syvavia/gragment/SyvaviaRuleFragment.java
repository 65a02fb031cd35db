/*
 * Shows the room's rules in a centered dialog with two lists of lines read from string resources:
 * three grap lines and two great lines. onCreateView inflates the binding and sets this fragment
 * as its listener. onActivityCreated then styles the backgrounds of the rule panel and its title,
 * and fills both RecyclerViews through setupGrapList and setupGreatList. onStart sets the window
 * width to 325 dp and centers the window. Tapping the close button dismisses the dialog.
 */
package com.quavovo.hsing.room.syvavia.gragment;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.fragment.BasicFragment;

import hh.ViewUtils;

import databinding.FragmentGrapsingRuleBinding;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.util.ViewBackgroundHelper;
import app.util.DimenUtils;

import app.ralmenix.SyvaviaRuleAdapter;

/**
 * binding must be set by onCreateView before onActivityCreated or onClick use it. Both setup
 * methods read it and throw if it is missing.
 */
public final class SyvaviaRuleFragment extends BasicFragment implements View.OnClickListener {
    private FragmentGrapsingRuleBinding binding;
    private SyvaviaRuleAdapter grapAdapter;
    /**
     * The strings are looked up when the fragment object is constructed, not when its view is
     * built, so the lines are fixed for this instance from then on.
     */
    private List<String> grapContents = CollectionsKt.listOf(ViewUtils.getString(R.string.syvavia_grap_content_1), ViewUtils.getString(R.string.syvavia_grap_content_2), ViewUtils.getString(R.string.syvavia_grap_content_3));
    private SyvaviaRuleAdapter greatAdapter;
    /**
     * Built the same way with two lines. The sizes of these lists set how many rows each
     * RecyclerView shows.
     */
    private List<String> greatContents = CollectionsKt.listOf(ViewUtils.getString(R.string.syvavia_great_content_1), ViewUtils.getString(R.string.syvavia_great_content_2));

    /**
     * Wires rvGrap to a fresh adapter and hands it the three grap lines. It needs binding, so it
     * is called only from onActivityCreated.
     */
    private final void setupGrapList() {
        this.grapAdapter = new SyvaviaRuleAdapter();
        FragmentGrapsingRuleBinding fragmentSyvaviaRuleBinding = this.binding;
        SyvaviaRuleAdapter syvaviaRuleAdapter = null;
        if (fragmentSyvaviaRuleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentSyvaviaRuleBinding = null;
        }
        // Fixed size tells the RecyclerView that its own dimensions do not depend on the adapter's
        // contents.
        fragmentSyvaviaRuleBinding.rvGrap.setHasFixedSize(true);
        FragmentGrapsingRuleBinding fragmentSyvaviaRuleBinding2 = this.binding;
        if (fragmentSyvaviaRuleBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentSyvaviaRuleBinding2 = null;
        }
        // A LinearLayoutManager built with only a context lays the rows out vertically.
        fragmentSyvaviaRuleBinding2.rvGrap.setLayoutManager(new LinearLayoutManager(getContext()));
        FragmentGrapsingRuleBinding fragmentSyvaviaRuleBinding3 = this.binding;
        if (fragmentSyvaviaRuleBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentSyvaviaRuleBinding3 = null;
        }
        RecyclerView recyclerView = fragmentSyvaviaRuleBinding3.rvGrap;
        SyvaviaRuleAdapter syvaviaRuleAdapter2 = this.grapAdapter;
        if (syvaviaRuleAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterGrap");
            syvaviaRuleAdapter2 = null;
        }
        recyclerView.setAdapter(syvaviaRuleAdapter2);
        SyvaviaRuleAdapter syvaviaRuleAdapter3 = this.grapAdapter;
        if (syvaviaRuleAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterGrap");
        } else {
            syvaviaRuleAdapter = syvaviaRuleAdapter3;
        }
        // Called after setAdapter, so the rows appear in the order of grapContents.
        syvaviaRuleAdapter.setData(this.grapContents);
    }

    /**
     * Follows the same steps as setupGrapList, for rvGreat and the two great lines. The adapters
     * are separate objects, so each list holds only its own data.
     */
    private final void setupGreatList() {
        this.greatAdapter = new SyvaviaRuleAdapter();
        FragmentGrapsingRuleBinding fragmentSyvaviaRuleBinding = this.binding;
        SyvaviaRuleAdapter syvaviaRuleAdapter = null;
        if (fragmentSyvaviaRuleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentSyvaviaRuleBinding = null;
        }
        fragmentSyvaviaRuleBinding.rvGreat.setHasFixedSize(true);
        FragmentGrapsingRuleBinding fragmentSyvaviaRuleBinding2 = this.binding;
        if (fragmentSyvaviaRuleBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentSyvaviaRuleBinding2 = null;
        }
        fragmentSyvaviaRuleBinding2.rvGreat.setLayoutManager(new LinearLayoutManager(getContext()));
        FragmentGrapsingRuleBinding fragmentSyvaviaRuleBinding3 = this.binding;
        if (fragmentSyvaviaRuleBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentSyvaviaRuleBinding3 = null;
        }
        RecyclerView recyclerView = fragmentSyvaviaRuleBinding3.rvGreat;
        SyvaviaRuleAdapter syvaviaRuleAdapter2 = this.greatAdapter;
        if (syvaviaRuleAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterGreat");
            syvaviaRuleAdapter2 = null;
        }
        recyclerView.setAdapter(syvaviaRuleAdapter2);
        SyvaviaRuleAdapter syvaviaRuleAdapter3 = this.greatAdapter;
        if (syvaviaRuleAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterGreat");
        } else {
            syvaviaRuleAdapter = syvaviaRuleAdapter3;
        }
        syvaviaRuleAdapter.setData(this.greatContents);
    }

    /**
     * Shows the dialog without passing any data, since the rule lines are fixed at construction.
     */
    public final void showRule(FragmentManager supportFragmentManager) {
        Intrinsics.checkNotNullParameter(supportFragmentManager, "supportFragmentManager");
        show(supportFragmentManager, "SyvaviaRankFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE, the same as the rank dialog.
        setStyle(STYLE_NO_TITLE, R.style.KRoomModeDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentGrapsingRuleBinding fragmentSyvaviaRuleBindingInflate = FragmentGrapsingRuleBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(fragmentSyvaviaRuleBindingInflate, "inflate(inflater, container, false)");
        this.binding = fragmentSyvaviaRuleBindingInflate;
        if (fragmentSyvaviaRuleBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentSyvaviaRuleBindingInflate = null;
        }
        // Registers this fragment with the binding as its listener; onClick then tells the close
        // button apart from other views by reference.
        fragmentSyvaviaRuleBindingInflate.setListener(this);
        FragmentGrapsingRuleBinding fragmentSyvaviaRuleBinding = this.binding;
        if (fragmentSyvaviaRuleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentSyvaviaRuleBinding = null;
        }
        View root = fragmentSyvaviaRuleBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One builder serves both panels; each call chain starts from with(view).
        ViewBackgroundHelper.Builder builder = ViewBackgroundHelper.builder;
        FragmentGrapsingRuleBinding fragmentSyvaviaRuleBinding = this.binding;
        FragmentGrapsingRuleBinding fragmentSyvaviaRuleBinding2 = null;
        if (fragmentSyvaviaRuleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentSyvaviaRuleBinding = null;
        }
        ConstraintLayout clRule = fragmentSyvaviaRuleBinding.clRule;
        Intrinsics.checkNotNullExpressionValue(clRule, "binding.clRule");
        // Gives the rule panel a TOP_BOTTOM gradient from color_412387 to color_292776. It also
        // passes 0, 10 dp, a 1 dp value from DimenUtils.dpToPx and color_EEC68B.
        builder.with(clRule).gradient(new int[]{ViewUtils.getColor(R.color.color_412387), ViewUtils.getColor(R.color.color_292776)}, GradientDrawable.Orientation.TOP_BOTTOM, 0, ViewUtils.dp(10), DimenUtils.dpToPx(1.0f), ViewUtils.getColor(R.color.color_EEC68B));
        FragmentGrapsingRuleBinding fragmentSyvaviaRuleBinding3 = this.binding;
        if (fragmentSyvaviaRuleBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            fragmentSyvaviaRuleBinding2 = fragmentSyvaviaRuleBinding3;
        }
        ConstraintLayout clTitle = fragmentSyvaviaRuleBinding2.clTitle;
        Intrinsics.checkNotNullExpressionValue(clTitle, "binding.clTitle");
        // Calls border on the title with color_482e8f and 0.0f, then corners with 10 dp for the
        // first two values and 0 for the last two.
        builder.with(clTitle).border(ViewUtils.getColor(R.color.color_482e8f), 0.0f).corners(ViewUtils.dp(10), ViewUtils.dp(10), 0.0f, 0.0f);
        // The lists are set up after the backgrounds; both calls need the binding created in
        // onCreateView.
        setupGrapList();
        setupGreatList();
    }

    @Override
    public void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || (window = dialog.getWindow()) == null) {
            return;
        }
        WindowManager.LayoutParams layoutParamsAttributes = window.getAttributes();
        // Only the width is changed, so the height stays as the window already had it.
        layoutParamsAttributes.width = ViewUtils.dp(325);
        // Centers the dialog on screen.
        layoutParamsAttributes.gravity = Gravity.CENTER;
        window.setAttributes(layoutParamsAttributes);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        FragmentGrapsingRuleBinding fragmentSyvaviaRuleBinding = this.binding;
        if (fragmentSyvaviaRuleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentSyvaviaRuleBinding = null;
        }
        // Compares the clicked view by reference with btnClose; only that view dismisses the
        // dialog.
        if (Intrinsics.areEqual(v, fragmentSyvaviaRuleBinding.btnClose)) {
            dismiss();
        }
        // Tracking runs for every click, including the close click after dismiss has been called.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
