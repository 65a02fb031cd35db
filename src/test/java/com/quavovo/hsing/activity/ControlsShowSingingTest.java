/*
 * Two tests pass layouts to check, each with an optional prepare step and the control ids to test.
 * prepare fills in the texts, images or visibility that the screens' code would set, so views
 * empty in the XML alone are not noted. check inflates the layout, runs prepare, makes each
 * control clickable, lays the root out at 1080x1920 and adds a line to the shared failures list
 * for each problem. Each test asserts at its end that the list is empty, joining all lines into
 * the message.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The controls of the quick-sing edit screens, the song challenger, the upload screens and a few
 * dialogs (bind phone, coupon, open notify, deeplink card, rocket prize, fragments, the star-voice
 * score) show, with a size, and are the view a finger at their centre hits.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlsShowSingingTest {

    @Test
    public void eachDialogControlShowsAndTakesTheTapAtItsCentre() {
        HSingApplication.launchState = 1;
        check(R.layout.dialog_bind_phone, null, R.id.btnClose, R.id.btnBind);
        check(R.layout.dialog_deeplink_card, null, R.id.ivClose);
        // editText gets no prepared text, as an EditText is exempt from the empty-text check.
        check(R.layout.dialog_star_voice_ping_fen, texts(R.id.submitButton), R.id.submitButton, R.id.editText);
        check(R.layout.dialog_rocket_prize, null, R.id.confirm_iv, R.id.close_iv);
        check(R.layout.dialog_open_notify, null, R.id.checkboxArea, R.id.confirmButton, R.id.settingsButton);
        check(R.layout.dialog_coupon, null, R.id.closeIv, R.id.useTv);
        check(R.layout.composed_fragment, null, R.id.btnClose);
        check(R.layout.dialog_fragment_compose, null, R.id.ivClose, R.id.btnMinus, R.id.btnPlus, R.id.btnCancel);
        check(R.layout.dialog_quick_sing_sound_effect, null, R.id.btnBackward, R.id.btnForward);
        check(R.layout.dialog_challenger_result, null, R.id.close);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void eachScreenControlShowsAndTakesTheTapAtItsCentre() {
        HSingApplication.launchState = 1;
        check(R.layout.activity_hsing_challenger_activity, null, R.id.back, R.id.search, R.id.profile, R.id.seasonRank, R.id.rule);
        // The guide is shown only in a pass of its own, so it takes no part in the first pass's
        // cover checks.
        check(R.layout.activity_hsing_challenger_activity, shown(R.id.guide), R.id.guide);
        // Besides the pk text, the text view tagged "binding_1" (found by tag, not id) gets a text
        // and both portraits get a drawable, so they pass the text and image checks.
        check(R.layout.fragment_hsing_challenger, texts(R.id.pk).andThen(root -> {
            ((TextView) root.findViewWithTag("binding_1")).setText("Rank");
            ((ImageView) root.findViewById(R.id.portrait_me)).setImageResource(R.drawable.login_ic_hp_nor);
            ((ImageView) root.findViewById(R.id.portrait_other)).setImageResource(R.drawable.login_ic_hp_nor);
        }), R.id.playLayout, R.id.rank_layout, R.id.portrait_me, R.id.portrait_other, R.id.pk);
        // Both quick-sing edit layouts share most ids; the level and score controls differ, e.g.
        // scoreLevel and scoreText for the music layout against level and score for the MV layout.
        for (int layout : new int[]{R.layout.activity_quick_sing_music_edit, R.layout.activity_quick_sing_mv_edit}) {
            boolean music = layout == R.layout.activity_quick_sing_music_edit;
            int level = music ? R.id.scoreLevel : R.id.level;
            int score = music ? R.id.scoreText : R.id.score;
            check(layout, texts(level, score), R.id.back, R.id.changeMaterial, R.id.worksDes, R.id.soundEffect,
                    R.id.save, R.id.publish, level, score, R.id.surfaceView);
            if (music) {
                // quickReplaceRecordTv is checked for the music layout only.
                check(layout, null, R.id.quickReplaceRecordTv);
            }
            // loadingLayout is shown only in its own pass, so it takes no part in the cover checks
            // of the other controls.
            check(layout, shown(R.id.loadingLayout), R.id.loadingLayout);
        }
        // ivHead is given a drawable before its image check.
        check(R.layout.fr_quick_sing_edit, root -> ((ImageView) root.findViewById(R.id.ivHead)).setImageResource(R.drawable.default_bg_publish),
                R.id.ivHead, R.id.ivClose, R.id.tvAddTopic, R.id.tvAtFriend, R.id.selectCircle, R.id.confirm);
        // clearCircle is tested with circleInfoView shown and circleName given a text.
        check(R.layout.fr_quick_sing_edit, shown(R.id.circleInfoView).andThen(texts(R.id.circleName)), R.id.clearCircle);
        // connectSongTv gets a hint rather than a text; it is not among the checked ids, which use
        // its row mvConnectSongLL.
        check(R.layout.activity_upload_custom_mv, texts(R.id.reChooseMv, R.id.changePic, R.id.topic_add, R.id.mvPrivateTv, R.id.confirm_tv)
                        .andThen(root -> ((TextView) root.findViewById(R.id.connectSongTv)).setHint("Song")),
                R.id.chooseMv, R.id.reChooseMv, R.id.changePic, R.id.topic_add, R.id.mvConnectSongLL, R.id.mvPrivateTv, R.id.confirm_tv);
        check(R.layout.activity_upload_works, texts(R.id.topic_add, R.id.atFriends, R.id.at_partner_tv, R.id.addToSongBillText,
                        R.id.tv_add_gift, R.id.confirm_tv, R.id.publish),
                R.id.upload_mv_file_icon, R.id.topic_add, R.id.atFriends, R.id.at_partner_tv, R.id.expandToggle,
                R.id.ll_add_to_song_bill, R.id.circleEntry, R.id.circleClear, R.id.tv_add_gift, R.id.confirm_tv, R.id.publish);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /**
     * JUnit creates a new instance for each test method, so each test starts with an empty list.
     */
    private final List<String> failures = new ArrayList<>();

    /** Gives each text view the text that the code gives it. */
    private static Consumer<View> texts(int... ids) {
        // Each id must name a TextView or the cast fails; every one gets the same text, "Text".
        return root -> {
            for (int id : ids) {
                ((TextView) root.findViewById(id)).setText("Text");
            }
        };
    }

    /** Shows a view that the code shows only at times. */
    private static Consumer<View> shown(int id) {
        return root -> root.findViewById(id).setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the layout at 1080x1920 (after prepare, which does what the code does first), gives
     * each control a listener, and notes each control that has no size, image or text, or that
     * another view covers.
     */
    private void check(int layout, Consumer<View> prepare, int... ids) {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(layout, new android.widget.FrameLayout(context), false);
        shadowOf(Looper.getMainLooper()).idle();
        // prepare is null when the layout needs no setup.
        if (prepare != null) {
            prepare.accept(root);
        }
        for (int id : ids) {
            // Listeners are set after prepare and before layout; setting one also makes the view
            // clickable for the hit test.
            root.findViewById(id).setOnClickListener(v -> { });
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        String name = context.getResources().getResourceEntryName(layout);
        for (int id : ids) {
            View control = root.findViewById(id);
            String what = name + ":" + context.getResources().getResourceEntryName(id);
            // A control without a size is noted once and then skips the image, text and cover
            // checks.
            if (control.getWidth() <= 0 || control.getHeight() <= 0) {
                failures.add(what + " has no size");
                continue;
            }
            // EditText is a TextView subclass, so it is excluded from the text branch and an empty
            // input field is not noted.
            if (control instanceof ImageView && ((ImageView) control).getDrawable() == null) {
                failures.add(what + " has no image");
            } else if (control instanceof TextView && !(control instanceof android.widget.EditText)
                    && ((TextView) control).getText().length() == 0) {
                failures.add(what + " has no text");
            }
            // A non-null result from coverOf names the covering view and becomes part of the
            // failure line.
            String cover = TapTargets.coverOf(root, control);
            if (cover != null) {
                failures.add(what + " is covered by " + cover);
            }
        }
    }
}
