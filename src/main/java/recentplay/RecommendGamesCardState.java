package recentplay;

import at.q_2;

import com.quavovo.hsing.model.RecommendGamesBean;

import java.util.List;

import os.s_2;

/**
 * Holder for the recommended games list. Equality, hash and text form depend only on that list.
 */
public final class RecommendGamesCardState {
    private final List<RecommendGamesBean> recommendGamesBeanList;

    public RecommendGamesCardState() {
        // Flag 1 selects the default value s_2.k() in place of the list argument.
        this(null, 1, null);
    }

    /**
     * Rejects a null list and returns a new instance that shares the given list reference.
     */
    public final RecommendGamesCardState copy(List<RecommendGamesBean> recommendGamesBeanList) {
        q_2.g(recommendGamesBeanList, "recommendGamesBeanList");
        return new RecommendGamesCardState(recommendGamesBeanList);
    }

    public final List<RecommendGamesBean> getRecommendGamesBeanList() {
        return this.recommendGamesBeanList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecommendGamesCardState)) {
            return false;
        }
        return q_2.b(this.recommendGamesBeanList, ((RecommendGamesCardState) obj).recommendGamesBeanList);
    }

    @Override
    public int hashCode() {
        return this.recommendGamesBeanList.hashCode();
    }

    @Override
    public String toString() {
        return "RecommendGamesCardState(recommendGamesBeanList=" + this.recommendGamesBeanList + ")";
    }

    public RecommendGamesCardState(List<RecommendGamesBean> recommendGamesBeanList) {
        q_2.g(recommendGamesBeanList, "recommendGamesBeanList");
        this.recommendGamesBeanList = recommendGamesBeanList;
    }

    public RecommendGamesCardState(List list, int i, at.h_2 defaultConstructorMarker) {
        // When bit 1 of i is set, list is ignored and s_2.k() is used instead.
        this((i & 1) != 0 ? s_2.k() : list);
    }
}
