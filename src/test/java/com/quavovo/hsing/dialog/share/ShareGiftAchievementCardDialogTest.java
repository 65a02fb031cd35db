/*
 * Checks, under Robolectric, the dialog that lists the gifts a user received. signIn signs a fresh
 * account into the app and sets up a bare AppCompatActivity as the host. The test gives the dialog
 * two gifts, shows it, and idles the main looper so posted work runs before the view is read. It
 * then taps the WhatsApp channel and reads the shared text through helpers of
 * ShareFriendshipDialogTest, checking the link's id, channel and origin parameters. The signed-in
 * user lives in the app-wide HSingApplication and UserManager, so signOut clears it after each
 * test.
 */
package com.quavovo.hsing.dialog.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The card of the gifts a user received: shown after its print animation, shared as a picture whose link goes to the picked app. */
@RunWith(RobolectricTestRunner.class)
public class ShareGiftAchievementCardDialogTest {
    private Backend backend;
    private AppCompatActivity host;

    @Before
    public void signIn() {
        backend = ApiServer.start().backend();
        // The number is a fixed prefix plus Numbers.unique(); the uid and token set below come
        // from this account.
        Backend.Account me = backend.register("+886-944" + Numbers.unique(), "pw");
        // The uid and token are set before any screen is built, so everything built afterwards
        // runs as this signed-in account.
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        UserInfo info = new UserInfo();
        info.uid = me.uid;
        info.nick = "Mira";
        UserManager.getInstance().setUserInfo(info);
        // setup() drives the activity through create, start and resume, so its support fragment
        // manager can show the dialog.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void signOut() {
        UserManager.getInstance().clear();
    }

    /**
     * Builds a gift with only its name and amount set; every other field keeps its default.
     */
    private static FriendsSongMenuGiftItem gift(String name, int amount) {
        FriendsSongMenuGiftItem gift = new FriendsSongMenuGiftItem();
        gift.mName = name;
        gift.mAmount = amount;
        return gift;
    }

    @Test
    public void afterTheAnimationTheGiftsCardGoesToWhatsApp() throws Exception {
        ShareGiftAchievementCardDialog dialog = new ShareGiftAchievementCardDialog();
        dialog.setGifts(Arrays.asList(gift("Rose", 12), gift("Crown", 1)));
        dialog.show(host.getSupportFragmentManager(), "gifts");
        // Runs all work queued on the main looper, including the show transaction, so getView()
        // below returns the dialog's view.
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getView();
        // Two gifts were given, so two rows are expected in the list.
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.rvGifts)).getAdapter().getItemCount());
        // The print animation played once and gave way to the close button and the channels.
        assertEquals(View.GONE, root.findViewById(R.id.svgaPrint).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ivClose).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.shareChannel).getVisibility());

        ShareFriendshipDialogTest.channel(root, R.id.shareChannel, "WhatsApp").performClick();

        // Reads the text of the share that the channel tap started; the assertion below uses that
        // text as its failure message.
        String text = ShareFriendshipDialogTest.sharedText(host);
        assertTrue(text, text.contains("share/image?id=") && text.contains("channel=whatsapp") && text.contains("from=my_gifts"));
    }
}
