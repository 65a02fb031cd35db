/*
 * The test hands each layout and its control ids to check. check inflates the layout, lays it out
 * on a 1080x1920 screen and appends a note for each control that has no size, fills the whole
 * screen, shows nothing or is covered by another view. All notes collect in one shared
 * StringBuilder, so the final assertion fails once, listing every problem rather than stopping at
 * the first.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The controls of the voice-game room (top bar, bottom bar, chat, grab, great, mic, rules, end page)
 * and of the business-lead cards show, with a size, and are the view a finger at their centre hits.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlsShowScreensTest {

    @Test
    public void eachControlShowsAndTakesTheTapAtItsCentre() {
        HSingApplication.launchState = 1;
        check(R.layout.syvavia_bottom_view, R.id.ivGift, R.id.clChat, R.id.ivEmoji);
        check(R.layout.syvavia_chat_view, R.id.clChat, R.id.ivEmoji);
        check(R.layout.syvavia_grap_view, R.id.ivClose);
        check(R.layout.syvavia_great_view, R.id.btnGreat);
        check(R.layout.syvavia_mic_view, R.id.ivMicFocus);
        check(R.layout.fragment_syvavia, R.id.clRule, R.id.clRank, R.id.endRoundView, R.id.shareView,
                R.id.btnGreat, R.id.tvMatchingAction, R.id.clChat, R.id.ivEmoji, R.id.ivGift);
        check(R.layout.syvavia_top_view, R.id.clRule, R.id.clRank, R.id.endRoundView, R.id.shareView);
        check(R.layout.fragment_syvavia_rule, R.id.btnClose);
        check(R.layout.activity_syvavia_end, R.id.ivClose, R.id.btnExit);
        check(R.layout.layout_business_lead_style1, R.id.close);
        check(R.layout.layout_business_lead_style2, R.id.close);
        assertEquals("", problems.toString());
    }

    /**
     * Accumulates "layout:id problem; " notes across every check call; an empty builder means
     * every control passed.
     */
    private final StringBuilder problems = new StringBuilder();

    /** Inflates the layout at 1080x1920, gives each control a listener, and checks each. */
    private void check(int layout, int... ids) {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ViewGroup parent = new android.widget.FrameLayout(context);
        // Inflating against a FrameLayout parent without attaching it lets the root keep the
        // layout_ sizes from its XML, which a null parent would drop.
        View root = LayoutInflater.from(context).inflate(layout, parent, false);
        // Runs work posted to the main looper during inflation before the controls get listeners
        // and are measured.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : ids) {
            // Setting a click listener also makes the view clickable, so it counts as a tap target
            // in the hit test below.
            root.findViewById(id).setOnClickListener(v -> { });
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layout);
        for (int id : ids) {
            View control = root.findViewById(id);
            String what = name + ":" + control.getResources().getResourceEntryName(id);
            // No continue follows a size note here, so a control without a size is still checked
            // for content and cover.
            if (control.getWidth() <= 0 || control.getHeight() <= 0) {
                problems.append(what).append(" has no size; ");
            } else if (control.getWidth() == 1080 && control.getHeight() == 1920) {
                // A control measuring exactly 1080x1920 is noted even though it has a size.
                problems.append(what).append(" fills the screen; ");
            }
            // && binds tighter than ||, so a note is made either for an ImageView without a
            // drawable or for a TextView whose text is empty.
            if (control instanceof ImageView && ((ImageView) control).getDrawable() == null
                    || control instanceof TextView && ((TextView) control).getText().length() == 0) {
                problems.append(what).append(" shows nothing; ");
            }
            // A non-null result from coverOf names the covering view and becomes the tail of the
            // note.
            String cover = TapTargets.coverOf(root, control);
            if (cover != null) {
                problems.append(what).append(" is covered by ").append(cover).append("; ");
            }
        }
    }
}
