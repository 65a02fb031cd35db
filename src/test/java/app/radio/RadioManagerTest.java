package app.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The voice room's engine manager: a channel joined and left on the selected engine, the role and mic as the room sets them. */
@RunWith(RobolectricTestRunner.class)
public class RadioManagerTest {
    private final RadioManager radio = new RadioManager();
    private final List<String> joined = new ArrayList<>();

    @After
    public void leave() {
        radio.leaveChannel();
        radio.destroy();
    }

    @Test
    public void theAgoraEngineJoinsTheChannelAndTakesTheSingersRole() {
        radio.setEngineType("agora");
        radio.startEngine();
        radio.setListener((channel, success) -> joined.add(channel + " " + success));
        String channel = "kroom_" + System.nanoTime();

        radio.joinChannel(channel, "token");
        assertEquals(channel + " true", joined.get(0));
        assertEquals("agora", radio.getEngineName());

        // Going on the mic, as the K room's seat button does.
        radio.setRole(2);
        radio.setAudioLive(true);
        assertTrue(radio.applyRole(2));
        assertTrue(radio.setMicMuted(true));
        assertTrue(radio.isMuted());
    }

    @Test
    public void theQttEngineIsUsedWhenChosen() {
        radio.setEngineType("qtt");
        radio.startEngine();
        radio.setListener((channel, success) -> joined.add(channel + " " + success));

        radio.joinChannel("", "token");
        assertEquals(" false", joined.get(0));

        String channel = "qtt_" + System.nanoTime();
        radio.joinChannel(channel, "token");
        assertEquals(channel + " true", joined.get(1));
        assertEquals("qtt", radio.getEngineName());
    }
}
