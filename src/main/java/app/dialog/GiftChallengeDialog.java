/*
 * Bottom-sheet dialog for turning a room's gift challenge on or off, with a duration picked from a
 * fixed list and a target score of 1 to 100000. It reads the running challenge from the
 * KRoomHandler extras bundle ("timelong", "score", "op") to preselect inputs, and keeps the
 * confirm button disabled while the inputs equal that challenge. Changes go out through
 * KRoomJNI.setGiftChallenge. If a PK mode is active, a confirmation dialog switches PK off first
 * and sets changeModel, so a later restoreState call sends the challenge. Otherwise restoreState
 * clears the inputs.
 */
package app.dialog;

import JNI.pack.KRoomJNI;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.DialogWebActivity;
import com.quavovo.hsing.fragment.KRoomFragment;
import com.quavovo.hsing.switchbutton.SwitchButton;
import com.quavovo.hsing.utils.KRoomHandler;
import com.quavovo.hsing.views.BaseDialog;
import com.quavovo.hsing.views.ConfirmDialog;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.ToastHelper;

import app.util.ActivityLauncher;
import app.util.ApiConfig;
import app.util.DimenUtils;
import app.util.KeyboardUtils;
import app.util.ResourceProvider;

import room.RoomManager;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class GiftChallengeDialog extends BaseDialog implements View.OnClickListener {

    private DialogClickListener listener;
    /**
     * Parallel to timeValues: index i in both arrays describes the same duration, and chooseIndex
     * indexes both.
     */
    private final String[] timeLabels = new String[]{HSingApplication.getResString(R.string.sec30), HSingApplication.getResString(R.string.sec45), HSingApplication.getResString(R.string.sec60), HSingApplication.getResString(R.string.sec90), HSingApplication.getResString(R.string.sec120), HSingApplication.getResString(R.string.sec150), HSingApplication.getResString(R.string.sec180), HSingApplication.getResString(R.string.sec210), HSingApplication.getResString(R.string.sec240)};
    /**
     * Durations in seconds; for example chooseIndex 3 maps to 90.
     */
    private final ArrayList<Integer> timeValues = CollectionsKt.arrayListOf(new Integer[]{30, 45, 60, 90, 120, 150, 180, 210, 240});
    /**
     * Starts at 0 (30 seconds) unless the constructor finds a bundle duration that matches a list
     * entry.
     */
    private int chooseIndex;
    /**
     * Set to true only after the user confirms leaving PK mode. It is cleared by showWithListener
     * and by restoreState, which re-sends the challenge when it is true.
     */
    private boolean changeModel;
    private EditText scoreEdit;
    /**
     * Filled by the constructor loop, one view per label, and used to highlight the chosen row
     * when the list opens.
     */
    private HSingTextXView[] timeViews = new HSingTextXView[timeLabels.length];
    private HSingTextXView confirmButton;
    private final TextView timeChooseView;
    private final NestedScrollView timeScrollView;
    private SwitchButton openSwitch;
    private final LinearLayout timesLayout;
    /**
     * Created lazily once and reused, but its positive button is rebound on every use.
     */
    private ConfirmDialog tipDialog;
    private final View rootView;
    public GiftChallengeDialog(Context context) {
        super(context, R.style.dialog2);
        rootView = View.inflate(context, R.layout.dialog_gift_challenge, null);
        // A tap on the background reaches onClick, where it collapses the time list if that list
        // is open; otherwise it falls to the default case.
        rootView.setOnClickListener(this);

        TextView text = rootView.findViewById(R.id.gift_challenger_title);
        text.setText(HSingApplication.getResString(R.string.gift_challenge));
        text = rootView.findViewById(R.id.gift_challenger_ill);
        text.setText(HSingApplication.getResString(R.string.rule_details));
        text = rootView.findViewById(R.id.gift_challenger_ill2);
        text.setText(HSingApplication.getResString(R.string.gift_challenge_tx));
        text = rootView.findViewById(R.id.gift_challenger_time);
        text.setText(HSingApplication.getResString(R.string.gift_challenge_time));
        text = rootView.findViewById(R.id.gift_challenger_score);
        text.setText(HSingApplication.getResString(R.string.gift_challenge_score));
        text = rootView.findViewById(R.id.gift_challenger_score2);
        text.setHint(HSingApplication.getResString(R.string.gift_challenge_score_input));
        text = rootView.findViewById(R.id.gift_challenger_open);
        text.setText(HSingApplication.getResString(R.string.gift_challenge_open));

        rootView.findViewById(R.id.gift_challenger_ill).setOnClickListener(this);
        rootView.findViewById(R.id.gift_challenger_time_rl).setOnClickListener(this);
        rootView.findViewById(R.id.gift_challenge_ll).setOnClickListener(this);
        rootView.findViewById(R.id.gift_challenger_open_click).setOnClickListener(this);

        timeChooseView = rootView.findViewById(R.id.gift_challenger_time_choose);
        // chooseIndex is still 0 here, so the first label shows until the loop below finds a
        // matching running duration.
        timeChooseView.setText(timeLabels[chooseIndex]);

        timeScrollView = rootView.findViewById(R.id.gift_challenger_times_sv);

        confirmButton = rootView.findViewById(R.id.gift_challenger_change);
        confirmButton.setText(HSingApplication.getResString(R.string.confirm));
        confirmButton.setOnClickListener(this);

        scoreEdit = rootView.findViewById(R.id.gift_challenger_score2);
        scoreEdit.setOnClickListener(this);
        scoreEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Values above 100000 are clamped. Typing "150000" resets the text to "100000" and
                // moves the cursor to the end. The reset re-enters this watcher, but 100000 is not
                // greater than the limit, so it stops there.
                if (!TextUtils.isEmpty(s) && Integer.valueOf(String.valueOf(s)) > 100000) {
                    scoreEdit.setText("100000");
                    scoreEdit.setSelection(scoreEdit.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no bundle, the confirm button's enabled state is left as it was.
                BaseBundle bundle = KRoomHandler.getInstance().getExtras();
                if (bundle != null) {
                    // The confirm button stays disabled while the input equals the running challenge
                    if (!TextUtils.isEmpty(scoreEdit.getText().toString())) {
                        // Example: the bundle holds timelong 60 and score 500, chooseIndex is 2
                        // (60 s) and the text is "500", so the button is disabled. Changing the
                        // text to "600" enables it.
                        confirmButton.setEnabled(!(bundle.getInt("timelong")
                                == timeValues.get(chooseIndex) && bundle.getInt("score") == Integer.valueOf(scoreEdit.getText().toString())));
                    } else {
                        confirmButton.setEnabled(true);
                    }
                }
            }
        });

        scoreEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the score field collapses an open time list.
                if (hasFocus && timeScrollView.getVisibility() == View.VISIBLE) updateTimeIcon();
            }
        });
        // The keyboard's Done action runs the confirm path. Returning false lets the IME's default
        // handling continue.
        scoreEdit.setOnEditorActionListener((v, actionId, event) -> {if (actionId == EditorInfo.IME_ACTION_DONE) {
            confirmButton.performClick();
        } return false;});

        openSwitch = rootView.findViewById(R.id.gift_challenger_open2);
        timesLayout = rootView.findViewById(R.id.gift_challenger_times);
        // Read once here only to preselect the running duration while the rows are built.
        BaseBundle bundle = KRoomHandler.getInstance().getExtras();
        // Adds one row per label, with a thin divider between rows but not after the last, so 9
        // rows get 8 dividers.
        for (int i = 0; i <= timeLabels.length - 1; i++) {
            HSingTextXView t = new HSingTextXView(context);

            t.setTextSize(14f);
            t.setTextColor(HSingApplication.getResColor(R.color.black11));
            t.setGravity(Gravity.CENTER);
            t.setText(timeLabels[i]);
            final int index = i;
            // Choosing a row updates the selection and label, recomputes the confirm button state
            // with the same rule as the text watcher, then collapses the list.
            t.setOnClickListener(view -> {
                chooseIndex = index;
                timeChooseView.setText(timeLabels[index]);
                BaseBundle bundle1 = KRoomHandler.getInstance().getExtras();
                if (bundle1 != null) {
                    if (!TextUtils.isEmpty(scoreEdit.getText().toString())) {
                        confirmButton.setEnabled(!(bundle1.getInt("timelong")
                                == timeValues.get(chooseIndex) && bundle1.getInt("score") == Integer.valueOf(scoreEdit.getText().toString())));
                    } else {
                        confirmButton.setEnabled(true);
                    }
                }
                updateTimeIcon();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            timesLayout.addView(t, ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(38.33f));
            if (i != timeLabels.length - 1) {
                ImageView v1 = new ImageView(context);
                v1.setBackgroundColor(HSingApplication.getResColor(R.color.divider_color));
                timesLayout.addView(v1, ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(0.33f));
            }
            timeViews[i] = t;
            // If no value matches the bundle's duration, chooseIndex stays 0.
            if (bundle != null && bundle.getInt("timelong") == timeValues.get(i)) {
                chooseIndex = i;
                timeChooseView.setText(timeLabels[i]);
            }
        }

        // A nonzero "op" means a challenge is running. Filling the score fires the text watcher,
        // so the explicit disable afterwards is what leaves confirm off while the inputs equal the
        // running challenge.
        if (bundle != null && bundle.getInt("op") != 0) {
            openSwitch.setChecked(true);
            confirmButton.setVisibility(View.VISIBLE);
            scoreEdit.setText(String.valueOf(bundle.getInt("score")));
            confirmButton.setEnabled(false);
        } else {
            openSwitch.setChecked(false);
            confirmButton.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setContentView(rootView);

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.BOTTOM;
        wlp.dimAmount = 0.4f;
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.showFromBottom);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }
    /**
     * The dialog instance can be shown again, so the switch and confirm button are refreshed from
     * the current bundle on each show, and changeModel is reset.
     */
    public final void showWithListener(DialogClickListener listener) {
        super.show();
        changeModel = false;
        if (openSwitch != null) {
            BaseBundle bundle = KRoomHandler.getInstance().getExtras();
            if (bundle != null && bundle.getInt("op") != 0) {
                openSwitch.setChecked(true);
                confirmButton.setVisibility(View.VISIBLE);
            } else {
                openSwitch.setChecked(false);
                confirmButton.setVisibility(View.GONE);
            }
            // Same enable rule as the text watcher; with no bundle or empty text, confirm is
            // enabled.
            if (bundle != null && !TextUtils.isEmpty(scoreEdit.getText().toString())) {
                confirmButton.setEnabled(!(bundle.getInt("timelong") == timeValues.get(chooseIndex) && bundle.getInt("score") == Integer.valueOf(scoreEdit.getText().toString())));
            } else {
                confirmButton.setEnabled(true);
            }
            scoreEdit.clearFocus();
        }
        // Stored here and read only by the PK confirmation callback, so that path needs the dialog
        // to have been shown through this method.
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View v) {
        // While the time list is open, any click other than the time header only collapses the
        // list and is consumed. For example, tapping confirm with the list open does nothing else.
        if (v.getId() != R.id.gift_challenger_time_rl && timeScrollView.getVisibility() == View.VISIBLE) {
            updateTimeIcon();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.gift_challenge: {
                dismiss();
                break;
            }
            case R.id.gift_challenger_time_rl: {
                // Toggles the list: if hidden, it opens with an up arrow and highlighted rows; if
                // shown, updateTimeIcon closes it.
                if (timeScrollView.getVisibility() == View.GONE) {
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.time_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    timeChooseView.setCompoundDrawablesRelative(null, null, drawable, null);
                    timeScrollView.setVisibility(View.VISIBLE);
                    // Highlight the currently chosen duration
                    for (int i = 0; i <= timeLabels.length - 1; i++) {
                        if (i == chooseIndex) {
                            timeViews[i].setTextColor(HSingApplication.getResColor(R.color.orange));
                            timeViews[i].setBackgroundColor(HSingApplication.getResColor(R.color.orange_10));
                        } else {
                            timeViews[i].setTextColor(HSingApplication.getResColor(R.color.black11));
                            timeViews[i].setBackgroundColor(HSingApplication.getResColor(R.color.transparent));
                        }
                    }
                } else {
                    updateTimeIcon();
                }
                break;
            }
            case R.id.gift_challenger_change: {
                // An empty score shows a hint toast and sends nothing.
                if (TextUtils.isEmpty(scoreEdit.getText().toString())) {
                    ToastHelper.show(getContext(), HSingApplication.getResString(R.string.input_score_hint));
                    break;
                }
                // Accepted range is 1 to 100000, so "0" gets the limit toast. With the switch off
                // nothing is sent, though confirm is hidden in that state anyway.
                if (Integer.valueOf(scoreEdit.getText().toString()) <= 100000 && Integer.valueOf(scoreEdit.getText().toString()) > 0) {
                    if (openSwitch.isChecked()) {
                        int count = timeValues.get(chooseIndex);
                        // First argument 1 with duration and score, in contrast to the all-zero
                        // call used when turning the challenge off.
                        KRoomJNI.setGiftChallenge(1, count, Integer.valueOf(scoreEdit.getText().toString()));
                        dismiss();
                    }
                } else {
                    ToastHelper.show(getContext(), HSingApplication.getResString(R.string.input_score_limit_hint));
                }
                break;
            }
            case R.id.gift_challenger_open_click: {
                // If the challenge is on, the switch turns it off with (0, 0, 0), hides confirm
                // and closes. Otherwise the score is validated before turning it on.
                if (openSwitch.isChecked()) {
                    openSwitch.setChecked(false);
                    KRoomJNI.setGiftChallenge(0, 0, 0);
                    confirmButton.setVisibility(View.GONE);
                    dismiss();
                } else if (TextUtils.isEmpty(scoreEdit.getText().toString())) {
                    ToastHelper.show(getContext(), HSingApplication.getResString(R.string.input_score_hint));
                } else if (Integer.valueOf(scoreEdit.getText().toString()) <= 100000 && Integer.valueOf(scoreEdit.getText().toString()) > 0) {
                    // Another room mode is running: ask before switching to the gift challenge
                    if (RoomManager.getInstance().isPkPlaying() || RoomManager.getInstance().isPkMatching() || RoomManager.getInstance().isPkInviting() || RoomManager.getInstance().isTeamPkPlaying() || RoomManager.getInstance().isPkPreparing()) {
                        if (tipDialog == null) {
                            tipDialog = new ConfirmDialog(getContext());
                            tipDialog.setContentGravity(Gravity.CENTER);
                            tipDialog.setTitle(ResourceProvider.getInstance().getString(R.string.tip));
                            tipDialog.setNegativeButton(ResourceProvider.getInstance().getString(R.string.cancel), (dialog, which) -> {
                                dialog.cancel();
                            });
                        }
                        // Rebound on each use so it runs with the dialog's current state. If the
                        // room fragment blocks PK switching or a mic is active, only a toast is
                        // shown. Otherwise PK is switched off and the listener is told. The
                        // challenge itself is not sent here; changeModel makes restoreState send
                        // it later.
                        tipDialog.setPositiveButton(ResourceProvider.getInstance().getString(R.string.confirm), (dialog, which) -> {
                            dialog.cancel();
                            KRoomFragment roomFragment = KRoomHandler.getInstance().getRoomFragment();
                            if ((roomFragment != null ? roomFragment.isPkSwitchBlocked() : false) || KRoomHandler.getInstance().isMicActive()) {
                                ToastHelper.show(GiftChallengeDialog.this.getContext(), ResourceProvider.getInstance().getString(R.string.switch_pk_tips));
                            } else {
                                KRoomJNI.switchPK(0);
                                listener.onClick(dialog, which);
                                changeModel = true;
                                dismiss();
                            }
                        });
                        tipDialog.setMessage(HSingApplication.getResString(R.string.change_mode_challenge_hint));
                        tipDialog.show();
                    } else {
                        // With no PK running, the challenge starts at once, and confirm is shown
                        // disabled because the inputs now match it.
                        openSwitch.setChecked(true);
                        int count = timeValues.get(chooseIndex);
                        KRoomJNI.setGiftChallenge(1, count, Integer.valueOf(scoreEdit.getText().toString()));
                        confirmButton.setEnabled(false);
                        confirmButton.setVisibility(View.VISIBLE);
                        dismiss();
                    }
                } else {
                    ToastHelper.show(getContext(), HSingApplication.getResString(R.string.input_score_limit_hint));
                }
                break;
            }
            case R.id.gift_challenger_ill: {
                // The keyboard is hidden before the rule page opens in a web activity sized by the
                // given height ratio.
                KeyboardUtils.hideKeyboard(scoreEdit);
                Intent intent = new Intent(HSingApplication.getAppContext(), DialogWebActivity.class);
                intent.putExtra("base_webview_url", ApiConfig.GIFT_CHALLENGE_RULE_URL);
                intent.putExtra("extra_full_web", true);
                intent.putExtra("extra_hw_ratio", 0.83f);
                ActivityLauncher.startActivity(getContext(), intent);
                break;
            }
            default:
                break;
        }
        // Tracks every click that reaches the switch; the early-return path above tracks its own.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Counterpart of the expand branch: it restores the down arrow and hides the list. Several
     * paths call it to close the list.
     */
    public final void updateTimeIcon() {
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.time_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        timeChooseView.setCompoundDrawablesRelative(null, null, drawable, null);
        timeScrollView.setVisibility(View.GONE);
    }
    /**
     * This pairs with the PK confirmation path. When changeModel is set, the challenge is sent
     * with the current duration and score, which were range-checked before the switch was
     * confirmed.
     */
    public final void restoreState() {
        if (changeModel) {
            changeModel = false;
            int count = timeValues.get(chooseIndex);
            KRoomJNI.setGiftChallenge(1, count, Integer.valueOf(scoreEdit.getText().toString()));
        } else {
            // Clearing the text fires the watcher, which enables confirm when a bundle exists. The
            // switch state is not touched by this reset.
            scoreEdit.setText("");
            chooseIndex = 0;
            timeChooseView.setText(timeLabels[0]);
        }
    }
}
