/*
 * Tests the end screen of a round under Robolectric. Each test opens it through the companion
 * start() with three score records and a gift list or null, then checks what it shows or does.
 * open() takes the intent start() fired on the application and builds the activity from it, so the
 * screen reads exactly what start() put in. Lists are measured and laid out by hand before their
 * children are read, and the main looper is idled before clicks so that tasks posted while opening
 * have run.
 */
package com.quavovo.hsing.room.syvavia.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.PingTestActivity;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.room.syvavia.bean.SyvaviaGiftRecord;
import com.quavovo.hsing.room.syvavia.bean.SyvaviaScoreRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.UserManager;

/** The end screen of a round: the user's card, the gifts received and the score records. */
@RunWith(RobolectricTestRunner.class)
public class SyvaviaEndActivityTest {

    /** The app has started normally (StartActivity) and knows the user. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
        UserInfo me = new UserInfo();
        me.uid = 100901;
        me.nick = "Ann";
        UserManager.getInstance().setUserInfo(me);
    }

    /** Opens the screen the way the room does, through start(). */
    private static SyvaviaEndActivity open(List<SyvaviaGiftRecord> gifts) {
        // Three records scored 3, 2 and 5 in that order; the first test reads the tvNum texts back
        // as "3", "2", "5", so the screen must keep this order.
        List<SyvaviaScoreRecord> records = new ArrayList<>(List.of(new SyvaviaScoreRecord(3, "grabbed"),
                new SyvaviaScoreRecord(2, "sung"), new SyvaviaScoreRecord(5, "lamps")));
        SyvaviaEndActivity.Companion.start(records, gifts);
        // start() takes no context and starts the screen from the application, so its intent is
        // popped here from the application's queue of started activities.
        Intent intent = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        return Robolectric.buildActivity(SyvaviaEndActivity.class, intent).setup().get();
    }

    /**
     * Returns the text of view id in each child of the list, in child order. A RecyclerView binds
     * children only during layout, so it is measured and laid out at a fixed 3000 by 1000 first,
     * which gives the short lists here a child per item.
     */
    private static List<String> texts(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 1000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void showsTheUsersCardTheGiftsAndTheScoreRecords() {
        SyvaviaEndActivity activity = open(new ArrayList<>(List.of(new SyvaviaGiftRecord(7, "Rose", ""))));
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.tvNick)).getText().toString());
        assertEquals(List.of("3", "2", "5"), texts(activity.findViewById(R.id.rvScore), R.id.tvNum));
        assertEquals(List.of("Rose"), texts(activity.findViewById(R.id.rvGift), R.id.tvName));
        assertEquals(View.GONE, activity.findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void withoutGiftsItSaysThereAreNone() {
        // start() is handed null for the gifts, and the screen must treat that as no gifts:
        // tvEmpty shown and rvGift hidden.
        SyvaviaEndActivity activity = open(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rvGift).getVisibility());
    }

    @Test
    public void closingFinishesTheScreen() {
        SyvaviaEndActivity activity = open(null);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ivClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onceMoreOpensAnotherRoom() {
        // The microphone permission is granted beforehand, as the button under test starts the
        // room.
        shadowOf(HSingApplication.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The screen it came from is still below it.
        Robolectric.buildActivity(PingTestActivity.class).setup();
        SyvaviaEndActivity activity = open(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Start", ((TextView) activity.findViewById(R.id.btnExit)).getText().toString());
        activity.findViewById(R.id.btnExit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // open() already popped the intent for this screen, so the next one is what the button
        // started.
        Intent room = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        assertEquals(SyvaviaActivity.class.getName(), room.getComponent().getClassName());
        // The default of -1 lets the check tell an RID extra of 0 apart from no extra at all.
        assertEquals(0L, room.getLongExtra("RID", -1));
    }

    /** The avatar, nick, score records, gifts, close and once-more lie apart, and a gift's name under its image. */
    @Test
    public void theCardsViewsLieApart() {
        SyvaviaEndActivity activity = open(new ArrayList<>(List.of(new SyvaviaGiftRecord(7, "Rose", ""))));
        View page = activity.getWindow().getDecorView();
        // The whole window is laid out at 1080 by 1920 so that every view has a real position and
        // size before they are compared.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        // Each pair of the six views is checked once, 15 pairs in all, for overlapping screen
        // boxes.
        int[] ids = {R.id.ivClose, R.id.ivHead, R.id.tvNick, R.id.rvScore, R.id.rvGift, R.id.btnExit};
        for (int i = 0; i < ids.length; i++) {
            for (int j = i + 1; j < ids.length; j++) {
                assertFalse(Rect.intersects(box(activity.findViewById(ids[i])), box(activity.findViewById(ids[j]))));
            }
        }
        View gift = ((RecyclerView) activity.findViewById(R.id.rvGift)).getChildAt(0);
        View image = gift.findViewById(R.id.ivGift);
        // A zero-height image would let the name sit at its bottom trivially, so the height is
        // checked too.
        assertTrue(image.getHeight() > 0 && box(gift.findViewById(R.id.tvName)).top >= box(image).bottom);
    }

    /**
     * Box of a view on screen: getLocationOnScreen gives its top-left corner, and width and height
     * give the rest, so views with different parents compare in one space; a view at (40, 200)
     * sized 100 by 50 gives Rect(40, 200, 140, 250).
     */
    private static Rect box(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }
}
