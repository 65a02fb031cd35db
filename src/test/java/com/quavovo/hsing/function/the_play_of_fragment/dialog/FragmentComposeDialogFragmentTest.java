/*
 * Exercises the fragment compose dialog through a real work page. setUp signs in a new account and
 * seeds a work plus a pack entry whose "fragment" JSON holds six pieces, three per compose, that
 * yield a "Rose" item. openFragment opens FriendsSongActivity on that work, shows the gift panel,
 * selects the entry on the pack page and waits until the dialog shows the amount. The tests then
 * press the dialog's buttons and read the backend lists. They rely on the backend holding the very
 * fragment object built here, so a test can change its amount before or after the dialog reads it
 * and can see what the server did to it. The last test renders the dialog into a bitmap.
 */
package com.quavovo.hsing.function.the_play_of_fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.ComposedFragmentBean;
import com.quavovo.hsing.ui.gift.GiftPopWindow;
import com.quavovo.hsing.ui.gift.GiftViewPage;
import com.quavovo.hsing.ui.songfriends.FriendsSongActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** Gift fragments in the pack of a work page's gift panel: tapping one opens the compose dialog, which composes, or throws an expired one away. */
@RunWith(RobolectricTestRunner.class)
public class FragmentComposeDialogFragmentTest {
    /**
     * Backend of the started ApiServer; packed also reads the pack list from it.
     */
    private Backend backend;
    private Backend.Account me;
    private int giftId;
    private JSONObject fragment;
    /**
     * Kept so tearDown can pause, stop and destroy the activity; it stays null when no test
     * reached openFragment.
     */
    private ActivityController<FriendsSongActivity> controller;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        me = backend.register("+886-961" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // The cast applies to the remainder, and the multiplication by 10 leaves room for giftId +
        // 1 and + 2. For example, a remainder of 42 gives work and pack id 3100420, fragment id
        // 3100421 and composed item id 3100422.
        giftId = (int) (System.nanoTime() % 100000) * 10 + 3100000;
        // Amount 6 with compose_amount 3 allows exactly two composes, which the first test uses.
        // The item made by a compose has id giftId + 2, the id that packed looks up.
        fragment = new JSONObject().put("id", giftId + 1).put("amount", 6).put("name", "Rose shard").put("compose_amount", 3)
                .put("compose_per", 1.0).put("item", new JSONObject().put("itemId", giftId + 2).put("itemName", "Rose").put("itemType", 1));
        backend.list("works").add(new JSONObject().put("sid", giftId).put("uid", me.uid).put("song_name", "Blue Moon"));
        // The pack entry uses giftId as its own id, which selectGiftById selects and the expired
        // test expects to be removed.
        backend.list("knapsack:" + me.uid).add(new JSONObject().put("id", giftId).put("name", "Rose shard").put("bid", 1).put("num", 6).put("fragment", fragment));
    }

