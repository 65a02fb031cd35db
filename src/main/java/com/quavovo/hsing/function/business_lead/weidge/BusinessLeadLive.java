/*
 * A tappable strip that promotes a live broadcast. Each constructor inflates the layout into this
 * view and builds a left-to-right two-color gradient, with colors that depend on whether the app
 * runs in overseas mode. It then registers a click listener. bindLead stores the lead and loads
 * the host avatar. A tap enters the live room for the stored lead's uid and then passes the lead
 * to a click handler. A tap made while no lead is stored only records the click event.
 */
package com.quavovo.hsing.function.business_lead.weidge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.BusinessLeadLiveBinding;

import kotlin.jvm.internal.Intrinsics;

import image.ImageLoader;
import image.ImageOptions;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.function.business_lead.model.LiveLead;

import extensions.GradientHelper;
import hh.ViewUtils;

import live.entry.LiveRoomEntry;

import lead.LeadClickHandler;

import app.util.AppConfig;

/**
 * The three constructors run the same setup, so the view behaves the same whether it is created
 * from code or inflated from XML.
 */
public final class BusinessLeadLive extends ConstraintLayout {

    /**
     * Inflated with attach set to true, so the child views are in place before any lead is bound.
     */
    private final BusinessLeadLiveBinding binding;
    /**
     * Null until bindLead or setLead is called. While it is null, taps do not enter a room.
     */
    private LiveLead lead;
    /**
     * One handler per view, which is given the lead after each tap that has one.
     */
    private final LeadClickHandler clickHandler = new LeadClickHandler();

    public BusinessLeadLive(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        BusinessLeadLiveBinding inflate = BusinessLeadLiveBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context),this,true)");
        this.binding = inflate;
        // Overseas mode uses two fixed hex colors; otherwise the colors come from resources. Both
        // branches use a 25dp radius in the first and third corner arguments and 0 in the other
        // two.
        if (AppConfig.isOverseas()) {
            float dpFloat = ViewUtils.dpFloat(25);
            GradientDrawable gradient = GradientHelper.gradient(GradientHelper.newDrawable(this), GradientDrawable.Orientation.LEFT_RIGHT, Color.parseColor("#FB582A"), Color.parseColor("#F89F41"));
            GradientHelper.applyCorners(gradient, dpFloat, 0.0f, dpFloat, 0.0f);
        } else {
            float dpFloat2 = ViewUtils.dpFloat(25);
            GradientDrawable gradient2 = GradientHelper.gradient(GradientHelper.newDrawable(this), GradientDrawable.Orientation.LEFT_RIGHT, ViewUtils.color(R.color.color_FF4488B), ViewUtils.color(R.color.color_FF6F51));
            GradientHelper.applyCorners(gradient2, dpFloat2, 0.0f, dpFloat2, 0.0f);
        }
        // Registered on the whole view, so a tap anywhere on the strip reaches onLeadClicked.
        setOnClickListener(view -> onLeadClicked(this, view));
    }

    /**
     * Reads the lead at tap time, so the lead bound or replaced most recently is the one used.
     */
    @SensorsDataInstrumented
    private static final void onLeadClicked(BusinessLeadLive leadView, View view) {
        LiveLead data = leadView.lead;
        if (data != null) {
            // The live room for the lead's uid is entered before the click handler receives the
            // lead.
            LiveRoomEntry.enterRoomInternal$default(LiveRoomEntry.Companion.getInstance(), null, data.getUid(), 11, null, false, null, 57, null);
            leadView.clickHandler.handle(data);
        }
        // Records the click whether or not a lead was present.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final LiveLead getLead() {
        return this.lead;
    }

    /**
     * Only stores the lead. Unlike bindLead it does not reload the avatar, so the picture may
     * belong to an earlier lead than the one a tap would enter.
     */
    public final void setLead(LiveLead liveLead) {
        this.lead = liveLead;
    }

    public final BusinessLeadLiveBinding getBinding() {
        return this.binding;
    }

    /**
     * Stores the lead for taps and loads its head image into the avatar, circle-cropped and with a
     * placeholder drawable. A null argument fails at the check below.
     */
    public final void bindLead(LiveLead data) {
        Intrinsics.checkNotNullParameter(data, "lead");
        this.lead = data;
        ImageLoader.getInstance().display(this.binding.avatar, new ImageOptions.Builder().placeholder(R.drawable.login_ic_hp_nor).circleCrop().url(data.getHeadImg()).build());
    }

    /**
     * Constructor used for XML inflation; the setup matches the one-argument constructor.
     */
    public BusinessLeadLive(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        BusinessLeadLiveBinding inflate = BusinessLeadLiveBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context),this,true)");
        this.binding = inflate;
        if (AppConfig.isOverseas()) {
            float dpFloat = ViewUtils.dpFloat(25);
            GradientDrawable gradient = GradientHelper.gradient(GradientHelper.newDrawable(this), GradientDrawable.Orientation.LEFT_RIGHT, Color.parseColor("#FB582A"), Color.parseColor("#F89F41"));
            GradientHelper.applyCorners(gradient, dpFloat, 0.0f, dpFloat, 0.0f);
        } else {
            float dpFloat2 = ViewUtils.dpFloat(25);
            GradientDrawable gradient2 = GradientHelper.gradient(GradientHelper.newDrawable(this), GradientDrawable.Orientation.LEFT_RIGHT, ViewUtils.color(R.color.color_FF4488B), ViewUtils.color(R.color.color_FF6F51));
            GradientHelper.applyCorners(gradient2, dpFloat2, 0.0f, dpFloat2, 0.0f);
        }
        setOnClickListener(view -> onLeadClicked(this, view));
    }

    /**
     * Constructor with a default style attribute; it runs the same setup as the other two.
     */
    public BusinessLeadLive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        BusinessLeadLiveBinding inflate = BusinessLeadLiveBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context),this,true)");
        this.binding = inflate;
        if (AppConfig.isOverseas()) {
            float dpFloat = ViewUtils.dpFloat(25);
            GradientDrawable gradient = GradientHelper.gradient(GradientHelper.newDrawable(this), GradientDrawable.Orientation.LEFT_RIGHT, Color.parseColor("#FB582A"), Color.parseColor("#F89F41"));
            GradientHelper.applyCorners(gradient, dpFloat, 0.0f, dpFloat, 0.0f);
        } else {
            float dpFloat2 = ViewUtils.dpFloat(25);
            GradientDrawable gradient2 = GradientHelper.gradient(GradientHelper.newDrawable(this), GradientDrawable.Orientation.LEFT_RIGHT, ViewUtils.color(R.color.color_FF4488B), ViewUtils.color(R.color.color_FF6F51));
            GradientHelper.applyCorners(gradient2, dpFloat2, 0.0f, dpFloat2, 0.0f);
        }
        setOnClickListener(view -> onLeadClicked(this, view));
    }
}
