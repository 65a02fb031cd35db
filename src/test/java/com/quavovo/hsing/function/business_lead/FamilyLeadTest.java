/*
 * Robolectric test of the family lead on the main screen. It fills two clans on the shared
 * backend, 16 and 15 members, sets a lead config of type 4 and opens MainActivity. It then waits
 * for the LeadPopup and checks that it shows the larger clan's head and all its avatars. members
 * records every entry this test adds, so tearDown can take exactly those out of clan_members along
 * with the lead config.
 */
package com.quavovo.hsing.function.business_lead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.function.business_lead.model.ClanLead;
import com.quavovo.hsing.model.GTAccount;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import hsingserver.Backend;
import leadpopup.LeadPopup;
import session.SessionStore;

/** The family lead of the main screen: the clan with the most members, its head and their avatars. */
@RunWith(RobolectricTestRunner.class)
public class FamilyLeadTest {

    private Backend backend;
    /**
     * Entries this test added to clan_members, kept so tearDown can remove them.
     */
    private final java.util.List<Object> members = new java.util.ArrayList<>();
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-978" + Numbers.unique(), "pw");
        HSingApplication app = HSingApplication.getInstance();
        app.uid = me.uid;
        app.token = backend.openSession(me);
        SessionStore.getInstance(app).saveLogin(new GTAccount(me.number, me.passwd), app.uid, app.token);
        backend.list("lead_config").clear();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.list("lead_config").clear();
        // JSONObject does not override equals, so removeAll takes out exactly these objects and
        // leaves other entries.
        backend.list("clan_members").removeAll(members);
    }

    /**
     * Puts the member into the clan and records the entry for teardown.
     */
    private void join(int clan, Backend.Account member) throws Exception {
        JSONObject entry = new JSONObject().put("clan_id", clan).put("uid", member.uid);
        members.add(entry);
        backend.list("clan_members").add(entry);
    }

    @Test
    public void aFamilyLeadPopsUpWithTheHeadAndMembersOfTheLargestClan() throws Exception {
        // big and big + 1 are the two clans' ids, e.g. a nanoTime ending in 12345678 gives
        // 612345678.
        int big = (int) (System.nanoTime() % 100000000) + 600000000;
        // Accounts 0 to 14 join big and 15 to 29 join big + 1; the first of each clan is named Fay
        // and Sol.
        for (int i = 0; i < 30; i++) {
            Backend.Account member = backend.register("+886-901" + Numbers.unique(), "pw");
            member.nickname = i == 0 ? "Fay" : i == 15 ? "Sol" : member.nickname;
            join(i < 15 ? big : big + 1, member);
        }
        // One more member makes big the larger clan, 16 against 15.
        join(big, backend.register("+886-902" + Numbers.unique(), "pw"));
        // Added before the screen opens, so this is the only lead config it can find.
        backend.list("lead_config").add(new JSONObject().put("type", 4).put("scene", 1).put("lead_time", 0));

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        PopupWindow[] popup = new PopupWindow[1];
        assertTrue(Waits.until(() -> {
            popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup[0] instanceof LeadPopup && popup[0].isShowing();
        }));
        ClanLead lead = (ClanLead) ((LeadPopup) popup[0]).getLead();
        // The test expects the head to be Fay, the first member who joined big.
        assertEquals("Fay", lead.getNick());
        // 16 is the 15 members from the loop plus the one added after it.
        assertEquals(16, lead.getUsers().size());
        assertEquals("Fay invites you to the clan", ((TextView) popup[0].getContentView().findViewById(R.id.title)).getText().toString());
        // One avatar view is shown for each member of the clan.
        assertEquals(16, ((ViewGroup) popup[0].getContentView().findViewById(R.id.avatars)).getChildCount());
    }
}
