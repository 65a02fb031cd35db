/*
 * Checks comment sending on a work against a backend started in-process: setUp signs the app in as
 * a new account and adds a work for it, and each test sends requests, then waits for their
 * EventBus messages. The listener queues messages in told, and next() takes them off in arrival
 * order, so the messages are read in the order the requests were sent.
 */
package managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.FriendsSongCommentItem;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.model.SongFriendsCircleItem;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.event.EventBus;
import hsingserver.ApiServer;
import hsingserver.Backend;
import util.CommentReplyManager;

/** Commenting on a work: the comment and a reply to it are kept and listed with the work's comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentListHelperTest {
    private final List<EventBus.EventMessage> told = new ArrayList<>();
    private final EventBus.EventListener listener = told::add;
    private SongFriendsCircleItem work;

    @Before
    public void setUp() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-979" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // The cast binds to the remainder, which is then scaled: a remainder of 12345 gives 123450
        // + 2700000 = 2823450, so the work's id varies from run to run.
        int sid = (int) (System.nanoTime() % 100000) * 10 + 2700000;
        backend.list("works").add(new JSONObject().put("sid", sid).put("uid", me.uid).put("song_name", "Duet"));
        work = new SongFriendsCircleItem();
        work.mSong = new Song();
        work.mSong.SongId = sid;
        // Registered before any send, for both the sent-comment and the comment-list events, so no
        // message is missed; tearDown unregisters it so later tests' messages don't land in told.
        EventBus.getInstance().register(listener, CommentListHelper.EVENT_COMMENT_SENT, CommentReplyManager.EVENT_COMMENTS);
    }

    @After
    public void tearDown() {
        EventBus.getInstance().unregister(listener);
    }

    /**
     * Waits for the listener to have queued a message, failing the test when Waits.until gives
     * false, and takes the oldest one.
     */
    private EventBus.EventMessage next() throws Exception {
        assertTrue(Waits.until(() -> !told.isEmpty()));
        return told.remove(0);
    }

    @Test
    public void aCommentAndAReplyToItAreListedWithTheWork() throws Exception {
        CommentListHelper.getInstance().sendComment("Lovely", 0, 0, null, null, 0, work, new Bundle());
        EventBus.EventMessage sent = next();
        assertTrue(sent.success);
        // arg1 is false for a comment on the work itself and true for a reply.
        assertFalse((boolean) sent.arg1);
        FriendsSongCommentItem comment = (FriendsSongCommentItem) sent.obj2;
        assertEquals("Lovely", comment.mContent);

        int me = HSingApplication.getInstance().getUid();
        // Giving the author's uid and the first comment's id makes this a reply, as arg1 and
        // mIsReply confirm below.
        CommentListHelper.getInstance().sendComment("Thank you", me, comment.mId, "Lovely", "me", 0, work, new Bundle());
        EventBus.EventMessage replied = next();
        assertTrue(replied.success);
        assertTrue((boolean) replied.arg1);
        assertTrue(((FriendsSongCommentItem) replied.obj2).mIsReply);

        // Asks for the work's comments; the list arrives in obj of the next message.
        CommentReplyManager.getInstance().reply(work.mSong.SongId, null);
        EventBus.EventMessage page = next();
        List<FriendsSongCommentItem> listed = (List<FriendsSongCommentItem>) page.obj;
        assertEquals(2, listed.size());
        // The reply is listed after the comment it answers, and the comment counts it.
        assertEquals(comment.mId, listed.get(0).mId);
        assertEquals(1, listed.get(0).mReplyCount);
        assertEquals("Thank you", listed.get(1).mContent);
        assertTrue(listed.get(1).mIsReply);
    }

    @Test
    public void anEmptyCommentIsRefusedWithTheServersMessage() throws Exception {
        // Whitespace only: the refusal carries the server's text in message.
        CommentListHelper.getInstance().sendComment("  ", 0, 0, null, null, 0, work, new Bundle());
        EventBus.EventMessage sent = next();
        assertFalse(sent.success);
        assertEquals("empty comment", sent.message);
    }
}
