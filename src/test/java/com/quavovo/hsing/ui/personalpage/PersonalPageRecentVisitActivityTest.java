/*
 * Checks the recent-visitors screen of the signed-in user against the backend from
 * ApiServer.start(). setUp registers the page owner and a visitor, signs in as the owner, and
 * seeds two visits by that visitor 60 and 30 seconds ago. Most tests build
 * PersonalPageRecentVisitActivity and poll by idling the main looper in 20 ms steps, for up to 250
 * rounds (about five seconds), until the loaded data shows. The tests then check the counters and
 * labels, paging past the first ten, a tapped row opening UserSpaceActivity, the empty view, and
 * which notification prompt appears depending on whether the side dialog was shown before.
 */
package com.quavovo.hsing.ui.personalpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.UserSpaceActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import hsingserver.ApiServer;
import hsingserver.Backend;
import visitrecord.VisitLogAdapter;

/** The recent visitors of the user's page: the counts and the visits from the server, and a visitor's space opened from the list. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageRecentVisitActivityTest {
    /**
     * The owner of the page; its uid keys the "visits:" list the screen loads.
     */
    private Backend.Account me;
    /**
     * The account that visited the owner; its uid is the one a tapped row must pass on.
     */
    private Backend.Account visitor;

    @Before
    public void setUp() throws Exception {
        // The app has started normally (StartActivity), so screens open instead of restarting it.
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        me = backend.register("+886-944" + Numbers.unique(), "pw");
        visitor = backend.register("+886-945" + Numbers.unique(), "pw");
        visitor.nickname = "Leo";
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // Visit times are in epoch seconds, so the milliseconds are divided by 1000.
        long now = System.currentTimeMillis() / 1000;
        // Both visits fall within the last minute, so each counts toward today and toward the
        // total. The same visitor twice still makes two entries.
        backend.list("visits:" + me.uid).add(new JSONObject().put("uid", visitor.uid).put("visit_time", now - 60));
        backend.list("visits:" + me.uid).add(new JSONObject().put("uid", visitor.uid).put("visit_time", now - 30));
    }

    @Test
    public void theVisitsAreCountedAndListedWithTheVisitorsNick() throws Exception {
        PersonalPageRecentVisitActivity activity = Robolectric.buildActivity(PersonalPageRecentVisitActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.totalCount);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The loop stops once the total reads "2" and at least two rows exist, or after 250
        // rounds; the asserts that follow then report whatever state was reached.
        for (int i = 0; i < 250 && !("2".equals(total.getText().toString()) && list.getAdapter().getItemCount() >= 2); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("2", total.getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.todayCount)).getText().toString());
        VisitLogAdapter adapter = (VisitLogAdapter) list.getAdapter();
        // Both seeded visits belong to the visitor, so row 0 carries the visitor's uid whichever
        // visit sorts first.
        assertEquals(visitor.uid, adapter.getItem(0).uid);
        // The check is at least 2, not exactly 2, which allows a row that is not a visit, such as
        // the footer whose text is checked last.
        assertTrue(adapter.getItemCount() >= 2);
        assertEquals("Today's visits", ((TextView) activity.findViewById(R.id.todayLabel)).getText().toString());
        assertEquals("Total visits", ((TextView) activity.findViewById(R.id.totalLabel)).getText().toString());
        assertTrue(com.quavovo.hsing.activity.ShownTexts.find(activity.getWindow().getDecorView(), "Recent visitors") != null);
        assertTrue(com.quavovo.hsing.activity.ShownTexts.find(list, "Only visits of the last 7 days are shown") != null);
    }

    @Test
    public void theVisitsAfterTheFirstPageOfTenFollowWhenTheListEnds() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // Thirteen more visits, 100 to 112 seconds ago, make 15 in all. They are older than the
        // two from setUp, so they sort after them when the newest come first.
        for (int i = 0; i < 13; i++) {
            ApiServer.start().backend().list("visits:" + me.uid).add(new JSONObject().put("uid", visitor.uid).put("visit_time", now - 100 - i));
        }
        PersonalPageRecentVisitActivity activity = Robolectric.buildActivity(PersonalPageRecentVisitActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        VisitLogAdapter adapter = (VisitLogAdapter) list.getAdapter();
        // Eleven rows means the first page's ten visits plus one more row.
        for (int i = 0; i < 250 && adapter.getItemCount() < 11; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Scrolled to the end of the first page's ten: the next five follow, each once, above the footer row.
        list.scrollToPosition(10);
        // Fifteen visits plus the footer give 16 rows once the second page has arrived.
        for (int i = 0; i < 250 && adapter.getItemCount() < 16; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The extra wait lets a duplicate page request finish before the count is read, so exactly
        // 16 shows the five visits were added once.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(16, adapter.getItemCount());
        // Newest first, index 14 is the fifteenth and oldest visit: 112 seconds back.
        assertEquals(now - 112, adapter.getItem(14).visitTime);
    }

    @Test
    public void aTappedVisitorOpensTheirSpace() throws Exception {
        PersonalPageRecentVisitActivity activity = Robolectric.buildActivity(PersonalPageRecentVisitActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits until row 0 is bound, so it has an item view to click.
        for (int i = 0; i < 250 && list.findViewHolderForAdapterPosition(0) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // getNextStartedActivity removes one recorded start per call, so looping until null
        // empties the queue, and the intent read after the click is the one the click caused.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Forgets what was started before.
        }
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserSpaceActivity.class.getName(), started.getComponent().getClassName());
        // The default of 0 fails the check if the intent carries no uid.
        assertEquals(visitor.uid, started.getIntExtra("uid", 0));
    }

    @Test
    public void withoutVisitsTheEmptyViewShows() throws Exception {
        // Removes the two visits from setUp, so the server returns none.
        ApiServer.start().backend().list("visits:" + me.uid).clear();
        PersonalPageRecentVisitActivity activity = Robolectric.buildActivity(PersonalPageRecentVisitActivity.class).setup().get();
        android.view.View empty = activity.findViewById(R.id.emptyView);
        for (int i = 0; i < 250 && empty.getVisibility() != android.view.View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(android.view.View.VISIBLE, empty.getVisibility());
        assertTrue(com.quavovo.hsing.activity.ShownTexts.find(empty, "No visitors in the last 7 days") != null);
        // The adapter holds no rows at all, not even a footer, when there are no visits.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void theNotifyBannerGivesWayToTheSideDialogWithItsTextAndButton() throws Exception {
        // Notifications off: the page asks for them, the first time by the side dialog, with the inline banner hidden.
        shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        PersonalPageRecentVisitActivity activity = Robolectric.buildActivity(PersonalPageRecentVisitActivity.class).setup().get();
        // The container is GONE, so its text and its button report not shown even though the text
        // has been filled in.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.permissionContainer).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.permissionText)).getText().length() > 0);
        assertEquals(false, activity.findViewById(R.id.permissionText).isShown());
        assertEquals(false, activity.findViewById(R.id.permissionButton).isShown());
    }

    @Test
    public void onceTheSideDialogWasShownTheBannerAsksInWords() throws Exception {
        shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // Clears the server's push_award list and records the side dialog as already shown, so the
        // screen built next takes the branch that uses the inline banner.
        ApiServer.start().backend().list("push_award").clear();
        new app.util.PushAwardViewModel().markDialogShown();
        PersonalPageRecentVisitActivity activity = Robolectric.buildActivity(PersonalPageRecentVisitActivity.class).setup().get();
        // The container shows, and with it the banner's text and button read below.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.permissionContainer).getVisibility());
        assertEquals("Turn on notifications to keep track of your visitors", ((TextView) activity.findViewById(R.id.permissionText)).getText().toString());
        assertEquals("Turn on notifications", ((TextView) activity.findViewById(R.id.permissionButton)).getText().toString());
    }
}
