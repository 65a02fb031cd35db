/*
 * A card that shows one lead with an avatar, cover, title, song name, subtitle and an action
 * button that counts down. Callers set onDone and onCancel, then call bind with a coroutine scope,
 * a UI state and the lead itself. bind fills the views, picks the background and button color from
 * the lead's runtime type, and restarts the countdown. The button calls onDone and the close view
 * calls onCancel, each with the current lead. The callback given to the countdown helper also
 * calls onCancel.
 */
package com.quavovo.hsing.function.business_lead.weidge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import databinding.BusinessLeadStyle1Binding;

import kotlin.jvm.internal.Intrinsics;

import image.ImageLoader;
import image.ImageOptions;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.function.business_lead.model.HsingChallengerLead;
import com.quavovo.hsing.function.business_lead.model.WorksLead;

import hh.ViewUtils;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.Unit;

import common.CountDownHelper;
import app.util.StringFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * T is the lead model type. bind tests it with instanceof to choose the background and button
 * color.
 */
public final class BusinessLeadViewStyle1<T> extends CardView implements View.OnClickListener {

    /**
     * Set by bind or setLead. Every callback reads it when it fires, not when it is registered.
     */
    private T lead;
    private UiState uiState;
    /**
     * Job of the running countdown. It is kept so that the next bind cancels it before starting a
     * new one.
     */
    private Job countDownJob;
    /**
     * Called with the lead when the button is tapped. While it is null, a button tap is only
     * tracked.
     */
    private Function1<? super T, Unit> onDone;
    /**
     * Called with the lead when the close view is tapped and from the countdown helper's callback.
     */
    private Function1<? super T, Unit> onCancel;
    private final BusinessLeadStyle1Binding binding;

    public BusinessLeadViewStyle1(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        BusinessLeadStyle1Binding inflate = BusinessLeadStyle1Binding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;
        // The layout's click bindings go to this view's onClick, which tells the button and the
        // close view apart.
        this.binding.setListener(this);
        // Transparent card color, 1px elevation and a 9dp corner radius.
        setCardBackgroundColor(0);
        setCardElevation(1.0f);
        setRadius(ViewUtils.dpFloat(9));
    }

    public final T getLead() {
        return this.lead;
    }

    public final void setLead(T t) {
        this.lead = t;
    }

    public final UiState getUiState() {
        return this.uiState;
    }

    public final void setUiState(UiState uiState) {
        this.uiState = uiState;
    }

    public final Function1<T, Unit> getOnDone() {
        return (Function1<T, Unit>) this.onDone;
    }

    public final void setOnDone(Function1<? super T, Unit> function1) {
        this.onDone = function1;
    }

    public final Function1<T, Unit> getOnCancel() {
        return (Function1<T, Unit>) this.onCancel;
    }

    public final void setOnCancel(Function1<? super T, Unit> function1) {
        this.onCancel = function1;
    }

