package com.quavovo.hsing.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.ui.recorded.QuickSingViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.PreferenceStore;

/** The quick-sing sound-effect dialog: its offset buttons move the voice and keep the offset. */
@RunWith(RobolectricTestRunner.class)
public class QuickSingSoundEffectDialogTest {

    @Test
    public void theForwardButtonMovesTheVoiceTenMsLaterAndKeepsTheOffset() {
        PreferenceStore.getInstance().put("record_audio_offset", 0);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        QuickSingSoundEffectDialog dialog = new QuickSingSoundEffectDialog();
        dialog.show(host.getSupportFragmentManager(), "QuickSingSoundEffectDialog");
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getView().findViewById(R.id.btnForward).performClick();

        QuickSingViewModel song = new ViewModelProvider(host).get(QuickSingViewModel.class);
        assertEquals(Integer.valueOf(1010), song.getOffsetLiveData().getValue());
        assertEquals(10, PreferenceStore.getInstance().getInt("record_audio_offset", 0));
        assertEquals(Integer.valueOf(2), song.getActionLiveData().getValue().getFirst());
    }
}
