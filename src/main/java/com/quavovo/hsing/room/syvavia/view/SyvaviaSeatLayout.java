/*
 * Shows the room's seats as a horizontal list whose adapter is built when the layout is inflated.
 * It keeps the current users list, and each change edits flags on those SyvaviaUser objects in
 * place, then gives the adapter a fresh mutable copy of the list and refreshes all rows. Because
 * the adapter is created in onFinishInflate, calling any setter before inflation throws. Seat taps
 * go to the shared OnSeatClick instance, which opens a profile card only for users with a positive
 * uid.
 */
package com.quavovo.hsing.room.syvavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hl.RecordAdapter;
import app.databinding.SyvaviaSeatBinding;
import app.ralmenix.SyvaviaSeatAdapter;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.room.syvavia.bean.SyvaviaUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class SyvaviaSeatLayout extends ConstraintLayout implements View.OnClickListener {
    private SyvaviaSeatBinding binding;
    /**
     * Created in setupRecycler; it is used both as a RecordAdapter for setData and as a
     * SyvaviaSeatAdapter for refresh.
     */
    private SyvaviaSeatAdapter adapter;
    /**
     * Starts empty, so resetSeats and setSingingSeat before setUsers loop over nothing and still
     * refresh the adapter.
     */
    private List<SyvaviaUser> users = (List<SyvaviaUser>) new ArrayList();

    public SyvaviaSeatLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Sets up a horizontal, fixed-size RecyclerView and installs the adapter with the shared
     * seat-click handler.
     */
    private final void setupRecycler(SyvaviaSeatBinding syvaviaSeatBinding) {
        syvaviaSeatBinding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        syvaviaSeatBinding.recyclerView.setLayoutManager(linearLayoutManager);
        SyvaviaSeatAdapter syvaviaSeatAdapter = new SyvaviaSeatAdapter();
        this.adapter = syvaviaSeatAdapter;
        // Every seat layout shares one stateless click handler instance.
        syvaviaSeatAdapter.setOnSeatClick(OnSeatClick.INSTANCE);
        SyvaviaSeatAdapter syvaviaSeatAdapter2;
        RecyclerView recyclerView = syvaviaSeatBinding.recyclerView;
        SyvaviaSeatAdapter syvaviaSeatAdapter1 = this.adapter;

        if (syvaviaSeatAdapter1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            syvaviaSeatAdapter2 = null;
        } else {
            syvaviaSeatAdapter2 = syvaviaSeatAdapter1;
        }

        recyclerView.setAdapter(syvaviaSeatAdapter2);
    }

    /**
     * Keeps the caller's list itself, so later flag changes here also change the caller's
     * SyvaviaUser objects.
     */
    public final void setUsers(List<SyvaviaUser> list) {
        Intrinsics.checkNotNullParameter(list, "users");
        this.users = list;
        RecordAdapter recordAdapter = this.adapter;
        if (recordAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            recordAdapter = null;
        }
        // The adapter gets a new list holding the same user objects, so adding to or removing from
        // it leaves this.users unchanged.
        recordAdapter.setData(CollectionsKt.toMutableList(list));
        SyvaviaSeatAdapter syvaviaSeatAdapter = this.adapter;
        if (syvaviaSeatAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            syvaviaSeatAdapter = null;
        }
        // Full refresh, because rows are not diffed.
        syvaviaSeatAdapter.notifyDataSetChanged();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Taps on the layout itself are only recorded for analytics; seat taps go through the
        // adapter.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates into this view, stores the binding, sets the click listener, then builds the
        // RecyclerView.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.syvavia_seat_layout, this, true);
   Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(\n            Lay\u2026out, this, true\n        )");
        SyvaviaSeatBinding syvaviaSeatBinding = (SyvaviaSeatBinding) viewDataBinding;
        SyvaviaSeatBinding syvaviaSeatBinding1 = syvaviaSeatBinding;
        this.binding = syvaviaSeatBinding;
        SyvaviaSeatBinding syvaviaSeatBinding2 = syvaviaSeatBinding;
        SyvaviaSeatBinding syvaviaSeatBinding3 = syvaviaSeatBinding1;
     if (syvaviaSeatBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        syvaviaSeatBinding3.setClickListener(this);
        if (syvaviaSeatBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        this.setupRecycler(syvaviaSeatBinding2);
    }

    /**
     * seat must be a valid index into users, otherwise List.get throws.
     */
    public final void markGreat(int seat) {
        // Sets the flag on the user object, then pushes a copy so the adapter shows the change.
        this.users.get(seat).setHasGreat(true);
        RecordAdapter recordAdapter = this.adapter;
        if (recordAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            recordAdapter = null;
        }
        recordAdapter.setData(CollectionsKt.toMutableList(this.users));
        SyvaviaSeatAdapter syvaviaSeatAdapter = this.adapter;
        if (syvaviaSeatAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            syvaviaSeatAdapter = null;
        }
        syvaviaSeatAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the singing, great and grabbed flags on every seat, then refreshes; an empty list
     * only refreshes.
     */
    public final void resetSeats() {
        Iterator<SyvaviaUser> iterator = this.users.iterator();

        while (iterator.hasNext()) {
            SyvaviaUser syvaviaUser = iterator.next();
            syvaviaUser.setSinging(false);
            syvaviaUser.setHasGreat(false);
            syvaviaUser.setHasGraped(false);
        }
        RecordAdapter recordAdapter = this.adapter;
        if (recordAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            recordAdapter = null;
        }
        recordAdapter.setData(CollectionsKt.toMutableList(this.users));
        SyvaviaSeatAdapter syvaviaSeatAdapter = this.adapter;
        if (syvaviaSeatAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            syvaviaSeatAdapter = null;
        }
        syvaviaSeatAdapter.notifyDataSetChanged();
    }

    /**
     * Exactly one seat is marked singing when seat is in range; an out-of-range seat such as -1
     * clears every seat.
     */
    public final void setSingingSeat(int seat) {
        // For example, with 4 users and seat 2, only index 2 ends up singing and indexes 0, 1 and
        // 3 are cleared.
        int seatCount = this.users.size();
        for (int i = 0; i < seatCount; ++i) {
            SyvaviaUser syvaviaUser = this.users.get(i);
            syvaviaUser.setSinging(i == seat);
        }
        RecordAdapter recordAdapter = this.adapter;
        if (recordAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            recordAdapter = null;
        }
        recordAdapter.setData(CollectionsKt.toMutableList(this.users));
        SyvaviaSeatAdapter syvaviaSeatAdapter = this.adapter;
        if (syvaviaSeatAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            syvaviaSeatAdapter = null;
        }
        syvaviaSeatAdapter.notifyDataSetChanged();
    }

    /**
     * Main constructor; users is already an empty list here, and the binding and adapter come
     * later from onFinishInflate.
     */
    public SyvaviaSeatLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
