/*
 * Immutable holder of the list of beans the card grid shows; equality, hash code and text form all
 * come from that list. The no-argument constructor yields an empty list, and copy builds a new
 * state around another list.
 */
package recentplay;

import kotlin.jvm.internal.Intrinsics;

import com.quavovo.hsing.model.RecommendGamesBean;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RecommendGamesCardState {
    private final List<RecommendGamesBean> recommendGamesBeanList;

    public RecommendGamesCardState() {
        // Flag 1 selects the default value CollectionsKt.emptyList() in place of the list argument.
        this(null, 1, null);
    }

    /**
     * Leaves this state untouched; a null list throws before anything is built.
     */
    public final RecommendGamesCardState copy(List<RecommendGamesBean> recommendGamesBeanList) {
        Intrinsics.checkNotNullParameter(recommendGamesBeanList, "recommendGamesBeanList");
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
        // Two states are equal when their lists are equal element by element, even if they are
        // different list objects.
        return Intrinsics.areEqual(this.recommendGamesBeanList, ((RecommendGamesCardState) obj).recommendGamesBeanList);
    }

    @Override
    public int hashCode() {
        return this.recommendGamesBeanList.hashCode();
    }

    @Override
    public String toString() {
        return "RecommendGamesCardState(recommendGamesBeanList=" + this.recommendGamesBeanList + ")";
    }

    /**
     * A null list throws. The reference is stored as given, so later changes its owner makes to
     * that list show up in this state and in the grid's item count.
     */
    public RecommendGamesCardState(List<RecommendGamesBean> recommendGamesBeanList) {
        Intrinsics.checkNotNullParameter(recommendGamesBeanList, "recommendGamesBeanList");
        this.recommendGamesBeanList = recommendGamesBeanList;
    }

    public RecommendGamesCardState(List list, int defaults, DefaultConstructorMarker defaultConstructorMarker) {
        // When bit 1 of defaults is set, list is ignored and CollectionsKt.emptyList() is used instead.
        this((defaults & 1) != 0 ? CollectionsKt.emptyList() : list);
    }
}
