/*
 * Checks that RadioManager, once switched to the "qtt" engine type, passes the capture mode to
 * QttEngine as its audio scenario. The finally block restores the engine type to "agora" because
 * both objects are reached through getInstance and other tests see the same ones.
 */
package app.radio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.voice.QttEngine;

@RunWith(RobolectricTestRunner.class)
public class RadioManagerTest {

    @Test
    public void theCaptureModeSetsTheEnginesAudioScenario() {
        RadioManager radio = RadioManager.getInstance();
        radio.setEngineType("qtt");
        try {
            radio.setCaptureMode(3);
            assertEquals(3, QttEngine.getInstance().getAudioScenario());
        } finally {
            radio.setEngineType("agora");
        }
    }
}
