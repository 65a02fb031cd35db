/*
 * Immutable value that pairs the index of the current cover with the total number of covers, with
 * equals, hashCode and toString based on both fields. PersonalInfoDotIndicator reads it to draw
 * one dot per cover and to highlight the one at currentIndex.
 */
package app.personal.detail;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CoverIndicatorState {
    private final int currentIndex;
    private final int totalNum;

    public CoverIndicatorState() {
        // Mask 3 sets both default bits, so the no-argument state is index 0 of 0 covers, and the
        // indicator draws no dots for it.
        this(0, 0, 3, null);
    }

    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    public final int getTotalNum() {
        return this.totalNum;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CoverIndicatorState)) {
            return false;
        }
        CoverIndicatorState coverIndicatorState = (CoverIndicatorState) other;
        if (this.currentIndex != coverIndicatorState.currentIndex) {
            return false;
        }
        return this.totalNum == coverIndicatorState.totalNum;
    }

    public int hashCode() {
        // Example: index 2 of 5 hashes to 2 * 31 + 5 = 67.
        return (this.currentIndex * 31) + this.totalNum;
    }

    public String toString() {
        return "CoverIndicatorState(currentIndex=" + this.currentIndex + ", totalNum=" + this.totalNum + ')';
    }

    /**
     * There is no range check. If currentIndex falls outside 0 to totalNum - 1, no dot is
     * highlighted.
     */
    public CoverIndicatorState(int currentIndex2, int totalNum2) {
        this.currentIndex = currentIndex2;
        this.totalNum = totalNum2;
    }

    public CoverIndicatorState(int currentIndex2, int totalNum2, int i, DefaultConstructorMarker marker) {
        // Bit 1 of i resets currentIndex to 0 and bit 2 resets totalNum to 0, whatever was passed.
        this((i & 1) != 0 ? 0 : currentIndex2, (i & 2) != 0 ? 0 : totalNum2);
    }
}
