/*
 * Checks the chorus participants screen. Two works sharing one clock-drawn sid are put in the
 * backend: the user's own work with mode 2, and a second work by another account that points back
 * to it through chorus_id. The screen opens with a SongFriendsCircleItem whose id is that sid. The
 * test waits for a single row holding the joiner's nickname. Clicking that row must start
 * FriendsSongActivity with the joiner's work as the only id.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.ui.songfriends.FriendsSongActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** A chorus's page, as the work page opens it: the singers who joined it, each opening the work they sang. */
@RunWith(RobolectricTestRunner.class)
public class PersonWithChorusActivityTest {

    @Test
    public void listsWhoJoinedTheChorusAndOpensTheirWork() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-9871" + Numbers.unique(), "pw");
        Backend.Account joiner = backend.register("+886-9872" + Numbers.unique(), "pw");
        // The nickname is set on the registered account object, and the row is expected to read it
        // back as "Lin".
        joiner.nickname = "Lin";
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // Multiplying by ten leaves the last digit free, so sid + 1 is the joiner's work; clock
        // digits 12345 give 2923450 and 2923451.
        int sid = (int) (System.nanoTime() % 100000) * 10 + 2800000;
        backend.list("works").add(new JSONObject().put("sid", sid).put("uid", me.uid).put("mode", 2).put("song_name", "Blue Moon"));
        backend.list("works").add(new JSONObject().put("sid", sid + 1).put("uid", joiner.uid).put("mode", 1).put("chorus_id", sid).put("song_name", "Blue Moon"));

        SongFriendsCircleItem chorus = new SongFriendsCircleItem();
        chorus.id = sid;
        Intent intent = new Intent(HSingApplication.getContext(), PersonWithChorusActivity.class)
                .putExtra("chorus_list_sign", chorus).putExtra("extra_from_type", 2);
        PersonWithChorusActivity activity = Robolectric.buildActivity(PersonWithChorusActivity.class, intent).setup().get();
        // The ListView is found once, and its count is waited on rather than read at once, since
        // rows are not there right after setup().
        ListView list = ShownTexts.find(activity.getWindow().getDecorView(), ListView.class);
        assertTrue(Waits.until(() -> list.getCount() == 1));
        assertEquals("Lin", list.getItemAtPosition(0));

        // performItemClick with a null view and id 0 still runs the list's item click listener for
        // row 0.
        list.performItemClick(null, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendsSongActivity.class.getName(), started.getComponent().getClassName());
        // extra_ids must equal a list holding only sid + 1, the joiner's work, and not the chorus
        // work itself.
        assertEquals(new ArrayList<>(java.util.List.of(sid + 1)), started.getSerializableExtra("extra_ids"));
    }
}
