/*
 * Checks the guide-song dialog's list and the calls it makes on its listener. The recording
 * listener turns each callback into a short string with the guide's song id and appends it to
 * heard, so the order of calls can be asserted as text. The first test supplies a song with an
 * original track and one guide. It lays the list out by hand, taps the guide row twice, then taps
 * the volume reset. The second test shows a dialog with no song and an empty guide list.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.GuideSong;
import com.quavovo.hsing.model.Song;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide-song sheet: the song's original and its guides listed, one chosen and unchosen, the guide volume reset. */
@RunWith(RobolectricTestRunner.class)
public class GuideSongDialogTest {
    /**
     * Log of listener calls in arrival order, for example "vocal 502" followed by "no vocal 502".
     */
    private final List<String> heard = new ArrayList<>();

    private final GuideSongDialog.GuideSongListener listener = new GuideSongDialog.GuideSongListener() {
        @Override
        public void onAccompanimentSelected(@NonNull GuideSong guideSong) {
            heard.add("accompaniment " + guideSong.getSid());
        }

        @Override
        public void onAccompanimentUnselected(@NonNull GuideSong guideSong) {
            heard.add("no accompaniment " + guideSong.getSid());
        }

        @Override
        public void onVocalSelected(@NonNull GuideSong guideSong) {
            heard.add("vocal " + guideSong.getSid());
        }

        @Override
        public void onVocalUnselected(@NonNull GuideSong guideSong) {
            heard.add("no vocal " + guideSong.getSid());
        }

        @Override
        public void onVolumeChanged(float volume) {
            // String concatenation of the float 0.5 gives "volume 0.5", which the reset check
            // looks for.
            heard.add("volume " + volume);
        }
    };

    @Test
    public void theOriginalLeadsTheGuidesAndATapChoosesOrClearsAGuide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Because the song has an original file, the list holds two rows: the original at position
        // 0 and the one guide at position 1.
        Song song = new Song();
        song.SongId = 501;
        song.music_orig = "orig.mp3";
        song.setBelongUid(7);
        List<GuideSong> guides = new ArrayList<>();
        guides.add(new GuideSong(502, 8, "Guide singer", "", "", 1, 0));
        GuideSongDialog dialog = new GuideSongDialog(activity);
        dialog.setSong(song);
        dialog.setGuideSongs(guides);
        dialog.setListener(listener);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.findViewById(R.id.guideSongList);
        // The list is measured and laid out at 1080 by 400 so that RecyclerView binds its rows.
        // Without a layout pass, findViewHolderForAdapterPosition would find no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        View guideRow = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Guide singer", ((TextView) guideRow.findViewById(R.id.name)).getText().toString());

        // Calls made while the dialog opened are dropped, so index 0 is the first tap's call.
        heard.clear();
        guideRow.performClick();
        // The first tap on the guide row selects it as the vocal, and a second tap on the same row
        // unselects it.
        assertEquals("vocal 502", heard.get(0));
        guideRow.performClick();
        assertEquals("no vocal 502", heard.get(1));

        dialog.findViewById(R.id.volumeReset).performClick();
        // The reset sets the volume to 0.5, and the label shows it as 50, the volume times 100,
        // filled into the percent string's %1$s slot.
        assertTrue(heard.contains("volume 0.5"));
        assertEquals(HSingApplication.getResString(R.string.percent).replace("%1$s", "50"),
                ((TextView) dialog.findViewById(R.id.volumeText)).getText().toString());
    }

    @Test
    public void withoutGuidesOrOriginalTheEmptyViewShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GuideSongDialog dialog = new GuideSongDialog(activity);
        // No song is set, so there is no original row either. With no guides as well, the list is
        // hidden as GONE and the empty view is shown.
        dialog.setGuideSongs(new ArrayList<>());
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, dialog.findViewById(R.id.guideSongList).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.emptyView).getVisibility());
    }
}