    @After
    public void tearDown() {
        // Skipped when the test ended before openFragment built an activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens a work page, its gift panel, and taps the fragment in the pack tab. */
    private FragmentComposeDialogFragment openFragment() throws Exception {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(giftId);
        Intent intent = new Intent(HSingApplication.getContext(), FriendsSongActivity.class)
                .putExtra("extra_ids", ids).putExtra("extra_position", 0);
        controller = Robolectric.buildActivity(FriendsSongActivity.class, intent).setup();
        controller.get().showGiftPanel();
        // The latest dialog is taken to be the gift panel just shown, and page type 3 is the pack
        // page named in this method's comment.
        GiftViewPage pack = ((GiftPopWindow<?>) ShadowDialog.getLatestDialog()).getGiftPan().findPageByType(3);
        // selectGiftById is retried through Waits.until, so it can succeed once the pack page
        // holds the entry.
        assertTrue(Waits.until(() -> pack.selectGiftById(giftId)));
        FragmentManager fm = controller.get().getSupportFragmentManager();
        assertTrue(Waits.until(() -> fm.findFragmentByTag("FragmentComposeDialogFragment") != null));
        FragmentComposeDialogFragment dialog = (FragmentComposeDialogFragment) fm.findFragmentByTag("FragmentComposeDialogFragment");
        String amount = dialog.getString(R.string.pieces, String.valueOf(fragment.getInt("amount")));
        // Waiting until tvAmount shows the formatted pieces text for the current amount means the
        // dialog has bound the fragment data before the tests read or click its views.
        assertTrue(Waits.until(() -> dialog.getView() != null
                && amount.equals(((android.widget.TextView) dialog.getView().findViewById(R.id.tvAmount)).getText().toString())));
        return dialog;
    }

    private int packed(int id) {
        // Iterates over a copy of the list, so a change to it during the loop does not disturb the
        // iteration. Returns the num of the first entry with the id, or 0 when there is none.
        for (Object o : new ArrayList<>(backend.list("knapsack:" + me.uid))) {
            if (((JSONObject) o).optInt("id") == id) {
                return ((JSONObject) o).optInt("num");
            }
        }
        return 0;
    }

    @Test
    public void composingTwiceUsesTheFragmentsAndPutsTheItemInThePack() throws Exception {
        FragmentComposeDialogFragment dialog = openFragment();
        assertEquals("3 pieces make one", ((android.widget.TextView) dialog.getView().findViewById(R.id.tvTip)).getText().toString());
        assertEquals("Compose", ((android.widget.TextView) dialog.getView().findViewById(R.id.btnCompose)).getText().toString());
        // After one plus press, the compose is expected to use all six pieces as two composes of
        // three. That should leave the amount at 0 and put two Rose items in the pack.
        dialog.getView().findViewById(R.id.btnPlus).performClick();
        dialog.getView().findViewById(R.id.btnCompose).performClick();

        FragmentManager fm = controller.get().getSupportFragmentManager();
        assertTrue(Waits.until(() -> fm.findFragmentByTag("FragmentComposeSuccessDialogFragment") != null));
        // The success dialog receives the composed result as its serializable "bean" argument.
        ComposedFragmentBean made = (ComposedFragmentBean) fm.findFragmentByTag("FragmentComposeSuccessDialogFragment")
                .requireArguments().getSerializable("bean");
        assertEquals("Rose", made.getItemName());
        assertEquals(0, fragment.getInt("amount"));
        assertEquals(2, packed(giftId + 2));
    }

    @Test
    public void composingWithTooFewFragmentsIsRefused() throws Exception {
        FragmentComposeDialogFragment dialog = openFragment();
        // Two of the six went elsewhere since the dialog read the fragment: one compose needs three.
        fragment.put("amount", 2);
        dialog.getView().findViewById(R.id.btnCompose).performClick();

        FragmentManager fm = controller.get().getSupportFragmentManager();
        assertTrue(Waits.until(() -> fm.findFragmentByTag("FragmentComposeFailureDialogFragment") != null));
        // A refused compose must leave the amount at 2 and add no item to the pack.
        assertEquals(2, fragment.getInt("amount"));
        assertEquals(0, packed(giftId + 2));
    }

    @Test
    public void tooFewFragmentsToComposeSaySo() throws Exception {
        fragment.put("amount", 2);
        View page = openFragment().getView();
        assertEquals("You need more pieces to compose", ((android.widget.TextView) page.findViewById(R.id.tvTip)).getText().toString());
        assertEquals("Not enough pieces", ((android.widget.TextView) page.findViewById(R.id.btnCompose)).getText().toString());
    }

    @Test
    public void tooFewFragmentsOfAnEventOfferToGetMore() throws Exception {
        // With act_state set, the same shortage of pieces is expected to change the button text to
        // an offer of more pieces.
        fragment.put("amount", 2).put("act_state", true);
        View page = openFragment().getView();
        assertEquals("Get more pieces", ((android.widget.TextView) page.findViewById(R.id.btnCompose)).getText().toString());
    }

    @Test
    public void anExpiredFragmentIsThrownAway() throws Exception {
        fragment.put("expired", true);
        FragmentComposeDialogFragment dialog = openFragment();
        assertEquals("Delete", ((android.widget.TextView) dialog.getView().findViewById(R.id.tvTip)).getText().toString());
        assertEquals("Event ended", ((android.widget.TextView) dialog.getView().findViewById(R.id.btnCompose)).getText().toString());
        // Tapping the tip labelled Delete is expected to close the dialog and remove the expired
        // entry from the backend pack.
        dialog.getView().findViewById(R.id.tvTip).performClick();

        assertTrue(Waits.until(() -> controller.get().getSupportFragmentManager().findFragmentByTag("FragmentComposeDialogFragment") == null));
        List<Object> pack = backend.list("knapsack:" + me.uid);
        // setUp seeded exactly one pack entry, so an empty list shows that this entry was removed.
        assertEquals(0, pack.size());
    }

    /**
     * NATIVE graphics mode makes Robolectric rasterise real pixels, and the fixed screen
     * qualifiers give the root a size for the bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theDialogIsDrawnOnItsOwnBackgroundNotOverTheGiftPanel() throws Exception {
        View root = openFragment().getView();
        // ARGB_8888 keeps an alpha channel, so a pixel that nothing paints stays at alpha 0 and
        // fails the check below.
        Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(drawn));
        // The dialog's window is see-through: beside its short texts only the layout's own background paints.
        assertEquals(255, Color.alpha(drawn.getPixel(root.getWidth() - 5, root.getHeight() / 2)));
    }
}
