/*
 * Checks that RocketPrizeDialog.parseItems turns the "items" array of a server answer into one
 * prize view per item inside its flexbox. The views are ordered by item type, and each label joins
 * the name, an "x" and the amount. parseItems returns the dialog for chaining, and null when the
 * answer is null or has no items; the confirm button dismisses a shown dialog.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hou.ev.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rocket's prize dialog: the prizes by type, each with its name and amount; confirm closes it. */
@RunWith(RobolectricTestRunner.class)
public class RocketPrizeDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds one prize entry with the name, amount, image url and type fields the dialog parses;
     * the url is left empty.
     */
    private static JSONObject prize(String name, int amount, int type) throws Exception {
        return new JSONObject().put("item_name", name).put("item_amount", amount).put("item_url", "").put("item_type", type);
    }

    @Test
    public void showsThePrizesByTypeAndConfirmCloses() throws Exception {
        JSONObject won = new JSONObject().put("items", new JSONArray()
                .put(prize("Golden crown", 1, 2))
                .put(prize("Rose", 5, 1)));
        // parseItems returns the dialog itself on success, so it can be shown in the same chain.
        RocketPrizeDialog dialog = new RocketPrizeDialog(activity).parseItems(won);
        dialog.show();

        ViewGroup prizes = dialog.findViewById(R.id.flexbox);
        // One child view per prize. Rose, type 1, comes first although it was listed second, ahead
        // of Golden crown, type 2.
        assertEquals(2, prizes.getChildCount());
        assertEquals("Rosex5", ((TextView) prizes.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        // "Golden crown" has 12 characters and is cut to its first 8, "Golden c", plus "...",
        // before "x1" is appended. The 4-character "Rose" is kept whole.
        assertEquals("Golden c...x1", ((TextView) prizes.getChildAt(1).findViewById(R.id.name_tv)).getText().toString());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.confirm_iv).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anAnswerWithoutPrizesBuildsNothing() throws Exception {
        // An answer with only a code and no "items" key gives null, the same as a null answer.
        assertNull(new RocketPrizeDialog(activity).parseItems(new JSONObject().put("code", 0)));
        assertNull(new RocketPrizeDialog(activity).parseItems(null));
    }
}
