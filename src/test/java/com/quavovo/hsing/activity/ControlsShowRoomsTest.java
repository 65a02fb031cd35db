package com.quavovo.hsing.activity;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.hou.ev.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import live.entry.LiveRoomService;

/**
 * The controls that the code of the work page, the gift panels and the K and live rooms makes
 * clickable show on a 1080x1920 screen, each with a size of its own, and a tap at its centre
 * lands on it (not on a sibling laid over it).
 */
@RunWith(RobolectricTestRunner.class)
public class ControlsShowRoomsTest {

    /** The live room's views take their view models from the live room service's store. */
    @Before
    public void startTheLiveRoomService() {
        LiveRoomService.Companion.getInstance().initService();
    }

    @After
    public void releaseTheLiveRoomService() {
        LiveRoomService.Companion.getInstance().releaseService();
        LiveRoomService.Companion.getInstance().decrementInitCount();
    }

    @Test
    public void eachClickableControlShowsAndTakesATapAtItsCentre() {
        List<String> failures = new ArrayList<>();
        check(failures, R.layout.friends_song, R.id.back_button, R.id.share_button, R.id.like_button,
                R.id.comment_button, R.id.input_button, R.id.gift_button, R.id.more_button,
                R.id.comment_bar, R.id.float_button);
        // The header lies below the cover, which takes the screen's height: it is hit-tested within the header.
        checkWithin(failures, R.layout.friends_song, R.id.header, R.id.action_view, R.id.kroom_layout);
        check(failures, R.layout.gift_input_layout, R.id.gift_input_pack_iv);
        check(failures, R.layout.layout_send_gift_bottom, R.id.gift_input_head_next_iv, R.id.send_container,
                R.id.bottom_layout_send_gift_tv);
        check(failures, R.layout.layout_send_gift_user_info, R.id.gift_user_layout_info);
        check(failures, R.layout.layout_dialog_live_send_gift, R.id.iv_gift_neon_send, R.id.gift_user_layout_info,
                R.id.gift_input_head_next_iv, R.id.send_container, R.id.bottom_layout_send_gift_tv);
        check(failures, R.layout.layout_live, R.id.ivShareClose);
        check(failures, R.layout.layout_live_bottom_view, R.id.lyPk, R.id.send_gift);
        check(failures, R.layout.kroom_right_bottom_layout, R.id.ivShareClose, R.id.order_mic_iv, R.id.ivHostSetting);
        check(failures, R.layout.kroom_top_layout, R.id.focus_iv);
        check(failures, R.layout.main_room_pop, R.id.enterRoomIcon, R.id.myRoomIcon, R.id.lastVisitIcon);
        check(failures, R.layout.dialog_kroom_quick_give, R.id.tipsImage);
        check(failures, R.layout.fr_live_pk_send, R.id.btnManage, R.id.lyReceive, R.id.noticeView);
        check(failures, R.layout.activity_k_room_visit, R.id.cl_base, R.id.iv_show_hide, R.id.tv_show_hide);
        check(failures, R.layout.activity_live_cover, R.id.lyAudit, R.id.lyReUpload, R.id.tvSave);
        check(failures, R.layout.activity_live_end_anchor, R.id.btnBackHome);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void theLiveRoomsShareTouchAreaCoversOnlyItsShareBar() {
        View root = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.layout_live, null);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View touch = root.findViewById(R.id.viewShareTouch);
        // With the share bar gone (as the room starts), the touch area, which takes every touch, takes none.
        assertTrue(touch.getWidth() + "x" + touch.getHeight(), touch.getWidth() == 0 || touch.getHeight() == 0);
    }

    /** Inflates the layout, shows the given controls, lays it out at 1080x1920 and hit-tests each. */
    private static void check(List<String> failures, int layout, int... ids) {
        checkWithin(failures, layout, 0, ids);
    }

    /** As above, with the hit test starting at the view from (0: the layout's root). */
    private static void checkWithin(List<String> failures, int layout, int from, int... ids) {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
        for (int id : ids) {
            for (View v = root.findViewById(id); v != null && v != root; v = (View) v.getParent()) {
                v.setVisibility(View.VISIBLE);
            }
            root.findViewById(id).setOnClickListener(v -> { });
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        String name = root.getResources().getResourceEntryName(layout);
        for (int id : ids) {
            View v = root.findViewById(id);
            String what = name + ": " + root.getResources().getResourceEntryName(id);
            if (v.getWidth() <= 0 || v.getHeight() <= 0) {
                failures.add(what + " is " + v.getWidth() + "x" + v.getHeight());
                continue;
            }
            String cover = TapTargets.coverOf(from == 0 ? root : root.findViewById(from), v);
            if (cover != null) {
                failures.add(what + " is covered by " + cover);
            }
        }
    }
}
