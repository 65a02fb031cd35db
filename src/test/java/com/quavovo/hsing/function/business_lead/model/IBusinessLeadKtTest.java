/*
 * Checks how IBusinessLeadKt.toUiState maps each lead model to the state its view shows. A song
 * lead (WorksLead) becomes a BusinessLeadViewStyle1 state with avatar, title, cover, song name,
 * button text and a countdown of 10. Room, game and voice-game leads become BusinessLeadViewStyle2
 * states with a main avatar and a list of avatars. Expected titles are built from the app's string
 * resources, formatted with the nick or game name the lead carries.
 */
package com.quavovo.hsing.function.business_lead.model;

import static org.junit.Assert.assertEquals;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.function.business_lead.weidge.BusinessLeadViewStyle1;
import com.quavovo.hsing.function.business_lead.weidge.BusinessLeadViewStyle2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class IBusinessLeadKtTest {

    @Test
    public void aSongLeadBecomesACardWithItsSongAndATenSecondCountdown() {
        WorksLead lead = new WorksLead("head.png", "Mia", 7, "Moon River", "cover.png", 1, 1, 3);
        // The same toUiState name returns a different state type depending on the lead's class.
        BusinessLeadViewStyle1.UiState state = IBusinessLeadKt.toUiState(lead);
        assertEquals("head.png", state.getAvatar());
        // The title is the works_lead_title resource with the singer's nick filled in.
        assertEquals(String.format(HSingApplication.getResString(R.string.works_lead_title), "Mia"), state.getTitle());
        assertEquals("cover.png", state.getCover());
        assertEquals("Moon River", state.getSongName());
        assertEquals(HSingApplication.getResString(R.string.listen_now), state.getBtnText());
        assertEquals(10, state.getCountDown());
    }

    @Test
    public void aRoomLeadListsOneAvatarPerUserInOrderKeepingDuplicates() {
        // The avatar "a.png" appears twice, so the assertion shows that repeated users are kept,
        // not merged.
        KtvLead lead = new KtvLead("host.png", "Host", Arrays.asList(new KtvLead.User("a.png"), new KtvLead.User("b.png"), new KtvLead.User("a.png")), 3, 3, 0);
        BusinessLeadViewStyle2.UiState state = IBusinessLeadKt.toUiState(lead);
        // Avatars come from the users in their list order, one per user.
        assertEquals(Arrays.asList("a.png", "b.png", "a.png"), state.getAvatars());
        assertEquals(String.format(HSingApplication.getResString(R.string.ktv_lead_title), "Host"), state.getTitle());
        assertEquals(HSingApplication.getResString(R.string.join_kroom), state.getBtnText());
    }

    @Test
    public void aGameLeadShowsTheGameIconAndNameAndAVoiceGameLeadHasNoMainAvatar() {
        // A game lead with no users yields an empty avatar list, not null.
        GameLead game = new GameLead("icon.png", "Dice", Collections.emptyList(), 2, 2, 0);
        BusinessLeadViewStyle2.UiState gameState = IBusinessLeadKt.toUiState(game);
        assertEquals("icon.png", gameState.getAvatar());
        assertEquals(String.format(HSingApplication.getResString(R.string.game_lead_title), "Dice"), gameState.getTitle());
        assertEquals(Collections.emptyList(), gameState.getAvatars());

        SyvaviaLead syvavia = new SyvaviaLead(Arrays.asList("p1.png", "p2.png"), 1, 8, 0);
        BusinessLeadViewStyle2.UiState syvaviaState = IBusinessLeadKt.toUiState(syvavia);
        // A voice-game lead has no main avatar, and the state gives an empty string for it.
        assertEquals("", syvaviaState.getAvatar());
        assertEquals(Arrays.asList("p1.png", "p2.png"), syvaviaState.getAvatars());
        // Its title is the resource string as it stands, with nothing formatted into it.
        assertEquals(HSingApplication.getResString(R.string.syvavia_lead_title), syvaviaState.getTitle());
    }
}
