/*
 * Mutable record of one purchase holding the order and product ids, completion status, purchase
 * time, and the receipt data with its signature. It also holds payment version, account, trade,
 * source, coupon and user-tag values. There is no logic beyond accessors and toString, and no
 * setter checks its input.
 */
package com.quavovo.hsing.model;

public class TransactionInfo {

    //订单号
    private String orderId;

    //产品ID
    private String productId;

    //完成状态
    private int completeStatus;

    //购买时间
    private String purchaseTime;

    //购买凭证
    private String singnatureData;

    //购买凭证signature字段
    private String signature;

    private int payVer;

    private String account;

    //交易Id
    private int tradeId;

    //来源Id
    private int sourceId;

    //来源标识Id
    private String srcFlag;

    //优惠券Id
    private int couponId;

    //用户标签
    private int userTags;

    public String getAccount() {
        return account;
    }

    public int getCompleteStatus() {
        return completeStatus;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPayVer() {
        return payVer;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public String getSignature() {
        return signature;
    }

    public String getSingnatureData() {
        return singnatureData;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getSrcFlag() {
        return srcFlag;
    }

    public int getTradeId() {
        return tradeId;
    }

    public int getUserTags() {
        return userTags;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCompleteStatus(int completeStatus) {
        this.completeStatus = completeStatus;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayVer(int payVer) {
        this.payVer = payVer;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseTime(String purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setSignature(String signature) {
        // The signature is stored separately from singnatureData, and nothing here checks one
        // against the other.
        this.signature = signature;
    }

    public void setSingnatureData(String singnatureData) {
        this.singnatureData = singnatureData;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setSrcFlag(String srcFlag) {
        this.srcFlag = srcFlag;
    }

    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }

    public void setUserTags(int userTags) {
        this.userTags = userTags;
    }

    /**
     * Prints only orderId, productId, completeStatus and purchaseTime, joined by plus signs and
     * ending in a newline. For example, orderId A1, productId P2, status 1 and time T give
     * "orderId:A1+productId:P2+completeStatus:1+purchaseTime:T" and then a newline. Null strings
     * print as null.
     */
    public String toString() {
        return "orderId:" + orderId + "+" +
                "productId:" + productId + "+" +
                "completeStatus:" + String.valueOf(completeStatus) + "+" +
                "purchaseTime:" + purchaseTime + "\n";
    }
}
