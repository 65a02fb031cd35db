package harmonyplayer;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.quavovo.hsing.ui.harmony.model.Harmony;
import com.quavovo.hsing.ui.harmony.model.HarmonyList;

import kotlin.Pair;

/**
 * The harmony being played over a work, and the news of the harmonies that the pages follow: one
 * added, one changed, a list loaded, one deleted (a Pair of the work's song id and the harmony id).
 */
public final class HarmonyManager {
    public static final HarmonyManager INSTANCE = new HarmonyManager();

    private final MutableLiveData<Harmony> added = new MutableLiveData<>();
    private final MutableLiveData<Harmony> changed = new MutableLiveData<>();
    private final MutableLiveData<HarmonyList> list = new MutableLiveData<>();
    private final MutableLiveData<Pair<Integer, Integer>> deleted = new MutableLiveData<>();
    private Harmony harmony;
    private Harmony currentHarmony;
    private Harmony playingHarmony;

    private HarmonyManager() {
    }

    public void observeHarmonyAdded(LifecycleOwner owner, Observer<Harmony> observer) {
        added.observe(owner, observer);
    }

    public void observeHarmonyChanged(LifecycleOwner owner, Observer<Harmony> observer) {
        changed.observe(owner, observer);
    }

    public void observeHarmonyList(LifecycleOwner owner, Observer<HarmonyList> observer) {
        list.observe(owner, observer);
    }

    public void observeHarmonyDeleted(LifecycleOwner owner, Observer<Pair<Integer, Integer>> observer) {
        deleted.observe(owner, observer);
    }

    /** The harmony the pages show (a newly recorded one is told as added). */
    public void setHarmony(Harmony harmony) {
        this.harmony = harmony;
        if (harmony != null) {
            added.postValue(harmony);
        }
    }

    public void setCurrentHarmony(Harmony harmony) {
        currentHarmony = harmony;
    }

    /** Plays the harmony over its work: it becomes the current one too. */
    public void startHarmony(Harmony harmony) {
        currentHarmony = harmony;
        playingHarmony = harmony;
    }

    public Harmony getPlayingHarmony() {
        return playingHarmony;
    }

    public void removeHarmony(int songId, int harmonyId) {
        if (currentHarmony != null && currentHarmony.getId() == harmonyId) {
            currentHarmony = null;
        }
        if (playingHarmony != null && playingHarmony.getId() == harmonyId) {
            playingHarmony = null;
        }
        deleted.postValue(new Pair<>(songId, harmonyId));
    }

    /** Tells the pages that the current harmony changed (its counts or state). */
    public void notifyHarmonyChanged() {
        Harmony target = currentHarmony != null ? currentHarmony : harmony;
        if (target != null) {
            changed.postValue(target);
        }
    }
}
