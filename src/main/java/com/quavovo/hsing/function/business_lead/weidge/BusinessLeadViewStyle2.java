/*
 * bind stores the state and the lead, loads the main avatar and rebuilds the avatar row. It then
 * sets the texts and restarts the countdown on the scope it is given. Each tick rewrites the
 * button as its text plus the seconds left, and the end calls onCancel with the current lead.
 * Clicks reach onClick through the binding's listener, where the button and the close view call
 * the two callbacks.
 */
package com.quavovo.hsing.function.business_lead.weidge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.hou.ev.R;

import java.util.List;

import common.CountDownHelper;
import databinding.BusinessLeadStyle2Binding;
import hh.ViewUtils;
import image.ImageLoader;
import image.ImageOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import app.util.StringFormatter;

/**
 * A card for a room, family, game or voice-game lead: the main image, a row of avatars, the title
 * and a counting button. As in Style1, the button calls onDone, the close view and the end of the
 * countdown call onCancel.
 */
public final class BusinessLeadViewStyle2<T> extends CardView implements View.OnClickListener {

    /**
     * Both callbacks read this field when they fire, not when bind starts the countdown.
     */
    private T lead;
    private UiState uiState;
    /**
     * At most one countdown runs, because bind cancels the previous one before it starts another.
     */
    private Job countDownJob;
    private Function1<? super T, Unit> onDone;
    private Function1<? super T, Unit> onCancel;
    private final BusinessLeadStyle2Binding binding;

    public BusinessLeadViewStyle2(Context context) {
        this(context, null);
    }

    public BusinessLeadViewStyle2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.binding = BusinessLeadStyle2Binding.inflate(LayoutInflater.from(getContext()), this, true);
        // Routes the layout's clicks to onClick.
        this.binding.setListener(this);
        setCardBackgroundColor(0xFFFFFFFF);
        setCardElevation(1.0f);
        // Gives 9dp corners, converted to pixels for this screen.
        setRadius(ViewUtils.dpFloat(9));
    }

    public final T getLead() {
        return this.lead;
    }

    public final UiState getUiState() {
        return this.uiState;
    }

    public final void setOnDone(Function1<? super T, Unit> function1) {
        this.onDone = function1;
    }

    public final void setOnCancel(Function1<? super T, Unit> function1) {
        this.onCancel = function1;
    }

    public final void bind(CoroutineScope scope, UiState uiState, T t) {
        this.uiState = uiState;
        this.lead = t;
        ImageLoader.getInstance().display(this.binding.avatar, new ImageOptions.Builder().url(uiState.getAvatar()).placeholder(R.drawable.login_ic_hp_nor).circleCrop().build());
        // Cleared first, so binding again replaces the avatar row instead of adding to it.
        this.binding.avatars.removeAllViews();
        for (String url : uiState.getAvatars()) {
            ImageView view = new ImageView(getContext());
            // Each avatar is 20dp square with a 2dp end gap, so three urls take 66dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtils.dpInt(20), ViewUtils.dpInt(20));
            params.setMarginEnd(ViewUtils.dpInt(2));
            this.binding.avatars.addView(view, params);
            ImageLoader.getInstance().display(view, new ImageOptions.Builder().url(url).placeholder(R.drawable.login_ic_hp_nor).circleCrop().build());
        }
        this.binding.title.setText(uiState.getTitle());
        this.binding.btn.setText(uiState.getBtnText());
        // The end callback reads this.lead when it fires, so an old countdown left running would
        // cancel the newly bound lead.
        Job job = this.countDownJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        // Taken once, so each tick formats from the original text rather than from the previous
        // tick's text.
        String btnText = uiState.getBtnText();
        this.countDownJob = CountDownHelper.Companion.startCountDown(uiState.getCountDown(), scope, seconds -> {
            this.binding.btn.setText(StringFormatter.format(ViewUtils.str(R.string.business_count_down), btnText, seconds));
            return Unit.INSTANCE;
        }, null, () -> {
            if (this.onCancel != null) {
                this.onCancel.invoke(this.lead);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity, and clicks from any other view are ignored.
        if (view == this.binding.btn) {
            if (this.onDone != null) {
                this.onDone.invoke(this.lead);
            }
        } else if (view == this.binding.close) {
            if (this.onCancel != null) {
                this.onCancel.invoke(this.lead);
            }
        }
    }

    /**
     * Holds the values one bind shows, and countDown is the value the countdown starts from.
     */
    public static final class UiState {
        private final String avatar;
        private final List<String> avatars;
        private final String title;
        private final String btnText;
        private final int countDown;

        public UiState(String avatar, List<String> avatars, String title, String btnText, int countDown) {
            this.avatar = avatar;
            this.avatars = avatars;
            this.title = title;
            this.btnText = btnText;
            this.countDown = countDown;
        }

        public final String getAvatar() {
            return this.avatar;
        }

        public final List<String> getAvatars() {
            return this.avatars;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getBtnText() {
            return this.btnText;
        }

        public final int getCountDown() {
            return this.countDown;
        }
    }
}