    /**
     * The state and lead are stored before the countdown starts, so its callbacks read the lead
     * from this bind.
     */
    public final void bind(CoroutineScope scope, UiState uiState, T t) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(uiState, "uiState");
        this.uiState = uiState;
        this.lead = t;
        // The avatar gets a placeholder and a 1dp half-white border. The cover gets 4dp rounded
        // corners and no placeholder.
        ImageLoader.getInstance().display(this.binding.avatar, new ImageOptions.Builder().url(uiState.getAvatar()).placeholder(R.drawable.login_ic_hp_nor).border(ViewUtils.dpInt(1), ViewUtils.color(R.color.pure_white_50)).build());
        ImageLoader.getInstance().display(this.binding.cover, new ImageOptions.Builder().url(uiState.getCover()).cornerRadius(ViewUtils.dpInt(4)).build());
        this.binding.title.setText(uiState.getTitle());
        this.binding.btn.setText(uiState.getBtnText());
        this.binding.songName.setText(uiState.getSongName());
        this.binding.subTitle.setText(uiState.getSubTitle());
        // Works and challenger leads each have their own background and button color. Any other
        // type, including a null lead, falls back to the chorus look.
        if (t instanceof WorksLead) {
            this.binding.background.setImageResource(R.drawable.bg_lead_works);
            this.binding.btn.setTextColor(HSingApplication.getResColor(R.color.color_F32D12));
        } else if (t instanceof HsingChallengerLead) {
            this.binding.background.setImageResource(R.drawable.bg_lead_hsing_challenger);
            this.binding.btn.setTextColor(HSingApplication.getResColor(R.color.color_482ACC));
        } else {
            this.binding.background.setImageResource(R.drawable.bg_lead_chorus);
            this.binding.btn.setTextColor(HSingApplication.getResColor(R.color.color_F56C04));
        }
        // Starts from the state's countDown, for example the 10 set by every mapper. The plain
        // button text is passed along as the label that each tick decorates.
        startCountDown(scope, uiState.getCountDown(), uiState.getBtnText());
    }

    private final void startCountDown(CoroutineScope coroutineScope, int countDown, String btnText) {
        // Cancelling the previous job first stops a rebind from leaving two countdowns writing to
        // the same button.
        Job job = this.countDownJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        // Ticks update the button text; when the countdown ends the lead is cancelled
        this.countDownJob = CountDownHelper.Companion.startCountDown$default(CountDownHelper.Companion, countDown, coroutineScope, new Function1<Integer, Unit>() {

            // Replaces the text set by bind with the count-down template, filled with the plain
            // label and the remaining number.
            public final void updateText(int seconds) {
                BusinessLeadStyle1Binding binding = BusinessLeadViewStyle1.this.binding;
                binding.btn.setText(StringFormatter.format(ViewUtils.str(R.string.business_count_down), btnText, Integer.valueOf(seconds)));
            }

            @Override
            public Unit invoke(Integer seconds) {
                updateText(seconds.intValue());
                return Unit.INSTANCE;
            }
        }, null, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                notifyCancel();
                return Unit.INSTANCE;
            }

            // Reads the callback and lead at call time, so values set after bind are the ones
            // used. A null callback is skipped.
            public final void notifyCancel() {
                Function1<T, Unit> onCancel = BusinessLeadViewStyle1.this.getOnCancel();
                if (onCancel != null) {
                    onCancel.invoke(BusinessLeadViewStyle1.this.getLead());
                }
            }
        }, 8, null);
    }

    /**
     * Compares the clicked view with the bound button and close view. A click on any other view
     * only reaches the tracking call.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A button tap calls onDone but leaves the countdown job running.
        if (Intrinsics.areEqual(view, this.binding.btn)) {
            Function1<? super T, Unit> done = this.onDone;
            if (done != null) {
                done.invoke(this.lead);
            }
        } else if (Intrinsics.areEqual(view, this.binding.close)) {
            Function1<? super T, Unit> cancel = this.onCancel;
            if (cancel != null) {
                cancel.invoke(this.lead);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Constructor used for XML inflation; the setup matches the one-argument constructor.
     */
    public BusinessLeadViewStyle1(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        BusinessLeadStyle1Binding inflate = BusinessLeadStyle1Binding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;
        this.binding.setListener(this);
        setCardBackgroundColor(0);
        setCardElevation(1.0f);
        setRadius(ViewUtils.dpFloat(9));
    }

    /**
     * Constructor with a default style attribute; it runs the same setup as the other two.
     */
    public BusinessLeadViewStyle1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        BusinessLeadStyle1Binding inflate = BusinessLeadStyle1Binding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;
        this.binding.setListener(this);
        setCardBackgroundColor(0);
        setCardElevation(1.0f);
        setRadius(ViewUtils.dpFloat(9));
    }

    /**
     * Fixed set of texts and URLs that one card shows, plus the value the countdown starts from.
     */
    public static final class UiState {
        private final String avatar;
        private final String btnText;
        private final int countDown;
        private final String cover;
        private final String songName;
        private final String subTitle;
        private final String title;

        /**
         * Arguments come in this order: avatar, title, cover, button text, song name, subtitle,
         * countdown. Every string must be non-null, but countDown is not checked, so zero or a
         * negative value goes straight to the countdown helper.
         */
        public UiState(String avatar, String title, String cover, String btnText, String songName, String subTitle, int countDown) {
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(cover, "cover");
            Intrinsics.checkNotNullParameter(btnText, "btnText");
            Intrinsics.checkNotNullParameter(songName, "songName");
            Intrinsics.checkNotNullParameter(subTitle, "subTitle");
            this.avatar = avatar;
            this.title = title;
            this.cover = cover;
            this.btnText = btnText;
            this.songName = songName;
            this.subTitle = subTitle;
            this.countDown = countDown;
        }

        public final String getAvatar() {
            return this.avatar;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getCover() {
            return this.cover;
        }

        public final String getBtnText() {
            return this.btnText;
        }

        public final String getSongName() {
            return this.songName;
        }

        public final String getSubTitle() {
            return this.subTitle;
        }

        public final int getCountDown() {
            return this.countDown;
        }
    }
}
