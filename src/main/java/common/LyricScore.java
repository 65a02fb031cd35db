package common;

import com.quavovo.hsing.model.LyricObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The score of each lyric line of the recording in progress, shared by the record and replay screens. */
public final class LyricScore {

    private LyricScore() {
    }

    /** The scores by line start (ms), the lyric lines, and the line offset of the range replayed. */
    public static final class ScoreCache {
        public static int offset;
        public static final Map<Long, Integer> sScoreMap = new ConcurrentHashMap<>();
        public static ArrayList<LyricObject> lyrics = new ArrayList<>();

        private ScoreCache() {
        }
    }
}
