/*
 * Robolectric tests of the work page, FriendsSongActivity, run against the local ApiServer
 * backend. setUp sets launchState, calls Online.set, and registers the viewer ("me", signed in on
 * the application) and a singer. It then seeds a work with a per-test sid plus one top-level
 * comment by the singer; some tests raise sid and add another work with extra fields. open starts
 * the page on a one-id list, keeps the controller for tearDown, and waits for the work's name in
 * the toolbar. Tests then check the backend's lists, the page's FriendSongViewModel, the app-wide
 * MediaService, views, dialogs, toasts and started intents. Waits.until does the polling, and
 * Waits.callsRunning() == 0 marks calls settled.
 */
package com.quavovo.hsing.ui.songfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.TapTargets;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BaseWebViewActivity;
import com.quavovo.hsing.activity.GiftListActivity;
import com.quavovo.hsing.activity.KRoomWrapperActivity;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.ListenersActivity;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.PrivateChatV2Activity;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.FriendsSongCommentItem;
import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.mvvm.viewmodels.H5DialogViewModel;
import com.quavovo.hsing.service.MediaService;
import com.quavovo.hsing.ui.songbook.custom.AddToSongBillActivity;
import com.quavovo.hsing.utils.KRoomHandler;
import com.quavovo.hsing.views.popwindow.WebDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.event.EventBus;
import app.util.DateUtils;
import app.util.RoomManager;
import hsingserver.ApiServer;
import hsingserver.Backend;

