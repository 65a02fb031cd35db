/*
 * A process-wide LiveData that views observe to mark the harmony that is playing; setting null
 * clears the mark.
 */
package app.harmony;

import androidx.lifecycle.MutableLiveData;

import com.quavovo.hsing.ui.harmony.model.Harmony;

/** The harmony now playing, for the views that mark it. */
public final class HarmonyPlayState {
    public static final HarmonyPlayState INSTANCE = new HarmonyPlayState();

    private final MutableLiveData<Harmony> playing = new MutableLiveData<>();

    private HarmonyPlayState() {
    }

    public MutableLiveData<Harmony> getPlaying() {
        return playing;
    }

    /**
     * postValue lets any thread set it. Observers get the value later on the main thread, and of
     * quick successive posts only the last arrives.
     */
    public void setPlaying(Harmony harmony) {
        playing.postValue(harmony);
    }
}
