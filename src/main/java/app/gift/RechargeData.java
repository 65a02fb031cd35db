/*
 * Immutable value of three recharge fields with its own hash and string form.
 */
package app.gift;

/**
 * @param isFirstDiscount 是否首冲折扣
 */
public record RechargeData(
        boolean isFirstDiscount,
        int minCost,
        int sourceId
) {

    /**
     * Defaults: no first-time discount, zero cost and zero source.
     */
    public RechargeData() {
        this(false, 0, 0);
    }

    @Override
    public int hashCode() {
        // Example: true, 6 and 2 give (1*31+6)*31+2 = 1149.
        int result = isFirstDiscount ? 1 : 0;
        result = result * 31 + minCost;
        return result * 31 + sourceId;
    }

    @Override
    public String toString() {
        return "RechargeData(isFirstDiscount=" + isFirstDiscount + ", minCost=" + minCost + ", sourceId=" + sourceId + ")";
    }
}
