/*
 * Runs the mention flow against the local API server. It registers two accounts, makes one follow
 * the other and signs the app in as the follower. It then opens the publish screen for a song,
 * taps '@' and builds the list screen from the intent that tap started for a result. Once the
 * followed user has loaded, it picks her and feeds the list's result back to the publish screen.
 * Both controllers are kept in fields so that close() can tear down whichever were built, list
 * first.
 */
package com.quavovo.hsing.ui.community;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.UploadWorksActivity;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.MySong;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** The publish screen's '@' opens the list of the users followed; the one picked lands in the description. */
@RunWith(RobolectricTestRunner.class)
public class MentionFriendListActivityTest {
    private ActivityController<UploadWorksActivity> upload;
    private ActivityController<MentionFriendListActivity> list;

    @After
    public void close() {
        // Either controller may be null if the test failed before building it.
        if (list != null) {
            list.pause().stop().destroy();
        }
        if (upload != null) {
            upload.pause().stop().destroy();
        }
    }

    @Test
    public void aFollowedUserPickedIsMentionedInTheDescription() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        Backend backend = ApiServer.start().backend();
        // A nanoTime suffix gives each registered name a new value on every run.
        Backend.Account me = backend.register("mention-" + System.nanoTime(), "pw");
        Backend.Account friend = backend.register("mentioned-" + System.nanoTime(), "pw");
        friend.nickname = "Bella";
        backend.list("follows:" + me.uid).add(friend.uid);
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        MySong song = new MySong();
        song.SongID = 5;
        song.timeSpan = String.valueOf(System.nanoTime());
        upload = Robolectric.buildActivity(UploadWorksActivity.class, new Intent().putExtra("song", song)).setup();
        UploadWorksActivity screen = upload.get();

        screen.findViewById(R.id.atFriends).performClick();
        // The '@' tap starts the list for a result, so its intent is taken from that queue and
        // used to build the list screen.
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        list = Robolectric.buildActivity(MentionFriendListActivity.class, opened).setup();
        ListView users = (ListView) ((ViewGroup) list.get().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(Waits.until(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // The follower follows only Bella, so one row means her data has arrived; each poll
            // idles the main looper so that the posted result can reach the adapter.
            return users.getAdapter().getCount() == 1;
        }));
        users.performItemClick(null, 0, 0);
        // Robolectric does not pass results between the activities built here, so the list's
        // result intent is handed to the publish screen by hand.
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, shadowOf(list.get()).getResultIntent());

        assertTrue(((EditText) screen.findViewById(R.id.descEdit)).getText().toString().startsWith("@Bella"));
    }
}
