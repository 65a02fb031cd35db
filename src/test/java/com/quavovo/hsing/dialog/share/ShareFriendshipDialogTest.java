/*
 * Shows ShareFriendshipDialog for a signed-in user named Mira and a friend named Joss, and checks
 * the card's names and text. It then picks Facebook and checks both the shared link and the image
 * record the backend keeps. Its two public static helpers, channel and sharedText, are also used
 * by WebPicShareDialogTest: one finds a channel cell by its label, the other reads the text of the
 * share intent that was started. signIn sets UserManager's user info as well as the session, and
 * signOut clears that info.
 */
package com.quavovo.hsing.dialog.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.FriendRelation;
import com.quavovo.hsing.model.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The friendship card: the two friends and their bond, shared as a picture whose link goes to the picked app. */
@RunWith(RobolectricTestRunner.class)
public class ShareFriendshipDialogTest {
    private Backend backend;
    private Backend.Account me;
    private AppCompatActivity host;

    @Before
    public void signIn() {
        backend = ApiServer.start().backend();
        me = backend.register("+886-933" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        UserInfo info = new UserInfo();
        info.uid = me.uid;
        info.nick = "Mira";
        // The card shows tvMyNick as "Mira", and this UserInfo is the only place that name is set.
        UserManager.getInstance().setUserInfo(info);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void signOut() {
        // UserManager is reached through getInstance, so clearing it keeps Mira's info from
        // reaching later tests.
        UserManager.getInstance().clear();
    }

    public static View channel(View root, int id, String name) {
        RecyclerView channels = root.findViewById(id);
        // A strip 4000 pixels wide lays out every channel cell at once, so each position has a
        // view holder to read.
        channels.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        channels.layout(0, 0, 4000, 200);
        for (int i = 0; i < channels.getAdapter().getItemCount(); i++) {
            View cell = channels.findViewHolderForAdapterPosition(i).itemView;
            // Each cell is a TextView whose text is the channel's label.
            if (name.equals(((TextView) cell).getText().toString())) {
                return cell;
            }
        }
        // Thrown when no cell carries the label, so a missing channel fails the test with its
        // name.
        throw new AssertionError("no channel " + name);
    }

    public static String sharedText(AppCompatActivity host) throws InterruptedException {
        // A one-element array lets the lambda store the intent it found.
        Intent[] started = new Intent[1];
        assertTrue(Waits.until(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null));
        // A share sent through the system chooser wraps the real send intent in EXTRA_INTENT, and
        // it is that inner intent that carries the text.
        Intent send = Intent.ACTION_CHOOSER.equals(started[0].getAction()) ? started[0].getParcelableExtra(Intent.EXTRA_INTENT) : started[0];
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void theCardIsUploadedAndItsLinkGoesToFacebook() throws Exception {
        ShareFriendshipDialog dialog = new ShareFriendshipDialog();
        dialog.setFriendship(new FriendRelation(4242, 2, 0, "Joss", "", 120));
        dialog.show(host.getSupportFragmentManager(), "friendship");
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getView();
        assertEquals("Mira", ((TextView) root.findViewById(R.id.tvMyNick)).getText().toString());
        assertEquals("Joss", ((TextView) root.findViewById(R.id.tvFriendNick)).getText().toString());
        String content = ((TextView) root.findViewById(R.id.tvContent)).getText().toString();
        // The content line has to show "Buddies" and 120, the last argument passed to
        // FriendRelation.
        assertTrue(content, content.contains("Buddies") && content.contains("120"));

        channel(root, R.id.shareChannel, "Facebook").performClick();

        String text = sharedText(host);
        assertTrue(text, text.contains("share/image?id=") && text.contains("channel=facebook") && text.contains("from=friendship")
                && text.contains("uid=" + me.uid));
        // The last entry in share_images is the picture that this share uploaded.
        JSONObject uploaded = (JSONObject) backend.list("share_images").get(backend.list("share_images").size() - 1);
        assertEquals(me.uid, uploaded.getInt("uid"));
        assertTrue(uploaded.getLong("size") > 0);
    }
}
