/*
 * Immutable record of four int counters (followNum, fans, charmValue and rankNum) and the flag
 * isShowRank. copy builds a new instance from five explicit values, and equals, hashCode and
 * toString cover all five fields.
 */
package app.personal.detail;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NumInfoState {
    private final int charmValue;
    private final int fans;
    private final int followNum;
    private final boolean isShowRank;
    private final int rankNum;

    public NumInfoState() {
        this(0, 0, 0, 0, false, 31, null);
    }

    /**
     * copy has no default values, so a caller must pass the current value of every field it wants
     * to keep.
     */
    public final NumInfoState copy(int followNum, int fans, int charmValue, int rankNum, boolean isShowRank) {
        return new NumInfoState(followNum, fans, charmValue, rankNum, isShowRank);
    }

    public final int getCharmValue() {
        return this.charmValue;
    }

    public final int getFans() {
        return this.fans;
    }

    public final int getFollowNum() {
        return this.followNum;
    }

    public final int getRankNum() {
        return this.rankNum;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NumInfoState)) {
            return false;
        }
        NumInfoState numInfoState = (NumInfoState) other;
        if (this.followNum != numInfoState.followNum) {
            return false;
        }
        if (this.fans != numInfoState.fans) {
            return false;
        }
        if (this.charmValue != numInfoState.charmValue) {
            return false;
        }
        if (this.rankNum != numInfoState.rankNum) {
            return false;
        }
        return this.isShowRank == numInfoState.isShowRank;
    }

    public final boolean isShowRank() {
        return this.isShowRank;
    }

    public int hashCode() {
        // The fields are folded with factor 31 in int arithmetic, and large values wrap silently.
        // Example: followNum 1 with the other counts 0 gives 31^4 = 923521.
        int i = ((((((this.followNum * 31) + this.fans) * 31) + this.charmValue) * 31) + this.rankNum) * 31;
        // isShowRank adds 1 when true and 0 when false, so zero counts with isShowRank true hash
        // to 1.
        boolean z = this.isShowRank;
        if (z) {
            z = true;
        }
        return i + (z ? 1 : 0);
    }

    public String toString() {
        return "NumInfoState(followNum=" + this.followNum + ", fans=" + this.fans + ", charmValue=" + this.charmValue + ", rankNum=" + this.rankNum + ", isShowRank=" + this.isShowRank + ')';
    }

    /**
     * No range checks are made, so negative counts are stored as given.
     */
    public NumInfoState(int followNum, int fans, int charmValue, int rankNum, boolean isShowRank) {
        this.followNum = followNum;
        this.fans = fans;
        this.charmValue = charmValue;
        this.rankNum = rankNum;
        this.isShowRank = isShowRank;
    }

    public NumInfoState(int followNum, int fans, int charmValue, int rankNum, boolean isShowRank, int defaults, DefaultConstructorMarker marker) {
        // Set bits of defaults replace arguments: bits 1, 2, 4 and 8 reset followNum, fans, charmValue
        // and rankNum to 0, and bit 16 sets isShowRank to true. The no-arg constructor passes 31,
        // so the default state has all counts at 0 and isShowRank true.
        this((defaults & 1) != 0 ? 0 : followNum, (defaults & 2) != 0 ? 0 : fans, (defaults & 4) != 0 ? 0 : charmValue, (defaults & 8) == 0 ? rankNum : 0, (defaults & 16) != 0 ? true : isShowRank);
    }
}
