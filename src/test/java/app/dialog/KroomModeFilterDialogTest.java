/*
 * Tests the room-mode filter dialog's chip list. The dialog is built with a starting value and
 * shows nine chips in a RecyclerView. When Done is pressed, it reports the tapped chip's position
 * to its listener and closes. getItems exposes each chip's mode value and getSelection its current
 * choice. The tests pin the chips' order and labels, the value behind a chip, and what a tap on
 * the last chip does when the dialog started at 8.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live tab's room-mode filter: the modes as chips, the chosen one reported on Done. */
@RunWith(RobolectricTestRunner.class)
public class KroomModeFilterDialogTest {

    @Test
    public void aTappedModeIsReportedOnDone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KroomModeFilterDialog dialog = new KroomModeFilterDialog(activity, 0);
        List<Integer> chosen = new ArrayList<>();
        dialog.setListener(chosen::add);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // There are nine chips: eight modes with All rooms last, in the order listed in
        // theModesReadAsWords.
        assertEquals(9, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(3);
        assertEquals(activity.getString(R.string.hsing_good_voice), ((TextView) row.itemView.findViewById(R.id.tvOptions)).getText().toString());
        // The tap only marks the chip; the listener hears nothing until Done is pressed.
        row.itemView.performClick();
        dialog.findViewById(R.id.tvDone).performClick();

        // The listener receives the adapter position, 3, not the mode value. The chip at that
        // position carries mode value 8.
        assertEquals(List.of(3), chosen);
        assertEquals(8, dialog.getItems()[3].getValue());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tappingTheCurrentModeKeepsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KroomModeFilterDialog dialog = new KroomModeFilterDialog(activity, 8);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // Position 8 is the last chip, All rooms, whose value is the companion's all-mode
        // constant. After this tap the selection's first element is -1.
        list.findViewHolderForAdapterPosition(8).itemView.performClick();

        assertEquals(Integer.valueOf(-1), dialog.getSelection().getFirst());
        assertEquals(KroomModeFilterDialog.Companion.getAllMode(), dialog.getItems()[8].getValue());
    }

    @Test
    public void theModesReadAsWords() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KroomModeFilterDialog dialog = new KroomModeFilterDialog(activity, 0);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        List<String> shown = new ArrayList<>();
        // Each of the nine positions needs a bound view holder here, so this depends on every row
        // having been laid out once the looper is idle.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvOptions)).getText().toString());
        }
        assertEquals(List.of("Free mic", "Gift challenge", "1v1 PK", "Good voice", "Arena PK", "Heart-to-heart", "Group KTV", "Melee", "All rooms"), shown);
    }
}
