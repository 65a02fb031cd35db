/*
 * Exercises game notices from two sides. PrivateChatActivity, opened with msg_group 1 and a
 * sub_group such as 1_2, forwards to GameNotifyMsgActivity, which shows stored messages under the
 * title it was given. The notice helper writes type-90 messages from a chosen sender into the
 * IMMessageManager store before a screen opens, and the tests poll the activity's message list or
 * the laid-out views. Each test keeps at most one notice screen in screen for tearDown to destroy.
 * tearDown also stops the keep-alive that the live-notice test starts.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import JNI.pack.ProtoInterface;
import app.session.IMMessageManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.Chats;

/** Game notices: the old chat screen hands a game group to the notice screen, which loads its messages. */
@RunWith(RobolectricTestRunner.class)
public class GameNotifyMsgActivityTest {
    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }

    /**
     * Holds the open notice screen, if any; it stays null in the test that only opens
     * PrivateChatActivity, which is why tearDown checks it.
     */
    private ActivityController<GameNotifyMsgActivity> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // Stopped after every test, not only the one that starts it, so a keep-alive begun in one
        // test does not carry into the next.
        ProtoInterface.getInstance().stopKeepLive();
    }

    /**
     * Each call consumes one recorded Intent; tests call it right after building
     * PrivateChatActivity to get the forwarded Intent.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Stores a type-90 message from the given sender straight into the local message store, so it
     * already exists when a screen loads.
     */
    private static void notice(int from, String body, long time) {
        IMMessage message = new IMMessage();
        message.oppositeId = from;
        message.type = 90;
        message.body = body;
        message.timestamp = time;
        IMMessageManager.getInstance(HSingApplication.getInstance()).insertMessage(message, false);
    }

    @Test
    public void theCarGamesNoticesAreShown() throws Exception {
        // There are two notices from one sender, 60000 ms apart; only the later body is waited
        // for.
        notice(820001, "you won the race", 1_700_000_000_000L);
        notice(820001, "a new race starts", 1_700_000_060_000L);

        // The old chat screen gets only msg_group 1 and sub_group 1_2, and it must forward with
        // the game_car title.
        Intent old = new Intent().putExtra("msg_group", 1).putExtra("sub_group", "1_2");
        Robolectric.buildActivity(PrivateChatActivity.class, old).setup();
        Intent intent = nextStarted();
        assertEquals(GameNotifyMsgActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(HSingApplication.getResString(R.string.game_car), intent.getStringExtra("extra_title"));

        screen = Robolectric.buildActivity(GameNotifyMsgActivity.class, intent).setup();
        GameNotifyMsgActivity activity = screen.get();
        // Loading is asynchronous, so the list is polled until the later notice's body appears.
        assertTrue(Waits.until(() -> activity.getMMessageList().stream().anyMatch(m -> "a new race starts".equals(m.body))));
    }

    /** At 1080x1920 the notices' list fills the screen under the toolbar, inside the pull that asks for older ones, rows in order. */
    @Test
    public void theNoticesListFillsTheScreenInsideItsPull() throws Exception {
        // Timestamps one and two minutes ahead of now make these the newest notices, with lap two
        // the later one, which the test expects lower in the list.
        notice(820004, "lap one", System.currentTimeMillis() + 60_000);
        notice(820004, "lap two", System.currentTimeMillis() + 120_000);
        // This screen is opened directly with the type extra 1_2 rather than through
        // PrivateChatActivity.
        screen = Robolectric.buildActivity(GameNotifyMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameNotifyMsgActivity.class).putExtra("type", "1_2")).setup();
        GameNotifyMsgActivity activity = screen.get();
        assertTrue(Waits.until(() -> activity.getMMessageList().stream().anyMatch(m -> "lap two".equals(m.body))));
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out the decor view at exactly 1080x1920 gives real pixel sizes and
        // positions to compare.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ViewGroup list = activity.getBinding().recyclerView;
        // A height over 1500 of the 1920 pixels leaves room for the toolbar while still requiring
        // most of the screen; the message shows the actual size on failure.
        assertTrue(list.getWidth() + "x" + list.getHeight(), list.getWidth() == 1080 && list.getHeight() > 1500);
        assertTrue(list.getParent() == activity.getBinding().refreshLayout);
        View one = ShownTexts.find(list, "lap one");
        View two = ShownTexts.find(list, "lap two");
        // The rows, which are the parents of the text views, are compared, so lap two's row must
        // start at or below where lap one's row ends.
        assertTrue(one.getHeight() > 0 && ((View) two.getParent()).getTop() >= ((View) one.getParent()).getBottom());
    }

    /** The title the opener gives shows in the screen's toolbar. */
    @Test
    public void theNoticesShowTheirTitle() {
        Robolectric.buildActivity(PrivateChatActivity.class, new Intent().putExtra("msg_group", 1).putExtra("sub_group", "1_2")).setup();
        screen = Robolectric.buildActivity(GameNotifyMsgActivity.class, nextStarted()).setup();
        // The title string from game_car and the literal "Car race" are both looked for, so that
        // string must read "Car race" in the test's locale.
        View title = ShownTexts.find(screen.get().getWindow().getDecorView(), HSingApplication.getResString(R.string.game_car));
        assertTrue(title != null && title.isShown());
        assertTrue(ShownTexts.in(screen.get().getWindow().getDecorView(), "Car race"));
    }

    /** The other games' notices show the game's name as their title. */
    @Test
    public void theOtherGamesNoticesShowTheGamesName() {
        // Each pair is a sub_group and the game name its notice screen must show.
        String[][] games = {{"1_1", "Challenger"}, {"1_3", "Ludo"}, {"1_4", "Domino"}};
        for (String[] game : games) {
            Robolectric.buildActivity(PrivateChatActivity.class, new Intent().putExtra("msg_group", 1).putExtra("sub_group", game[0])).setup();
            // The previous iteration's screen is destroyed before the next one replaces it, so
            // only the last is left for tearDown.
            if (screen != null) {
                screen.pause().stop().destroy();
            }
            screen = Robolectric.buildActivity(GameNotifyMsgActivity.class, nextStarted()).setup();
            assertTrue(game[1], ShownTexts.in(screen.get().getWindow().getDecorView(), game[1]));
        }
    }

    /** The toolbar's back button, at the screen's top, takes a finger's tap and closes the screen. */
    @Test
    public void theToolbarsBackButtonTakesATapAndCloses() throws Exception {
        Robolectric.buildActivity(PrivateChatActivity.class, new Intent().putExtra("msg_group", 1).putExtra("sub_group", "1_2")).setup();
        screen = Robolectric.buildActivity(GameNotifyMsgActivity.class, nextStarted()).setup();
        GameNotifyMsgActivity activity = screen.get();
        // The back button is found as the ImageButton inside the toolbar and tapped through the
        // decor view at its centre.
        TapTargets.touchCentre((ViewGroup) activity.getWindow().getDecorView(), ShownTexts.find(activity.getToolbar(), ImageButton.class));
        assertTrue(Waits.untilTicking(activity::isFinishing));
    }

    @Test
    public void anyOtherChatGoesToThePrivateChat() {
        // Without msg_group, the opposite_uid, opposite_nick and extra_session_id extras must pass
        // unchanged to PrivateChatV2Activity, and the old screen finishes itself.
        Intent old = new Intent().putExtra("opposite_uid", 820002).putExtra("opposite_nick", "Ann")
                .putExtra("extra_session_id", 5);
        PrivateChatActivity activity = Robolectric.buildActivity(PrivateChatActivity.class, old).setup().get();
        Intent intent = nextStarted();
        assertEquals(PrivateChatV2Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(820002, intent.getIntExtra("opposite_uid", 0));
        assertEquals("Ann", intent.getStringExtra("opposite_nick"));
        assertEquals(5, intent.getIntExtra("extra_session_id", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNoticeThatComesWhileTheScreenIsOpenIsShown() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-948" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // The keep-alive is started before the screen opens, so the message sent below can reach
        // the open screen; tearDown stops it.
        Waits.startKeepLive();
        // A notice stored beforehand lets the first wait confirm the initial load finished before
        // the live one is sent.
        notice(820003, "the race is on", System.currentTimeMillis());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameNotifyMsgActivity.class).putExtra("type", "1_2");
        screen = Robolectric.buildActivity(GameNotifyMsgActivity.class, intent).setup();
        GameNotifyMsgActivity activity = screen.get();
        assertTrue(Waits.until(() -> !activity.getMMessageList().isEmpty()));

        // The send uses the open screen's own session uid and type, so the new message belongs to
        // the session being shown.
        Chats.get().send(activity.getSessionItem().mUid, me.uid, false, activity.getSessionItem().mType, "you came second", "{}");
        assertTrue(Waits.until(() -> activity.getMMessageList().stream().anyMatch(m -> "you came second".equals(m.body))));
    }
}
