package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.ClanMsgItem;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.session.ClanMessageManager;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The clan notices: a join request answered from the list reaches the server and shows its answer (parked: needs BasicActivity). */
@RunWith(RobolectricTestRunner.class)
public class SessionClanActivityTest {
    private Backend backend;
    private ClanMsgItem request;

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        Backend.Account owner = backend.register("+886-933" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = owner.uid;
        HSingApplication.getInstance().token = backend.openSession(owner);
        request = new ClanMsgItem();
        request.mId = (int) (System.nanoTime() % 100000);
        request.mClanId = 7;
        request.mUid = 4242;
        request.mName = "applicant";
        request.mBody = "applicant asks to join";
        ClanMessageManager.getInstance(HSingApplication.getContext()).save(request);
    }

    @Test
    public void aRejectedJoinRequestReachesTheServerAndShowsItsAnswer() throws Exception {
        SessionClanActivity activity = Robolectric.buildActivity(SessionClanActivity.class,
                new Intent().putExtra("extra_session_id", 3)).setup().get();
        ListView list = activity.findViewById(R.id.ptr_recyclerview);
        assertTrue(list.getAdapter().getCount() >= 1);
        activity.onItemChildClick(R.id.msg_list_item_answer_reject_btn, 0);
        assertTrue(Waits.until(() -> "rejected".equals(request.mAnswer)));
        boolean recorded = false;
        for (Object o : backend.list("clan_join_answers")) {
            recorded |= ((JSONObject) o).optInt("msg_id") == request.mId;
        }
        assertTrue(recorded);
        assertEquals(0, backend.list("clan_members").stream().filter(o -> ((JSONObject) o).optInt("uid") == 4242).count());
    }
}
