/*
 * Opens QuickSingMusicEditActivity with a named song and a score of 92, opens its sound-effect
 * dialog, and checks one forward step and one mix change. The stored record_audio_offset is reset
 * to 0 first, so the results of the step are known in advance. The test reads them back from three
 * places: the activity's QuickSingViewModel, the preference store and the dialog's own views.
 */
package com.quavovo.hsing.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.QuickSingActivity;
import com.quavovo.hsing.activity.QuickSingMusicEditActivity;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.ui.recorded.QuickSingViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.PreferenceStore;

/** The quick-sing sound-effect dialog, opened from the edit screen after a recording: its offset buttons move the voice and keep the offset, and its bars set the mix. */
@RunWith(RobolectricTestRunner.class)
public class QuickSingSoundEffectDialogTest {

    @Test
    public void theForwardButtonMovesTheVoiceTenMsLaterAndKeepsTheOffset() {
        // Starting from 0, one forward click stores 10, while the live offset and the bar both
        // read 1010, which is 1000 above the stored value.
        PreferenceStore.getInstance().put("record_audio_offset", 0);
        HSingApplication.launchState = 1;
        Song music = new Song();
        music.SongName = "Moon River";
        Intent recorded = new Intent().putExtra(QuickSingActivity.EXTRA_SONG, music).putExtra(QuickSingActivity.EXTRA_SCORE, 92);
        QuickSingMusicEditActivity host = Robolectric.buildActivity(QuickSingMusicEditActivity.class, recorded).setup().get();
        host.findViewById(R.id.soundEffect).performClick();
        // Idling lets the dialog fragment attach and build its view before getView is called.
        shadowOf(Looper.getMainLooper()).idle();
        QuickSingSoundEffectDialog dialog = (QuickSingSoundEffectDialog) host.getSupportFragmentManager().findFragmentByTag("QuickSingSoundEffectDialog");

        dialog.getView().findViewById(R.id.btnForward).performClick();

        QuickSingViewModel song = new ViewModelProvider(host).get(QuickSingViewModel.class);
        assertEquals(Integer.valueOf(1010), song.getOffsetLiveData().getValue());
        assertEquals(10, PreferenceStore.getInstance().getInt("record_audio_offset", 0));
        assertEquals(Integer.valueOf(2), song.getActionLiveData().getValue().getFirst());
        assertEquals(1010, ((ProgressBar) dialog.getView().findViewById(R.id.pbOffset)).getProgress());
        assertEquals("Voice backward 10ms", ((TextView) dialog.getView().findViewById(R.id.tvOffset)).getText().toString());

        // the mix bar runs to 1000: let go at 700, the mix is 0.7
        SeekBar mix = dialog.getView().findViewById(R.id.sbMix);
        mix.setProgress(700);
        // setProgress does not call onStopTrackingTouch, so the test calls the dialog's listener
        // itself to apply the mix.
        dialog.onStopTrackingTouch(mix);
        assertEquals(0.7f, song.getMixRatio(), 0.001f);
    }
}
