/*
 * Exercises the red envelope dialog against a locally started API server: grabbing a share, the
 * texts shown, the list of who got one, and a refused second grab. Each test seeds a row into the
 * backend's "gift_money" list and wraps its id and grab URL into a KGiftMoney. It binds that model
 * to a new dialog, clicks the open image, and waits with until() for the model's get flag. signIn
 * gives each test a fresh account and session, plus a local user holding 40, so balance checks can
 * tell the local balance apart from the server's.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.quavovo.hsing.activity.Waits.until;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.model.KGiftMoney;
import com.quavovo.hsing.model.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** A K room's gift money grabbed from its dialog: the amount won, the balance, and who else got some. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeDialogTest {
    /**
     * Set up fresh by signIn before each test and used by the helpers and assertions.
     */
    private Backend backend;
    private Backend.Account me;
    private RedEnvelopeDialog dialog;

    @Before
    public void signIn() {
        ApiServer server = ApiServer.start();
        backend = server.backend();
        // Numbers.unique() gives each test its own phone string, so every test registers a
        // separate account.
        me = backend.register("+886-966" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        UserInfo info = new UserInfo();
        info.uid = me.uid;
        // This local balance of 40 is separate from the server's; after a 25 share the local value
        // is expected at 40 + 25 = 65, while the server account holds only 25.
        info.balance = 40;
        UserManager.getInstance().setUserInfo(info);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new RedEnvelopeDialog(activity);
    }

    @After
    public void signOut() {
        // Closing the dialog and clearing the user keeps the next test from starting with this
        // test's window or local user.
        dialog.dismiss();
        UserManager.getInstance().clear();
    }

    private KGiftMoney giftMoney(int num, int money) throws Exception {
        // nanoTime gives each seeded envelope its own id, and btime is stored in whole seconds as
        // milliseconds / 1000.
        String gmid = "g" + System.nanoTime();
        backend.list("gift_money").add(new JSONObject().put("gmid", gmid).put("num", num).put("money", money)
                .put("btime", System.currentTimeMillis() / 1000));
        String url = ApiServer.start().url() + "index.php?action=GiftMoney.Grab&gmid=" + gmid;
        // The KGiftMoney is built from JSON through Gson so its gmid and url fields are filled by
        // name; the url targets the server's GiftMoney.Grab action for this gmid.
        return new Gson().fromJson(new JSONObject().put("gmid", gmid).put("url", url).toString(), KGiftMoney.class);
    }

    private View view(int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void grabbingTheGiftMoneyShowsTheShareAndAddsItToTheBalance() throws Exception {
        // Four shares of 100 make 25 each, which is the amount shown and the amount added to both
        // balances below.
        KGiftMoney money = giftMoney(4, 100);
        dialog.bindGiftMoney(money);
        dialog.show();

        view(R.id.iv_cai_hongbao).performClick();

        // until() polls until the grab's answer has set the model's get flag, which happens
        // whether the grab succeeded or not.
        assertTrue(until(() -> money.isGet()));
        assertEquals("25", ((TextView) view(R.id.tv_hongbao_num)).getText().toString());
        assertEquals(dialog.getContext().getString(R.string.hongbao_receive_success),
                ((TextView) view(R.id.tv_hongbao_result_title)).getText().toString());
        assertEquals(65, UserManager.getInstance().getUser().balance);
        assertEquals(25, backend.findByUid(me.uid).balance);
    }

    /** The envelope's tip, its result title and its details link read as words. */
    @Test
    public void theEnvelopeReadsAsWords() throws Exception {
        // Two shares of 40 make 20 each; this test checks only the texts, not the amount.
        KGiftMoney money = giftMoney(2, 40);
        dialog.bindGiftMoney(money);
        dialog.show();
        assertEquals("Tap to open the red envelope", ((TextView) view(R.id.tv_cai_hongbao_tips)).getText().toString());

        view(R.id.iv_cai_hongbao).performClick();

        assertTrue(until(() -> money.isGet()));
        assertEquals("You got a share", ((TextView) view(R.id.tv_hongbao_result_title)).getText().toString());
        assertEquals("See who got one", ((TextView) view(R.id.tv_show_details)).getText().toString());
    }

    @Test
    public void theDetailsListWhoGotAShare() throws Exception {
        // A single share of 30 is used up by this one grab, so the details view treats the
        // envelope as fully taken and shows its summary line.
        KGiftMoney money = giftMoney(1, 30);
        dialog.bindGiftMoney(money);
        dialog.show();
        view(R.id.iv_cai_hongbao).performClick();
        assertTrue(until(() -> money.isGet()));

        view(R.id.tv_show_details).performClick();

        RecyclerView list = (RecyclerView) view(R.id.rv_hongbao_list);
        // The list loads after a further request, so the test waits for the adapter to hold the
        // one entry.
        assertTrue(until(() -> list.getAdapter().getItemCount() == 1));
        // all taken: the summary shows
        assertEquals(View.VISIBLE, view(R.id.tv_hongbao_details_info).getVisibility());
    }

    @Test
    public void aSecondGrabIsRefusedWithTheServersReason() throws Exception {
        // Three shares of 90 make 30 each; the first grab takes one, and the server balance should
        // stay at 30 after the refused second grab.
        KGiftMoney money = giftMoney(3, 90);
        dialog.bindGiftMoney(money);
        dialog.show();
        view(R.id.iv_cai_hongbao).performClick();
        assertTrue(until(() -> money.isGet()));
        dialog.dismiss();

        RedEnvelopeDialog again = new RedEnvelopeDialog(dialog.getContext());
        // The Gson round trip copies the envelope into a separate object. Clearing its get flag
        // makes the until() below wait for the second answer instead of passing at once.
        KGiftMoney same = new Gson().fromJson(new Gson().toJson(money), KGiftMoney.class);
        same.setGet(false);
        again.bindGiftMoney(same);
        again.show();
        again.findViewById(R.id.iv_cai_hongbao).performClick();

        assertTrue(until(() -> same.isGet()));
        again.dismiss();
        // A refusal keeps the server's reason text in the fail tips, hides the amount row, and
        // leaves the server balance at the single 30 share.
        assertEquals("already received", same.getFailTips());
        assertEquals(View.GONE, again.findViewById(R.id.ll_hongbao_num).getVisibility());
        assertEquals(30, backend.findByUid(me.uid).balance);
    }
}
