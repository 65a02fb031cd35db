package util;

import com.quavovo.hsing.ui.harmony.model.HarmonyWrapper;

import java.util.ArrayList;
import java.util.List;

/** Lookups over a work's harmony rows. */
public final class HarmonyListHelper {
    private static final HarmonyListHelper instance = new HarmonyListHelper();

    private HarmonyListHelper() {
    }

    public static HarmonyListHelper getInstance() {
        return instance;
    }

    /** The rows of the harmony with this id: its own row and those of the comments on it. */
    public ArrayList<HarmonyWrapper> findByHarmonyId(List<HarmonyWrapper> rows, int harmonyId) {
        ArrayList<HarmonyWrapper> found = new ArrayList<>();
        for (HarmonyWrapper row : rows) {
            if ((row.getHarmony() != null && row.getHarmony().getId() == harmonyId)
                    || (row.getComment() != null && row.getComment().getHid() == harmonyId)
                    || (row.getTip() != null && row.getTip().getHid() == harmonyId)) {
                found.add(row);
            }
        }
        return found;
    }
}