/**
 * A work page opened with its id: the work and its comments from the server, liking it, replying to
 * a comment, deleting one's own comment, a work deleted on the server closing its page, and
 * its tabs, counts, gift row, room entry and singer's follow icon tapped, the player paused and played again, its progress bar, each reaching the handler
 * its id names, and the more menu's (and the player's) collect and song-bill entries (the toolbar's more icon tapped); a joined chorus's partner (their
 * name beside their avatar, clear of the singer's) and, for a couple, their couple row.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsSongActivityTest {
    private Backend backend;
    private Backend.Account me;
    private Backend.Account singer;
    private int sid;
    private ActivityController<FriendsSongActivity> controller;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        backend = ApiServer.start().backend();
        me = backend.register("+886-977" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        singer = backend.register("+886-978" + Numbers.unique(), "pw");
        // The cast applies to the remainder, so sid = remainder × 10 + 1700000; a remainder of
        // 12345 gives 1823450. Each base ends in 0, so the offsets sid + 1 to sid + 7 that tests
        // derive stay inside that base's block of ten and never land on another base.
        sid = (int) (System.nanoTime() % 100000) * 10 + 1700000;
        // create_at is now, which the first test checks with DateUtils.isToday.
        backend.list("works").add(new JSONObject().put("sid", sid).put("uid", singer.uid).put("song_name", "Moon River")
                .put("create_at", System.currentTimeMillis()));
        // A comment whose id equals sid and whose root is 0 is top-level. A reply to it is
        // expected with root equal to this id.
        backend.list("song_comments").add(new JSONObject().put("id", sid).put("sid", sid).put("uid", singer.uid)
                .put("content", "Thanks for listening").put("root", 0));
    }

    @After
    public void tearDown() {
        // controller is null when no page was opened or a test already destroyed it.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private FriendsSongActivity open() throws Exception {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(sid);
        // The page takes a list of work ids and the position to start at; here the list holds one
        // id.
        Intent intent = new Intent(HSingApplication.getContext(), FriendsSongActivity.class)
                .putExtra("extra_ids", ids).putExtra("extra_position", 0);
        controller = Robolectric.buildActivity(FriendsSongActivity.class, intent).setup();
        FriendsSongActivity activity = controller.get();
        // The toolbar title reaching the work's name means the work was loaded from the server.
        assertTrue(Waits.until(() -> "Moon River".contentEquals(String.valueOf(activity.getToolbar().getTitle()))));
        return activity;
    }

    @Test
    public void theWorkAndItsCommentsComeFromTheServer() throws Exception {
        FriendsSongActivity activity = open();
        // A provider on the activity returns the view model instance the page itself holds, so its
        // live data show what the page loaded.
        FriendSongViewModel model = new ViewModelProvider(activity).get(FriendSongViewModel.class);
        assertTrue(Waits.until(() -> !model.getCommentList().getValue().isEmpty()));
        List<FriendsSongCommentItem> comments = model.getCommentList().getValue();
        assertEquals("Thanks for listening", comments.get(0).mContent);
        // The comment was written by the singer, not by the signed-in viewer.
        assertFalse(comments.get(0).mIsOwner);
        assertEquals(sid, model.getSongItem().getValue().mSong.getSongId());
        assertTrue(DateUtils.isToday(model.getSongItem().getValue().mCreateAt));
    }

    /** Nothing is left to play: the page closes. */
    @Test
    public void aWorkDeletedOnTheServerClosesItsPage() throws Exception {
        // Removed before the page opens, so the page's load of this id finds no work.
        backend.list("works").removeIf(w -> ((JSONObject) w).optInt("sid") == sid);

        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(sid);
        controller = Robolectric.buildActivity(FriendsSongActivity.class, new Intent(HSingApplication.getContext(), FriendsSongActivity.class)
                .putExtra("extra_ids", ids).putExtra("extra_position", 0)).setup();
        assertTrue(Waits.until(() -> controller.get().isFinishing()));
    }

    @Test
    public void thePagesTabsCommentRowAndPlayerReadWords() throws Exception {
        FriendsSongActivity activity = open();
        View page = activity.getWindow().getDecorView();
        // One seeded comment gives "Comments 1"; no likes were seeded, hence "Likes 0".
        assertTrue(Waits.until(() -> ShownTexts.find(page, "Comments 1") != null && ShownTexts.find(page, "Singer") != null));
        assertTrue(ShownTexts.find(page, "Likes 0") != null);
        assertTrue(ShownTexts.find(page, "Sing Moon River too") != null);
        assertTrue(ShownTexts.find(activity.findViewById(R.id.friends_song_music_layout_include), "Collect") != null);
        TextView time = activity.findViewById(R.id.friends_song_comment_nick_time);
        // The time beside the comment's nickname starts with a middle dot and a space.
        assertTrue(time.getText().toString().startsWith("\u00b7 "));
    }

    @Test
    public void theEmptyLikesTabAndTheMoreMenusReportEntryReadWords() throws Exception {
        FriendsSongActivity activity = open();
        // good_count is the likes tab; with no likes, its empty view shows the message.
        activity.findViewById(R.id.good_count).performClick();
        assertTrue(Waits.until(() -> ShownTexts.find(activity.findViewById(R.id.empty_view), "No likes yet") != null));

        activity.findViewById(R.id.menu_more).performClick();
        // A ListView creates its rows only when laid out, so the menu dialog's decor view is
        // measured at full width and laid out at its own height before the text is looked for.
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 1080, menu.getMeasuredHeight());
        assertNotNull(ShownTexts.find(menu, "Report this work"));
    }

    @Test
    public void theEmptyHarmonyTabAndTheCommentInputsHintReadWords() throws Exception {
        FriendsSongActivity activity = open();
        // The page's first calls are let finish before the harmony tab is opened.
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
        activity.findViewById(R.id.harmony_count).performClick();
        assertTrue(Waits.until(() -> ShownTexts.find(activity.findViewById(R.id.empty_view), "No harmonies yet") != null));

        // Action 1 opens the comment input (action 0 is the like, as the like tests show). The
        // bottom bar's first child is its text field.
        activity.onActionSelected(1, false);
        EditText input = (EditText) ((ViewGroup) activity.findViewById(R.id.chat_bottombar)).getChildAt(0);
        assertEquals("Write a comment", String.valueOf(input.getHint()));
    }

    @Test
    public void likingTheWorkIsKeptByTheServerAndShownOnThePage() throws Exception {
        FriendsSongActivity activity = open();
        FriendSongViewModel model = new ViewModelProvider(activity).get(FriendSongViewModel.class);
        // The seeded work has no likes, so the state starts false.
        assertFalse(model.getLikedState().getValue());

        activity.onActionSelected(0, false);
        assertTrue(Waits.until(() -> Boolean.TRUE.equals(model.getLikedState().getValue())));
        // song_likes:<sid> holds the uids of those who liked the work.
        assertTrue(backend.list("song_likes:" + sid).contains(me.uid));
        // The app-wide player's current item carries the new praise count, 0 + 1.
        assertEquals(1, HSingApplication.getInstance().getMediaService().getCurrentItem().mPraiseCount);
    }

    @Test
    public void theLikeDialogThatTheMainScreenLoadedOpensOverTheWorkPageOnALike() throws Exception {
        // Seeds a dialog for the work page's room, shown on the song_like event; the WebDialog
        // that opens must carry its jump_url.
        backend.list("h5_dialogs:FRIEND_SONG_ACTIVITY").add(new JSONObject().put("id", 61).put("priority", 1)
                .put("trigger_event", "song_like").put("popup_url", "").put("jump_url", "https://h5.example/61"));
        // MainActivity is built first because its H5DialogViewModel must list FRIEND_SONG_ACTIVITY
        // among its registered rooms before the work page opens.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            H5DialogViewModel h5 = new ViewModelProvider(main.get()).get(H5DialogViewModel.class);
            assertTrue(Waits.until(() -> h5.registeredRooms().containsKey(H5DialogViewModel.RoomType.FRIEND_SONG_ACTIVITY)));
            FriendsSongActivity activity = open();
            activity.onActionSelected(0, false);
            // The like must add a WebDialog fragment whose base_webview_url argument is the seeded
            // jump_url.
            assertTrue(Waits.until(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f ->
                    f instanceof WebDialog && "https://h5.example/61".equals(f.requireArguments().getString("base_webview_url")))));
        } finally {
            // Cleanup runs even on failure. The seeded dialog is removed, the room is bound again
            // with the list now empty, the calls that starts are let finish, and MainActivity is
            // destroyed.
            backend.list("h5_dialogs:FRIEND_SONG_ACTIVITY").clear();
            new H5DialogViewModel().bindRoom(H5DialogViewModel.RoomType.FRIEND_SONG_ACTIVITY);
            Waits.until(() -> Waits.callsRunning() == 0);
            main.pause().stop().destroy();
        }
    }

    @Test
    public void theLikesTabShowsTheServersCountAfterALikeAndAnUnlike() throws Exception {
        // The singer's earlier like makes the tab read a count of 1; a like makes it 2, and an
        // unlike brings it back to 1.
        backend.list("song_likes:" + sid).add(singer.uid);
        FriendsSongActivity activity = open();
        TextView tab = activity.findViewById(R.id.good_count);
        String one = activity.getString(R.string.good_count_s_1, "1");
        // Also waits for calls to settle, so the like below is not sent while the page is still
        // loading.
        assertTrue(Waits.until(() -> one.contentEquals(tab.getText()) && Waits.callsRunning() == 0));

        // Action 0 toggles the like: the first call adds me to song_likes, and the second removes
        // me.
        activity.onActionSelected(0, false);
        String two = activity.getString(R.string.good_count_s_1, "2");
        assertTrue(Waits.until(() -> backend.list("song_likes:" + sid).contains(me.uid) && two.contentEquals(tab.getText())));
        activity.onActionSelected(0, false);
        assertTrue(Waits.until(() -> !backend.list("song_likes:" + sid).contains(me.uid) && one.contentEquals(tab.getText())));
    }

    @Test
    public void aCommentSentShowsInTheCommentsTabsCount() throws Exception {
        FriendsSongActivity activity = open();
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
        activity.onActionSelected(1, false);
        // In the bottom bar, child 0 is the text field and child 2 is the send control.
        ViewGroup input = activity.findViewById(R.id.chat_bottombar);
        ((EditText) input.getChildAt(0)).setText("Great song");
        input.getChildAt(2).performClick();

        // The backend list is copied before streaming because the server may be adding to it while
        // the test reads. The match needs this work's sid and root 0, a top-level comment.
        assertTrue(Waits.until(() -> new ArrayList<>(backend.list("song_comments")).stream().anyMatch(o -> "Great song".equals(((JSONObject) o).optString("content"))
                && ((JSONObject) o).optInt("sid") == sid && ((JSONObject) o).optInt("root") == 0)));
        // Two comments: the seeded one plus the one just sent.
        String two = activity.getString(R.string.comment_count_s_1, "2");
        TextView tab = activity.findViewById(R.id.comment_count);
        assertTrue(Waits.until(() -> two.contentEquals(tab.getText())));
    }

    /** The bottom bar's like, comment and input buttons: a like and two comments kept and shown, an empty one not sent. */
    @Test
    public void theBottomBarsButtonsLikeAndCommentTheWork() throws Exception {
        FriendsSongActivity activity = open();
        RecyclerView comments = activity.findViewById(R.id.comment_list);
        // The seeded comment's row must be shown and the page's loads settled before the buttons
        // are used.
        assertTrue(Waits.until(() -> rowShowing(comments, "Thanks for listening") != null && Waits.callsRunning() == 0));
        activity.findViewById(R.id.like_button).performClick();
        assertTrue(Waits.until(() -> backend.list("song_likes:" + sid).contains(me.uid)));

        ViewGroup input = activity.findViewById(R.id.chat_bottombar);
        // Each entry control in turn opens the input, then a text is typed and sent; the third
        // text is empty.
        int[] ids = {R.id.comment_button, R.id.input_button, R.id.comment_bar};
        String[] texts = {"Great song", "Sing more", ""};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            ((EditText) input.getChildAt(0)).setText(texts[i]);
            input.getChildAt(2).performClick();
            String text = texts[i];
            // An empty text is not awaited; that it was not sent shows in the count below.
            assertTrue(text.isEmpty() || Waits.until(() -> rowShowing(comments, text) != null));
        }
        Waits.until(() -> Waits.callsRunning() == 0);
        // Three comments on this work: the seeded one, "Great song" and "Sing more". The empty one
        // adds none.
        assertEquals(3, new ArrayList<>(backend.list("song_comments")).stream().filter(o -> ((JSONObject) o).optInt("sid") == sid).count());
    }

    @Test
    public void aLikeTheServerRefusesIsNotShownAsLiked() throws Exception {
        // Collects what EventBus delivers on event 6205, where likeItem's outcome is expected.
        List<EventBus.EventMessage> told = new ArrayList<>();
        EventBus.EventListener listener = told::add;
        EventBus.getInstance().register(listener, 6205);
        try {
            // No work was seeded with sid + 1, so the server refuses the like and stores nothing
            // under its likes.
            SongFriendsCircleItem gone = new SongFriendsCircleItem();
            gone.mSong = new Song();
            gone.mSong.SongId = sid + 1;
            // likeItem is called on the controller singleton directly, with no page open.
            SongController.getInstance().likeItem(gone);
            assertTrue(Waits.until(() -> !told.isEmpty()));
            assertFalse(told.get(0).success);
            assertTrue(backend.list("song_likes:" + (sid + 1)).isEmpty());
        } finally {
            // The listener is removed even on failure, since the bus instance is kept beyond this
            // test.
            EventBus.getInstance().unregister(listener);
        }
    }

    @Test
    public void aReplyTypedAfterTappingACommentIsKeptUnderItAndShown() throws Exception {
        FriendsSongActivity activity = open();
        RecyclerView comments = activity.findViewById(R.id.comment_list);
        View[] row = new View[1];
        // The page's first calls answered (a comments page answered after the reply would replace it).
        assertTrue(Waits.until(() -> (row[0] = rowShowing(comments, "Thanks for listening")) != null && Waits.callsRunning() == 0));
        // Tapping the row makes this comment the reply's target.
        row[0].performClick();
        ViewGroup input = activity.findViewById(R.id.chat_bottombar);
        ((EditText) input.getChildAt(0)).setText("Thank you");
        input.getChildAt(2).performClick();

        // A reply is stored with root set to the parent's id, which for the seeded comment is sid,
        // and with my uid.
        assertTrue(Waits.until(() -> new ArrayList<>(backend.list("song_comments")).stream().anyMatch(o -> "Thank you".equals(((JSONObject) o).optString("content"))
                && ((JSONObject) o).optInt("root") == sid && ((JSONObject) o).optInt("uid") == me.uid)));
        FriendsCommentAdapter shown = (FriendsCommentAdapter) comments.getAdapter();
        // The reply shows right below its parent, at index 1, flagged as a reply and dated today.
        assertTrue(Waits.until(() -> shown.getItemCount() > 1 && "Thank you".equals(shown.getItem(1).mContent)));
        assertTrue(shown.getItem(1).mIsReply);
        assertTrue(DateUtils.isToday(shown.getItem(1).mCreateAt));
    }

    @Test
    public void myCommentDeletedFromItsMenuLeavesTheServerAndThePage() throws Exception {
        JSONObject mine = myComment();
        FriendsSongActivity activity = pickDeleteOnMyComment();
        // Confirms the "Notice" dialog through its yes button.
        ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.yes)).performClick();

        // The stored comment object itself must leave the backend list.
        assertTrue(Waits.until(() -> !backend.list("song_comments").contains(mine)));
        // The page heard it (its list then drops the row, unless a comment page asked for before lands after).
        String deleted = activity.getString(R.string.delete_success);
        assertTrue(Waits.until(() -> deleted.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }

    @Test
    public void aDeleteTheServerRefusesKeepsTheCommentAndSaysSo() throws Exception {
        JSONObject mine = myComment();
        FriendsSongActivity activity = pickDeleteOnMyComment();
        // The comment is taken off the backend after the confirmation shows, so the delete the tap
        // sends finds nothing and fails.
        backend.list("song_comments").remove(mine);
        ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.yes)).performClick();

        String failed = activity.getString(R.string.deal_error);
        assertTrue(Waits.until(() -> failed.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // The failure leaves the row on the page.
        assertNotNull(rowShowing(activity.findViewById(R.id.comment_list), "Lovely take"));
    }

    private JSONObject myComment() throws Exception {
        // Id sid + 1 keeps it apart from the seeded comment (id sid). The uid is mine, so the page
        // offers delete in its menu.
        JSONObject mine = new JSONObject().put("id", sid + 1).put("sid", sid).put("uid", me.uid).put("content", "Lovely take").put("root", 0);
        backend.list("song_comments").add(mine);
        return mine;
    }

    /** Opens the work's page and picks delete in my comment's menu; the confirmation shows. */
    private FriendsSongActivity pickDeleteOnMyComment() throws Exception {
        FriendsSongActivity activity = open();
        RecyclerView comments = activity.findViewById(R.id.comment_list);
        View[] row = new View[1];
        assertTrue(Waits.until(() -> (row[0] = rowShowing(comments, "Lovely take")) != null));

        // A long press opens the comment's menu. Picking delete closes it, and the confirmation
        // becomes the latest dialog.
        row[0].performLongClick();
        Dialog menuDialog = ShadowDialog.getLatestDialog();
        pick(menuDialog, activity.getString(R.string.delete));
        assertFalse(menuDialog.isShowing());
        assertNotNull(ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Notice"));
        return activity;
    }

    @Test
    public void aWorkIsBoundWithItsFirstLikersAlreadyListed() throws Exception {
        // Liked by the singer before the page opens, so the likes list on gift_list holds them
        // without the likes tab being tapped.
        backend.list("song_likes:" + sid).add(singer.uid);
        FriendsSongActivity activity = open();
        FriendsGoodAdapter likes = (FriendsGoodAdapter) ((RecyclerView) activity.findViewById(R.id.gift_list)).getAdapter();
        assertTrue(Waits.until(() -> likes.getDataList().size() == 1));
        assertEquals(singer.uid, likes.getDataList().get(0).uid);
    }

    @Test
    public void theLikesTabListsWhoLikedTheWork() throws Exception {
        backend.list("song_likes:" + sid).add(singer.uid);
        FriendsSongActivity activity = open();
        // The likes tab shows gift_list and hides the comment list.
        activity.findViewById(R.id.good_count).performClick();

        RecyclerView likes = activity.findViewById(R.id.gift_list);
        FriendsGoodAdapter shown = (FriendsGoodAdapter) likes.getAdapter();
        assertTrue(Waits.until(() -> shown.getDataList().size() == 1));
        assertEquals(singer.uid, shown.getDataList().get(0).uid);
        assertEquals(View.VISIBLE, likes.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.comment_list).getVisibility());
    }

    @Test
    public void theRoomEntryOpensTheSingersRoom() throws Exception {
        // A party room owned by the singer, with rid sid + 7, which the started intent must carry.
        JSONObject room = new JSONObject().put("rid", sid + 7).put("rname", "Singer's Hall").put("uid", singer.uid).put("pic_url", "");
        backend.list("party_rooms").add(room);
        // KRoomHandler's singleton gets the application as its private context, through
        // reflection, before the page opens.
        Field context = KRoomHandler.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(KRoomHandler.getInstance(), RuntimeEnvironment.getApplication());
        try {
            FriendsSongActivity activity = open();
            activity.findViewById(R.id.kroom_layout).performClick();

            Intent[] started = new Intent[1];
            // Started intents are drained on each poll. The first one for KRoomWrapperActivity is
            // kept, and others are dropped.
            assertTrue(Waits.until(() -> {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && next.getComponent() != null && KRoomWrapperActivity.class.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
                return started[0] != null;
            }));
            assertEquals(sid + 7, ((KRoom) started[0].getSerializableExtra("extra_kroom_info")).getRid());
        } finally {
            // The room is closed and removed from the backend even when an assertion fails.
            KRoomHandler.getInstance().closeRoom(true);
            backend.list("party_rooms").remove(room);
        }
    }

    @Test
    public void theFollowIconFollowsTheSingerThenOpensAChatWithThem() throws Exception {
        FriendsSongActivity activity = open();
        View icon = activity.findViewById(R.id.iv_focus_chat);

        // The first tap follows: the follow must reach both the backend's follows:<uid> list and
        // RoomManager.
        icon.performClick();
        assertTrue(Waits.until(() -> backend.list("follows:" + me.uid).contains(singer.uid) && RoomManager.getInstance().isFollowing(singer.uid)));
        // Pending main-looper work runs before the second tap, which then opens a chat.
        shadowOf(Looper.getMainLooper()).idle();

        icon.performClick();
        started(activity, PrivateChatV2Activity.class);
    }

    @Test
    public void aJoinedChorusShowsItsPartnerBesideTheirAvatarClearOfTheSingers() throws Exception {
        // A partner account for a chorus work (mode 1). sid + 2 gives a work of its own, and the
        // desc carries sid so the text looked for is this work's.
        Backend.Account partner = backend.register("+886-979" + Numbers.unique(), "pw");
        sid += 2;
        backend.list("works").add(new JSONObject().put("sid", sid).put("uid", singer.uid).put("song_name", "Moon River")
                .put("mode", 1).put("partner_uid", partner.uid).put("desc", "Sung at dawn " + sid));
        FriendsSongActivity activity = open();
        View avatar = activity.findViewById(R.id.gsv_avatar_chorus);
        View name = activity.findViewById(R.id.nick_layout_chrous);
        TextView desc = activity.findViewById(R.id.singer_desc);
        assertTrue(Waits.until(() -> ShownTexts.find(name, partner.nickname) != null && avatar.isShown()));
        assertTrue(Waits.until(() -> desc.isShown() && desc.getText().toString().contains("Sung at dawn " + sid)));
        // Calls settle before bounds are read, so late answers do not move views after the check.
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));

        // Layout rules: neither the partner's avatar nor name overlaps the singer's avatar. The
        // name starts at or right of the avatar's right edge and begins above its bottom, and the
        // description sits below it. The time is non-empty and clear of the singer's avatar.
        Rect singersAvatar = bounds(activity.findViewById(R.id.gsv_avatar));
        assertFalse(Rect.intersects(singersAvatar, bounds(avatar)) || Rect.intersects(singersAvatar, bounds(name)));
        assertTrue(bounds(name).left >= bounds(avatar).right && bounds(name).top < bounds(avatar).bottom);
        assertTrue(bounds(desc).top >= bounds(avatar).bottom);
        TextView time = activity.findViewById(R.id.friends_song_singer_layout_time);
        assertTrue(time.getText().length() > 0 && !Rect.intersects(singersAvatar, bounds(time)));
    }

    @Test
    public void tappingTheTopicTagOpensTheTopicPage() throws Exception {
        // A work with a shown topic tag; tapping the tag must open the web page at tag_url.
        sid += 4;
        backend.list("works").add(new JSONObject().put("sid", sid).put("uid", singer.uid).put("song_name", "Moon River")
                .put("tag_name", "Dawn songs").put("tag_url", "https://topics.example/" + sid).put("show_tag", 1));
        FriendsSongActivity activity = open();
        TextView tag = activity.findViewById(R.id.friends_song_act_tag);
        assertTrue(Waits.until(() -> tag.isShown() && "Dawn songs".contentEquals(tag.getText()) && Waits.callsRunning() == 0));

        tag.performClick();

        assertEquals("https://topics.example/" + sid, started(activity, BaseWebViewActivity.class).getStringExtra("base_webview_url"));
    }

    /**
     * Window coordinates plus size, used only to compare views in the same window.
     */
    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void theFollowIconOfASingerAlreadyFollowedOpensAChat() throws Exception {
        // Already followed on the backend. RoomManager is reset, and the wait holds until its
        // reload knows the follow, so the page opens with the singer followed.
        backend.list("follows:" + me.uid).add(singer.uid);
        RoomManager.getInstance().reset(); // the login's load of the follow list
        assertTrue(Waits.until(() -> RoomManager.getInstance().isFollowing(singer.uid)));
        FriendsSongActivity activity = open();

        // With the singer already followed, one tap opens the chat.
        activity.findViewById(R.id.iv_focus_chat).performClick();
        started(activity, PrivateChatV2Activity.class);
    }

    @Test
    public void aChorusOfACoupleShowsTheirCoupleRow() throws Exception {
        Backend.Account partner = backend.register("+886-979" + Numbers.unique(), "pw");
        // A couple pairing the singer and the partner (cp_id reuses sid). The chorus work below,
        // between them, must show the couple sign and info.
        backend.list("couple").add(new JSONObject().put("cp_id", sid).put("uid_a", singer.uid).put("uid_b", partner.uid));
        sid += 3;
        backend.list("works").add(new JSONObject().put("sid", sid).put("uid", singer.uid).put("song_name", "Moon River")
                .put("mode", 1).put("partner_uid", partner.uid));
        FriendsSongActivity activity = open();
        assertTrue(Waits.until(() -> activity.findViewById(R.id.cl_cp_sign).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.cp_info_layout).getVisibility() == View.VISIBLE));
    }

    @Test
    public void theSingerSeesTheListenCountAndTapsItToSeeWhoListened() throws Exception {
        sid += 1;
        backend.list("works").add(new JSONObject().put("sid", sid).put("uid", me.uid).put("song_name", "Moon River"));
        for (int i = 0; i < 2; i++) {
            backend.list("song_listens:" + sid).add(new JSONObject().put("uid", singer.uid).put("time", System.currentTimeMillis()));
        }
        FriendsSongActivity activity = open();
        assertEquals(format.CountFormatter.format(2), String.valueOf(((TextView) activity.findViewById(R.id.heard_count)).getText()));
        activity.findViewById(R.id.heard_count).performClick();

        Intent started = started(activity, ListenersActivity.class);
        assertEquals(sid, started.getIntExtra("song_id", 0));
    }

    @Test
    public void theMoreMenusCollectIsKeptByTheServerAndItsSongBillEntryOpensTheBills() throws Exception {
        FriendsSongActivity activity = open();
        // The more menu's collect adds sid to collects:<uid> and closes the menu; the second
        // opening picks the song-bill entry.
        activity.findViewById(R.id.menu_more).performClick();
        Dialog menuDialog = ShadowDialog.getLatestDialog();
        pick(menuDialog, activity.getString(R.string.collects));
        assertFalse(menuDialog.isShowing());
        assertTrue(Waits.until(() -> backend.list("collects:" + me.uid).contains(sid)));

        activity.findViewById(R.id.menu_more).performClick();
        pick(ShadowDialog.getLatestDialog(), activity.getString(R.string.add_to_song_bill));
        Intent started = started(activity, AddToSongBillActivity.class);
        // The bills screen gets the work as a SongFriendsCircleItem whose song id is sid.
        assertEquals(sid, ((SongFriendsCircleItem) started.getSerializableExtra("song")).mSong.getSongId());
    }

    @Test
    public void theToolbarsMoreIconTakesATapAndShowsTheMoreMenu() throws Exception {
        FriendsSongActivity activity = open();
        // Reached through a touch on the decor view rather than performClick, so the icon must
        // take touches where it is laid out.
        TapTargets.touchCentre((ViewGroup) activity.getWindow().getDecorView(), activity.findViewById(R.id.menu_more));

        Dialog menuDialog = ShadowDialog.getLatestDialog();
        assertTrue(menuDialog != null && menuDialog.isShowing());
        pick(menuDialog, activity.getString(R.string.add_to_song_bill));
        assertNotNull(started(activity, AddToSongBillActivity.class));
    }

    @Test
    public void thePlayersCollectButtonShowsItsLabelAndATapKeepsTheWorkOnTheServer() throws Exception {
        FriendsSongActivity activity = open();
        ViewGroup page = (ViewGroup) activity.getWindow().getDecorView();
        // Laid out at 1080 × 1920 so the player's Collect control has a size and position.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        View player = activity.findViewById(R.id.friends_song_music_layout_include);
        View collect = ShownTexts.find(player, activity.getString(R.string.collects));
        assertNotNull(collect);
        // The control's box is turned into the player's coordinates, which dispatchTouchEvent on
        // the player expects.
        Rect box = new Rect(0, 0, collect.getWidth(), collect.getHeight());
        ((ViewGroup) player).offsetDescendantRectToMyCoords(collect, box);
        // A down at 0 ms and an up at 10 ms at the box's centre make a tap; idling then runs the
        // click the view posts from it.
        player.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, box.exactCenterX(), box.exactCenterY(), 0));
        player.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, box.exactCenterX(), box.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Waits.until(() -> backend.list("collects:" + me.uid).contains(sid)));
    }

    @Test
    public void thePlayersPlayAfterAPauseGoesOnFromWhereTheWorkWasPaused() throws Exception {
        FriendsSongActivity activity = open();
        MediaService player = HSingApplication.getInstance().getMediaService();
        // Waits for the position to pass 300 with calls settled, so the pause position is not
        // zero.
        assertTrue(Waits.until(() -> player.isPlaying() && player.getCurrentPosition() >= 300 && Waits.callsRunning() == 0));
        // The strip's pause and play buttons call these; called straight on, so no page timer runs between them.
        activity.onPauseClick();
        int pausedAt = player.getCurrentPosition();
        assertTrue(pausedAt >= 300 && !player.isPlaying());

        // Play must go on from pausedAt or later, not restart from zero.
        activity.onPlayClick();
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() >= pausedAt);
    }

    /** The page closed: the app-wide player holds none of its listeners. */
    @Test
    public void aClosedPageLeavesNoListenerOnThePlayer() throws Exception {
        FriendsSongActivity activity = open();
        // Destroyed here with the controller cleared, so tearDown does not destroy it a second
        // time.
        controller.pause().stop().destroy();
        controller = null;
        // Reads MediaService's private progressListeners by reflection; the destroyed page must no
        // longer be in it.
        Field progress = MediaService.class.getDeclaredField("progressListeners");
        progress.setAccessible(true);
        assertFalse(((List<?>) progress.get(HSingApplication.getInstance().getMediaService())).contains(activity));
    }

    @Test
    public void thePlayersProgressBarFollowsTheWorkPlayedAndStaysWhereAPauseLeftIt() throws Exception {
        // Sets song_time 200 on the seeded work before the page loads it.
        for (Object work : backend.list("works")) {
            if (((JSONObject) work).optInt("sid") == sid) {
                ((JSONObject) work).put("song_time", 200);
            }
        }
        FriendsSongActivity activity = open();
        MediaService player = HSingApplication.getInstance().getMediaService();
        View strip = activity.findViewById(R.id.friends_song_music_layout_include);
        // The strip's SeekBar, found by class.
        SeekBar bar = ShownTexts.find(strip, SeekBar.class);
        // The bar's progress is compared with the player's position in the same units, allowing a
        // gap under 1500.
        assertTrue(Waits.until(() -> player.getCurrentPosition() >= 1000 && bar.getProgress() > 0 && Waits.callsRunning() == 0));
        assertTrue(Math.abs(bar.getProgress() - player.getCurrentPosition()) < 1500);

        // Touches the strip's control showing this text, then expects playback stopped with the
        // bar still within 1500 of the position.
        touchIn(strip, ShownTexts.find(strip, "\u275A\u275A"));
        assertTrue(!player.isPlaying() && Math.abs(bar.getProgress() - player.getCurrentPosition()) < 1500);
    }

    @Test
    public void aWorkPlayedToItsEndIsFollowedByTheNextWithAutoPlayOn() throws Exception {
        // A second work, next, follows sid in the play list; the first work's song_time is set to
        // 1, so it ends soon.
        int next = sid + 1;
        backend.list("works").add(new JSONObject().put("sid", next).put("uid", singer.uid).put("song_name", "Blue Moon")
                .put("song_time", 60).put("create_at", System.currentTimeMillis()));
        for (Object work : backend.list("works")) {
            if (((JSONObject) work).optInt("sid") == sid) {
                ((JSONObject) work).put("song_time", 1);
            }
        }
        MediaService player = HSingApplication.getInstance().getMediaService();
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(sid);
        ids.add(next);
        // Drives the app-wide player directly with no page open; autoplay must move it on to next
        // after sid ends.
        player.setPlayList(ids);
        player.setAutoPlay(true);
        player.play();
        assertTrue(Waits.untilTicking(() -> player.isPlaying() && player.getCurrentItem() != null && player.getCurrentItem().id == next));
        // The player is released after the check.
        player.release();
    }

    /** A finger down and up at the centre of a control of the player strip. */
    private static void touchIn(View player, View control) {
        // The root is laid out at 1080 × 1920 so the control has a size and place; the touch then
        // goes in player coordinates, as in the collect test.
        View page = player.getRootView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        Rect box = new Rect(0, 0, control.getWidth(), control.getHeight());
        ((ViewGroup) player).offsetDescendantRectToMyCoords(control, box);
        player.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, box.exactCenterX(), box.exactCenterY(), 0));
        player.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, box.exactCenterX(), box.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the entry of a menu made by MenuDialogs that shows this text. */
    private static void pick(Dialog menuDialog, String text) {
        // The menu is the content view's first child, a ListView, and its entries are compared as
        // strings.
        ListView menu = (ListView) ((ViewGroup) menuDialog.findViewById(android.R.id.content)).getChildAt(0);
        int i = 0;
        // The loop has no bound, so the text must be one of the entries.
        while (!text.equals(String.valueOf(menu.getAdapter().getItem(i)))) {
            i++;
        }
        // The item click passes no row view, the entry's position and the adapter's id for it.
        menu.performItemClick(null, i, menu.getAdapter().getItemId(i));
    }

    /** The next activity the page started of this class, skipping others. */
    private static Intent started(FriendsSongActivity activity, Class<?> type) {
        Intent started;
        // The empty loop drains the activity's started intents until one names this class. Intents
        // without a component are skipped, and if none matches, null reaches the assertion.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null
                && (started.getComponent() == null || !type.getName().equals(started.getComponent().getClassName()))) {
        }
        assertNotNull(started);
        return started;
    }

    @Test
    public void theGiftRowOpensTheWorksGiftList() throws Exception {
        FriendsSongActivity activity = open();
        // The gift row opens the gift list with this work's song_id.
        activity.findViewById(R.id.gift_layout).performClick();
        Intent started = started(activity, GiftListActivity.class);
        assertEquals(sid, started.getIntExtra("song_id", 0));
    }

    @Test
    public void draggingTheCoverUpBringsTheRoomEntryBelowItOnScreen() throws Exception {
        FriendsSongActivity activity = open();
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.findViewById(R.id.root_layout);
        int[] top = new int[2];
        page.getLocationInWindow(top);
        View window = activity.getWindow().getDecorView();
        // The drag starts mid-width, 20 px above the root's bottom edge.
        float x = page.getWidth() / 2f;
        float y = top[1] + page.getHeight() - 20;
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves, 20 ms apart, each up by height / 25: in all 80% of the height, for example
        // 1280 px on a 1600 px page.
        for (int i = 1; i <= 20; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, MotionEvent.ACTION_MOVE, x, y - i * page.getHeight() / 25f, 0));
        }
        // held still before letting go, so the drag ends without a fling
        window.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, x, y - 20 * page.getHeight() / 25f, 0));
        // Lifted at the same time and place as the last move.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y - 20 * page.getHeight() / 25f, 0));
        shadowOf(Looper.getMainLooper()).idle();

        int[] entry = new int[2];
        activity.findViewById(R.id.kroom_layout).getLocationInWindow(entry);
        // The room entry's top must now lie within the page's vertical span.
        assertTrue(entry[1] >= top[1] && entry[1] < top[1] + page.getHeight());
    }

    /**
     * On a 1080x1920 screen the toolbar and the bars at the bottom each have a place of their own, and
     * the chorus button floats above them at the right, clear of the bars.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theChorusButtonAndBottomBarsLieApartFromTheToolbarAndEachOther() throws Exception {
        // At xxhdpi, w360dp-h640dp (3 px per dp) gives the 1080 × 1920 screen the boxes are
        // checked against.
        FriendsSongActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.comment_list);
        assertTrue(Waits.until(() -> list.getChildCount() > 0 && Waits.callsRunning() == 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Six views, each checked against those before it, so all 15 pairs must be apart. Each
        // view must also be shown, be non-empty and end by 1920.
        int[] ids = {R.id.chorus_button, R.id.real_tool_bar, R.id.comment_bar, R.id.chat_bottombar,
                R.id.bottom_tab_layout, R.id.bottom_bar};
        List<Rect> boxes = new ArrayList<>();
        for (int id : ids) {
            View v = activity.findViewById(id);
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            Rect box = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
            assertTrue(v.isShown() && !box.isEmpty() && box.bottom <= 1920);
            for (int i = 0; i < boxes.size(); i++) {
                // The failure message is the resource name of the view that overlaps an earlier
                // one.
                assertFalse(activity.getResources().getResourceEntryName(id), Rect.intersects(box, boxes.get(i)));
            }
            boxes.add(box);
        }
    }

    /** The page opens on its cover, its title bar drawn over the cover's top and its bottom bar over the cover's bottom. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTitleBarAndTheBottomBarShowOverTheCover() throws Exception {
        FriendsSongActivity activity = open();
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
        // NATIVE graphics mode draws real pixels into the bitmap; the pixel at the screen's centre
        // is taken as the cover's colour.
        Bitmap drawn = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        activity.getWindow().getDecorView().draw(new Canvas(drawn));
        int cover = drawn.getPixel(540, 960);
        // top and bottom are the first pixels of the title and of Back that differ from the cover.
        // 56dp is 168 px at 3 px per dp.
        int[] top = drawnOver(drawn, ShownTexts.find(activity.getToolbar(), "Moon River"), cover);
        int[] bottom = drawnOver(drawn, activity.findViewById(R.id.back_button), cover);
        // the title within the screen's top 56dp, Back within a bar's height of the screen's foot
        assertTrue(top[1] < 168 && bottom[1] >= 1920 - activity.findViewById(R.id.bottom_bar).getHeight());
    }

    /** Where the view, on screen, draws something other than the cover; fails if it draws nothing there. */
    private static int[] drawnOver(Bitmap drawn, View view, int cover) {
        // Scans the view's screen rectangle row by row from its top-left and returns the first
        // pixel unlike the cover. The rectangle must lie inside the bitmap, since getPixel rejects
        // points outside it.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        for (int y = at[1]; y < at[1] + view.getHeight(); y++) {
            for (int x = at[0]; x < at[0] + view.getWidth(); x++) {
                if (drawn.getPixel(x, y) != cover) {
                    return new int[]{x, y};
                }
            }
        }
        throw new AssertionError(view + " is not drawn over the cover");
    }

    /**
     * Measures and lays out the list on each call, since a RecyclerView binds rows for its current
     * data only in layout. Returns the first row whose views show the text, or null.
     */
    private static View rowShowing(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ShownTexts.find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
