package com.quavovo.hsing.views;

import com.quavovo.hsing.model.QuickSpeech;

import java.util.List;

/** Loads a room's quick messages (RoomText.getQuickMessages). */
public class QuickSpeechLoader {

    /** Hears the loaded quick messages. */
    public interface Callback {
        void onLoaded(List<QuickSpeech> speeches);
    }
}
